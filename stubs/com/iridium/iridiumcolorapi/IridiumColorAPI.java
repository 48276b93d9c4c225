// Stand-in for IridiumColorAPI: each <SOLID:RRGGBB> becomes the server's hex colour form §x§r§r§g§g§b§b.
package com.iridium.iridiumcolorapi;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class IridiumColorAPI {

    private static final Pattern SOLID = Pattern.compile("<SOLID:([0-9A-Fa-f]{6})>");

    public static String process(String string) {
        Matcher matcher = SOLID.matcher(string);
        StringBuilder result = new StringBuilder();
        // Unlike IridiumColorAPI, gradient and rainbow tags pass through unchanged.
        while (matcher.find()) {
            matcher.appendReplacement(result, matcher.group(1).toLowerCase().replaceAll("(.)", "§$1").replaceFirst("^", "§x"));
        }
        return matcher.appendTail(result).toString();
    }
}

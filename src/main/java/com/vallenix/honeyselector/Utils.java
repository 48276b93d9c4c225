/*
 * Provides shared helpers. One formats text by optionally applying PlaceholderAPI, substituting
 * the player's name, and translating hex and '&' colours. Another plays a sound looked up by key
 * in sounds.yml. A third moves a player to another server through a BungeeCord plugin message.
 * Both YAML files are loaded once when the class initializes, using paths relative to the server's
 * working directory.
 */
package com.vallenix.honeyselector;

import com.iridium.iridiumcolorapi.IridiumColorAPI;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Utils implements Listener {

    public static File messagesFile = new File("plugins/HoneySelector", "messages.yml");
    /**
     * Nothing in this code reloads these two fields, so reloadConfig and the reloadconfig command
     * leave messages and sounds unchanged.
     */
    public static FileConfiguration messagesConfig = YamlConfiguration.loadConfiguration(messagesFile);

    public static File soundsFile = new File("plugins/HoneySelector", "sounds.yml");
    public static FileConfiguration soundsConfig = YamlConfiguration.loadConfiguration(soundsFile);

    public static String parseText(Player player, String text, Boolean onlyColor) {

        // Placeholders are applied only when onlyColor is false, so console messages passed with
        // true never reach PlaceholderAPI.
        if (Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI") && !onlyColor) text = PlaceholderAPI.setPlaceholders(player, text);

        if (player != null) {
            // The literal [player_name] is replaced only when a player is given.
            text = text.replace("[player_name]", player.getName());
        }

        // Iridium processing runs before the '&' translation, so "&aHi" ends up as the
        // section-sign code for green followed by Hi.
        text = IridiumColorAPI.process(text);
        return ChatColor.translateAlternateColorCodes('&', text);

    }

    public static void playSound(Player p, String value) {

        String sound = soundsConfig.getString(value);

        // A missing key plays nothing and logs nothing.
        if (sound != null) {
            try {
                // Volume and pitch are both 1. Sound.valueOf needs the exact enum constant name,
                // such as ENTITY_PLAYER_LEVELUP; an unknown name throws, and the catch below logs
                // it.
                p.playSound(p.getLocation(), Sound.valueOf(sound), 1, 1);
            } catch (Exception e) {
                Bukkit.getConsoleSender().sendMessage(Utils.parseText(null, "&7[HoneySelector] &cThe sound &e[sounds] &cis invalid!", true).replace("[sounds]", sound));
            }
        }
    }

    public static void moveServer(Player p, String server) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(b);
        try {
            // The BungeeCord Connect message is the subchannel name followed by the target server
            // name, each written with writeUTF's two-byte length prefix.
            out.writeUTF("Connect");
            out.writeUTF(server);
            p.sendPluginMessage(HoneySelector.main, "BungeeCord", b.toByteArray());
        } catch (IOException e) {
            Bukkit.getConsoleSender().sendMessage(parseText(null, "&7[HoneySelector] &cBungeeCord proxy not found!", false));
        }
    }

}

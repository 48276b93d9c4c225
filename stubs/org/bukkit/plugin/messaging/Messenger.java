// Stand-in for Bukkit's Messenger: the channels each plug-in has registered to send plugin messages on.
package org.bukkit.plugin.messaging;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.plugin.java.JavaPlugin;

public class Messenger {

    // "<plug-in> <channel>", read by the player stand-in before it sends a plugin message
    public final Set<String> outgoing = new HashSet<>();

    public void registerOutgoingPluginChannel(JavaPlugin plugin, String channel) {
        outgoing.add(plugin.getDescription().getName() + " " + channel);
    }
}

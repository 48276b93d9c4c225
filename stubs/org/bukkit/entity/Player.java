// Stand-in for a player on the Minecraft server: what the player is sent, hears and sees is printed.
package org.bukkit.entity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;

public class Player implements CommandSender {

    public final Set<String> permissions = new HashSet<>();
    public Inventory menu;
    private final String name;

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    // As on a server in offline mode
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public Location getLocation() {
        return new Location();
    }

    /**
     * Only names added to permissions count, where Bukkit also grants operator and default
     * permissions.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public void sendMessage(String message) {
        show(message);
    }

    /**
     * Location, volume and pitch are ignored here, where Bukkit plays the sound with them.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        show("(hears " + sound + ")");
    }

    public void openInventory(Inventory inventory) {
        menu = inventory;
        show("(opens the menu " + inventory + ")");
    }

    public void closeInventory() {
        if (menu != null) {
            show("(the menu closes)");
        }
        menu = null;
    }

    public boolean performCommand(String command) {
        return Bukkit.dispatchCommand(this, command);
    }

    /**
     * This only prints: unlike Bukkit, no chat event fires and a leading slash runs no command.
     */
    public void chat(String message) {
        System.out.println("<" + name + "> " + message);
    }

    public void sendPluginMessage(JavaPlugin source, String channel, byte[] message) {
        if (!Bukkit.getServer().getMessenger().outgoing.contains(source.getDescription().getName() + " " + channel)) {
            throw new IllegalArgumentException(source.getDescription().getName() + " has not registered the channel " + channel);
        }
        DataInputStream data = new DataInputStream(new ByteArrayInputStream(message));
        String text = "";
        try {
            while (data.available() > 0) {
                text += " " + data.readUTF();
            }
        } catch (IOException exception) {
            text += " ...";
        }
        show("(plugin message on " + channel + ":" + text + ")");
    }

    private void show(String text) {
        System.out.println("[" + name + "] " + text);
    }
}

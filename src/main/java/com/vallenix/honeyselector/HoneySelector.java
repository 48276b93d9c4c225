/*
 * Serves as the plugin's entry point. onEnable stores this instance in a static field that the
 * other classes read, and writes the default config, messages, sounds and example selector files
 * when they are absent. It then registers the listeners, the BungeeCord outgoing channel and one
 * executor under three command names, and registers placeholders if PlaceholderAPI is enabled. The
 * database connection and player table come last, and an SQLException there disables the plugin
 * again. onDisable only logs a message.
 */
package com.vallenix.honeyselector;

import com.vallenix.honeyselector.data.DataManagement;
import com.vallenix.honeyselector.data.DatabaseConnection;
import com.vallenix.honeyselector.management.CommandManagement;
import com.vallenix.honeyselector.management.InventoryInteraction;
import com.vallenix.honeyselector.management.PlayerManagement;
import com.vallenix.honeyselector.placeholder.PlaceholderManagement;

import java.io.File;
import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class HoneySelector extends JavaPlugin {

    /**
     * Assigned at the start of onEnable, so it stays null until the plugin is first enabled.
     */
    public static HoneySelector main;

    public void onEnable() {
        main = this;
        this.saveDefaultConfig();
        // The existence check keeps any copy a user has edited; only missing files are copied from
        // the jar.
        for (String file : new String[] {"messages.yml", "sounds.yml", "selector/example.yml"}) {
            if (!new File(getDataFolder(), file).exists()) this.saveResource(file, false);
        }
        // Reloading after the defaults are saved makes getConfig reflect the file now on disk.
        this.reloadConfig();
        Bukkit.getPluginManager().registerEvents(new CommandManagement(), this);
        Bukkit.getPluginManager().registerEvents(new InventoryInteraction(), this);
        Bukkit.getPluginManager().registerEvents(new PlayerManagement(), this);
        // Utils.moveServer sends its Connect messages on this channel, so it must be registered
        // before any player is moved.
        Bukkit.getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
        // Each alias gets its own Command instance, but Command keeps no fields, so all three
        // behave the same.
        getCommand("hs").setExecutor(new Command());
        getCommand("honeyselector").setExecutor(new Command());
        getCommand("hselector").setExecutor(new Command());
        // Checked once per enable; if PlaceholderAPI becomes enabled later, nothing is registered
        // until the next enable.
        if (Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
            new PlaceholderManagement().register();
        } else {
            Bukkit.getConsoleSender().sendMessage(Utils.parseText(null, "&6[HoneySelector] &cPlaceholder IS NOT installed. You should install it.", true));
        }
        Bukkit.getConsoleSender().sendMessage(Utils.parseText(null, "&6[HoneySelector] &aPlugin started successfully! Yay!", true));
        Bukkit.getConsoleSender().sendMessage(Utils.parseText(null, "&3Developed by Devon Marsh - Thanks for downloading! <3", true));
        Bukkit.getConsoleSender().sendMessage(Utils.parseText(null, "&cPlease report any bug, it will be fixed!", true));
        try {
            // connect must run before createTable, because createTable and DataManagement's static
            // connection field both read DatabaseConnection.getConnection.
            DatabaseConnection.connect();
            DataManagement.createTable();
            Bukkit.getConsoleSender().sendMessage(Utils.parseText(null, "&6[HoneySelector] &aDatabase successfully connected!", true));
        } catch (SQLException exception) {
            exception.printStackTrace();
            Bukkit.getConsoleSender().sendMessage(Utils.parseText(null, "&4****************************************************", true));
            Bukkit.getConsoleSender().sendMessage(Utils.parseText(null, "&6[HoneySelector] &cDatabase is NOT connected!", true));
            Bukkit.getConsoleSender().sendMessage(Utils.parseText(null, "&6[HoneySelector] &cPlease check config.yml!", true));
            Bukkit.getConsoleSender().sendMessage(Utils.parseText(null, "&4****************************************************", true));
            // By this point the listeners and commands are already registered; disabling the
            // plugin here shuts it down with them.
            Bukkit.getPluginManager().disablePlugin(main);
        }
    }

    public void onDisable() {
        Bukkit.getConsoleSender().sendMessage(Utils.parseText(null, "&6[HoneySelector] &cPlugin stopped successfully! Bye!", true));
    }

}

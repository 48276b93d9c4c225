/*
 * Opens a selector menu when a player types one of that selector's configured commands. On each
 * command, it re-reads every file listed under "files" in the main config from the selector folder
 * and compares the whole typed message with each "commands" entry prefixed by a slash. Each match
 * builds and opens that file's menu through InventoryManagement.createInventory and cancels the
 * command, so the server does not process it.
 */
package com.vallenix.honeyselector.management;

import com.vallenix.honeyselector.HoneySelector;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CommandManagement implements Listener {
    
    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent e) {
        String command = e.getMessage();
        Player p = e.getPlayer();
        for (String configFiles : HoneySelector.main.getConfig().getStringList("files")) {
            File selectorFile = new File("plugins/HoneySelector/selector", configFiles);
            FileConfiguration selectorConfig = YamlConfiguration.loadConfiguration(selectorFile);
            for (String commandList : selectorConfig.getStringList("commands")) {
                String commandConfig = "/" + commandList;
                // The comparison ignores case but covers the full message, so a "menu" entry
                // matches "/MENU" and does not match "/menu 2".
                if (commandConfig.equalsIgnoreCase(command)) {
                    InventoryManagement.createInventory(p, selectorConfig);
                    e.setCancelled(true);
                }
            }
        }
    }
}

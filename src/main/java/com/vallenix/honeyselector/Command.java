/*
 * Handles the plugin's admin command. With no arguments it prints a two-line credit and usage
 * message. Otherwise it checks a player sender for the hs.admin permission and acts on the first
 * argument: reload the whole plugin, reload config.yml, or open a selector menu. Opening a menu
 * scans the file names listed under "files" in the config, loads each one from the selector
 * folder, and passes the first whose identifier matches the second argument to
 * InventoryManagement.
 */
package com.vallenix.honeyselector;

import com.vallenix.honeyselector.management.InventoryManagement;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Command implements CommandExecutor {

    public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String label, String[] args) {
        // Only this branch checks permission, so anyone can see the no-argument help text.
        if (args.length > 0) {
            // Non-player senders such as the console skip the permission check entirely.
            if (sender instanceof Player) {
                if (!(sender.hasPermission("hs.admin"))){
                    sender.sendMessage(Utils.parseText(null, "&6[HoneySelector] &cYou don't have the required permission!", true));
                    return true;
                }
            }
            if (args[0].equalsIgnoreCase("reload")) {
                // A reload disables and then re-enables the same plugin instance, so onDisable and
                // then onEnable run again.
                Bukkit.getServer().getPluginManager().disablePlugin(HoneySelector.main);
                Bukkit.getServer().getPluginManager().enablePlugin(HoneySelector.main);
                sender.sendMessage(Utils.parseText(null, "&6[HoneySelector] &aPlugin reloaded successfully!", true));
            } else if (args[0].equalsIgnoreCase("reloadconfig")) {
                HoneySelector.main.reloadConfig();
                sender.sendMessage(Utils.parseText(null, "&6[HoneySelector] &aConfig reloaded successfully!", true));
            } else if (args[0].equalsIgnoreCase("open")){
                if (sender instanceof Player) {
                    Player p = (Player) sender;
                    try {
                        // Files are tried in list order and the first match wins, so when two
                        // files share an identifier the one listed earlier opens.
                        for (String configFiles : HoneySelector.main.getConfig().getStringList("files")) {
                            File selectorFile = new File("plugins/HoneySelector/selector", configFiles);
                            FileConfiguration selectorConfig = YamlConfiguration.loadConfiguration(selectorFile);
                            // The match ignores case, so "Example" and "example" open the same
                            // menu. A bare "/hs open" throws here on args[1], which the catch
                            // below reports.
                            if (selectorConfig.getString("identifier").equalsIgnoreCase(args[1])){
                                InventoryManagement.createInventory(p, selectorConfig);
                                return true;
                            }
                        }
                        // This is reached only when no listed file matched.
                        sender.sendMessage(Utils.parseText(p, "&6[HoneySelector] &cUnknown menu! Try &6/hs open <identifier>&c.", false));
                    } catch (ArrayIndexOutOfBoundsException exception){
                        sender.sendMessage(Utils.parseText(p, "&6[HoneySelector] &cYou must specify a menu!", false));
                    }
                } else{
                    sender.sendMessage(Utils.parseText(null, "&6[HoneySelector] &cThis command must be executed by a player!", true));
                }
            }else {
                sender.sendMessage(Utils.parseText(null, "&7Unknown command. Use &6/hs &7for help!", true));
            }
        } else {
            sender.sendMessage(Utils.parseText(null, "&6HoneySelector &8- &7Developed by Devon Marsh &6(DevonMarsh#0001)&7!", true));
            sender.sendMessage(Utils.parseText(null, "&7Use &6/hs reload &7to reload the plugin!", true));
        }
        // Every path returns true, so Bukkit never prints the command's usage text.
        return true;
    }
}

/*
 * Handles clicks inside selector menus built by InventoryManagement. For each listed selector
 * file, it parses the file's title for the clicking player and compares it with the open view's
 * title to decide whether the click belongs to that menu. It then maps the clicked slot to the
 * configured items and toggles the player's stored value through DataManagement under the file's
 * "identifier". After that it runs the item's configured actions, then rebuilds the menu so lore
 * and glow reflect the new state, unless the item closes it.
 */
package com.vallenix.honeyselector.management;

import com.vallenix.honeyselector.HoneySelector;
import com.vallenix.honeyselector.Utils;
import com.vallenix.honeyselector.data.DataManagement;

import java.io.File;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class InventoryInteraction implements Listener {

    @EventHandler
    public void onInteract(InventoryClickEvent e) {
        // This is the index within the clicked inventory, which is what the configured "slots"
        // lists are compared against.
        Integer slot = e.getSlot();
        Player p = (Player) e.getWhoClicked();
        // Inventory Click
        for (String configFiles : HoneySelector.main.getConfig().getStringList("files")) {
            File selectorFile = new File("plugins/HoneySelector/selector", configFiles);
            FileConfiguration selectorConfig = YamlConfiguration.loadConfiguration(selectorFile);
            String clickedInventoryTitle = e.getView().getTitle();
            assert clickedInventoryTitle != null;
            // The title goes through the same per-player parsing that createInventory uses, so the
            // two titles only match when both parse identically.
            String inventoryTitle = Utils.parseText(p, selectorConfig.getString("title"), false);
            assert inventoryTitle != null;
            if (clickedInventoryTitle.equals(inventoryTitle)) {
                // The click is cancelled before any early return, so items can't be moved even on
                // empty slots or in the player's own inventory while the menu is open.
                e.setCancelled(true);
                ItemStack itemClicked = e.getCurrentItem();
                // Clicks in the player's own inventory stop here because their slot numbers would
                // otherwise overlap menu slots.
                if (itemClicked == null || e.getClickedInventory() != e.getInventory()) { return; }
                if (itemClicked.getType() == Material.AIR) { return;}
                if (!itemClicked.getType().equals(Material.AIR)) {
                    for (String itemList : selectorConfig.getConfigurationSection("items").getKeys(false)) {
                        // An item can answer on several slots, and because the loops keep going,
                        // every item that lists the clicked slot runs its handling in turn.
                        for (Integer itemSlot : selectorConfig.getIntegerList("items." + itemList + ".slots")) {
                            if (itemSlot.equals(slot)) {
                                // Item Data
                                String identifier = selectorConfig.getString("identifier");
                                String value = selectorConfig.getString("items." + itemList + ".selector.value");
                                // Item Display Name
                                String name = selectorConfig.getString("items." + itemList + ".name");
                                // Selector Management
                                if (value != null) {
                                    // Selector Permission
                                    String permission = selectorConfig.getString("items." + itemList + ".selector.permission");
                                    // A missing or empty permission means the item is open to
                                    // everyone. A locked item returns before any actions run and
                                    // without refreshing the menu.
                                    if (permission != null && !permission.equals("") && !p.hasPermission(permission)) {
                                        p.sendMessage(
                                                Utils.parseText(p, Utils.messagesConfig.getString("messages.locked"), false)
                                                        .replace("[name]", Utils.parseText(p, name, false)));
                                        Utils.playSound(p, "actions.locked");
                                        return;
                                    }

                                    assert identifier != null;
                                    // Clicking the already-stored value clears it; any other value
                                    // replaces it. For example, with "red" stored, clicking red
                                    // stores null, while clicking blue stores "blue".
                                    if (Objects.equals(DataManagement.getData(p, identifier), value)) {
                                        p.sendMessage(
                                                Utils.parseText(p, Utils.messagesConfig.getString("messages.deselect"), false)
                                                        .replace("[name]", Utils.parseText(p, name, false)));
                                        Utils.playSound(p, "actions.deselect");
                                        DataManagement.setData(p, identifier, null);
                                    } else {
                                        DataManagement.setData(p, identifier, value);
                                        Utils.playSound(p, "actions.select");
                                        p.sendMessage(
                                                Utils.parseText(p, Utils.messagesConfig.getString("messages.select"), false)
                                                        .replace("[name]", Utils.parseText(p, name, false)));
                                    }
                                } else {
                                    // Items without a selector value act as plain buttons: they
                                    // play the click sound and then run their actions.
                                    Utils.playSound(p, "actions.click");
                                }
                                // Item Close
                                if (selectorConfig.getBoolean("items." + itemList + ".actions.close")) {
                                    // The menu closes before the commands and messages below run.
                                    p.closeInventory();
                                }
                                // Item Commands
                                for (String commands : selectorConfig.getStringList("items." + itemList + ".actions.commands")) {
                                    // Player commands run as typed in the config, without
                                    // placeholder parsing, unlike chat, message and console
                                    // entries.
                                    p.performCommand(commands);
                                }
                                // Item Messages
                                for (String message : selectorConfig.getStringList("items." + itemList + ".actions.chat")) {
                                    // This sends the parsed text as if the player had typed it, so
                                    // it can also trigger commands.
                                    p.chat(Utils.parseText(p, message, false));
                                }
                                for (String messages : selectorConfig.getStringList("items." + itemList + ".actions.messages")) {
                                    p.sendMessage(Utils.parseText(p, messages, false));
                                }
                                // Item Sounds
                                for (String sounds : selectorConfig.getStringList("items." + itemList + ".actions.sounds")) {
                                    Utils.playSound(p, sounds);
                                }
                                // Item Console
                                for (String console : selectorConfig.getStringList("items." + itemList + ".actions.console")) {
                                    // Console commands run with the console's permissions after
                                    // the player's placeholders are filled in.
                                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), Utils.parseText(p, console, false));
                                }
                                // Item Server
                                for (String server : selectorConfig.getStringList("items." + itemList + ".actions.server")) {
                                    // Each listed entry is handed to Utils.moveServer for this
                                    // player.
                                    Utils.moveServer(p, server);
                                }
                                // This return skips the refresh at the end, which would otherwise
                                // reopen the menu that was just closed.
                                if (selectorConfig.getBoolean("items." + itemList + ".actions.close")) { return; }
                            }
                        }
                    }
                }
                // Update Inventory
                InventoryManagement.createInventory(p, selectorConfig);
            }
        }
    }
}

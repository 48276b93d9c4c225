/*
 * Builds and opens a selector menu for one player from a selector file. It reads the player's
 * stored value under the file's "identifier" and creates an inventory with the configured size and
 * parsed title. It checks the optional menu permission, then builds each configured item with
 * parsed name and lore. For selector items, it adds a glow and a selected, available or locked
 * status line depending on the stored value and the item's permission. Both the command listener
 * and the click listener call it, the latter to refresh the menu after a change.
 */
package com.vallenix.honeyselector.management;

import com.vallenix.honeyselector.Utils;
import com.vallenix.honeyselector.data.DataManagement;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class InventoryManagement {

    public static void createInventory(Player p, FileConfiguration selectorConfig) {
        // Item Data
        String data = DataManagement.getData(p, selectorConfig.getString("identifier"));
        // Inventory Creation
        Inventory inventory = Bukkit.createInventory(null, selectorConfig.getInt("size"), Utils.parseText(p, selectorConfig.getString("title"), false));
        // Inventory Permission
        String permission = selectorConfig.getString("permission.permission");
        // A denied player gets the message with "[permission]" replaced and no menu opens.
        if (selectorConfig.getBoolean("permission.enabled") && !p.hasPermission(permission)) {
            String message = Utils.parseText(p, selectorConfig.getString("permission.message"), false).replace("[permission]", permission);
            p.sendMessage(message);
            return;
        }
        // Inventory Items
        for (String itemList : selectorConfig.getConfigurationSection("items").getKeys(false)) {
            // Material.valueOf throws on an unknown material name; "data" becomes the item's short
            // damage value, 0 when absent.
            ItemStack item = new ItemStack(
                    Material.valueOf(selectorConfig.getString("items." + itemList + ".material")),
                    selectorConfig.getInt("items." + itemList + ".amount"),
                    (short) selectorConfig.getInt("items." + itemList + ".data"));
            ItemMeta itemMeta = item.getItemMeta();
            List<String> itemLore = selectorConfig.getStringList("items." + itemList + ".lore");
            itemMeta.setDisplayName(Utils.parseText(p, selectorConfig.getString("items." + itemList + ".display_name"), false));
            itemMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
            itemMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
            // The raw lore list is emptied and refilled below with the parsed lines, so only
            // parsed text ends up on the item.
            itemLore.clear();
            // Item Lore
            for (String itemLoreList : selectorConfig.getStringList("items." + itemList + ".lore")) {
                itemLore.add(Utils.parseText(p, itemLoreList, false));
            }
            // Item Value Management
            String value = selectorConfig.getString("items." + itemList + ".selector.value");
            if (value != null) {
                // Matching here ignores case. A selected item gets a Lure enchantment whose name
                // is hidden by HIDE_ENCHANTS, so it only shows as a glow.
                if (data != null && data.equalsIgnoreCase(value)) {
                    itemMeta.addEnchant(Enchantment.LURE, 1, false);
                    itemLore.add(Utils.parseText(p, Utils.messagesConfig.getString("status.selected"), false));
                } else {
                    itemMeta.removeEnchant(Enchantment.LURE);
                    String itemPermission = selectorConfig.getString("items." + itemList + ".selector.permission");
                    // This mirrors the click check: an empty or missing permission counts as
                    // available.
                    if (itemPermission == null || itemPermission.equals("") || p.hasPermission(itemPermission)) {
                        itemLore.add(Utils.parseText(p, Utils.messagesConfig.getString("status.available"), false));
                    } else {
                        itemLore.add(Utils.parseText(p, Utils.messagesConfig.getString("status.locked"), false));
                    }
                }
            }
            itemMeta.setLore(itemLore);
            item.setItemMeta(itemMeta);
            // The same built stack is placed into every slot listed for the item.
            for (Integer itemSlot : selectorConfig.getIntegerList("items." + itemList + ".slots")) {
                inventory.setItem(itemSlot, item);
            }
        }
        p.openInventory(inventory);
    }
}

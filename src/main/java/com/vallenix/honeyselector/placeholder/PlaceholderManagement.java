/*
 * Provides PlaceholderAPI values showing a player's current choice in each selector. It scans the
 * listed selector files for one whose "placeholder.identifier" matches the request. It then looks
 * up the player's stored value under that file's "identifier" and maps it back to the item with
 * the same selector value.
 */
package com.vallenix.honeyselector.placeholder;

import com.vallenix.honeyselector.HoneySelector;
import com.vallenix.honeyselector.Utils;
import com.vallenix.honeyselector.data.DataManagement;

import java.io.File;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class PlaceholderManagement extends PlaceholderExpansion {
    @Override
    public String getIdentifier() {
        // Placeholders are requested under this prefix, so a selector identifier "team" is used as
        // "%hs_team%" or "%hs_team_name%".
        return "hs";
    }
    @Override
    public String getPlugin() {
        return null;
    }
    @Override
    public String getAuthor() {
        return "SampleDev";
    }
    @Override
    public String getVersion() {
        return HoneySelector.main.getDescription().getVersion();
    }

    @Override
    public String onPlaceholderRequest(Player p, String identifier) {
        for (String configFiles : HoneySelector.main.getConfig().getStringList("files")) {
            File selectorFile = new File("plugins/HoneySelector/selector", configFiles);
            FileConfiguration selectorConfig = YamlConfiguration.loadConfiguration(selectorFile);
            String identifierConfig = selectorConfig.getString("placeholder.identifier");
            // The bare identifier returns the item's placeholder text, while the "_name" suffix
            // returns the item's name. Both compare case-insensitively.
            if (identifier.equalsIgnoreCase(identifierConfig) || identifier.equalsIgnoreCase(identifierConfig + "_name")) {
                // Item Data
                String data = DataManagement.getData(p, selectorConfig.getString("identifier"));
                if (data != null) {
                    for (String itemList : selectorConfig.getConfigurationSection("items").getKeys(false)) {
                        String placeholder = selectorConfig.getString("items." + itemList + ".selector.placeholder");
                        String name = selectorConfig.getString("items." + itemList + ".name");
                        String value = selectorConfig.getString("items." + itemList + ".selector.value");
                        // Unlike the menu, this match is case-sensitive.
                        if (data.equals(value)) {
                            if (identifier.equalsIgnoreCase(identifierConfig)) {
                                return Utils.parseText(p, placeholder, false);
                            } else if (identifier.equalsIgnoreCase(identifierConfig + "_name")) {
                                return Utils.parseText(p, name, false);
                            }
                        }
                    }
                    // A stored value that no item defines is returned unchanged.
                    return data;
                } else {
                    // A player with no stored choice gets the file's "placeholder.none" text.
                    return Utils.parseText(p, selectorConfig.getString("placeholder.none"), false);
                }
            }
        }
        // Null tells PlaceholderAPI that no selector file handles this identifier.
        return null;
    }
}

// Stand-in for Bukkit's ItemMeta: an item's name, lore and enchantments (which make it glow).
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta {

    private String displayName;
    private List<String> lore = new ArrayList<>();
    private final Set<Enchantment> enchants = new HashSet<>();

    public void setDisplayName(String name) {
        this.displayName = name;
    }

    public void setLore(List<String> lore) {
        this.lore = new ArrayList<>(lore);
    }

    // The stand-in shows neither attributes nor enchantments' names: nothing is left to hide
    public void addItemFlags(ItemFlag... itemFlags) {
    }

    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        return enchants.add(enchantment);
    }

    public boolean removeEnchant(Enchantment enchantment) {
        return enchants.remove(enchantment);
    }

    @Override
    public String toString() {
        return " \"" + displayName + "\" lore " + lore + (enchants.isEmpty() ? "" : " (glowing)");
    }
}

// Stand-in for Bukkit's Enchantment: the one enchantment that makes an item glow.
package org.bukkit.enchantments;

public final class Enchantment {

    public static final Enchantment LURE = new Enchantment();
}

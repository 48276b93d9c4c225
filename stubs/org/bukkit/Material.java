// Stand-in for Bukkit's Material: the server's item types that the plug-in's files name.
package org.bukkit;

public enum Material {
    /**
     * Any other item name fails valueOf here, unlike in Bukkit.
     */
    AIR, BARRIER, BLUE_WOOL, BOOK, COMPASS, RED_WOOL
}

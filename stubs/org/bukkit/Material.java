// Stand-in for Bukkit's Material: a few of the server's item types.
package org.bukkit;

public enum Material {
    AIR, BARRIER, BLACK_WOOL, BLUE_WOOL, BOOK, CHEST, COMPASS, DIAMOND, GREEN_WOOL, PAPER, RED_WOOL, WHITE_WOOL, YELLOW_WOOL
}

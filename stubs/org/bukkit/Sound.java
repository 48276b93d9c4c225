// Stand-in for Bukkit's Sound: the server's sounds that the plug-in's files name.
package org.bukkit;

public enum Sound {
    ENTITY_EXPERIENCE_ORB_PICKUP, ENTITY_ITEM_PICKUP, ENTITY_VILLAGER_NO, UI_BUTTON_CLICK
}

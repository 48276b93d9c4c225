// Stand-in for Bukkit's InventoryView: the menu a player has open, by its title.
package org.bukkit.inventory;

public class InventoryView {

    private final String title;

    public InventoryView(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}

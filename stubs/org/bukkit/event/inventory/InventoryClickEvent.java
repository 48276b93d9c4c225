// Stand-in for Bukkit's InventoryClickEvent: a player clicks a slot of the menu open for them or of
// their own inventory; cancelled, the item stays.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {

    private final Player player;
    private final Inventory inventory;
    private final Inventory clicked;
    private final int slot;
    private boolean cancelled;

    public InventoryClickEvent(Player player, Inventory inventory, Inventory clicked, int slot) {
        this.player = player;
        this.inventory = inventory;
        this.clicked = clicked;
        this.slot = slot;
    }

    public Player getWhoClicked() {
        return player;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Inventory getClickedInventory() {
        return clicked;
    }

    /**
     * Each call builds a new view that holds only the menu's title, unlike Bukkit, which returns
     * the player's open view.
     */
    public InventoryView getView() {
        return new InventoryView(inventory.getTitle());
    }

    public int getSlot() {
        return slot;
    }

    public ItemStack getCurrentItem() {
        return clicked.getItem(slot);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}

/*
 * Makes sure each joining player has a data entry by calling DataManagement.createPlayer.
 */
package com.vallenix.honeyselector.management;

import com.vallenix.honeyselector.data.DataManagement;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerManagement implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        DataManagement.createPlayer(e.getPlayer());
    }

}

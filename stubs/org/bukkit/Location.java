// Stand-in for Bukkit's Location: where a player stands, which the server stand-in does not track.
package org.bukkit;

public class Location {
}

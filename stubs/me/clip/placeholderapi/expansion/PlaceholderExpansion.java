// Stand-in for PlaceholderAPI's PlaceholderExpansion: what sets the placeholders of one identifier.
package me.clip.placeholderapi.expansion;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public abstract class PlaceholderExpansion {

    // The registered expansions by identifier, read by PlaceholderAPI.setPlaceholders
    public static final Map<String, PlaceholderExpansion> registered = new HashMap<>();

    public abstract String getIdentifier();

    public abstract String getPlugin();

    public abstract String getAuthor();

    public abstract String getVersion();

    public abstract String onPlaceholderRequest(Player player, String params);

    public boolean register() {
        registered.put(getIdentifier().toLowerCase(), this);
        return true;
    }
}

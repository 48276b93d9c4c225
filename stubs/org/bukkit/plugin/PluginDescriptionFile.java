// Stand-in for Bukkit's PluginDescriptionFile: a plug-in's name and version from its plugin.yml.
package org.bukkit.plugin;

import java.util.Map;

public final class PluginDescriptionFile {

    private final Map<String, Object> description;

    public PluginDescriptionFile(Map<String, Object> description) {
        this.description = description;
    }

    public String getName() {
        return String.valueOf(description.get("name"));
    }

    public String getVersion() {
        return String.valueOf(description.get("version"));
    }
}

// Stand-in for Bukkit's ConfigurationSection: values read from YAML, found by paths such as "items.red.slots".
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {

    protected Map<?, ?> values = Map.of();

    public Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            Map<?, ?> section = value instanceof Map ? (Map<?, ?>) value : Map.of();
            value = section.entrySet().stream().filter(entry -> String.valueOf(entry.getKey()).equals(key))
                    .findFirst().map(Map.Entry::getValue).orElse(null);
        }
        return value;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        for (Object value : get(path) instanceof List ? (List<?>) get(path) : List.of()) {
            list.add(String.valueOf(value));
        }
        return list;
    }

    public List<Integer> getIntegerList(String path) {
        // An entry that is not an integer string throws here, where Bukkit skips it.
        return getStringList(path).stream().map(Integer::valueOf).toList();
    }

    public ConfigurationSection getConfigurationSection(String path) {
        if (!(get(path) instanceof Map)) {
            return null;
        }
        ConfigurationSection section = new ConfigurationSection();
        section.values = (Map<?, ?>) get(path);
        return section;
    }

    /**
     * The deep flag is ignored, so only top-level keys come back, where Bukkit with true adds
     * nested paths.
     */
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        for (Object key : values.keySet()) {
            keys.add(String.valueOf(key));
        }
        return keys;
    }
}

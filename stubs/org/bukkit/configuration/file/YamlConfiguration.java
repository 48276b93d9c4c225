// Stand-in for Bukkit's YamlConfiguration: a YAML file read through SnakeYAML; a missing or broken file reads as empty.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            Object values = new Yaml().load(reader);
            // A root that is not a map is dropped silently here, where Bukkit reports the file as
            // invalid.
            if (values instanceof Map) {
                config.values = (Map<?, ?>) values;
            }
        } catch (IOException | YAMLException exception) {
            if (file.exists()) {
                System.out.println("Cannot load " + file + ": " + exception.getMessage());
            }
        }
        return config;
    }
}

// Stand-in for Bukkit's FileConfiguration: the values of a configuration file.
package org.bukkit.configuration.file;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {
}

// Stand-in for Bukkit's Sound: the server's sounds that the plug-in's files name.
package org.bukkit;

public enum Sound {
}

// Stand-in for Bukkit's Command: what an executor is handed for the command it runs.
package org.bukkit.command;

public abstract class Command {
}

// Stand-in for the Minecraft server: it loads the plug-in that plugin.yml names, then reads lines until its input
// ends and disables it. Each line: "join <player>", "<player> /<command>", "<player> click <slot>" (in the menu open
// for them; "<player> click <slot> <material>" in their own inventory, holding that item), "perm <player>
// <permission>", "papi <player> <text>" (PlaceholderAPI), or else a console command.
// The console also has the server's "say <text>". With --placeholderapi, PlaceholderAPI counts as an enabled plug-in.
package org.bukkit;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.yaml.snakeyaml.Yaml;

public class Server {

    final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            System.out.println(message);
        }

        // Every permission is granted here, whatever its default, while Bukkit's console is an
        // operator and so lacks permissions whose default is false.
        public boolean hasPermission(String permission) {
            return true;
        }
    };
    private final PluginManager pluginManager = new PluginManager();
    private final Messenger messenger = new Messenger();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        Server server = Bukkit.server = new Server();
        if (Arrays.asList(args).contains("--placeholderapi")) {
            JavaPlugin placeholderApi = new JavaPlugin() {};
            server.pluginManager.plugins.put("PlaceholderAPI", placeholderApi);
            placeholderApi.setEnabled(true);
        }
        Map<String, Object> description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.description = new PluginDescriptionFile(description);
        server.pluginManager.plugins.put(plugin.getDescription().getName(), plugin);
        for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
            server.commands.put(name, new PluginCommand(plugin));
        }
        server.pluginManager.enablePlugin(plugin);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null; ) {
            try {
                server.read(line.trim().split(" ", 3), line.trim());
            } catch (RuntimeException exception) {
                System.out.println("Cannot read '" + line + "': " + exception);
            }
        }
        for (JavaPlugin loaded : server.pluginManager.plugins.values()) {
            server.pluginManager.disablePlugin(loaded);
        }
    }

    private void read(String[] words, String line) {
        Player player = players.get(words[0]);
        if (words[0].equals("join")) {
            players.put(words[1], player = new Player(words[1]));
            System.out.println(words[1] + " joined the game");
            pluginManager.callEvent(new PlayerJoinEvent(player));
        } else if (words[0].equals("perm")) {
            players.get(words[1]).permissions.add(words[2]);
        } else if (words[0].equals("papi")) {
            System.out.println(PlaceholderAPI.setPlaceholders(players.get(words[1]), words[2]));
        } else if (player != null && words[1].startsWith("/")) {
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line.substring(words[0].length() + 1));
            pluginManager.callEvent(event);
            if (!event.isCancelled()) {
                dispatchCommand(player, event.getMessage().substring(1));
            }
        } else if (player != null && words[1].equals("click")) {
            Inventory menu = player.menu;
            if (menu == null) {
                System.out.println("[" + words[0] + "] (has no menu open)");
                return;
            }
            String[] place = words[2].split(" ");
            int slot = Integer.parseInt(place[0]);
            Inventory clicked = menu;
            if (place.length > 1) {
                clicked = new Inventory(36, words[0]);
                clicked.setItem(slot, new ItemStack(Material.valueOf(place[1]), 1, (short) 0));
            }
            InventoryClickEvent event = new InventoryClickEvent(player, menu, clicked, slot);
            pluginManager.callEvent(event);
            if (!event.isCancelled() && clicked.getItem(slot) != null) {
                System.out.println("[" + words[0] + "] (takes " + clicked.getItem(slot) + " out of the menu)");
                clicked.setItem(slot, null);
            }
        } else if (!line.isEmpty()) {
            dispatchCommand(console, line);
        }
    }

    boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        if (sender == console && words[0].equals("say")) {
            System.out.println("[Server] " + commandLine.substring(4));
            return true;
        }
        // Only the names listed under commands in plugin.yml are found, lower-cased; unlike
        // Bukkit, this stub resolves no aliases.
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null || !command.getPlugin().isEnabled()) {
            sender.sendMessage(command == null ? "Unknown command." : "Cannot run /" + words[0] + ": its plug-in is disabled.");
            return false;
        }
        try {
            // When no executor was ever set, the executor here is null and the call fails into the
            // catch below. Bukkit's PluginCommand instead falls back to its owning plugin as
            // executor.
            return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException exception) {
            exception.printStackTrace();
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            return false;
        }
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Messenger getMessenger() {
        return messenger;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }
}

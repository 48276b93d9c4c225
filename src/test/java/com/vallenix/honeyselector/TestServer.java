package com.vallenix.honeyselector;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

// Starts the server stand-in with the plug-in in a folder, types the lines and gives back all that it printed
final class TestServer {

    interface Step {
        void run() throws Exception;
    }

    static String run(Path folder, boolean placeholderApi, String... lines) throws Exception {
        return run(folder, placeholderApi, () -> { }, lines);
    }

    // The step runs once the plug-in has said that it started, before the lines are typed
    static String run(Path folder, boolean placeholderApi, Step started, String... lines) throws Exception {
        List<String> command = new ArrayList<>(List.of("java", "-cp", System.getProperty("java.class.path"), "org.bukkit.Server"));
        if (placeholderApi) command.add("--placeholderapi");
        // Errors share the stream, so stack traces land in the text that the tests search.
        Process server = new ProcessBuilder(command).directory(folder.toFile()).redirectErrorStream(true).start();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Stops at "Yay!\n", which marks a finished start, or when the process ends first.
        for (int b; !output.toString(StandardCharsets.UTF_8).endsWith("Yay!\n") && (b = server.getInputStream().read()) >= 0; ) {
            output.write(b);
        }
        started.run();
        // Closing the input ends the server's read loop, so it disables the plug-ins and exits;
        // transferTo then reads to the end.
        try (OutputStream input = server.getOutputStream()) {
            input.write((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
        }
        server.getInputStream().transferTo(output);
        server.waitFor();
        return output.toString(StandardCharsets.UTF_8);
    }

    static int count(String output, String text) {
        // -1 keeps empty trailing parts, so a match at the very end still counts: "axbx" split on
        // "x" gives three parts, two matches. quote takes § and brackets literally.
        return output.split(Pattern.quote(text), -1).length - 1;
    }

    // Writes a file of the plug-in's data folder before the server starts
    static void write(Path folder, String file, String text) throws Exception {
        Path path = folder.resolve("plugins/HoneySelector").resolve(file);
        Files.createDirectories(path.getParent());
        Files.writeString(path, text);
    }

    // Writes config.yml as the default one, with another password or other selector files
    static void writeConfig(Path folder, String password, String files) throws Exception {
        write(folder, "config.yml", "database:\n  host: localhost\n  port: 3306\n  database: honeyselector\n"
                + "  username: honeyselector\n  password: " + password + "\nfiles: " + files + "\n");
    }

    // The database that the default config.yml names
    static Connection database() throws SQLException {
        return DriverManager.getConnection("jdbc:mysql://localhost:3306/honeyselector", "honeyselector", "honeyselector");
    }
}

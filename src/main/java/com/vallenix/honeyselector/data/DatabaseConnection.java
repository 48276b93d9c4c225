/*
 * Keeps one static MySQL connection, opened by connect() from the database.* keys of the plug-in's
 * configuration. getConnection() gives null until connect() succeeds, and connect() reuses a
 * connection that is still open instead of opening another.
 */
package com.vallenix.honeyselector.data;

import com.vallenix.honeyselector.HoneySelector;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.bukkit.configuration.file.FileConfiguration;

public class DatabaseConnection {

    private static Connection connection;

    public static void connect() throws SQLException {
        // DataManagement keeps the connection it read when first loaded, so an open one stays
        if (connection != null && !connection.isClosed()) { return; }
        FileConfiguration config = HoneySelector.main.getConfig();
        String url = "jdbc:mysql://" + config.getString("database.host") + ":" + config.getInt("database.port") + "/" + config.getString("database.database");
        connection = DriverManager.getConnection(url, config.getString("database.username"), config.getString("database.password"));
    }

    public static Connection getConnection() {
        return connection;
    }

}

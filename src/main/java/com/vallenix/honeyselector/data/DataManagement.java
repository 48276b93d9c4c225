/*
 * Stores per-player values in the hs_player_data table, keyed by UUID with the player name
 * alongside. createPlayer inserts a row once per UUID. setData adds a VARCHAR(100) column named
 * after the identifier when needed and writes into that player's row, and getData reads it back.
 * setData only updates an existing row, so createPlayer must have run for the player first. SQL
 * errors are printed and logged rather than rethrown.
 */
package com.vallenix.honeyselector.data;

import com.vallenix.honeyselector.Utils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class DataManagement {

    /**
     * This is read once, when the class first initializes. That happens when onEnable calls
     * createTable after connect, so it holds the connection opened there. setData and getData use
     * this field; the other methods fetch the connection again on each call.
     */
    public static Connection connection = DatabaseConnection.getConnection();

    public static void createTable() {
        try {
            // The table starts with only NAME and UUID; setData adds the per-identifier columns
            // later.
            final PreparedStatement statement = DatabaseConnection.getConnection().prepareStatement("CREATE TABLE IF NOT EXISTS hs_player_data (NAME VARCHAR(100)," + "UUID VARCHAR(100),PRIMARY KEY (UUID))");
            statement.executeUpdate();
            Bukkit.getConsoleSender().sendMessage(Utils.parseText(null, "&6[HoneySelector] &aTable successfully created!", true));
        } catch (SQLException exception) {
            exception.printStackTrace();
            Bukkit.getConsoleSender().sendMessage(Utils.parseText(null, "&6[HoneySelector] &cAn error occurred while creating the table!", true));
        }

    }

    public static void createPlayer(Player player) {
        try {
            final UUID uuid = player.getUniqueId();
            // Both this check and INSERT IGNORE stop a second row for the same UUID. The stored
            // name is never updated if the player renames.
            if (!exists(uuid)) {
                final PreparedStatement preparedStatement = DatabaseConnection.getConnection().prepareStatement("INSERT IGNORE INTO hs_player_data (NAME,UUID) VALUES (?,?)");
                preparedStatement.setString(1, player.getName());
                preparedStatement.setString(2,uuid.toString());

                preparedStatement.executeUpdate();
            }

        } catch (SQLException exception) {
            exception.printStackTrace();
            Bukkit.getConsoleSender().sendMessage(Utils.parseText(null, "&6[HoneySelector] &cAn error occurred while the player data was recorded!", true));
        }

    }

    public static boolean exists(UUID uuid) {
        try {
            final PreparedStatement preparedStatement = DatabaseConnection.getConnection().prepareStatement("SELECT * FROM hs_player_data WHERE UUID=?");
            preparedStatement.setString(1,uuid.toString());

            ResultSet results = preparedStatement.executeQuery();
            // Returns true if at least one row exists; any SQLException falls through to false.
            return results.next();

        } catch (SQLException exception) {
            exception.printStackTrace();
        }

        return false;
    }

    // Column names cannot be bound as parameters, so they are quoted and escaped instead
    private static String quoteIdentifier(String identifier) {
        return "`" + identifier.replace("`", "``") + "`";
    }

    public static void setData(Player p, String identifier, String data) {
        try {
            // The new column is VARCHAR(100), so values longer than that may be rejected or cut
            // depending on the database mode.
            PreparedStatement addColumn = connection.prepareStatement("ALTER TABLE hs_player_data ADD COLUMN IF NOT EXISTS "+quoteIdentifier(identifier)+" VARCHAR(100)");
            PreparedStatement update = connection.prepareStatement("UPDATE hs_player_data SET "+quoteIdentifier(identifier)+"=? WHERE UUID=?");
            update.setString(1, data);
            update.setString(2,p.getUniqueId().toString());
            // The column must exist before the UPDATE runs, so these two statements run in this
            // order.
            addColumn.executeUpdate();
            // This updates zero rows, without any error, when the player has no row.
            update.executeUpdate();
        } catch (SQLException exception) {
            exception.printStackTrace();
            Bukkit.getConsoleSender().sendMessage(Utils.parseText(null, "&6[HoneySelector] &cAn error occurred while saving data!", true));
        }
    }

    public static String getData(Player p, String identifier) {
        try {
            PreparedStatement stmt = connection.prepareStatement("SELECT "+quoteIdentifier(identifier)+" FROM hs_player_data WHERE UUID=?");
            stmt.setString(1,p.getUniqueId().toString());
            ResultSet rs = stmt.executeQuery();

            if (rs.next()){
                // Reads by the column label equal to identifier, and returns null if the stored
                // value is SQL NULL. If the column does not exist, the query throws and the catch
                // below logs a message.
                return rs.getString(identifier);
            }
        }catch (SQLException exception){
            Bukkit.getConsoleSender().sendMessage(Utils.parseText(null, "&6[HoneySelector] &cThere was an error getting the data! Maybe it's the first time?", true));
        }

        // Returns null both when there is no row for the player and after an error.
        return null;
    }

}

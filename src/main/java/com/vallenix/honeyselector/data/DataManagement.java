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

    public static Connection connection = DatabaseConnection.getConnection();

    public static void createTable() {
        try {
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
            if (!exits(uuid)) {
                final PreparedStatement preparedStatementFalse = DatabaseConnection.getConnection().prepareStatement("INSERT IGNORE INTO hs_player_data (NAME,UUID) VALUES (?,?)");
                preparedStatementFalse.setString(1, player.getName());
                preparedStatementFalse.setString(2,uuid.toString());

                preparedStatementFalse.executeUpdate();
            }

        } catch (SQLException exception) {
            exception.printStackTrace();
            Bukkit.getConsoleSender().sendMessage(Utils.parseText(null, "&6[HoneySelector] &cAn error occurred while the player data was recorded!", true));
        }

    }

    public static boolean exits(UUID uuid) {
        try {
            final PreparedStatement preparedStatement = DatabaseConnection.getConnection().prepareStatement("SELECT * FROM hs_player_data WHERE UUID=?");
            preparedStatement.setString(1,uuid.toString());

            ResultSet results = preparedStatement.executeQuery();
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
            PreparedStatement statement1 = connection.prepareStatement("ALTER TABLE hs_player_data ADD COLUMN IF NOT EXISTS "+quoteIdentifier(identifier)+" VARCHAR(100)");
            PreparedStatement statement2 = connection.prepareStatement("UPDATE hs_player_data SET "+quoteIdentifier(identifier)+"=? WHERE UUID=?");
            statement2.setString(1, data);
            statement2.setString(2,p.getUniqueId().toString());
            statement1.executeUpdate();
            statement2.executeUpdate();
        } catch (SQLException exception) {
            exception.printStackTrace();
            Bukkit.getConsoleSender().sendMessage(Utils.parseText(null, "&6[HoneySelector] &cAn error occurred while saving data!", true));
        }
    }

    public static String getData(Player p, String data) {
        try {
            PreparedStatement stmt = connection.prepareStatement("SELECT "+quoteIdentifier(data)+" FROM hs_player_data WHERE UUID=?");
            stmt.setString(1,p.getUniqueId().toString());
            ResultSet rs = stmt.executeQuery();

            if (rs.next()){
                return rs.getString(data);
            }
        }catch (SQLException exception){
            Bukkit.getConsoleSender().sendMessage(Utils.parseText(null, "&6[HoneySelector] &cThere was an error getting the data! Maybe it's the first time?", true));
        }

        return null;
    }

}

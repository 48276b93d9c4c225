package com.vallenix.honeyselector;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {

    @TempDir
    Path folder;

    @BeforeEach
    void dropTable() throws SQLException {
        TestServer.dropTable();
    }

    @Test
    void startsWithTheDatabaseAndStops() throws Exception {
        String output = TestServer.run(folder, false);
        assertTrue(output.contains("Database successfully connected!"), output);
        assertTrue(output.contains("Plugin started successfully!"), output);
        assertTrue(output.endsWith("Plugin stopped successfully! Bye!\n"), output);
        try (Connection connection = TestServer.database()) {
            assertFalse(connection.createStatement().executeQuery("SELECT * FROM hs_player_data").next());
        }
    }

    @Test
    void endsDisabledWhenTheDatabaseIsUnreachable() throws Exception {
        TestServer.writeConfig(folder, "wrong", "[]");
        String output = TestServer.run(folder, false, "hs");
        assertTrue(output.contains("Database is NOT connected!"), output);
        assertTrue(output.contains("its plug-in is disabled"), output);
        assertEquals(1, TestServer.count(output, "Plugin stopped successfully!"), output);
    }

    @Test
    void aJoiningPlayerGetsOneRow() throws Exception {
        TestServer.run(folder, false, "join Steve", "join Steve");
        TestServer.run(folder, false, "join Steve");
        try (Connection connection = TestServer.database()) {
            ResultSet rows = connection.createStatement().executeQuery("SELECT NAME, UUID FROM hs_player_data");
            assertTrue(rows.next());
            assertEquals("Steve", rows.getString("NAME"));
            assertEquals(UUID.nameUUIDFromBytes("OfflinePlayer:Steve".getBytes()).toString(), rows.getString("UUID"));
            assertFalse(rows.next());
        }
    }

    @Test
    void commandsAnswerAndOnlyAdminsReload() throws Exception {
        String output = TestServer.run(folder, false, "hs", "honeyselector", "hselector", "hs what",
                "join Steve", "Steve /hs reload", "hs reload");
        assertEquals(3, TestServer.count(output, "Use §6/hs reload §7to reload the plugin!"), output);
        assertTrue(output.contains("§7Unknown command. Use §6/hs §7for help!"), output);
        assertTrue(output.contains("[Steve] §6[HoneySelector] §cYou don't have the required permission!"), output);
        assertEquals(1, TestServer.count(output, "Plugin reloaded successfully!"), output);
    }

    @Test
    void afterAReloadEachEventReachesItsListenerOnce() throws Exception {
        String output = TestServer.run(folder, false, "hs reload", "join Steve", "Steve /colours");
        assertTrue(output.contains("Plugin reloaded successfully!"), output);
        assertEquals(1, TestServer.count(output, "opens the menu"), output);
    }
}

package com.vallenix.honeyselector;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HoneySelectorTest {

    /**
     * A new empty folder for each test and the working directory of every run in it, so files
     * saved by one run are seen by the next run of the same test.
     */
    @TempDir
    Path folder;

    @BeforeEach
    void dropTable() throws SQLException {
        try (Connection connection = TestServer.database()) {
            // Without this, rows left by an earlier test would break the row counts and values
            // checked below.
            connection.createStatement().executeUpdate("DROP TABLE IF EXISTS hs_player_data");
        }
    }

    @Test
    void startsWithTheDatabaseAndStops() throws Exception {
        String output = TestServer.run(folder, false);
        assertTrue(output.contains("Database successfully connected!"), output);
        assertTrue(output.contains("Plugin started successfully!"), output);
        assertTrue(output.contains("Placeholder IS NOT installed. You should install it."), output);
        assertTrue(output.endsWith("Plugin stopped successfully! Bye!\n"), output);
        try (Connection connection = TestServer.database()) {
            // The table was dropped before the test, so this query succeeds only if the plug-in
            // created it, and finding no row means that starting adds none.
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
        // A duplicate join in one run and another join in a second process still leave a single
        // row.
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
        // The count is three because hs, honeyselector and hselector each answer with the help
        // line, while hs what gets the unknown-command line instead.
        assertEquals(3, TestServer.count(output, "Use §6/hs reload §7to reload the plugin!"), output);
        assertTrue(output.contains("§7Unknown command. Use §6/hs §7for help!"), output);
        assertTrue(output.contains("[Steve] §6[HoneySelector] §cYou don't have the required permission!"), output);
        assertEquals(1, TestServer.count(output, "Plugin reloaded successfully!"), output);
    }

    @Test
    void afterAReloadEachEventReachesItsListenerOnce() throws Exception {
        String output = TestServer.run(folder, false, "hs reload", "join Steve", "Steve /colours");
        assertTrue(output.contains("Plugin reloaded successfully!"), output);
        // The menu opens once, so the reload did not register the listeners a second time; a
        // doubled listener would open it twice.
        assertEquals(1, TestServer.count(output, "opens the menu"), output);
    }

    // The menus, through the example selector file that the plug-in saves on its first start

    @Test
    void adminsOpenAMenuByItsIdentifier() throws Exception {
        String output = TestServer.run(folder, false, "join Steve", "perm Steve hs.admin",
                "Steve /hs open example", "Steve /hs open", "Steve /hs open nope", "hs open example");
        // Only the first of Steve's three opens succeeds. The bare open and the unknown identifier
        // are refused, and the console cannot open a menu because it is not a player.
        assertEquals(1, TestServer.count(output, "[Steve] (opens the menu \"§8Choose a colour\""), output);
        assertTrue(output.contains("[Steve] §6[HoneySelector] §cYou must specify a menu!"), output);
        assertTrue(output.contains("[Steve] §6[HoneySelector] §cUnknown menu!"), output);
        assertTrue(output.contains("\n§6[HoneySelector] §cThis command must be executed by a player!"), output);
    }

    @Test
    void aFileListedAfterTheStartOpensOnceTheConfigIsReloaded() throws Exception {
        // No selector files are listed at the start. The step below lists example.yml only after
        // the plug-in has started, so the start does not load it.
        TestServer.writeConfig(folder, "honeyselector", "[]");
        String output = TestServer.run(folder, false, () -> TestServer.writeConfig(folder, "honeyselector", "[example.yml]"),
                "join Steve", "perm Steve hs.admin", "Steve /hs open example", "hs reloadconfig", "Steve /hs open example");
        // The order of the outputs shows the first open failing and the one after hs reloadconfig
        // succeeding.
        assertTrue(output.indexOf("Unknown menu!") < output.indexOf("Config reloaded successfully!"), output);
        assertTrue(output.indexOf("Config reloaded successfully!") < output.indexOf("opens the menu"), output);
    }

    @Test
    void theFilesCommandOpensItsMenuAndGoesNoFurther() throws Exception {
        String output = TestServer.run(folder, false, "join Steve", "Steve /Colours", "Steve /colours now");
        assertEquals(1, TestServer.count(output, "opens the menu"), output);
        assertEquals(1, TestServer.count(output, "Unknown command."), output);
    }

    @Test
    void theMenuShowsEachItemAndItsStatus() throws Exception {
        String output = TestServer.run(folder, false, "join Steve", "Steve /colours", "perm Steve hs.example.blue", "Steve /colours");
        // Before the permission, Red's lore has Steve in place of [player_name] and Blue shows as
        // locked; after hs.example.blue is granted, Blue can be selected.
        assertTrue(output.contains("slot 2: RED_WOOL x1 \"§cRed\" lore [§7A colour for Steve, §eClick to select]\n"), output);
        assertTrue(output.contains("slot 3: BLUE_WOOL x1 \"§9Blue\" lore [§cLocked]\n"), output);
        assertTrue(output.contains("slot 3: BLUE_WOOL x1 \"§9Blue\" lore [§eClick to select]\n"), output);
        assertTrue(output.contains("slot 8: BARRIER x1 \"§cClose\" lore [])"), output);

        String example = new String(getClass().getResourceAsStream("/selector/example.yml").readAllBytes());
        // Written before the run, this copy takes the place of the example file the plug-in would
        // save. Enabling it makes the menu ask for hs.example, so the first /colours is refused
        // and only the second opens.
        TestServer.write(folder, "selector/example.yml", example.replace("enabled: false", "enabled: true"));
        output = TestServer.run(folder, false, "join Steve", "Steve /colours", "perm Steve hs.example", "Steve /colours");
        assertEquals(1, TestServer.count(output, "[Steve] §cYou need hs.example to open this menu!"), output);
        assertEquals(1, TestServer.count(output, "opens the menu"), output);
    }

    @Test
    void aClickSelectsOrDeselectsThatPlayersValue() throws Exception {
        String output = TestServer.run(folder, false, "join Steve", "join Alex", "Alex /colours", "Alex click 2",
                "Steve /colours", "Steve click 2", "Steve click 2", "Steve click 3", "Steve click 0");
        // Alex and Steve each select Red once, which gives two selection messages, two sounds and
        // two glowing Selected items. Steve's second click on slot 2 deselects, and his click on
        // slot 3 is refused while Blue is locked for him.
        assertEquals(2, TestServer.count(output, "§aYou selected §cRed§a!"), output);
        assertEquals(2, TestServer.count(output, "(hears ENTITY_EXPERIENCE_ORB_PICKUP)"), output);
        assertEquals(2, TestServer.count(output, "§aSelected] (glowing)"), output);
        assertTrue(output.contains("[Steve] §eYou deselected §cRed§e!\n[Steve] (hears ENTITY_ITEM_PICKUP)"), output);
        assertTrue(output.contains("[Steve] §cYou cannot select §9Blue§c!\n[Steve] (hears ENTITY_VILLAGER_NO)"), output);
        // Five openings means the two /colours lines plus three openings made by clicks.
        assertEquals(5, TestServer.count(output, "opens the menu"), output);
        assertFalse(output.contains("out of the menu"), output);
        try (Connection connection = TestServer.database()) {
            // ORDER BY NAME puts Alex first, whose Red stays, then Steve, whose deselect leaves
            // null.
            ResultSet rows = connection.createStatement().executeQuery("SELECT example FROM hs_player_data ORDER BY NAME");
            assertTrue(rows.next());
            assertEquals("red", rows.getString(1));
            assertTrue(rows.next());
            assertNull(rows.getString(1));
        }
    }

    @Test
    void anItemsActionsRunOnClick() throws Exception {
        String output = TestServer.run(folder, false, "join Steve", "Steve /colours", "Steve click 6 BOOK",
                "Steve click 5", "Steve click 6", "Steve click 6");
        // Slot 5's actions show up in order: Steve gets the help, says a line in chat, gets a
        // message with his name, hears a sound, and the console says a line. That this output
        // appears at all shows that the earlier click on slot 6 of his own inventory, holding a
        // book, left the menu open.
        assertTrue(output.contains("[Steve] §7Use §6/hs reload §7to reload the plugin!\n<Steve> I read the help\n"
                + "[Steve] §7Click a colour, Steve!\n[Steve] (hears ENTITY_EXPERIENCE_ORB_PICKUP)\n[Server] Steve read the help\n"), output);
        // Slot 6 of the menu closes it and sends Steve to the lobby server, so the last click
        // finds no menu.
        assertTrue(output.contains("[Steve] (the menu closes)\n[Steve] (plugin message on BungeeCord: Connect lobby)\n"
                + "[Steve] (has no menu open)"), output);
    }

    @Test
    void anUnknownSoundIsReported() throws Exception {
        // This sounds.yml names a sound the server does not have; the error is printed and the
        // click's closing of the menu still follows.
        TestServer.write(folder, "sounds.yml", "actions:\n  click: NOPE\n");
        String output = TestServer.run(folder, false, "join Steve", "Steve /colours", "Steve click 6");
        assertTrue(output.contains("The sound §eNOPE §cis invalid!\n[Steve] (the menu"), output);
    }

    // Placeholders and text formatting, with the PlaceholderAPI stand-in

    @Test
    void thePlaceholdersGiveThePlayersChoice() throws Exception {
        String output = TestServer.run(folder, true, "join Steve", "papi Steve %hs_colour%", "Steve /colours",
                "Steve click 2", "papi Steve %hs_colour% %hs_colour_name% %hs_nope%");
        // Before any choice the placeholder gives none. After Red is clicked, both placeholders
        // resolve and the unknown hs_nope is left as written.
        assertTrue(output.contains("\n§7none\n"), output);
        assertTrue(output.contains("\n§c[Red] §cRed %hs_nope%\n"), output);
        try (Connection connection = TestServer.database()) {
            connection.createStatement().executeUpdate("UPDATE hs_player_data SET example = 'green'");
        }
        // Each run is a new process, so green can only come from the database row changed above.
        output = TestServer.run(folder, true, "join Steve", "papi Steve %hs_colour_name%");
        assertTrue(output.contains("\ngreen\n"), output);
    }

    @Test
    void textsShowColoursThePlayersNameAndPlaceholders() throws Exception {
        String messages = new String(getClass().getResourceAsStream("/messages.yml").readAllBytes());
        // The selection message becomes a hex colour, the player's name, bold and a placeholder.
        // <SOLID:ff8800> turns into §x§f§f§8§8§0§0, [player_name] into Steve, &l into §l and
        // %hs_colour% into §c[Red].
        TestServer.write(folder, "messages.yml", messages.replace("&aYou selected [name]&a!", "<SOLID:ff8800>[player_name] &lhas %hs_colour%"));
        String example = new String(getClass().getResourceAsStream("/selector/example.yml").readAllBytes());
        TestServer.write(folder, "selector/example.yml", example.replace("A colour for [player_name]", "%hs_colour_name%"));
        String output = TestServer.run(folder, true, "join Steve", "Steve /colours", "Steve click 2");
        // The lore line keeps its own §7 in front of the placeholder's §7none, hence §7§7none;
        // after the click the same line reads §cRed.
        assertTrue(output.contains("lore [§7§7none, §eClick to select]"), output);
        assertTrue(output.contains("[Steve] §x§f§f§8§8§0§0Steve §lhas §c[Red]\n"), output);
        assertTrue(output.contains("lore [§7§cRed, §aSelected]"), output);
    }
}

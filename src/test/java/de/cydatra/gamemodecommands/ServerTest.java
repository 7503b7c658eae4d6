/*
 * Runs the plug-in end to end: run swaps standard input and output, hands the typed lines to
 * StandInServer.main with the player's permissions as arguments, and returns everything printed.
 * Each test deletes config.yml first, so the plug-in starts with no settings. Tests then assert on
 * the printed lines or on the YAML the plug-in writes. CONFIG is relative, so it resolves against
 * the same working directory as the path in Config.
 */
package de.cydatra.gamemodecommands;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

/**
 * Each job through the stand-in server, which loads the plug-in as plugin.yml names it. The
 * server runs in target/server, so config.yml lands in target/server/plugins/GamemodeCommands.
 */
class ServerTest
{
    static final Path CONFIG = Path.of("plugins/GamemodeCommands/config.yml");
    static final String USAGE = "/gamemode <survival|creative|adventure|spectator|0-3>";
    static final String STARTING = "§6Acme Simple Gamemode Plugin§f is starting up.";
    static final String STOPPING = "§6Acme Simple Gamemode Plugin§f is shutting down.";
    /**
     * Holds every permission but spectator, so modes 0 to 2 succeed and /gamemode 3 is refused.
     */
    static final String WITHOUT_SPECTATOR = "gamemodecommands.survival gamemodecommands.creative gamemodecommands.adventure";

    /** Starts the server with the player's permissions, types the lines and returns what it printed. */
    static String run(String permissions, String... lines) throws Exception
    {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Joining with newlines and adding a trailing one lets readLine return each line and then
        // null, which ends the server loop and calls onDisable.
        System.setIn(new ByteArrayInputStream((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8)));
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try
        {
            // "".split(" ") would yield one empty permission, so an empty string is passed as no
            // arguments.
            StandInServer.main(permissions.isEmpty() ? new String[0] : permissions.split(" "));
        }
        finally
        {
            // Restoring in finally keeps later tests on the real streams even when the server
            // throws.
            System.setIn(in);
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    @BeforeEach
    void freshConfig() throws Exception
    {
        // Without this, a config left by an earlier test would decide which defaults and messages
        // appear.
        Files.deleteIfExists(CONFIG);
    }

    @Test
    void enableWritesDefaultsAndRegistersGamemode() throws Exception
    {
        String first = run(WITHOUT_SPECTATOR, "/gamemode 2");
        assertFalse(first.contains(STARTING));
        assertTrue(first.contains("Player's game mode: ADVENTURE"));
        String config = Files.readString(CONFIG);
        for (String key : new String[] {"start_up_messsage_on: true", "prefix_on: true", "prefix: '[Set a Prefix here] '",
                "prefix_2_on: true", "prefix_2: '[Set an onGamemode Prefix here] '", "shutdown_message_on: true"})
            assertTrue(config.contains(key), key);
        assertTrue(run("").startsWith(STARTING + "\n"));
    }

    @Test
    void disablePrintsShutdownMessageOnlyWhenOn() throws Exception
    {
        // This run only writes the default config, so the next runs have a file to read and edit.
        run("");
        assertTrue(run("").endsWith(STOPPING + "\n"));
        Files.writeString(CONFIG, Files.readString(CONFIG).replace("shutdown_message_on: true", "shutdown_message_on: false"));
        assertFalse(run("").contains(STOPPING));
    }

    @Test
    void permittedPlayerSetsModeByNameOrDigit() throws Exception
    {
        run("");
        // The digit 0 and the upper-case SURVIVAL both give survival, and each change prints the
        // onGamemode prefix before the message.
        assertEquals(STARTING + "\n"
                + "Player's game mode: CREATIVE\n[to Player] [Set an onGamemode Prefix here] §6Your gamemode was set to §c Creative\n"
                + "Player's game mode: SURVIVAL\n[to Player] [Set an onGamemode Prefix here] §6Your gamemode was set to §c Survival\n"
                + "Player's game mode: SURVIVAL\n[to Player] [Set an onGamemode Prefix here] §6Your gamemode was set to §c Survival\n"
                + STOPPING + "\n", run(WITHOUT_SPECTATOR, "/gamemode creative", "/gamemode 0", "/gamemode SURVIVAL"));
    }

    @Test
    void playerWithoutPermissionKeepsMode() throws Exception
    {
        String printed = run(WITHOUT_SPECTATOR, "/gamemode 3");
        assertFalse(printed.contains("game mode:"));
        assertTrue(printed.contains("[to Player] §cYou don't have the permission to perform this command.\n"));
    }

    @Test
    void missingOrUnknownModeSendsUsage() throws Exception
    {
        run("");
        // After the custom message, PluginCommand.execute sends the usage from plugin.yml because
        // the executor returned false.
        Files.writeString(CONFIG, "usage_message: Pick a mode\n", StandardOpenOption.APPEND);
        String usage = "[to Player] Pick a mode\n[to Player] " + USAGE + "\n";
        assertTrue(run(WITHOUT_SPECTATOR, "/gamemode", "/gamemode hardcore").contains(usage + usage));
    }

    @Test
    void consoleGetsPrefixAndNoPlayerMessage() throws Exception
    {
        run("");
        // A line without "/" comes from the console, so the output carries the console prefix and
        // no "[to Player]" tag.
        assertTrue(run("", "gamemode 1").contains("[Set a Prefix here] §cThis command can only be used by a player\n" + USAGE + "\n"));
    }

    @Test
    void editedConfigChangesWhatPlayerGets() throws Exception
    {
        run("");
        // Turning prefix_2 off drops the onGamemode prefix, and the appended creative_message
        // replaces the default text.
        Files.writeString(CONFIG, Files.readString(CONFIG).replace("prefix_2_on: true", "prefix_2_on: false")
                + "creative_message: Now creative\n");
        assertTrue(run(WITHOUT_SPECTATOR, "/gamemode 1").contains("[to Player] Now creative\n"));
    }
}

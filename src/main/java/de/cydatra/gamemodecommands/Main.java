/*
 * Plugin entry point: on enable it creates a Config, reads the startup flag and both prefixes with
 * their on/off switches, writes defaults for absent keys, and binds the gamemode command to a
 * GamemodeCommand executor. The prefix settings are static, so GamemodeCommand reads them through
 * getPrefix and getPrefix_2 without holding a plugin reference. On disable it reads the shutdown
 * flag and prints a console notice when it is set.
 */
package de.cydatra.gamemodecommands;

import de.cydatra.gamemodecommands.Commands.GamemodeCommand;

import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {

    //Prefix-Settings
    private static String prefix;
    private static String prefix_2;
    /**
     * Only assigned when the key already exists, so on a first run both switches stay false and
     * both getters return an empty string, even though true is written as the default.
     */
    private static boolean prefix_on;
    private static boolean prefix_2_on;

    //Enable/Disable Message-Settings
    boolean start_up_messsage_on;
    boolean shutdown_message_on;

    @Override
    public void onEnable()
    {

        //Create/load startup message settings
        new Config();
        // The Config instance is created before this first static Config lookup.
        if (Config.contains("start_up_messsage_on"))
        {
            start_up_messsage_on = (boolean)Config.get("start_up_messsage_on");
        }
        else
        {
            try
            {
                Config.set("start_up_messsage_on", true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // False on a first run, since the field is only assigned when the key already exists.
        if (start_up_messsage_on)
            System.out.println(ChatColor.GOLD + "Acme Simple Gamemode Plugin" + ChatColor.WHITE + " is starting up.");

        //Register commands
        commandRegistration();

        //Create/load Prefix settings
        if (Config.contains("prefix_on"))
            prefix_on = (boolean)Config.get("prefix_on");
        else {
            try {
                Config.set("prefix_on", true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (Config.contains("prefix")) {
            prefix = (String) Config.get("prefix");
        }
        else
        {
            try {
                Config.set("prefix", "[Set a Prefix here] ");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (Config.contains("prefix_2_on"))
            prefix_2_on = (boolean)Config.get("prefix_2_on");
        else {
            try {
                Config.set("prefix_2_on", true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (Config.contains("prefix_2")) {
            prefix_2 = (String) Config.get("prefix_2");
        }
        else
        {
            try {
                Config.set("prefix_2", "[Set an onGamemode Prefix here] ");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDisable()
    {
        //Create/Load shutdown settings
        if(Config.contains("shutdown_message_on"))
            shutdown_message_on = (boolean)Config.get("shutdown_message_on");
        else
        {
            try {
                Config.set("shutdown_message_on", true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Stays false when the key is absent, so the first shutdown prints nothing.
        if (shutdown_message_on)
            System.out.println(ChatColor.GOLD + "Acme Simple Gamemode Plugin" + ChatColor.WHITE + " is shutting down.");
    }

    /**
     * Provides the general prefix, or an empty string if it is disabled
     * @return Prefix
     */
    public static String getPrefix()
    {
        if(prefix_on)
            return prefix;
        else
            return "";
    }

    /**
     * Provides the part which appears before the custom messages during onGamemode
     * @return Prefix_2
     */
    public static String getPrefix_2()
    {
        if(prefix_2_on)
            return prefix_2;
        else
            return "";
    }

    /**
     * Registers all existing commands
     */
    private void commandRegistration()
    {
        // One executor instance serves every use, so its loaded message fields persist between
        // calls.
        getCommand("gamemode").setExecutor(new GamemodeCommand());
    }
}

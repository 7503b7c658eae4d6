/*
 * Handles the gamemode command: the first argument, by name or by number 0 to 3, picks a game
 * mode, and the sending player gets it only with the matching permission node. Each message is
 * reloaded from Config on every call into its instance field, so an edited value takes effect
 * without a restart. A missing key gets its default passed to Config.set, and the built-in field
 * text is used for that call. Success messages get Main.getPrefix_2() in front, the non-player
 * notice gets Main.getPrefix(), and the usage text is sent without a prefix.
 */
package de.cydatra.gamemodecommands.Commands;

import de.cydatra.gamemodecommands.Config;
import de.cydatra.gamemodecommands.Main;

import java.io.IOException;

import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GamemodeCommand implements CommandExecutor
{
    //Messages
    String usage_message = "Set your custom 'How to use' message here";
    /**
     * Built-in texts used until Config holds the key; once a value is read it replaces the field
     * for this executor instance and all later calls.
     */
    String survival_message = "§6Your gamemode was set to §c Survival";
    String creative_message = "§6Your gamemode was set to §c Creative";
    String adventure_message = "§6Your gamemode was set to §c Adventure";
    String spectator_message = "§6Your gamemode was set to §c Spectator";
    String no_player_message = "§cThis command can only be used by a player";

    /**
     * Returns false for the usage and non-player cases so Bukkit also shows the command's declared
     * usage, and true after any mode branch, whether the change was allowed or denied.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        //No Command Argument
        if (args.length == 0)
        {
            //Load messages
            if(Config.contains("usage_message"))
                usage_message = (String)Config.get("usage_message");
            else
            {
                // A failed write is only printed; the command still answers with the current field
                // text.
                try
                {
                    Config.set("usage_message", "Set your custom 'How to use' message here.");
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            // This check runs only with assertions enabled; a config value that is not a String
            // fails earlier, at the cast, with a ClassCastException.
            assert usage_message != null;
            sender.sendMessage(usage_message);
            return false;
        }
        else
        {
            //Sender is player
            if (sender instanceof Player)
            {
                // Only players reach this cast, and because the argument count is checked first, a
                // console sender with no arguments gets the usage text rather than the player-only
                // notice.
                Player player = (Player) sender;
                //Set gamemode according to the Command Argument
                switch(args[0].toLowerCase())
                {
                    // Each mode accepts its name in any letter case, since the argument is
                    // lowercased, or its number; for example "Creative" and "1" both select
                    // creative, and any arguments after the first are ignored.
                    case "survival":
                    case "0":
                        // Without the node the game mode stays unchanged, a denial is sent, and
                        // the method still returns true.
                        if(player.hasPermission("gamemodecommands.survival"))
                        {
                            //Set player gamemode to Survival
                            player.setGameMode(GameMode.SURVIVAL);
                            //Load message
                            if (Config.contains("survival_message"))
                                survival_message = (String) Config.get("survival_message");
                            else
                            {
                                // The default written here matches the field's initial text, so
                                // the player sees the same wording before and after the key
                                // exists.
                                try {
                                    Config.set("survival_message", "§6Your gamemode was set to §c Survival");
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            //Send message to player
                            player.sendMessage(Main.getPrefix_2() + survival_message);
                        }
                        else
                            player.sendMessage("§cYou don't have the permission to perform this command.");
                        // Leaving the switch leads to the final return true.
                        break;

                    case "creative":
                    case "1":
                        // Same flow as the survival branch, using the creative node and key.
                        if(player.hasPermission("gamemodecommands.creative"))
                        {
                            //Set player gamemode to Creative
                            player.setGameMode(GameMode.CREATIVE);
                            //Load message
                            if (Config.contains("creative_message"))
                                creative_message = (String) Config.get("creative_message");
                            else
                            {
                                try {
                                    Config.set("creative_message", "§6Your gamemode was set to §c Creative");
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            //Send message to player
                            player.sendMessage(Main.getPrefix_2() + creative_message);
                        }
                        else
                            player.sendMessage("§cYou don't have the permission to perform this command.");
                        break;

                    case "adventure":
                    case "2":
                        // Same flow again with the adventure node and key.
                        if(player.hasPermission("gamemodecommands.adventure"))
                        {
                            //Set player gamemode to Adventure
                            player.setGameMode(GameMode.ADVENTURE);
                            //Load message
                            if (Config.contains("adventure_message"))
                                adventure_message = (String) Config.get("adventure_message");
                            else
                            {
                                try {
                                    Config.set("adventure_message", "§6Your gamemode was set to §c Adventure");
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            //Send message to player
                            player.sendMessage(Main.getPrefix_2() + adventure_message);
                        }
                        else
                            player.sendMessage("§cYou don't have the permission to perform this command.");
                        break;

                    case "spectator":
                    case "3":
                        // Same flow with the spectator node and key.
                        if(player.hasPermission("gamemodecommands.spectator")) {
                            //Set player gamemode to Spectator
                            player.setGameMode(GameMode.SPECTATOR);
                            //Load message
                            if (Config.contains("spectator_message"))
                                spectator_message = (String) Config.get("spectator_message");
                            else
                            {
                                try {
                                    Config.set("spectator_message", "§6Your gamemode was set to §c Spectator");
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            //Send message to player
                            player.sendMessage(Main.getPrefix_2() + spectator_message);
                        }
                        else
                            player.sendMessage("§cYou don't have the permission to perform this command.");
                        break;

                    // Any other first argument, such as "4" or "creativ", changes nothing and
                    // sends the usage text, as with no arguments.
                    default:
                        //Load message
                        if(Config.contains("usage_message"))
                            usage_message = (String)Config.get("usage_message");
                        else
                        {
                            try
                            {
                                Config.set("usage_message", "Set your custom 'How to use' message here.");
                            } catch (IOException e)
                            {
                                e.printStackTrace();
                            }
                        }
                        assert usage_message != null;
                        sender.sendMessage(usage_message);
                        // Returning false here too makes Bukkit add the declared usage after the
                        // custom text.
                        return false;
                }
            }
            else
            {
                //Load message
                if (Config.contains("no_player_message"))
                    no_player_message = (String) Config.get("no_player_message");
                else
                {
                    try {
                        Config.set("no_player_message", "§cThis command can only be used by a player");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                //Send message to sender
                sender.sendMessage(Main.getPrefix() + no_player_message);
                // A non-player sender never reaches the switch, whatever arguments it gives.
                return false;
            }
        }
        // Reached only through a mode branch's break, whether or not the permission check passed.
        return true;
    }
}

// Stand-in for a Bukkit server, which no registry here serves: it does the host's part for one plug-in.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Reads plugin.yml, creates and enables the main class, then runs each line of standard input as a
 * command: typed in chat by the one player online when it starts with "/", else at the console.
 * "stop" or the end of input disables the plug-in. The arguments are the player's permissions.
 */
public class StandInServer
{
    public static void main(String[] args) throws Exception
    {
        List<String> permissions = List.of(args);
        Map<String, Object> description = JavaPlugin.loadDescription(StandInServer.class.getClassLoader());
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();

        CommandSender console = System.out::println;
        Player player = new Player()
        {
            public void sendMessage(String message)
            {
                System.out.println("[to Player] " + message);
            }

            public boolean hasPermission(String permission)
            {
                return permissions.contains(permission);
            }

            public void setGameMode(GameMode mode)
            {
                System.out.println("Player's game mode: " + mode);
            }
        };

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.equals("stop"))
        {
            CommandSender sender = line.startsWith("/") ? player : console;
            String[] words = line.substring(sender == player ? 1 : 0).trim().split("\\s+");
            PluginCommand command = plugin.getCommand(words[0]);
            if (command == null)
                sender.sendMessage("Unknown command: " + words[0]);
            else
                command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
        plugin.onDisable();
    }
}

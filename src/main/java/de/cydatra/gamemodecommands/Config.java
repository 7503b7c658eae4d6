package de.cydatra.gamemodecommands;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The plug-in's settings in plugins/GamemodeCommands/config.yml under the server's working
 * directory. The constructor loads the file, making folder and file when missing; set saves at once.
 */
public class Config
{
    private static final File file = new File("plugins/GamemodeCommands", "config.yml");
    private static YamlConfiguration config;

    public Config()
    {
        try
        {
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        config = YamlConfiguration.loadConfiguration(file);
    }

    public static boolean contains(String key)
    {
        return config.contains(key);
    }

    public static Object get(String key)
    {
        return config.get(key);
    }

    public static void set(String key, Object value) throws IOException
    {
        config.set(key, value);
        config.save(file);
    }
}

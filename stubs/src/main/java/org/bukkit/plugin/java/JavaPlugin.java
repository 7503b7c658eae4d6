// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.yaml.snakeyaml.Yaml;

/**
 * The plug-in's main class. It gets the commands that its plugin.yml declares, and no others.
 */
public abstract class JavaPlugin
{
    private final Map<String, PluginCommand> commands = new HashMap<>();

    @SuppressWarnings("unchecked")
    public JavaPlugin()
    {
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) loadDescription(getClass().getClassLoader()).get("commands");
        if (declared != null)
            declared.forEach((name, entry) -> commands.put(name, new PluginCommand((String) entry.get("usage"))));
    }

    /**
     * Reads plugin.yml from the class path of the given loader.
     */
    public static Map<String, Object> loadDescription(ClassLoader loader)
    {
        try (InputStream in = loader.getResourceAsStream("plugin.yml"))
        {
            if (in == null)
                throw new IllegalStateException("plugin.yml is not on the class path");
            return new Yaml().load(in);
        }
        catch (IOException e)
        {
            throw new IllegalStateException(e);
        }
    }

    public void onEnable()
    {
    }

    public void onDisable()
    {
    }

    public PluginCommand getCommand(String name)
    {
        return commands.get(name);
    }
}

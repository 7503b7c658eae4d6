// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Settings kept in a YAML file, read and written in UTF-8 and saved in block style.
 */
public class YamlConfiguration
{
    private final Map<String, Object> values = new LinkedHashMap<>();

    /**
     * Loads the file; a missing or unreadable file gives an empty configuration.
     */
    public static YamlConfiguration loadConfiguration(File file)
    {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8))
        {
            Map<String, Object> loaded = new Yaml().load(reader);
            if (loaded != null)
                config.values.putAll(loaded);
        }
        catch (IOException e)
        {
            System.err.println("Cannot load " + file + ": " + e);
        }
        return config;
    }

    public boolean contains(String path)
    {
        return values.containsKey(path);
    }

    public Object get(String path)
    {
        return values.get(path);
    }

    public void set(String path, Object value)
    {
        values.put(path, value);
    }

    public void save(File file) throws IOException
    {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8))
        {
            new Yaml(options).dump(values, writer);
        }
    }
}

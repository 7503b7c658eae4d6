// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.command;

/**
 * A command declared in plugin.yml. The server runs it through execute, which shows the usage
 * when the executor returns false.
 */
public class PluginCommand extends Command
{
    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String usage)
    {
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor)
    {
        this.executor = executor;
    }

    public void execute(CommandSender sender, String label, String[] args)
    {
        if (!executor.onCommand(sender, this, label, args) && usage != null)
            sender.sendMessage(usage.replace("<command>", label));
    }
}

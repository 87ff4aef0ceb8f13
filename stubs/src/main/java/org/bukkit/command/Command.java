package org.bukkit.command;

/**
 * Stand-in for Bukkit's plugin command.
 */
public class Command
{
	private CommandExecutor executor;

	public void setExecutor(final CommandExecutor executor)
	{
		this.executor = executor;
	}

	public boolean execute(final CommandSender sender, final String label, final String[] args)
	{
		// Unlike Bukkit's PluginCommand, runs the executor without a permission test or usage
		// message.
		return this.executor.onCommand(sender, this, label, args);
	}
}

package org.bukkit;

import org.bukkit.command.CommandSender;

/**
 * Stand-in for Bukkit's static entry point.
 */
public final class Bukkit
{
	static Server server;

	public static boolean dispatchCommand(final CommandSender sender, final String commandLine)
	{
		return server.dispatchCommand(sender, commandLine);
	}
}

package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.Command;

/**
 * Stand-in for Bukkit's JavaPlugin.
 */
public abstract class JavaPlugin
{
	private Server server;
	private File dataFolder;

	public final void init(final Server server, final File dataFolder)
	{
		this.server = server;
		this.dataFolder = dataFolder;
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public File getDataFolder()
	{
		return this.dataFolder;
	}

	public Server getServer()
	{
		return this.server;
	}

	public Command getCommand(final String name)
	{
		// Looks the name up as given, without Bukkit's lowercasing and owning-plugin check.
		return this.server.getCommand(name);
	}
}

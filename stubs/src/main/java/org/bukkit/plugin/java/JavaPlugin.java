package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.Command;

/**
 * Stand-in for Bukkit's JavaPlugin: the stand-in server hands it itself and its data folder
 * before onEnable.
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
		return this.server.getCommand(name);
	}
}

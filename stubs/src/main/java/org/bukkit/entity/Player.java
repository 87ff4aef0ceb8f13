package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

/**
 * Stand-in for Bukkit's Player, who holds every permission.
 */
public class Player implements CommandSender
{
	private final String name;
	private final UUID uuid;

	public Player(final String name)
	{
		this.name = name;
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public UUID getUniqueId()
	{
		return this.uuid;
	}

	@Override
	public void sendMessage(final String message)
	{
		Server.print(this.name, message);
	}

	@Override
	public boolean hasPermission(final String permission)
	{
		// Every permission is granted, unlike Bukkit's permission checks.
		return true;
	}
}

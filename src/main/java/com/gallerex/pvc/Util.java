/*
 * Sends a sender a message with its '&'-prefixed colour and format codes turned into Minecraft's
 * section-sign codes.
 */
package com.gallerex.pvc;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class Util
{
	public static void sendMessage(final CommandSender snd, final String message)
	{
		snd.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
	}
}

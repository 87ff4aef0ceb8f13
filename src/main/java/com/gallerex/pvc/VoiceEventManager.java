/*
 * Connects player lifecycle and speech events to DataStorage: joining loads the player's file,
 * quitting saves and then drops the in-memory entry, and a recognised sentence that exactly
 * matches a registered phrase runs its command as that player.
 */
package com.gallerex.pvc;

import com.gallerex.speechreceiver.events.VoiceEvent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class VoiceEventManager implements Listener
{
	private PersonalVoice plugin;

	public VoiceEventManager(final PersonalVoice plugin)
	{
		this.plugin = plugin;
	}

	@EventHandler
	public void onJoin(final PlayerJoinEvent e)
	{
		final Player p = e.getPlayer();
		this.plugin.getDataStorage().load(p.getUniqueId());
	}

	@EventHandler
	public void onLeave(final PlayerQuitEvent e)
	{
		final Player p = e.getPlayer();
		this.plugin.getDataStorage().save(p.getUniqueId());
		// Saving must come before removal, since save reads the in-memory entry.
		this.plugin.getDataStorage().remove(p.getUniqueId());
	}

	@EventHandler
	public void onVoice(final VoiceEvent e)
	{
		final Voices v = this.plugin.getDataStorage().getVoiceandCreateIfNotExist(e.getPlayer());
		final String sentence = e.getSentence();
		if (!(v.exists(sentence))) {
			return;
		}
		final String cmd = v.getCommand(sentence);
		// The command runs with the player's own permissions, as if they had typed it.
		Bukkit.dispatchCommand(e.getPlayer(), cmd);
	}
}

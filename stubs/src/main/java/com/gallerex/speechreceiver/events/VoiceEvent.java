package com.gallerex.speechreceiver.events;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

/**
 * Stand-in for SpeechReceiver's VoiceEvent: a player spoke a sentence.
 */
public class VoiceEvent extends PlayerEvent
{
	private final String sentence;

	public VoiceEvent(final Player player, final String sentence)
	{
		super(player);
		this.sentence = sentence;
	}

	public String getSentence()
	{
		return this.sentence;
	}
}

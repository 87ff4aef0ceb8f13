/*
 * Handles the personal voice command: it checks the use permission, prints help when given no
 * arguments, and otherwise lets a player register spoken phrases, attach commands to them, list
 * them and remove them. Each subcommand fetches the player's Voices from the plugin's DataStorage
 * and changes it in place; nothing is written to disk here. Players see ids starting at 0 while
 * Voices keys them from 1, so every subcommand adds 1 to an input id and subtracts 1 when printing
 * one.
 */
package com.gallerex.pvc;

import java.util.HashMap;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PVCommand implements CommandExecutor
{
	private PersonalVoice plugin;

	public PVCommand(final PersonalVoice plugin)
	{
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(final CommandSender snd, final Command command, final String label, String[] args)
	{

		// Senders without the permission get no reply; returning true keeps Bukkit from printing
		// the usage text.
		if (!snd.hasPermission("personalvoice.use"))
			return true;

		if (args.length == 0) {// pvc help
			Util.sendMessage(snd," &bPersonal&fVoiceCommand");
			Util.sendMessage(snd," &b/pvc &7add &f<text> &8- E.g: /pvc add goto shop");
			Util.sendMessage(snd," &b/pvc &7command &f<id> <command> &8- E.g: /pvc add 0 warp shop");
			Util.sendMessage(snd," &b/pvc &7remove &f<id>");
			Util.sendMessage(snd," &b/pvc &7list");
			return true;
		}

		if( !(snd instanceof Player))return true;
		Player p = (Player) snd;

		switch (args[0].toLowerCase()) {

		// Matches the placeholder command that add attaches to a new phrase, so speaking a phrase
		// before a command is connected prints this prompt.
		case "pleaseaddacommand":
			Util.sendMessage(snd," &cPlease input a command.");
			return true;

		case "list":// pvc list
			final Voices voice2 = this.plugin.getDataStorage().getVoiceandCreateIfNotExist(p);
			final HashMap<String, String> v = voice2.getVoices();
			Util.sendMessage(snd,"&7Here is a list of your connected voices and commands:");
			for (final int id : voice2.getIDS().keySet()) {
				final String name = voice2.getIDS().get(id);
				// Removed entries keep their id with an empty name, so they are skipped here and
				// the remaining ids stay unchanged.
				if (name.isEmpty()) {
					continue;
				}
				final String cmd = v.get(name);
				Util.sendMessage(snd,"&f" + (id - 1) + ". &8'&7" + name + "&8' => '&7" + cmd + "&8'");
			}
			Util.sendMessage(snd," ");

			return true;

		case "command":// pvc command 0 cmd args
			if (args.length < 3) {
				Util.sendMessage(snd," &b/pvc &7command &f<id> <command> &8- E.g: /pvc add 0 warp shop");
				return true;
			}
			int id2;
			String cmdText;
			int i2;
			try {
				id2 = Integer.parseInt(args[1]);
				cmdText = "";
				i2 = 2;
			}catch (NumberFormatException e) {
				Util.sendMessage(snd," &b/pvc &7command &f<id> <command> &8- Please check /pvc list for a list of voices and ids");
				return true;
			}
			while (i2 < args.length) {
				cmdText = cmdText + args[i2] + " ";
				++i2;
			}
			// Drops the trailing space left by the join loop; args.length of at least 3 guarantees
			// cmdText is not empty here.
			cmdText = cmdText.substring(0, cmdText.length() - 1);
			// '/' is refused because Voices stores each entry as "id/voice/command" and splits it
			// on '/'.
			if (cmdText.contains("/")) {
				Util.sendMessage(p,"&cBanned char '/'");
				return true;
			}
			// Example: /pvc command 0 warp shop turns id 0 into key 1, the first registered
			// phrase, and stores "warp shop" for it.
			++id2;
			final Voices voice3 = this.plugin.getDataStorage().getVoiceandCreateIfNotExist(p);
			final HashMap<String, String> v2 = voice3.getVoices();
			final String key = voice3.getIDS().get(id2);
			if (key == null || key.isEmpty()) {
				Util.sendMessage(snd," &b/pvc &7command &f<id> <command> &8- Please check /pvc list for a list of voices and ids");
				return true;
			}
			v2.put(key, cmdText);
			Util.sendMessage(snd," &bSuccesfully connected '&f" + key + "&b' (&f&l" + (id2 - 1) + "&b) with the command &f'" + cmdText + "'");

			return true;

		case "add":// pvc add <text>
			if (args.length < 2) {
				Util.sendMessage(snd," &b/pvc &7add &f<text> &8- E.g: /pvc add goto shop");
				return true;
			}
			String voice = "";
			for (int i3 = 1; i3 < args.length; i3++) {
				voice = voice + args[i3] + " ";
			}
			voice = voice.substring(0, voice.length() - 1);
			if (voice.contains("/")) {
				Util.sendMessage(p,"&cBanned char '/'");
				return true;
			}
			final Voices v3 = this.plugin.getDataStorage().getVoiceandCreateIfNotExist(p);
			v3.register(voice, "pvc pleaseaddacommand");
			// register used size + 1 as the new key, so size - 1 is the 0-based id shown to the
			// player.
			Util.sendMessage(snd," &bSuccesfully registered '&f" + voice + "&b' with the Id of &f&l " + (v3.getIDS().size() - 1));
			return true;
		case "remove":// pvc remove id
			if (args.length < 2) {
				Util.sendMessage(snd," &b/pvc &7remove &f<id>");
				return true;
			}
			int id3;
			try {
				id3 = Integer.parseInt(args[1]);
			}catch (NumberFormatException e) {
				Util.sendMessage(snd," &b/pvc &7remove <id> &8- Please check /pvc list for a list of voices and ids");
				return true;
			}
			++id3;
			final Voices voice4 = this.plugin.getDataStorage().getVoiceandCreateIfNotExist(p);
			final HashMap<String, String> v4 = voice4.getVoices();
			final String key2 = voice4.getIDS().get(id3);
			if (key2 == null || key2.isEmpty()) {
				Util.sendMessage(snd," &b/pvc &7remove <id> &8- Please check /pvc list for a list of voices and ids");
				return true;
			}
			Util.sendMessage(snd," &bSuccesfully removed '&f" + key2 + "&b' (&f&l" + (id3 - 1) + "&b) with the command &f'" + v4.get(key2) + "'");
			voice4.remove(id3);
			return true;

		}

		return true;
	}
}

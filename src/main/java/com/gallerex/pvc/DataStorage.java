/*
 * Keeps each online player's Voices in memory, keyed by UUID, and mirrors them to data/<uuid>.yml,
 * whose "commands" list holds "id/voice/command" strings. Callers load on join, read or lazily
 * create entries while the player is online, then save and remove them on quit.
 */
package com.gallerex.pvc;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class DataStorage
{
	private PersonalVoice plugin;
	private HashMap<UUID , Voices > preferences = new HashMap<UUID , Voices >();

	public DataStorage(final PersonalVoice plugin)
	{
		this.plugin = plugin;
	}

	public void remove(final UUID uuid)
	{
		preferences.remove(uuid);
	}

	/**
	 * Creates and stores an empty Voices when none is loaded, so a player without a file still
	 * gets a mutable entry that a later save writes out.
	 */
	public Voices getVoiceandCreateIfNotExist(final Player p)
	{
		Voices v = preferences.get(p.getUniqueId());
		if (v == null) {
			v = new Voices(new ArrayList<String>());
			this.preferences.put(p.getUniqueId(), v);
		}
		return v;
	}

	public void load(final UUID uuid)
	{
		File f = new File(this.plugin.getDataFolder(), "data" + File.separator + uuid.toString() + ".yml");
		if (!(f.exists())) {
			return;
		}
		final YamlConfiguration yml = YamlConfiguration.loadConfiguration(f);
		final List<String> cmds = yml.getStringList("commands");
		final Voices v = new Voices(cmds);
		this.preferences.put(uuid, v);
	}

	public void save(final UUID uuid)
	{
		final File f = new File(this.plugin.getDataFolder(), "data" + File.separator + uuid.toString() + ".yml");
		// A missing file is created only when there is in-memory data to write.
		if (!(f.exists())) {
			if (this.preferences.containsKey(uuid)) {
				try {
					f.createNewFile();
				}catch (IOException e) {
					e.printStackTrace();
				}
			}else {
				return;
			}
		}
		final YamlConfiguration yml = YamlConfiguration.loadConfiguration(f);
		yml.set("commands", this.preferences.get(uuid).toStringList());
		try {
			yml.save(f);
		}catch (IOException e) {
			e.printStackTrace();
		}
	}
}

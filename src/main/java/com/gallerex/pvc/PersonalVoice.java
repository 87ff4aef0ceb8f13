/*
 * Plugin entry point: on enable it makes sure data/ exists, attaches the command executor and
 * event listener, and creates the shared DataStorage; on disable it saves the stored preferences
 * of each online player.
 */
package com.gallerex.pvc;

import java.io.File;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class PersonalVoice extends JavaPlugin
{
	private DataStorage storage;

	public void onEnable()
	{
		final File f = new File(this.getDataFolder(), "data");
		if (!(f.exists())) {
			f.mkdirs();
		}
		this.getCommand("personalvoicecommand").setExecutor(new PVCommand(this));
		this.getServer().getPluginManager().registerEvents(new VoiceEventManager(this), this);
		this.storage = new DataStorage(this);
	}

	public void onDisable()
	{
		for (final Player p : this.getServer().getOnlinePlayers()) {
			this.storage.save(p.getUniqueId());
		}
	}

	public DataStorage getDataStorage()
	{
		return this.storage;
	}
}

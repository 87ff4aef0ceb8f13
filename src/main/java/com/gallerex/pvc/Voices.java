/*
 * Holds one player's phrase-to-command map plus an id table from integer ids to phrases, and
 * converts to and from the "id/voice/command" strings that DataStorage stores.
 */
package com.gallerex.pvc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Voices
{
	private final HashMap<String , String > voices = new HashMap<String , String >();
	private final HashMap<Integer , String > ids = new HashMap<Integer , String >();

	public Voices(final List<String> cmds)
	{
		// each entry is stored as "id/voice/command"
		for (final String s : cmds) {
			// Relies on phrase and command containing no '/', which the command handler enforces
			// before they reach this map.
			final String[] parts = s.split("/");
			final int id = Integer.parseInt(parts[0]);
			final String voice = parts[1];
			final String command = parts[2];
			this.voices.put(voice, command);
			this.ids.put(id, voice);
		}
	}


	public boolean remove(final Integer id)
	{
		if( !(this.ids.containsKey(id))){
			return false;
		}else {
			String voice = this.ids.get(id);
			this.voices.remove(voice);
			// The slot is blanked instead of removed so ids.size() stays the same and register
			// never reuses a key still in use.
			this.ids.put(id,"");
		}

		return true;
	}

	public HashMap<Integer,String> getIDS(){
		return this.ids;
	}

	public ArrayList<String> toStringList()
	{
		final ArrayList<String> list = new ArrayList<String>();
		int i = 1;
		for (final String str : this.voices.keySet()) {
			final String cmd = this.voices.get(str);
			// Numbers entries from 1 in map iteration order. Removed voices are not written.
			list.add(i + "/" + str + "/" + cmd);
			++i;
		}
		return list;
	}

	public boolean exists(final String voice)
	{
		return this.voices.containsKey(voice);
	}

	public String getCommand(final String voice)
	{
		return this.voices.get(voice);
	}

	public void register(final String voice, final String command)
	{
		this.voices.put(voice, command);
		// Registering an existing phrase overwrites its command and gives it a second id.
		this.ids.put(this.ids.size() + 1, voice);
	}

	public final HashMap<String, String> getVoices()
	{
		return this.voices;
	}
}

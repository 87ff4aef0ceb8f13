package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import com.gallerex.speechreceiver.events.VoiceEvent;

/**
 * Stand-in for the Minecraft server, and for SpeechReceiver firing its VoiceEvent: loads one
 * plugin, binds its commands and events, and takes console lines until input ends.
 */
public class Server
{
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final PluginManager pluginManager = new PluginManager();
	private final CommandSender console = new CommandSender()
	{
		@Override
		public void sendMessage(final String message)
		{
			print("CONSOLE", message);
		}

		@Override
		public boolean hasPermission(final String permission)
		{
			return true;
		}
	};

	public Server()
	{
		// Each new Server replaces the one Bukkit forwards to, unlike Bukkit.setServer, which
		// refuses a second server.
		Bukkit.server = this;
	}

	public static void main(final String[] args) throws Exception
	{
		final Server server = new Server();
		final JavaPlugin plugin = server.load(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Server.class.getClassLoader()), new File("plugins"));
		final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			server.handle(line);
		}
		plugin.onDisable();
	}

	// Registers plugin.yml's commands and aliases, then enables its main class.
	@SuppressWarnings("unchecked")
	public JavaPlugin load(final ClassLoader loader, final File pluginsFolder) throws Exception
	{
		final Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		final Map<String, Map<String, List<String>>> commands = (Map<String, Map<String, List<String>>>) description.get("commands");
		for (final String name : commands.keySet()) {
			final Command command = new Command();
			this.commands.put(name, command);
			// Every command in plugin.yml needs an aliases list here, since one without it throws,
			// while Bukkit accepts commands without aliases.
			for (final String alias : commands.get(name).get("aliases")) {
				this.commands.put(alias, command);
			}
		}
		final JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
		return plugin;
	}

	public void handle(final String line)
	{
		final String[] words = line.split(" ", 3);
		final Player player = words.length > 1 ? this.players.get(words[1]) : null;
		if (words[0].equals("join") && words.length == 2) {
			this.players.put(words[1], new Player(words[1]));
			this.pluginManager.callEvent(new PlayerJoinEvent(this.players.get(words[1])));
		}else if (words[0].equals("quit") && player != null) {
			this.pluginManager.callEvent(new PlayerQuitEvent(this.players.remove(words[1])));
		}else if (words[0].equals("speak") && player != null && words.length == 3) {
			this.pluginManager.callEvent(new VoiceEvent(player, words[2]));
		}else if (this.players.containsKey(words[0]) && words.length > 1 && words[1].startsWith("/")) {
			this.dispatchCommand(this.players.get(words[0]), line.substring(words[0].length() + 2));
		}else {
			this.dispatchCommand(this.console, line);
		}
	}

	public boolean dispatchCommand(final CommandSender sender, final String commandLine)
	{
		final String[] words = commandLine.split(" ");
		final Command command = this.commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + commandLine);
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public Command getCommand(final String name)
	{
		return this.commands.get(name);
	}

	public Collection<Player> getOnlinePlayers()
	{
		return this.players.values();
	}

	public PluginManager getPluginManager()
	{
		return this.pluginManager;
	}

	// A console shows colours, not their codes, so the codes are dropped.
	public static void print(final String name, final String message)
	{
		System.out.println("[" + name + "] " + message.replaceAll("(?i)\u00a7[0-9a-fk-or]", ""));
	}
}

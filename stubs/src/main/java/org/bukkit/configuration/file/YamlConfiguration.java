package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for Bukkit's YamlConfiguration: the top-level keys of one YAML file, read and written
 * with SnakeYAML.
 */
public class YamlConfiguration
{
	private Map<String, Object> values = new LinkedHashMap<String, Object>();

	public static YamlConfiguration loadConfiguration(final File file)
	{
		final YamlConfiguration config = new YamlConfiguration();
		try {
			final Map<String, Object> loaded = new Yaml().load(Files.readString(file.toPath()));
			if (loaded != null) {
				config.values = loaded;
			}
		}catch (IOException e) {
			e.printStackTrace();
		}
		return config;
	}

	public List<String> getStringList(final String path)
	{
		final List<String> list = new ArrayList<String>();
		if (this.values.get(path) instanceof List) {
			for (final Object item : (List<?>) this.values.get(path)) {
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	public void set(final String path, final Object value)
	{
		// Dotted paths stay flat keys, unlike Bukkit's nested sections.
		this.values.put(path, value);
	}

	public void save(final File file) throws IOException
	{
		final DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		// Unlike Bukkit, missing parent folders are not created.
		Files.writeString(file.toPath(), new Yaml(options).dump(this.values));
	}
}

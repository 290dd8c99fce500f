// Bukkit API stand-in.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Paths are plain keys here; Bukkit splits them at dots into nested sections.
 */
public class ConfigurationSection {
	protected final Map<String, Object> map;

	public ConfigurationSection(Map<String, Object> map) {
		this.map = map;
	}

	public Set<String> getKeys(boolean deep) {
		return Set.copyOf(map.keySet());
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = map.get(path);
		return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
	}

	public Object get(String path) {
		return map.get(path);
	}

	public double getDouble(String path) {
		return get(path) instanceof Number number ? number.doubleValue() : 0;
	}

	public ConfigurationSection createSection(String path) {
		map.put(path, new LinkedHashMap<>());
		return getConfigurationSection(path);
	}

	public void set(String path, Object value) {
		map.compute(path, (key, old) -> value);
	}
}

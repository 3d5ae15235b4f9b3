package edu.columbia.ccls.madamira;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map that holds at most a given number of entries and drops the least recently used one
 * when a new entry would exceed that size.
 */
public final class CacheMap<K, V> extends LinkedHashMap<K, V> {
	private static final long serialVersionUID = 1L;

	private final int maxSize;

	/**
	 * Creates an empty cache holding at most maxSize entries.
	 */
	public CacheMap(final int maxSize) {
		super(16, 0.75f, true);
		this.maxSize = maxSize;
	}

	protected final boolean removeEldestEntry(final Map.Entry<K, V> eldest) {
		return size() > maxSize;
	}
}

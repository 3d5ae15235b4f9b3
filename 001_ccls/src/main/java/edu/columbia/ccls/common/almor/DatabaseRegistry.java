/*
 * Keeps one lazily built AlmorDatabase per LanguageOrDialect behind a single shared registry:
 * getInstance creates the registry on first use, and getDatabase builds each dialect's database on
 * its first request and returns the cached one after that.
 */
package edu.columbia.ccls.common.almor;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 
 * @description The DatabaseRegistry, initialized as a singleton, maintains a
 *              single copy of the ALMOR affix dictionary per LanguageOrDialect.
 * 
 */
public class DatabaseRegistry {
	private static Logger logger = Logger.getLogger(DatabaseRegistry.class
			.getSimpleName());
	private static volatile DatabaseRegistry instance;

	private Map<LanguageOrDialect, AlmorDatabase> databases;

	private DatabaseRegistry() {
		final int numLangs = LanguageOrDialect.values().length;
		// Sized so that every dialect fits under the default 0.75 load factor: two dialects give
		// round(2.67) + 1 = 4 buckets.
		final int numBuckets = Math.round(numLangs / 0.75f) + 1;

		databases = new HashMap<>(numBuckets);
	}

	public static DatabaseRegistry getInstance() {
		DatabaseRegistry result = instance;
		
		// The volatile field is read once into a local; the re-check under the lock stops two
		// threads from both constructing.
		if (result == null) {
			synchronized (DatabaseRegistry.class) {
				result = instance;

				if (instance == null) {
					instance = result = new DatabaseRegistry();
				}
			}
		}

		return result;
	}

	/**
	 * Synchronized, so each dialect's database is built at most once; an
	 * UnsupportedOperationException during construction is logged and null returned, and the next
	 * call tries again.
	 */
	public final synchronized AlmorDatabase getDatabase(LanguageOrDialect dialect) {
		if (databases.get(dialect) == null) {
			try {
				final AlmorDatabase database = new AlmorDatabase(dialect);

				databases.put(dialect, database);

				logger.debug("created database for " + dialect.toString());
			} catch (UnsupportedOperationException e) {
				logger.debug(e.getMessage());
			}
		}
		return databases.get(dialect);
	}
}

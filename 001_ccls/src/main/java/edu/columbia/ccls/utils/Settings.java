package edu.columbia.ccls.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Reads .properties files from the classpath root, each once, and answers their keys.
 */
public final class Settings {

    // Logger.
    private static Logger logger = Logger.getLogger(Settings.class.getSimpleName());

    // Loaded files by name.
    private final Map<String, Properties> files = new HashMap<String, Properties>();

    // Class constructor.
    private Settings() {
    }

    public static Settings getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Returns the value of key in the named properties file, or null when the key or the file
     * is absent.
     */
    public synchronized String getProperty(final String file, final String key) {
        Properties props = files.get(file);
        if (props == null) {
            props = new Properties();
            final InputStream inStream = ResourceLoader.loadResource(file);
            if (inStream != null) {
                try {
                    props.load(inStream);
                } catch (IOException e) {
                    logger.error("Unable to read settings from " + file, e);
                } finally {
                    try {
                        inStream.close();
                    } catch (IOException e) {
                        logger.error("Unable to read settings from " + file, e);
                    }
                }
            }
            files.put(file, props);
        }
        return props.getProperty(key);
    }

    // Lazy holder idiom for the singleton.
    private static final class InstanceHolder {
        private static final Settings INSTANCE = new Settings();
    }
}

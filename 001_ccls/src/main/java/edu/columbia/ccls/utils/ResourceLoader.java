/*
 * Loads classpath resources as streams, logging an error and returning null for a path it cannot
 * find; the instance is a lazily built singleton.
 */
package edu.columbia.ccls.utils;

import java.io.InputStream;

import org.apache.log4j.Logger;

public final class ResourceLoader {
 
    // Logger.
    private static Logger logger = Logger.getLogger(Settings.class.getSimpleName());
     
    // Class constructor.
    private ResourceLoader() {
    }
     
     
    public static ResourceLoader getInstance() {
        return InstanceHolder.INSTANCE;
    }
 
    /**
     * The system class loader resolves path from the classpath root, not relative to this package.
     */
    public static InputStream loadResource(final String path) {
        ClassLoader classLoader = null;
        classLoader = ClassLoader.getSystemClassLoader();
        final InputStream inStream = classLoader.getResourceAsStream(path);
        if (inStream != null) { 
            return inStream;
        }
        // Falls through to return null, so callers must check the result.
        logger.error("Unable to load resource from file " + path);
        return inStream;
    }
     
    // Lazy holder idiom for the singleton.
    private static final class InstanceHolder {
        /**
         * The JVM initializes this holder class once, on the first getInstance call.
         */
        private static final ResourceLoader INSTANCE = new ResourceLoader();
    }
}

/*
 * Provides a static, two-way table between value names and byte IDs for each closed feature,
 * loaded once from the resource ALMORFeatureValues.txt at class initialization. loadValueIds
 * builds the name-to-ID maps, and the static block inverts them into ID-to-name maps in the same
 * file order. Every ClosedFeat gets a map, even one the file never lists.
 */
package edu.columbia.ccls.common.almor;

import edu.columbia.ccls.utils.ResourceLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public abstract class FeatureValues {
    // feature -> (valueName -> valueId)
    private static final Map<ClosedFeat, Map<String, Byte>> valueIdsByFeature =
        loadValueIds();

    // feature -> (valueId -> valueName)
    private static final Map<ClosedFeat, Map<Byte, String>> valueNamesByFeature;
    static {
        // This block depends on valueIdsByFeature being initialized first, which Java guarantees
        // by its textual order.
        final Map<ClosedFeat, Map<Byte, String>> namesByFeature = 
            new EnumMap<ClosedFeat, Map<Byte, String>>(ClosedFeat.class);
        for(final ClosedFeat feature : valueIdsByFeature.keySet()) {
            namesByFeature.put(feature, 
                               new LinkedHashMap<Byte, String>(valueIdsByFeature.get(feature).size()));

            for(final String valueName : valueIdsByFeature.get(feature).keySet()) {
                namesByFeature.get(feature).put(valueIdsByFeature.get(feature).get(valueName), 
                                                valueName);
            }
        }
        valueNamesByFeature = namesByFeature;
    }

    /**
     * Returns null for a null argument or an ID unknown for that feature.
     */
    public static String getValueName(final ClosedFeat feature, 
                                      final Byte valueId) {
        if(valueId == null || feature == null) {
            return null;
        } else {
            return FeatureValues.valueNamesByFeature.get(feature).get(valueId);
        }
    }

    /**
     * Returns null for an unknown name. A null feature throws, because the outer lookup finds no
     * inner map.
     */
    public static Byte getValueId(final ClosedFeat feature, 
                                  final String value) {
        return FeatureValues.valueIdsByFeature.get(feature).get(value);
    }

    public static boolean isValidValueId(final ClosedFeat feature, 
                                         final byte valueId) {
        return FeatureValues.valueNamesByFeature.get(feature).containsKey(valueId);
    }

    /**
     * The IDs come back in file order, as a live view of the inverted map.
     */
    public static Set<Byte> getValueIds(final ClosedFeat feature) {
        return FeatureValues.valueNamesByFeature.get(feature).keySet();
    }

    /**
     * Reads lines in a simple format. Blank lines, and any line containing "#" anywhere, are
     * skipped whole. Only the first whitespace-separated token counts: a known feature name makes
     * that feature current, and any other token becomes the current feature's next value. A value
     * line before any header fails because there is no current feature.
     */
    private static Map<ClosedFeat, Map<String, Byte>> loadValueIds() {
        final Map<ClosedFeat, Map<String, Byte>> valueIdsByFeature = 
            new EnumMap<ClosedFeat, Map<String, Byte>>(ClosedFeat.class);
        for(ClosedFeat feature : ClosedFeat.class.getEnumConstants()) {
            valueIdsByFeature.put(feature, 
                                  new LinkedHashMap<String, Byte>());
        }

        try {
            final ResourceLoader resourceLoader = ResourceLoader.getInstance();
            final InputStream resource = 
                resourceLoader.loadResource("ALMORFeatureValues.txt");
            final BufferedReader reader = 
                new BufferedReader(new InputStreamReader(resource, "UTF-8"));
            try {

            int valueId = 0;
            ClosedFeat currentFeature = null;
            for(String line; (line = reader.readLine()) != null;) {
                line = line.trim();
                if("".equals(line) || line.contains("#")) {
                    continue;
                }

                final String[] chunks = line.split("\\s+", 2);

                if(ClosedFeat.isKnown(chunks[0])) {
                    currentFeature = ClosedFeat.fromString(chunks[0]);
                    // Numbering resumes at the feature's current size, so a header that appears
                    // again continues counting. For example, a second POS block after three values
                    // starts at 3. Past 127 the byte cast wraps to negative IDs.
                    valueId = valueIdsByFeature.get(currentFeature).size();
                } else {
                    valueIdsByFeature.get(currentFeature).put(chunks[0], 
                                                              (byte)valueId++);
                }
            }
            } finally {
                reader.close();
            }
        } catch(IOException exception) {
            System.err.println(exception.getMessage());
            exception.printStackTrace();
        }

        return valueIdsByFeature;
    }
}

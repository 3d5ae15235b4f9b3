package edu.columbia.ccls.cogent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A class representing the master Feature ID map for use
 * in Cogent.  Each registered FVPair gets an integer ID and
 * a usage count.
 */
public class FeatureMap implements Serializable
{
    private static final long serialVersionUID = 7186572250263828058L;

    private String name;
    /**
     * featmap and featcounts always hold the same keys. IDs in featmap run from 1 to size with no
     * gaps.
     */
    private Map<FVPair,Integer> featmap;
    private Map<FVPair,Integer> featcounts; 
    /**
     * Next ID to hand out. IDs start at 1, not 0.
     */
    private int nextID;
    
    /**
     * Creates and returns a new instance of an
     * empty Cogent FeatureMap object with no
     * Features assigned / registered.
     */
    public FeatureMap() {
        featmap = new LinkedHashMap<FVPair,Integer>();
        featcounts = new LinkedHashMap<FVPair,Integer>();
        nextID = 1;
        name = "defaultFeatMap";
    }

    
    /**
     * Returns the count of Features registered in the
     * current FeatureMap.
     * 
     * @return the number of Features in the FeatureMap
     */
    public final int size() {
        return featmap.size();
    }


    /**
     * Returns the integer ID associated with 
     * the given FVPair in the calling FeatureMap, or
     * null if the given FVPair is not registered in the
     * FeatureMap.
     * 
     * @return the integer feature ID associated with the given FVPair in the FeatureMap
     */
    public final Integer getId(FVPair fv) {
        return featmap.get(fv);
    }

    
    /**
     * Returns a formatted string representation of the
     * current FeatureMap: its size followed by every
     * Feature in ID order.
     * 
     * @return a String-based representation of the current FeatureMap
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        
        result.append("FeatureMap Size: "); 
        result.append(featmap.size());
        result.append("\r\n");
        List<FVPair> fvlist = 
            new ArrayList<FVPair>(featmap.size());
        // The list is prefilled because ArrayList.set needs an existing slot; the initial capacity
        // alone leaves the list empty.
        fvlist.addAll(featmap.keySet());
        for (FVPair fv : featmap.keySet()) {
            // Puts each pair at slot ID-1, so ID 3 goes to index 2. This relies on the IDs being
            // exactly 1 to size.
            fvlist.set(featmap.get(fv) - 1, fv);
        }
        for (FVPair fv : fvlist) {
            result.append(featmap.get(fv));
            result.append(" : ");
            result.append(fv.toString());
            result.append("\r\n");
        }
        
        return result.toString();
    }
    

    /**
     * Add a Feature to the FeatureMap and return the given
     * feature's registered or already registered Feature ID
     * integer.  If the provided Feature is not yet in the
     * map, then add the given feature and update the Map
     * counter as necessary.  If the Map already has the 
     * given Feature, then just increment the Feature pair
     * usage count.  Either way, return an int for the
     * specified Feature ID.
     * 
     * @param fv the Feature/Value object to add
     * @return the integer ID of the added Feature, or the already-there Feature
     */
    public final int addFeature(FVPair fv) {
        int result;
        if (featmap.containsKey(fv)) {
            // A repeated registration only raises the count; the ID stays the one assigned first.
            featcounts.put(fv, featcounts.get(fv) + 1);
            result = featmap.get(fv);
        } else {
            result = nextID;
            featmap.put(fv, result);
            featcounts.put(fv, 1);
            nextID++;
        }
        return result;
    }


    /**
     * Prune the feature map so that it contains no more
     * than maxSize entries, but in such a way that 
     * Features with fewer observations get dropped first
     * 
     * @param maxSize the largest number of Features to keep
     * @param minCount the initial minimum observation count
     * @return the minimum count finally used for pruning
     */
    public final int pruneToSize(int maxSize, int minCount)
    {
        boolean done = false;
        while (!done) {
            // Entries are removed through the iterator so the scan over featcounts does not throw
            // ConcurrentModificationException.
            Iterator<FVPair> fviter = featcounts.keySet().iterator();
            while (fviter.hasNext()) {
                FVPair next = fviter.next();
                if (featcounts.get(next) < minCount) {
                    fviter.remove();
                    featmap.remove(next);
                }
            }
            // maxSize must be non-negative, or the size never drops to it and the loop does not
            // end. Example: counts a=1, b=2, c=5 with maxSize 1 and minCount 2 drop a, raise
            // minCount to 3, drop b, and return 3.
            if (featmap.size() > maxSize) {
                // The count did not reduce the size enough,
                // so bump-up the minCount and try again.
                minCount++;
            }
            else {
                done = true;
            }
        }

        // Reset ID entries after removing feature mappings
        nextID = 1;
        // Survivors are renumbered from 1 in insertion order, so IDs handed out before pruning no
        // longer apply. Replacing values of existing keys during iteration is not a structural
        // change.
        for (FVPair fv : featmap.keySet()) {
            featmap.put(fv, nextID);
            nextID++;
        }
        
        return minCount;
    }

    
    /**
     * Standard equality method for FeatureMap Objects
     * 
     * @return true if the two FeatureMaps have same name and content
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        
        final FeatureMap that = (FeatureMap)o;
        
        // name, IDs, counts and nextID must all match for two maps to be equal.
        if (nextID != that.nextID) {
            return false;
        }
        if (featcounts != null ? !featcounts.equals(that.featcounts)
                : that.featcounts != null) {
            return false;
        }
        if (featmap != null ? !featmap.equals(that.featmap)
                : that.featmap != null) {
            return false;
        }
        if (name != null ? !name.equals(that.name) : that.name != null) {
            return false;
        }

        return true;
    }


    /**
     * Standard Java hashCode method
     */
    @Override
    public int hashCode() {
        int result = 0;
        result = (name != null ? name.hashCode() : 0);
        result = (31 * result) + (featmap != null ? featmap.hashCode() : 0);
        result = (31 * result) + (featcounts != null ? featcounts.hashCode() : 0);
        result = (31 * result) + nextID;

        return result;
    }

}

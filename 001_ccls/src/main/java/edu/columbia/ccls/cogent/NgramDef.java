/*
 * Describes one n-gram feature as a feature type plus a sorted list of integer indices. The list
 * is iterable, compared and hashed by value, and printed as TYPE(i,j,...).
 */
package edu.columbia.ccls.cogent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class NgramDef implements Serializable, Iterable<Integer>{
	
	private static final long serialVersionUID = 2060090707665041415L;
	
	private BuiltInFeatureType featType;
	private List<Integer> indices;
	
	public NgramDef(BuiltInFeatureType featType, List<Integer> indices) {
		// An MT definition must carry exactly one index; any other count throws before the list is
		// touched.
		if(featType.equals(BuiltInFeatureType.MT) && indices.size() != 1) {
			throw new IllegalArgumentException("MT feature type may only have one specified index");
		}
		// Sorts the caller's list in place and keeps it rather than a copy, e.g. [3,1] becomes
		// [1,3] for the caller too; sorting makes index order irrelevant to equals.
		Collections.sort(indices);
		this.featType = featType;
		this.indices = indices;
	}
	
	public NgramDef(BuiltInFeatureType featType, Integer index) {
		// Copies the single index into a modifiable ArrayList, because the main constructor sorts
		// and keeps the list it is given.
		this(featType, new ArrayList<Integer>(Collections.singletonList(index)));
	}
	
	public final int getIndexCount() {
		return this.indices.size();
	}
	
	public final BuiltInFeatureType getFeatureType() {
		return this.featType;
	}
	
	public final List<Integer> getIndices() {
		return this.indices;
	}
	
	@Override
	public Iterator<Integer> iterator() {
		return this.indices.iterator();
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(featType.toString());
		sb.append("(");
		for(Integer i : this.indices) {
			sb.append(i);
			sb.append(",");
		}
		// Removes the comma left after the last index, e.g. indices [1,3] give "TYPE(1,3)".
		sb.deleteCharAt(sb.length() - 1);
		sb.append(")");
		return sb.toString();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		NgramDef ngramDef = (NgramDef) o;

		// Enum identity comparison; the indices are already sorted, so list equality is
		// order-independent with respect to construction.
		if (featType != ngramDef.featType) return false;
		if (indices != null ? !indices.equals(ngramDef.indices) : ngramDef.indices != null) return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result;
		result = (featType != null ? featType.hashCode() : 0);
		result = 31 * result + (indices != null ? indices.hashCode() : 0);
		return result;
	}
}

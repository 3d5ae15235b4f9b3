/*
 * Adds a user-chosen feature name to an n-gram definition whose feature type is always USER, and
 * brings that name into equality, hashing and the printed form.
 */
package edu.columbia.ccls.cogent;

import java.io.Serializable;
import java.util.List;

public class UserDefinedNgramDef extends NgramDef implements Serializable {

	private static final long serialVersionUID = 2807279044102006869L;
	private String userFeatName;

	public UserDefinedNgramDef(String userFeatName, List<Integer> indices) {
		super(BuiltInFeatureType.USER, indices);
		this.userFeatName = userFeatName;
	}
	
	public final String getUserFeatName() {
		return this.userFeatName;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// getClass() must match exactly, so a plain NgramDef of type USER with the same indices is
		// never equal to this one.
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;

		UserDefinedNgramDef that = (UserDefinedNgramDef) o;

		if (userFeatName != null ? !userFeatName.equals(that.userFeatName) : that.userFeatName != null) return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (userFeatName != null ? userFeatName.hashCode() : 0);
		return result;
	}
	
	@Override
	public String toString() {
		// Prints as USER('name',1,2), trimming the comma after the last index.
		StringBuilder sb = new StringBuilder(getFeatureType().toString());
		sb.append("('");
		sb.append(this.userFeatName);
		sb.append("',");
		for(Integer i : getIndices()) {
			sb.append(i);			
			sb.append(",");
		}
		sb.deleteCharAt(sb.length() - 1);
		sb.append(")");
		return sb.toString();
	}
}

package edu.columbia.ccls.common.almor;

import java.util.Map;
import java.util.Set;

/**
 * @description Represents a compatibility table between two different entry
 *               types (e.g. PREFIX-SUFFIX, STEM-SUFFIX, STEM-PREFIX). Values
 *               are represented as category indices, stored in a
 *               Map<Integer, Set<Integer>>.
 *
 */
public final class CompatibilityTable {
	private Map<Integer, Set<Integer>> table;

	/**
	 * Keeps the given map without copying it, so later changes to the map show through.
	 */
	public CompatibilityTable(final Map<Integer, Set<Integer>> initTable) {
		table = initTable;
	}

	/**
	 * The check is directional: only aValue's row is consulted, and a missing row gives false.
	 */
	final boolean hasCompatibility(Integer aValue, Integer bValue) {
		final Set<Integer> compatibilities = table.get(aValue);
		boolean result = false;

		if (compatibilities != null && compatibilities.contains(bValue)) {
			result = true;
		}

		return result;
	}

	/**
	 * Returns null for a missing row; a found set is the table's own set.
	 */
	final Set<Integer> getCompatibleCategories(Integer aValue) {
		return table.get(aValue);
	}

	public final int size() {
		return table.size();
	}
}

/*
 * Stand-in written for this project (stubs/): a small replacement for the
 * QuickBitMatrix class that the medusa.io readers and rules use and that no
 * served colt release holds. It keeps only the members they call and hands the
 * bits on to colt 1.2.0's BitMatrix (which takes columns before rows).
 */
package cern.colt.bitvector;

import cern.colt.list.IntArrayList;

/**
 * A matrix of bits addressed as (row, column).
 */
public class QuickBitMatrix implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private final BitMatrix bits;

	/**
	 * Creates a nRows x nCols matrix with every bit false.
	 */
	public QuickBitMatrix(int nRows, int nCols) {
		bits = new BitMatrix(nCols, nRows);
	}

	/**
	 * Sets the bit at the given row and column.
	 */
	public void put(int row, int col, boolean value) {
		bits.put(col, row, value);
	}

	/**
	 * Fills the two lists with the coordinates of the set bits, row by row.
	 * Both lists are cleared first; entry k of each list gives the row and the
	 * column of the k-th set bit.
	 */
	public void getNonZeros(IntArrayList rowList, IntArrayList columnList) {
		rowList.clear();
		columnList.clear();
		for (int row = 0; row < bits.rows(); row++) {
			for (int col = 0; col < bits.columns(); col++) {
				if (bits.getQuick(col, row)) {
					rowList.add(row);
					columnList.add(col);
				}
			}
		}
	}
}

/*
 * Stand-in written for this project (stubs/): a small replacement for the
 * Matrix2 class that the medusa.io readers use and that no served colt release
 * holds. It keeps only the members those readers call and hands the work on to
 * colt 1.2.0's DenseDoubleMatrix2D.
 */
package cern.colt.matrix.impl;

/**
 * A dense matrix of doubles whose copy is again a Matrix2.
 */
public class Matrix2 extends DenseDoubleMatrix2D {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a rows x columns matrix of zeros.
	 */
	public Matrix2(int rows, int columns) {
		super(rows, columns);
	}

	/**
	 * Creates a matrix holding a copy of the given values, indexed [row][column].
	 */
	public Matrix2(double[][] values) {
		super(values);
	}

	/**
	 * @return a deep copy of this matrix
	 */
	@Override
	public Matrix2 copy() {
		Matrix2 copy = new Matrix2(rows(), columns());
		copy.assign(this);
		return copy;
	}
}

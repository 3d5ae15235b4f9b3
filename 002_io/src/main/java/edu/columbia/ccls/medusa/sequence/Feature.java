package edu.columbia.ccls.medusa.sequence;

import java.io.Serializable;

/**
 * A sequence motif that a rule tests for: either a PSSM (rows A, C, G, T and
 * one column per position) or a word over A, C, G, T.
 */
public class Feature implements Serializable {

	private static final long serialVersionUID = 1L;

	private static final char[] BASES = { 'A', 'C', 'G', 'T' };

	private int index;
	private int motifType;
	private int motifSource;
	private boolean pssmFeature;
	private double[][] pssm;
	private String name;
	private int gapSlack;

	/**
	 * Creates a PSSM feature named after its consensus.
	 * 
	 * @param index
	 *            The position of the feature's rule in its rule list.
	 * @param pssm
	 *            The 4 x length weights, rows A, C, G, T.
	 * @param motifType
	 *            The motif type code.
	 * @param motifSource
	 *            The motif source code.
	 */
	public Feature(int index, double[][] pssm, int motifType, int motifSource) {
		this.index = index;
		this.pssm = pssm;
		this.motifType = motifType;
		this.motifSource = motifSource;
		this.pssmFeature = true;
		updateNameForPSSM();
	}

	/**
	 * Creates a word feature.
	 * 
	 * @param index
	 *            The position of the feature's rule in its rule list.
	 * @param motifInternal
	 *            The word, one digit per base: A, C, G, T as 1, 2, 3, 4 (as in
	 *            the clean sequence files); any other digit is any base (N).
	 * @param motifType
	 *            The motif type code.
	 * @param motifSource
	 *            The motif source code.
	 */
	public Feature(int index, double motifInternal, int motifType,
			int motifSource) {
		this.index = index;
		this.motifType = motifType;
		this.motifSource = motifSource;
		StringBuilder word = new StringBuilder();
		for (char digit : Long.toString((long) motifInternal).toCharArray()) {
			int base = digit - '1';
			word.append(base >= 0 && base < 4 ? BASES[base] : 'N');
		}
		this.name = word.toString();
	}

	/**
	 * @return true for a PSSM feature, false for a word feature
	 */
	public boolean isPssm() {
		return pssmFeature;
	}

	/**
	 * Names the feature after the consensus of its PSSM: the base of highest
	 * weight at each position.
	 */
	public void updateNameForPSSM() {
		StringBuilder consensus = new StringBuilder();
		for (int j = 0; j < pssm[0].length; j++) {
			int best = 0;
			for (int i = 1; i < 4; i++) {
				if (pssm[i][j] > pssm[best][j]) {
					best = i;
				}
			}
			consensus.append(BASES[best]);
		}
		name = consensus.toString();
	}

	/**
	 * @return the word, or the PSSM's consensus
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the 4 x length weights, rows A, C, G, T
	 */
	public double[][] getPssm() {
		return pssm;
	}

	/**
	 * @param pssm
	 *            the 4 x length weights to set, rows A, C, G, T
	 */
	public void setPssm(double[][] pssm) {
		this.pssm = pssm;
	}

	/**
	 * @param gapSlack
	 *            the gap slack to set
	 */
	public void setGapSlack(int gapSlack) {
		this.gapSlack = gapSlack;
	}
}

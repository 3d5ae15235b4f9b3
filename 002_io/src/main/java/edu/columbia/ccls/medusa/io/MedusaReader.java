/*
 * Loads a boosting model's inputs and learned state from files: it writes encoded sequence files
 * from FASTA, reads rules either from a serialized object stream or from XML, and reads label
 * tables, numeric and 0/1 matrices, motif blocks, digit-encoded sequence lines and name lists.
 * Several readers store their results in fields instead of returning them. readLabels must run
 * before getRegulators, getTargets and the name getters, readSequences fills what getSequences
 * returns, and readRules or the stream constructor fill getRules and getPbg. getCleanFasta ties
 * two readers together, pairing names from a list file with encoded sequences by position.
 */
package edu.columbia.ccls.medusa.io;

import cern.colt.bitvector.QuickBitMatrix;
import cern.colt.matrix.impl.Matrix2;

import edu.columbia.ccls.medusa.boosting.Rule;
import edu.columbia.ccls.medusa.sequence.Feature;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.XPath;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class MedusaReader {

	/**
	 * Reads in the sequences and creates a clean FASTA-file.
	 * 
	 * Reads in the sequences from the FASTA file given in the dataPath
	 * argument and writes them in a new file removing all the unwanted
	 * nucleotides (for example Ns), encoding A, C, G, T as 1, 2, 3, 4. It
	 * also writes down the clean sequences in a new file separating them to
	 * one per line.
	 * 
	 * @param dataPath
	 *            The path of the file with containing the unprocessed FASTA
	 *            sequences.
	 * @param cleanFilePath
	 *            The path of the output file where the clean sequences will
	 *            get written.
	 * @param seqThreshold
	 *            The length sequences are cut to; 0 keeps them whole.
	 * @param keepGenes
	 *            If defined, only keep genes listed here.
	 * @return A list containing the names of the genes contained in the
	 *         clean file.
	 */
	public List<String> createCleanFile(String dataPath, String cleanFilePath,
			int seqThreshold, HashMap<String, Integer> keepGenes) {

		// Two passes: the first writes, for each record, a name line and an encoded sequence line
		// to cleanFilePath; the second rereads that file in name/sequence pairs and copies the
		// kept sequence lines, without names, to cleanFilePath + ".N".
		try {

			ArrayList<String> genes = new ArrayList<String>();
			FileWriter out = new FileWriter(cleanFilePath);
			FileReader in = new FileReader(dataPath);
			BufferedReader reader = new BufferedReader(in);
			String curLine = reader.readLine();

			StringBuilder sequence = new StringBuilder();
			int index = 0;
			int curReadIndex = 0;
			StringBuilder writingSequence = new StringBuilder();

			// Sequence lines are appended until the next header, so a record is only encoded once
			// its following header, or the end of the file, is reached.
			while (curLine != null) {
				if (curLine.length() > 0 && curLine.charAt(0) == '>') {

					if (sequence.length() > 0) {
						index = 0;
						// A positive threshold cuts raw characters before unwanted ones are
						// dropped, so with threshold 4 the text "ANCGTA" is cut to "ANCG" and
						// written as "123"; threshold 0, or a sequence shorter than the threshold,
						// keeps the whole text.
						if (seqThreshold != 0
								&& sequence.length() >= seqThreshold) {
							curReadIndex = seqThreshold;
						} else {
							curReadIndex = sequence.length();
						}
						writingSequence.ensureCapacity(curReadIndex);
						while (index < curReadIndex) {
							char c = sequence.charAt(index);

							if (c == 'a' || c == 'A') {
								writingSequence.append('1');
							} else if (c == 'c' || c == 'C') {
								writingSequence.append('2');
							} else if (c == 'g' || c == 'G') {
								writingSequence.append('3');
							} else if (c == 't' || c == 'T') {
								writingSequence.append('4');
							}
							index++;

						}
						// Clearing both builders keeps one record's bases from running into the
						// next.
						sequence.setLength(0);
						writingSequence.append('\n');
						out.write(writingSequence.toString());
						writingSequence.setLength(0);
					}
					// The name written is the header without its leading '>' and cut at the first
					// space, so ">geneX chr2" becomes "geneX".
					if (curLine.indexOf(' ') == -1) {
						out.write(curLine.substring(1, curLine.length()) + "\n");
					} else {
						out.write(curLine.substring(1, curLine.indexOf(' '))
								+ "\n");
					}
				} else {
					sequence.append(curLine);
				}
				curLine = reader.readLine();
			}
			// The last record has no header after it, so it is flushed here with the same
			// encoding.
			if (sequence.length() > 0) {
				index = 0;
				if (seqThreshold != 0 && sequence.length() >= seqThreshold) {
					curReadIndex = seqThreshold;
				} else {
					curReadIndex = sequence.length();
				}

				while (index < curReadIndex) {
					char c = sequence.charAt(index);

					if (c == 'a' || c == 'A') {
						writingSequence.append('1');
					} else if (c == 'c' || c == 'C') {
						writingSequence.append('2');
					} else if (c == 'g' || c == 'G') {
						writingSequence.append('3');
					} else if (c == 't' || c == 'T') {
						writingSequence.append('4');
					}
					index++;

				}
				sequence.setLength(0);
				writingSequence.append('\n');
				out.write(writingSequence.toString());
			}
			out.close();
			reader.close();

			// The second pass relies on each name line in the clean file being followed by exactly
			// one sequence line.
			FileWriter writer = new FileWriter(cleanFilePath + ".N");
			FileReader fReader = new FileReader(cleanFilePath);
			BufferedReader reader2 = new BufferedReader(fReader);
			curLine = reader2.readLine();
			while (curLine != null) {

				// Only the keys of keepGenes are consulted and its values are ignored; null keeps
				// every record. Kept names are returned in file order.
				if (keepGenes == null || keepGenes.containsKey(curLine)) {
					genes.add(curLine);
					writer.write(reader2.readLine());
					writer.write("\n");
				} else {
					reader2.readLine();
				}

				curLine = reader2.readLine();
			}
			writer.close();
			reader2.close();
			reader2 = null;
			writer = null;

			return genes;
		} catch (FileNotFoundException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	// space for learned values
	private Matrix2 regulators;
	private Matrix2 targets;
	private String[] regNames;
	private String[] tarNames;
	private ArrayList<Rule> rules;
	private Matrix2 pbg;
	private ArrayList<int[]> sequencesN;
	private Matrix2 hoTstAll;
	private Matrix2 hoTrAll;
	Matrix2 scores;

	public MedusaReader() {

	}

	/**
	 * Reads five objects in a fixed order: the rule list, then the matrices returned by getPbg,
	 * getScores, getHoTstAll and getHoTrAll. The stream must have been written in that same order.
	 */
	public MedusaReader(String medusaPath) {
		try {

			ObjectInputStream in = new ObjectInputStream(new FileInputStream(
					medusaPath));

			rules = (ArrayList<Rule>) in.readObject();

			for (Rule r : rules) {
				if (r.getFeature().isPssm()) {
					r.getFeature().updateNameForPSSM();
				} else {
					String name = r.getFeature().getName();
					double[][] pssm = new double[4][name.length()];
					for (int i = 0; i < name.length(); i++) {
						if (name.charAt(i) == 'A') {
							pssm[0][i] = 1;
						}
						if (name.charAt(i) == 'C') {
							pssm[1][i] = 1;
						}
						if (name.charAt(i) == 'G') {
							pssm[2][i] = 1;
						}
						if (name.charAt(i) == 'T') {
							pssm[3][i] = 1;
						}
					}
					r.getFeature().setPssm(pssm);

					r.setThreshold(findSequenceThreshold(r.getFeature()
							.getName()));
				}
			}

			Matrix2 bg = (Matrix2) in.readObject();
			pbg = bg;

			Matrix2 sco = (Matrix2) in.readObject();
			scores = sco;

			Matrix2 hoTst = (Matrix2) in.readObject();
			hoTstAll = hoTst;

			Matrix2 hoTr = (Matrix2) in.readObject();
			hoTrAll = hoTr;
			in.close();

		} catch (FileNotFoundException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * regulators and targets are only assigned by readLabels, so that must run first.
	 */
	public Matrix2 getRegulators() {
		return regulators.copy();
	}

	public Matrix2 getTargets() {
		return targets.copy();
	}

	/**
	 * The stored array itself is returned, so changes made by the caller show in this object.
	 */
	public String[] getRegulatorNames() {
		return regNames;
	}

	public String[] getTargetNames() {
		return tarNames;
	}

	public ArrayList<Rule> getRules() {
		return rules;
	}

	public Matrix2 getPbg() {
		return pbg;
	}

	public ArrayList<int[]> getSequences() {
		return sequencesN;
	}

	public Matrix2 getHoTstAll() {
		return hoTstAll;
	}

	public Matrix2 getHoTrAll() {
		return hoTrAll;
	}

	public Matrix2 getScores() {
		return scores;
	}

	/**
	 * Reads the rules from an XML file.
	 * 
	 * Reads all the rules stored in an XML file to arrange and configure the
	 * ways the regulators interact. The outcome is an instance of an ArrayList
	 * containing Rule objects and also a Matrix2 object with the background
	 * percentages of Percentages of A, C, G, T in the background of the Genome.
	 * 
	 * @param inputFile
	 *            The path of the file to read the trained rules and their
	 *            settings.
	 */
	public void readRules(String inputFile) {

		try {

			// Rules are gathered in a local list, and the fields are only replaced after the
			// background has also been read. A parse error therefore leaves the earlier rules and
			// pbg in place.
			ArrayList<Rule> rules = new ArrayList<Rule>();
			String ruleId = null, parentId = null, trainLoss = null, testLoss = null;
			String regName = null, regValue = null;
			String score = null, motifType = null, motifSource = null, motifValue = null, motifInternal = null;
			Element motif, reg, tmpElement;
			double[][] p;
			int ruleIndex = 0;
			FileInputStream file = new FileInputStream(inputFile);
			SAXReader xmlReader = new SAXReader();
			// external entities are not resolved
			xmlReader.setFeature(
					"http://xml.org/sax/features/external-general-entities",
					false);
			xmlReader.setFeature(
					"http://xml.org/sax/features/external-parameter-entities",
					false);
			// Also stops the parser from fetching an external DTD while reading.
			xmlReader.setFeature(
					"http://apache.org/xml/features/nonvalidating/load-external-dtd",
					false);
			Document doc = null;
			doc = xmlReader.read(file);
			Matrix2 pbg = null;

			String xpathRules = "//medusa/rule";
			XPath xpathSelector = DocumentHelper.createXPath(xpathRules);
			List<Element> result = xpathSelector.selectNodes(doc);
			Iterator<Element> ruleIterator = result.iterator();

			String thres;
			String gapSlack;
			String word;

			// Each rule element needs numeric rule_id, parent_rule_id, train_loss and test_loss
			// attributes plus regulator and motif children. ruleIndex counts rules in document
			// order from 0 and becomes the feature's index.
			while (ruleIterator.hasNext()) {
				Rule tmp = new Rule();
				Element element = ruleIterator.next();

				ruleId = element.valueOf("@rule_id");
				tmp.setRuleId(Integer.parseInt(ruleId));
				parentId = element.valueOf("@parent_rule_id");
				tmp.setParentRuleId(Integer.parseInt(parentId));
				trainLoss = element.valueOf("@train_loss");
				tmp.setTrainLossForIter(Double.parseDouble(trainLoss));
				testLoss = element.valueOf("@test_loss");
				tmp.setTestLossForIter(Double.parseDouble(testLoss));

				reg = (Element) element.selectSingleNode("regulator");
				regName = reg.valueOf("@regulator_name");
				tmp.setRegulatorName(regName);
				regValue = reg.valueOf("@regulator_value");
				tmp.setRegulatorValue(Integer.parseInt(regValue));

				motif = (Element) element.selectSingleNode("motif");
				score = motif.valueOf("@score");
				tmp.setPredictionScore(Double.parseDouble(score));
				motifType = motif.valueOf("@motif_type");
				int motifTypeInt;

				// An absent or empty motif_type, and likewise motif_source below, is taken as 0.
				if (motifType.length() == 0) {
					motifTypeInt = 0;
				} else {
					motifTypeInt = Integer.parseInt(motifType);
				}

				motifSource = motif.valueOf("@motif_source");
				int motifSourceInt;
				if (motifSource.length() == 0) {
					motifSourceInt = 0;
				} else {
					motifSourceInt = Integer.parseInt(motifSource);
				}

				motifValue = motif.valueOf("@motif_value");

				if (motifValue.equals("PSSM")) {
					thres = motif.valueOf("@threshold");
					tmp.setThreshold(Double.parseDouble(thres));

					// The p text holds four rows separated by ':', with values separated by single
					// spaces, and the width comes from the first row. For "0.1 0.7:0.2 0.1:0.3
					// 0.1:0.4 0.1" p is 4 x 2 with p[0] = {0.1, 0.7}.
					tmpElement = (Element) motif.selectSingleNode("p");
					word = tmpElement.getText();
					String[] splitted = word.split(":");
					int length = splitted[0].split(" ").length;

					p = new double[4][length];
					for (int i = 0; i < 4; i++) {
						String[] tmpVals = splitted[i].split(" ");
						for (int j = 0; j < length; j++) {
							p[i][j] = Double.parseDouble(tmpVals[j]);
						}
					}

					Feature feature = new Feature(ruleIndex, p, motifTypeInt,
							motifSourceInt);

					tmp.setFeature(feature);

				} else {
					// A word motif takes its threshold from the count of A/C/G/T letters in
					// motif_value, so "ACGTN" gives 4, and passes motif_internal, parsed as a
					// double, to the Feature.
					motifInternal = motif.valueOf("@motif_internal");

					tmp.setThreshold(findSequenceThreshold(motifValue));
					Feature feature = new Feature(ruleIndex,
							Double.parseDouble(motifInternal), motifTypeInt,
							motifSourceInt);
					tmp.setFeature(feature);
				}

				// gap_slack is optional; it is parsed as a double and truncated toward zero, so
				// "2.9" becomes 2.
				gapSlack = motif.valueOf("@gap_slack");
				if (gapSlack.length() > 0) {
					tmp.getFeature().setGapSlack((int) Double.parseDouble(gapSlack));
				}

				ruleIndex++;
				rules.add(tmp);

			}

			String xpathBg = "//medusa/pbg";
			Matrix2 bg = null;
			xpathSelector = DocumentHelper.createXPath(xpathBg);
			tmpElement = (Element) xpathSelector.selectSingleNode(doc);
			// The background is a 1 x 4 row holding the A, C, G and T attributes of the first pbg
			// element, in that order.
			bg = new Matrix2(1, 4);

			try {
				bg.set(0, 0, Double.parseDouble(tmpElement
						.valueOf("@A")));
				bg.set(0, 1, Double.parseDouble(tmpElement
						.valueOf("@C")));
				bg.set(0, 2, Double.parseDouble(tmpElement
						.valueOf("@G")));
				bg.set(0, 3, Double.parseDouble(tmpElement
						.valueOf("@T")));
			} catch (NumberFormatException e) {
				throw new IllegalArgumentException(
						"Badly formatted number in background percentages.");
			}

			pbg = bg;

			this.rules = rules;
			this.pbg = pbg;

		}

		catch (FileNotFoundException e1) {
			throw new RuntimeException(e1);
		} catch (DocumentException e) {
			throw new RuntimeException(e);
		} catch (SAXException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Upper-cases the text and counts A, C, G and T, so "acgNt" gives 4.0; other characters add
	 * nothing and an empty string gives 0.
	 */
	private double findSequenceThreshold(String text) {
		text = text.toUpperCase();
		double thres = 0;
		char[] chars = text.toCharArray();
		for (char c : chars) {
			if (c == 'A' || c == 'C' || c == 'G' || c == 'T') {
				thres += 1.0;
			}
		}
		return thres;
	}

	/**
	 * Read a 2d matrix of attributes from file.
	 * 
	 * Reads a num samples x num attributes tab-separated matrix from file and
	 * returns it as a Matrix2.
	 * 
	 * @param filename
	 *            the path to the attributes file to be read.
	 * @return the attributes matrix.
	 */
	public Matrix2 readMatrix2D(String filename) {

		// Two passes over the file: the first counts lines and takes the column count from the tab
		// fields of the first line, and the second parses each field into the preallocated array.
		try {

			BufferedReader reader = new BufferedReader(
					new FileReader(filename));
			String curLine = reader.readLine();
			int nRows;
			int nCols;
			if (curLine == null) {
				throw new RuntimeException("Empty file, cannot read matrix");
			} else {
				nRows = 0;
				nCols = curLine.split("\t").length;
			}
			while (curLine != null) {
				nRows++;
				curLine = reader.readLine();
			}
			reader.close();
			double[][] array = new double[nRows][nCols];

			reader = new BufferedReader(new FileReader(filename));
			curLine = reader.readLine();
			int row = 0;
			while (curLine != null) {
				String[] parts = curLine.split("\t");
				// A row with fewer fields than the first leaves its trailing cells at 0.0; rows
				// are expected to have no more fields than the first.
				for (int i = 0; i < parts.length; i++) {
					double value = Double.parseDouble(parts[i]);
					array[row][i] = value;
				}
				row++;
				curLine = reader.readLine();
			}

			reader.close();
			return new Matrix2(array);

		} catch (FileNotFoundException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}

	}

	public QuickBitMatrix readBitMatrix(String filename) {

		try {

			BufferedReader reader = new BufferedReader(
					new FileReader(filename));
			String curLine = reader.readLine();
			int nRows;
			int nCols;
			if (curLine == null) {
				throw new RuntimeException("Empty file, cannot read matrix");
			} else {
				nRows = 0;
				// Fields here are split on runs of whitespace, not on single tabs.
				nCols = curLine.split("\\s+").length;
			}
			while (curLine != null) {
				nRows++;
				curLine = reader.readLine();
			}
			reader.close();
			QuickBitMatrix array = new QuickBitMatrix(nRows, nCols);

			reader = new BufferedReader(new FileReader(filename));
			curLine = reader.readLine();
			int row = 0;
			while (curLine != null) {
				String[] parts = curLine.split("\\s+");
				for (int i = 0; i < parts.length; i++) {
					int value = Integer.parseInt(parts[i]);
					// Any value other than 0 or 1 rejects the whole file. Only 1s are written,
					// because a new Colt bit matrix starts all false.
					if (value != 0 && value != 1) {
						throw new IllegalArgumentException(
								"Matrix must have values 0 or 1, found value "
										+ parts[i]);
					} else if (value == 1) {
						array.put(row, i, true);
					}
				}
				row++;
				curLine = reader.readLine();
			}

			reader.close();
			return array;

		} catch (FileNotFoundException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}

	}

	public ArrayList<Matrix2> readMotifs(String filename) {

		try {

			ArrayList<Matrix2> motifs = new ArrayList<Matrix2>();
			BufferedReader reader = new BufferedReader(
					new FileReader(filename));
			// Each motif is a block of four tab-separated rows that fill matrix rows 0 to 3,
			// followed by one separator line. The width comes from the block's first row, so a
			// six-column motif becomes a 4 x 6 matrix and its block takes five lines.
			String curLine = reader.readLine();
			while (curLine != null) {
				String[] parts = curLine.split("\t");
				int nCols = parts.length;
				Matrix2 curMotif = new Matrix2(4, nCols);
				for (int i = 0; i < parts.length; i++) {
					double value = Double.parseDouble(parts[i]);
					curMotif.set(0, i, value);
				}
				curLine = reader.readLine();
				parts = curLine.split("\t");
				for (int i = 0; i < parts.length; i++) {
					double value = Double.parseDouble(parts[i]);
					curMotif.set(1, i, value);
				}
				curLine = reader.readLine();
				parts = curLine.split("\t");
				for (int i = 0; i < parts.length; i++) {
					double value = Double.parseDouble(parts[i]);
					curMotif.set(2, i, value);
				}
				curLine = reader.readLine();
				parts = curLine.split("\t");
				for (int i = 0; i < parts.length; i++) {
					double value = Double.parseDouble(parts[i]);
					curMotif.set(3, i, value);
				}
				motifs.add(curMotif);
				// skip the separator line between motifs
				reader.readLine();
				curLine = reader.readLine();
			}

			reader.close();
			return motifs;

		} catch (FileNotFoundException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Reads the clean sequence files.
	 * 
	 * Reads the sequence files containing all the targets in a clean format and
	 * one in each line.
	 * 
	 * @param path
	 *            The path of the clean sequence file(s).
	 */
	public void readSequences(String path) {
		try {

			// Each call builds a new list, replacing any sequences read before.
			sequencesN = new ArrayList<int[]>();
			BufferedReader reader = new BufferedReader(
					new FileReader(path));
			String line = null;
			line = reader.readLine();
			int[] sequence;

			while (line != null) {
				// Splitting on the empty pattern gives one string per character, so "1342" becomes
				// {1, 3, 4, 2}. Every character must be a digit, as createCleanFile writes them,
				// or parseInt throws; an empty line gives an empty array.
				String[] sequenceString = line.split("");
				sequence = new int[line.length()];

				for (int i = 0; i < line.length(); i++) {
					String s = sequenceString[i];
					int val = Integer.parseInt(s);
					sequence[i] = val;
				}

				sequencesN.add(sequence);
				line = reader.readLine();
			}
			reader.close();

		} catch (FileNotFoundException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public String[] readListFile(String filename) {
		BufferedReader reader = null;
		ArrayList<String> list = new ArrayList<String>();
		try {
			reader = new BufferedReader(new FileReader(filename));
			String curLine = reader.readLine();
			while (curLine != null) {
				// Blank lines are skipped, so positions in the result count only non-empty lines.
				if (curLine.length() > 0) {
					list.add(curLine);
				}
				curLine = reader.readLine();
			}
			reader.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		String[] result = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			result[i] = list.get(i);
		}
		return result;
	}

	/**
	 * Reads in the label file.
	 * 
	 * Reads in the input annotations (labels) given in a label file. The label
	 * file has the targets or regulators in the first column, the name of each
	 * target or regulator in the second column and from the third column and
	 * next, the input labels.
	 * 
	 * @param labelFile
	 *            The path of the label file.
	 */
	public void readLabels(String labelFile) {
		ArrayList<String> targets = new ArrayList<String>();
		ArrayList<String> regulators = new ArrayList<String>();
		Set<String> targetNames = new HashSet<String>();
		Set<String> regulatorNames = new HashSet<String>();
		Matrix2 tMatrix = null;
		Matrix2 rMatrix = null;
		String[] tNames = null;
		String[] rNames = null;
		BufferedReader reader = null;
		int numCols = -1;
		int lineNum = 0;
		try {
			reader = new BufferedReader(new FileReader(labelFile));
			String curLine = reader.readLine();
			lineNum += 1;
			// Each line holds kind, name, then labels, separated by tabs, and the label count of
			// the first line fixes numCols for all later lines. For example, "T\tgeneA
			// note\t1\t-1\t0" gives kind T, name "geneA" and numCols 3. A blank line after the
			// first yields -1 labels and fails this check.
			while (curLine != null) {
				String[] parts = curLine.split("\t");
				int curNumCols = parts.length - 2;
				if (numCols == -1) {
					numCols = curNumCols;
				} else if (curNumCols != numCols) {
					throw new IllegalArgumentException(
							"ERROR reading label file on line :" + lineNum
									+ "\nMissing or extra label compared"
									+ " to first line.");
				}
				// The name is cut at its first space and the line is rebuilt, so the second split
				// below sees the short name.
				if (parts.length > 1 && parts[1].indexOf(" ") > -1) {
					parts[1] = parts[1].substring(0, parts[1].indexOf(' '));
					curLine = String.join("\t", parts);
				}
				// Names must be unique within each kind. The same name may be both a target and a
				// regulator, because the two sets are kept separately.
				if ("T".equals(parts[0])) {
					if (!targetNames.add(parts[1])) {
						throw new IllegalArgumentException(
								"Duplicate target gene name in label file: "
										+ curLine);
					}
					targets.add(curLine);
				} else if ("R".equals(parts[0])) {
					if (!regulatorNames.add(parts[1])) {
						throw new IllegalArgumentException(
								"Duplicate regulator gene name in label file: "
										+ curLine);
					}
					regulators.add(curLine);
				} else {
					throw new IllegalArgumentException(
							"Invalid label on line "
									+ lineNum
									+ ", expecting T or R");
				}
				curLine = reader.readLine();
				lineNum += 1;
			}

			// Both kinds must be present; when both are missing, the regulator error is the one
			// reported.
			if (regulators.size() == 0) {
				throw new IllegalArgumentException(
						"ERROR: No regulators found in label file.");
			} else if (targets.size() == 0) {
				throw new IllegalArgumentException(
						"ERROR: No targets found in label file.");
			}

			tMatrix = new Matrix2(targets.size(), numCols);
			rMatrix = new Matrix2(regulators.size(), numCols);
			tNames = new String[targets.size()];
			rNames = new String[regulators.size()];

			// The fields point at the new matrices and arrays before the loops below fill them, so
			// the filling writes straight into what the getters return.
			this.targets = tMatrix;
			this.regulators = rMatrix;
			this.tarNames = tNames;
			this.regNames = rNames;

			for (int t = 0; t < targets.size(); t++) {
				String[] parts = targets.get(t).split("\t");
				tNames[t] = parts[1];
				for (int i = 2; i < parts.length; i++) {
					double labelVal = Double.parseDouble(parts[i]);
					// Only nonzero labels are written, and label field i lands in matrix column i
					// - 2.
					if (labelVal != 0) {
						tMatrix.setQuick(t, i - 2, labelVal);
					}
				}
			}

			for (int r = 0; r < regulators.size(); r++) {
				String[] parts = regulators.get(r).split("\t");
				rNames[r] = parts[1];
				for (int i = 2; i < parts.length; i++) {
					double labelVal = Double.parseDouble(parts[i]);
					if (labelVal != 0) {
						rMatrix.setQuick(r, i - 2, labelVal);
					}

				}
			}

		} catch (IOException e) {
			throw new RuntimeException(e);
		} catch (NumberFormatException e) {
			// Any label that does not parse as a number, in either kind, ends here.
			throw new IllegalArgumentException(
					"Format Error reading label file; all label values should be -1, 0, 1");
		} finally {
			// The reader is closed on every exit, including the validation errors thrown above.
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException ex) {
				}
			}
		}
	}

	/**
	 * Reads the gene sequences from file.
	 * 
	 * Reads the gene sequences located in a directory and returns an instance
	 * of Map<String, int[]> containing the gene names as Keys and the gene
	 * sequences as int[].
	 * 
	 * @param pathToState
	 *            The path to the state directory.
	 * @return genes-sequences The gene names and sequences as a Map<String,
	 *         int[]>.
	 */
	public Map<String, int[]> getCleanFasta(String pathToState) {

		Map<String, int[]> sequencesObj = new HashMap<String, int[]>();

		// Both files lie under pathToState/state/data. The sequence file name ends in ".N",
		// matching the naming of createCleanFile's second output.
		String dataDir = pathToState + File.separator + "state"
				+ File.separator + "data";
		String pathToGenes = dataDir + File.separator + "genes.0.txt";
		String pathToSequences = dataDir + File.separator
				+ "fasta.0.clean.txt.N";

		String[] genes = readListFile(pathToGenes);
		// This call also replaces the sequences field that getSequences returns.
		readSequences(pathToSequences);
		
		// Names and sequences are paired by position, so the name list must hold one non-blank
		// line per sequence line, in the same order. A repeated name keeps the later sequence.
		for (int index = 0; index < genes.length; index++) {
			sequencesObj.put(genes[index], sequencesN.get(index));
		}

		return sequencesObj;
	}

}

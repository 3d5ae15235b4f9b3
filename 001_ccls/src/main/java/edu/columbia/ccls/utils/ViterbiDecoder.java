package edu.columbia.ccls.utils;

import java.util.ArrayList;
import java.util.List;

public final class ViterbiDecoder
{
	// Backtraced scores+words list
	private ScoredWordList result;
	
	/**
	 * Constructor for the ViterbiDecoder that takes initialized objects
	 * @param mainData the lattice to decode
	 * @param languageModel the n-gram model used for scoring
	 * @param storedTable the mapping table used for word scores
	 */
	public ViterbiDecoder(Lattice mainData, NgramModel languageModel, MappingTable storedTable)
	{
		for (int i = 0; i < mainData.getSize()-1; i++)
			fillColumn(mainData, languageModel, storedTable, i + 1, 0);
		result = new ScoredWordList(mainData.getSize() - 2);
		backtrace(mainData, result);
	}

	// Accessor method for result object
	public final ScoredWordList getResult()
	{
		return result;
	}
	
	/* The order parameter is not used.
	 * Initializing columns in the lattice
	 * requires scoring of local n-grams and extending
	 * existing paths
	 * When this is done, new paths are created by
	 * using selected words to extend the old hypotheses
	 * Each column is populated one word at a time
	 */
	private static void fillColumn(Lattice mainData, NgramModel languageModel, MappingTable storedTable, int column, int order)
	{
		// For each word in the current stage of the lattice
		String label = mainData.nodes[column].getLabel();
		for (int i = 0; i < mainData.nodes[column].getWordCount(); i++)
		{
			String word = mainData.nodes[column].states.getWord(i);
			double prob = storedTable.getScore(label, word);
			// Setting the word's alternative score
			mainData.nodes[column].states.setAltScore(i, prob);
			// Trackers for best score and selected previous word
			double score;
			double bestScore = -9.999999999E06;
			int bestBack = 0;
			// For each word in the lattice in the time frame immediately before the current time frame
			for (int j = 0; j < mainData.nodes[column - 1].getWordCount(); j++)
			{
				// Indexing words
				List<String> words = new ArrayList<String>(2);
				String[] prevWords = mainData.nodes[column - 1].states.getWord(j).split("@@SPACE@@");
				words.add(prevWords[prevWords.length - 1]);
				String[] currentWords = word.split("@@SPACE@@");
				for(int k = 0; k < currentWords.length; k++)
					words.add(currentWords[k]);
				// Updating the score for current word
				score = mainData.nodes[column - 1].states.getScore(j) + languageModel.scoreWithBackoff(words, words.size() - 1, words.size() - 1);
				// Updating the best score
				if (bestScore < score)
				{
					bestScore = score;
					bestBack = j;
				}
			}
			mainData.nodes[column].states.setScore(i, bestScore + prob);
			mainData.nodes[column].states.setBackPointer(i, bestBack, column - 1);
		}
	}
	
	/* When building the lattice, saves the word sequence with
	 * the maximum word LM score
	 * When reading the best sequence of words through looking for the backpointers
	 */
	private static void backtrace(Lattice mainData, ScoredWordList result)
	{
		// The *row number within the column 
		int index;
		// The *column number where the current word from the best path is located
		int column = mainData.getSize() - 1;
		// Initializing the probability of the path
		result.setScore(mainData.nodes[column].states.getScore(0));
		// Getting the indices of the first word
		index = mainData.nodes[column].states.getPrevIndex(0);
		column = mainData.nodes[column].states.getPrevColumn(0);
		String word = mainData.nodes[column].states.getWord(index);
		// Reading the words in the best path, row, and column by row and column
		while (!word.equals("<s>")) // Checking for start of sentence symbol
		{
			// Adding word to beginning of result
			result.addFirst(word);
			// Updating indices and previous word
			int tmp = mainData.nodes[column].states.getPrevIndex(index);
			column = mainData.nodes[column].states.getPrevColumn(index);
			index = tmp;
			word = mainData.nodes[column].states.getWord(index);
		}
		result.getScore();
		result.size();
	}
}

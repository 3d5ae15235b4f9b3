package edu.columbia.ccls.utils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.List;

public final class NgramModel
{
	private boolean loaded;
	private Hashtable<Integer, Integer> orderCounts;
	private Hashtable<Integer, Double> maxLogProbs;
	private Hashtable<Integer, Double> minBackoffWeights;
	private Hashtable<String, Integer> wordIndex;
	private double[] backoffWeights;
	private double[] logProbs;
	private int entryCount;
	private double unknownLogProb;
	private int totalNgrams;
	private FileType fileType;
	private BinaryLMContainer binaryContainer;
	private Hashtable<String, String> allowedWords = new Hashtable<String, String>();
	private boolean closed = false;
	private String placeholderToken = "@@tok@@";
	@SuppressWarnings("unused") private boolean interpolated = false;
	@SuppressWarnings("unused") private int sentinelValue = 999999999;

	 /* Initializes the n-gram model from an input stream.
     * If fileType == FileType.BINARY, the stream will be
     * treated as a binary file.
     * Otherwise, it will be treated as a regular lm file;
     * the character encoding in the text file format must be UTF-8
     */

	public NgramModel(InputStream inStream, FileType fileType)
	{
		orderCounts = new Hashtable<Integer, Integer>();
		maxLogProbs = new Hashtable<Integer, Double>();
		minBackoffWeights = new Hashtable<Integer, Double>();

		this.fileType = fileType;
		loaded = false;

		// if the file has binary format
		if(fileType == FileType.BINARY)
			loaded = loadBinaryModel(inStream);
		else // if the file does not have binary format
			loaded = loadTextModel(inStream);
		
		// if the model has correctly loaded the text or binary LM
		if(loaded)
		{
			// if the language model is of text format
			if(fileType == FileType.TEXT)
			{
				unknownLogProb = logProbs[wordIndex.get("<unk>")];
			}
			else if(fileType == FileType.MIX)//For mixed file, convert to binary format
			{
				// Hand the score arrays over to the binary container
				binaryContainer.sortScores(logProbs, backoffWeights);
				unknownLogProb = logProbs[binaryContainer.indexOf("<unk>")];
				// From now on the model is treated as binary
				this.fileType = FileType.BINARY;
			}
		}
		else
			throw new RuntimeException("Error loading the language model");
	}


    /* This method is used to filter out n-gram entries
     * with unknown words when new n-gram model is being loaded.
     * The entry will be filtered whenever there is at least one
     * unknown word in it.
     */

	
	private boolean allWordsKnown(String line)
	{
		// If the set of known words is empty
		if(allowedWords.size() == 0)
			return true; // No filtering required
		
		// extracting words from the line
		String [] textParts = line.split("\\s+");

		// for each n-gram word
		for(int i=0; i<textParts.length; i++)
			if(!allowedWords.containsKey(textParts[i]))
				return false;

		return true;
	} // end of allWordsKnown( )

    /* Loads the text model from the text input stream
     * Performs the necessary input stream consistency check
     * Returns true on success, false on failure
     */
	
	@SuppressWarnings({ "unused", "deprecation" })
	private boolean loadTextModel(InputStream inStream)
	{
		// initializing the buffered reader
		BufferedReader textReader = null;
		try
		{
			textReader = new BufferedReader(new InputStreamReader(inStream, "UTF-8"));
		}
		catch (UnsupportedEncodingException e)
		{
             System.out.println("wrong lm file encoding");
		}

		// First, reading the lm file header
		if(!readArpaHeader(textReader))
		{
		   System.out.println("wrong lm file header");
           try
           {
        	    textReader.close();
           }
           catch (IOException e)
           {
        	    System.out.println("can not close the input lm file");
           }

           return false;
		}
		
		// Second, read the language model itself
		// Calculate the total amount of n-grams
		totalNgrams = 0;
		for(int i=1; i<=orderCounts.size(); i++)
		{
			Integer tmp = new Integer(i);
			totalNgrams += orderCounts.get(tmp).intValue();
		}

		if(this.fileType == FileType.MIX)
			binaryContainer = new BinaryLMContainer(totalNgrams);
		else
			wordIndex = new Hashtable<String, Integer>((int)Math.ceil((double)totalNgrams / 0.75) + 1000);

		backoffWeights = new double[totalNgrams];
		logProbs = new double[totalNgrams];
		
		// adding words to the wordIndex table
		entryCount = 0;
		try// if could not read from the file
		{
			// for all the entries in the arpa file
			for(int i=1; i<=orderCounts.size(); i++)
			{
				Integer tmp = new Integer(i);
				
				if(!readNgrams(textReader, i, orderCounts.get(tmp).intValue()))
				{	
				   System.out.println("wrong lm file format");
				   textReader.close();
				   return false;
				}

				// entry separator read from the file
				String line = textReader.readLine();	

				if((i != orderCounts.size()) && (!line.equals("")))
				{
					System.out.println("wrong lm file format");
					textReader.close();
                    return false;
				}
			}
		}
		catch (IOException e) // if could not read from the file
		{
			System.out.println("can not read from the input lm file");
            try
            {
        	    textReader.close();
            }
            catch (IOException e2)
            {
        	    System.out.println("can not close the input file");
            }

            return false;
		}

		// closing the stream after reading
		try
		{
			textReader.close();
		}
		catch (IOException e)
		{
			System.out.println("can not close the input lm file");
		}
		
		// in a case of successfully reading
		return true;
	} // end of loadTextModel()

	/* Reads the ARPA file header
     * Returns true on success, false on failure
     * Checks the format of the file header
     * Gets language model order (maximum key in orderCounts hashtable)
     */

	private boolean readArpaHeader(BufferedReader textReader)
	{
		String line;

		try // if cannot read from the stream
		{
			// first line in the file should be blank
			line = textReader.readLine();
			if(!line.equals(""))
			    return false;

			// second line with the parameter /data/ must be there
			line = textReader.readLine();
			if(!line.equals("\\data\\"))
				return false;

			// reading the first line representing the count of ngrams
			line = textReader.readLine();

			// until be not read all the ngram numbers and the empty line it will not be stopped
			int ind = 1;
			while((line != null) && !line.equals(""))
			{
				// spliting the loaded line
				String[] ngramTokens = line.split(" ");

				// if the length of the current line is not 2
				if((!ngramTokens[0].equals("ngram")) || ngramTokens.length != 2)
					return false;

				// spliting the second argument representing the number of ngrams
				String[] tmpTokens = ngramTokens[1].split("=");

				// if the length of the current line is not 2
				if(tmpTokens.length != 2)
					return false;

				// checking the format of the line
				try // if the text -> integer convertion is not valid
				{
					Integer order = new Integer(Integer.parseInt(tmpTokens[0]));
					Integer ngramCount = new Integer(Integer.parseInt(tmpTokens[1]));

					// If the current order in the line is not correct
					if(order.intValue()!=ind)
						return false;

					// putting the number of ngrams for the current order
					orderCounts.put(order, ngramCount);

					ind++;

					// reading the next line containing number of ngrams
					line = textReader.readLine();
				}
				catch (NumberFormatException e) // if error was found
				{
					return false;
				}
			}
		}
		catch (IOException e2)
		{
			// if there was an error while reading the header
			return false;
		}

		// Check whether there was at least 1 element in the header
		if(orderCounts.size() <= 0)
			return false;
		else
		// otherwise
			return true;
	} // end of readArpaHeader()

    /* This method reads the next text block containing
     * the words of the specified order and their scores
     * If the block header does not match the expected order, an error message is
     * generated and the function returns false.
     * Else the function returns true
     * If fileType is not FileType.TEXT, the entries are
     * registered in the binary container
     */

	@SuppressWarnings("deprecation")
	private boolean readNgrams(BufferedReader textReader, int order, int count)
	{
		String line;
		Integer tmp;
		String [] tokens;
		Double d;
		
		// Reading first line in the n-gram block
		try // if could not read from the buffer
		{
			line = textReader.readLine();
		
			// if it's appropriate order
			if(!line.equals("\\" + String.valueOf(order) + "-grams:"))
			{
				System.out.println("Wrong n-gram header:\t" + line);
				return false;
			}
		}
		catch (IOException e) // if encountered with an error
		{
			return false;
		}
		
		// Now, for each line in the block
		// Containing the information on a separate word
		// of the current order
		double max_score = -9.999999999E06;
		double min_weight = 0;

		for(int i=1; i<=count; i++)
		{
			try //if it is possible to read from the buffer
			{
				line = textReader.readLine();  
				if(line == null)
					return false;
			
				// Split by tab and save the result
				tokens = line.split("\t");
			
				// check the format of the text block
				if(tokens.length < 2 || tokens.length > 3)
				{
					System.out.println("Wrong line:\t" + line);
					System.out.println("Line length is:\t" + tokens.length);

					return false;
				}

				// parse double and perform default number format check
				try //if could not parse the string
				{
					d = Double.valueOf(tokens[0].replace(",",""));
			
					// Checking whether the ngram contains unallowable words
					if(!allWordsKnown(tokens[1]))
						continue; // if found, skipping the current line

					// Read successfully
					Double backoff=0.0;

					if(tokens.length == 3) // if backoff exists in the text line
						backoff = Double.valueOf(tokens[2].replace(",",""));

					tmp = new Integer(entryCount); // index of the current word
	
					if(fileType == FileType.TEXT) // if the ngram model is of text format
					{
						if (wordIndex.containsKey(tokens[1])) // if contains the word specified
						   wordIndex.put(tokens[1]+ "_" + tmp.toString(), tmp);
						else
						   wordIndex.put(tokens[1], tmp);

					}
					else // in case of mixed or binary file format
						binaryContainer.register(tokens[1], tmp);
						
                    // backoff and score scores
					backoffWeights[entryCount] = backoff;
					logProbs[entryCount] = d;

					if(logProbs[entryCount]>max_score)
						max_score = logProbs[entryCount];

					if(logProbs[entryCount]<min_weight)
						min_weight = logProbs[entryCount];

					entryCount++;
					
				}
				catch (NumberFormatException e2)
				{
					return false;
				}
			}
			catch (IOException e1)
			{
				return false;
			}
		}
		
	    if(order == 1) // if the current order is unigram
		{
			// if the wordIndex does not contain head of sentences,
	    	// end of sentences and unknown words
	    	if(fileType == FileType.TEXT)
	    	{
		      if ((!wordIndex.containsKey("<s>")) || (!wordIndex.containsKey("</s>")) || (!wordIndex.containsKey("<unk>")))
		      {
		    	  System.out.println("missing SOP, EOP, AND/OR UNK");
		    	  return false;
		      }
	    	}
	    	else
	    	{
	    		if ((!binaryContainer.hasSop()) || (!binaryContainer.hasEop()) || (!binaryContainer.hasUnk()))
	    		{
	    			System.out.println("missing SOP, EOP, AND/OR UNK");
	    			return false;
	    		}
	    	}
		}
		
		// if the n-gram block is succesfully read
		tmp = new Integer(order); // current order
		
		// current value is the maximum log score of n-grams of the current order
		maxLogProbs.put(tmp, new Double(max_score));

		// current value is the minimum log score (not below 0) of n-grams of the current order
		minBackoffWeights.put(tmp, new Double(min_weight));

		return true;
	} // end of readNgrams()
	
    /* Initializes the n-gram model from an input stream.
     * Expects the stream to contain the serialized binary model
     */

	@SuppressWarnings("unchecked")
	private boolean loadBinaryModel(InputStream inStream)
	{
		try
		{
			BufferedInputStream buffer = new BufferedInputStream(inStream);
			ObjectInput input = new ObjectInputStream(buffer);

			// reading the objects from the file
			unknownLogProb = (Double)input.readObject();
		    backoffWeights = (double[])input.readObject();
		    logProbs = (double[])input.readObject();
		    Hashtable<Integer, Integer> orderCounts = (Hashtable<Integer, Integer>)input.readObject();
		    this.orderCounts = orderCounts;
		    maxLogProbs = (Hashtable<Integer, Double>)input.readObject();
		    minBackoffWeights = (Hashtable<Integer, Double>)input.readObject();
		    binaryContainer = (BinaryLMContainer)input.readObject();
		    input.close();
		    return true;
		}
		catch (ClassNotFoundException e) // is raised if no definitions for the class with the specified name could be found.
		{
		    System.out.println("Cannot perform input. Class not found.");
			return false;
		}
		catch (IOException e2) // if can not read from the input stream
		{
			System.out.println("can not read from the input binary lm file");
			return false;
		}
		
	} // end of loadBinaryModel()

    /* Checks whether the n-gram model contains
     * the specified word
     */
	public final boolean containsWord(String word)
	{
		if(fileType == FileType.TEXT) // if text format is selected
			return wordIndex.containsKey(word);
		else // it tries to find the word in binary file
			return binaryContainer.contains(word);
	}
	
    /* Scores the word with the specified history
     * using backoff smoothing technique.
     * The method does not care for absent vocabulary words.
     * It is supposed, they have been filtered out already.
     */
	public final double scoreWithBackoff(List<String> history, int end, int order)
	{
		// getting the number of words from the list
		int start = Math.max(0, end - order);
		String searchString = history.get(start);
		
		// constructing the string from the list of words
		for(int i=start+1; i<=end; i++)
			searchString += " " + history.get(i);

		// declare the variables
		Integer index = 0;
		boolean r = false;
		
		if(fileType == FileType.TEXT)
		{
		   if(r = wordIndex.containsKey(searchString)) // if text format is selected and the wordIndex contains the searchString
			   index = wordIndex.get(searchString);
		}
		else
		{
			if((index = binaryContainer.indexOf(searchString)) != null) // if binary format is selected and the binaryContainer contains this searchString
				r = true;
		}
		
		if(r) // is the wordIndex contains the searchString, just return the logProb from the stored array
		   return logProbs[index.intValue()];
		else
		{
		   if(end == start) // if not found and this is the last word in the history
			  return unknownLogProb; // return the logProb of unknown words as unigram
		   else // if not found
		   {
			  // determine the backoff weight
			  double backoff = getBackoffWeight(history, start, end-1);
			  // go to the lower order
			  return backoff + scoreWithBackoff(history, end, end - start - 1);
		   }
		}
	} // end of scoreWithBackoff()

    /* Gets the score of the specified word,
     * no matter what previous words has gone
     */
	public final double getWordLogProb(String word)
	{
		if(fileType == FileType.TEXT)
		{
			if(wordIndex.containsKey(word))
				return logProbs[wordIndex.get(word)];
		}
		else
		{
			Integer index;
			if((index = binaryContainer.indexOf(word)) != null)
				return logProbs[index.intValue()];
		}
		return unknownLogProb;
	}

    /* Finds the backoff weight for n-gram with
     * history consisting of n-1 last words starting from start.
     */
	private double getBackoffWeight(List<String> history, int start, int end)
	{
		String searchString = history.get(start);
		
		// constructing the string from word list
		for(int i=start+1; i<=end; i++)
			searchString += " " + history.get(i);

		Integer index = 0;
		boolean r = false;

		if(fileType == FileType.TEXT)
		{
		   if(r = wordIndex.containsKey(searchString))
		      index = wordIndex.get(searchString);		
		}
		else
		{
		   if((index = binaryContainer.indexOf(searchString)) != null)
			   r = true;
		}
		
		if(r) // if wordIndex contains the search string return the corresponding backoff weight
		   return backoffWeights[index.intValue()];
		else // otherwise, if could not be found
		   return 0;
	} // end of getBackoffWeight()
}

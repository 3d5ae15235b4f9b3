package edu.columbia.ccls.utils;

import java.util.List;

public final class Lattice
{
     // Number of columns in the lattice
     private int size;
     // Nodes of the lattice, one per column
     public Lattice.Node[] nodes;
     
     /***
      * Main constructor for the lattice class.
      * Builds up the columns of the lattice
      * until the last one in correspondence to the given word list
      * Nodes do not know their neighbors. So no need to relink nodes at the end
      */
     public Lattice(List<String> words, MappingTable table)
     {
          size = words.size() + 2;
          nodes = new Node[size];
          
          // Initializing the nodes for start of sentence
          nodes[0] = new Node("SOP", new String[]{ "<s>" });
          nodes[0].states.setScore(0, 0.0);
          
          for (int i = 1; i <= words.size(); i++)
          {
              nodes[i] = new Node(words.get(i - 1), table.getPossibilities(words.get(i - 1)));
          }
          // Initializing the nodes for end of sentence
          nodes[size - 1] = new Node("EOP", new String[]{ "</s>" });
     }
     
     // Returns the total size of the lattice
     public final int getSize()
     {
          return size;
     }
     
     /**
      * Manages the empty arrays of data structures for all the words in the lattice
      */
     public final class Node
     {
          // Number of words in the current node
          private int wordCount;
          // Identifier string for the current node
          private String label;
          // Data structures
          public StateArray states;
          
          public Node(String label, String[] words)
          {
               this.wordCount = words.length;
               this.label = label;
               this.states = new StateArray(words);
          }
          
          public final int getWordCount()
          {
               return wordCount;
          }
          
          public final String getLabel()
          {
               return label;
          }
     }
     
     /**
      * Stores and sets relevant information for the words in a node
      * All of these arrays are indexed by the word's position in the node
      * This class is necessary for the Viterbi decoding
      */
     public final class StateArray
     {
          // Array of candidate words
          private String[] words;
          // Accumulated path log scores
          private double[] scores;
          // Alternative (word replacement) log scores
          private double[] altScores;
          // Row number of backpointer for a given word(previous index)
          private int[] prevIndex;
          // Column number of backpointer for a given word (previous column)
          private int[] prevColumn;
          
          public StateArray(String[] words)
          {
               this.words = words.clone();
               this.scores = new double[words.length];
               this.altScores = new double[words.length];
               this.prevIndex = new int[words.length];
               this.prevColumn = new int[words.length];
          }
          
          // Sets the log score for a *given word
          public final void setScore(int index, double score)
          {
               scores[index] = score;
          }
          
          // Sets the alternative (word replacement) log score for a *given word
          public final void setAltScore(int index, double score)
          {
               altScores[index] = score;
          }
          
          // Sets the backpointer for a *given word
          public final void setBackPointer(int index, int prevIndex, int prevColumn)
          {
               this.prevIndex[index] = prevIndex;
               this.prevColumn[index] = prevColumn;
          }
          
          // Returns the word at the index in the array
          public final String getWord(int index)
          {
               return words[index];
          }
          
          // Returns the word log score at the specified index
          public final double getScore(int index)
          {
               return scores[index];
          }
          
          // Returns the previous index for the word at the specified index
          public final int getPrevIndex(int index)
          {
               return prevIndex[index];
          }
          
          // Returns the previous column for the word at the specified index
          public final int getPrevColumn(int index)
          {
               return prevColumn[index];
          }
     }
}

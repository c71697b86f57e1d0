/*
 * Holds one word puzzle and its progress. The puzzle is seven letters, where letters[0] is the
 * letter every answer must contain, plus the list of valid solution words. newWord loads a puzzle,
 * from the dictionary or from a multiplayer puzzle string. After that, checkSolution scores each
 * entry from the local or remote player, nextHint reveals part of an unfound word, and evaluate
 * closes the round and lists the words. savePuzzleToFile and loadPuzzleFromFile round-trip this
 * state through SharedPreferences, and the static multiplayer flag chooses the dictionary source
 * and the size cap.
 */
package com.ElmeNex.WordsWonder;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

public class WordsWonder {
	/**
	 * loadPuzzle keeps drawing puzzles until the solution count is at or below this cap, or at or
	 * below the multiplayer cap when multiplayer is set.
	 */
	static final int MAX_SOLUTIONS = 28;
	static final int MAX_SOLUTIONS_MULTIPLAYER = 15;
	char[] letters = new char[7];
	boolean[] positionUsed = new boolean[7];
	String[] solution;
	boolean gameInProgress = true;

	/**
	 * Found flags, indexed in parallel with solution. The array is fixed at 33 entries, so
	 * numberOfSolutions must not exceed 33.
	 */
	boolean[] solutionArray = new boolean[33];
	String userEntry = new String();
	/**
	 * userSolution and userSolutionSolver are parallel arrays. Their first `correct` entries hold
	 * the found words in the order found, with true for the local player and false for the remote
	 * one.
	 */
	String[] userSolution;
	boolean[] userSolutionSolver;
	   int numberOfSolutions = 0;
	int numberOfWords = 0;
	int correct = 0;
	/**
	 * Index into solution of the word behind the current hint.
	 */
	int hI = 0;
	String hint = new String();
	String hintWord = new String();
	int score = 0;
	int totalScore = 0;
	int puzzlesSolved = 0;
	int scoreRemote = 0;
	
	static boolean multiplayer;
	static boolean initialized;
	
	String remoteEntry = new String();


	/**
	 * Only clears the selection; letters and solution stay unset until newWord or
	 * loadPuzzleFromFile runs.
	 */
	public WordsWonder() {
		clearUserSelection();
	}

	public WordsWonder(SharedPreferences puzzleState) {
		loadPuzzleFromFile(puzzleState);
	}
	
	public WordsWonder(Context context,SharedPreferences puzzleState) {
		initialized = false;
		loadPuzzleFromFile(puzzleState);
	}

	public void clearUserSelection() {
		userEntry = "";

		for (int i = 0; i < 7; i++)
			positionUsed[i] = false;
	}

	/**
	 * Resets the per-puzzle counters, but leaves totalScore and puzzlesSolved so they accumulate
	 * across puzzles. A null puzzle draws one from the dictionary.
	 */
	public void newWord(String puzzle) {
		numberOfSolutions = 0;
		numberOfWords = 0;
		correct = 0;
		score = 0;
		scoreRemote = 0;
		gameInProgress = true;
		userEntry = "";
		remoteEntry = "";
		hint = "";
		hintWord = "";

		for (int i = 0; i < 7; i++)
			positionUsed[i] = false;

		if (puzzle != null)
			loadPuzzleMP(puzzle);
		else
			loadPuzzle();
	}

	/**
	 * Joins the words found by the given side, each with a leading space. For example, tone and
	 * stone found locally give " tone stone".
	 */
	public String getAnswers(boolean solver) {
		String str = new String();
		
		for (int i = 0; i < correct; i++) {
			if (userSolutionSolver[i] == solver)
			 {
			 str += " " + userSolution[i];
			 }
		}
		return str;
	}

	/**
	 * Lists the words found locally, then each unfound solution in upper case. For solutions tone,
	 * stone and notes with only tone found, the result is " tone STONE NOTES". The gameInProgress
	 * check stops the round's score being added to totalScore twice.
	 */
	public String evaluate() {
		  boolean wordFound;
		  String missedString = new String();
		  
	   for (int i = 0; i < numberOfSolutions; i++) {
	    wordFound = false;
	    for (int j = 0; j < correct; j++) {
	     if(solution[i].equalsIgnoreCase(userSolution[j])) {
	      wordFound = true;
	      break;
	     }
	    }
	    if(!wordFound) {
	     missedString += " " + solution[i].toUpperCase();
	    }
	   }
	   if(gameInProgress) {
	    gameInProgress = false;
	    totalScore += score;
	   }
	   
	   return getAnswers(true) + missedString;
	  }

	/**
	 * The first comma field must hold at least seven letters; the remaining fields are candidate
	 * words. All seven letters are shuffled, so the required letter letters[0] is chosen at
	 * random. Only candidates containing that letter are kept, and the whole draw repeats while
	 * too many remain.
	 */
	public void loadPuzzle() {
		String allwords;
		String[] allSolutions;
		   Dictionary dictionary = new Dictionary();
		   
		   do{
			if(multiplayer) 
				allwords = dictionary.getWord(true);
			else 
				allwords = dictionary.getWord(Settings.premiumApp);
			allSolutions = allwords.split(",");
			int wordCount = allSolutions.length;
			solution = new String[wordCount];
			numberOfSolutions = 0;

			// Setup the letters in the puzzle
			for (int i = 0; i < 7; i++)
				letters[i] = allSolutions[0].charAt(i);

			// Randomize the position of the letters in the puzzle
			shuffleLetters(true);

			for (int i = 1; i < wordCount; i++) 
				if (stringContains(allSolutions[i], letters[0]))
				 	solution[numberOfSolutions++] = allSolutions[i];
		   }while(numberOfSolutions > ((multiplayer) ? MAX_SOLUTIONS_MULTIPLAYER : MAX_SOLUTIONS));
		
		   userSolution = new String[numberOfSolutions];
		   userSolutionSolver = new boolean[numberOfSolutions];

		// Every solution starts unfound, and every attribution slot defaults to the local player.
		for (int i = 0; i < numberOfSolutions; i++) {
			solutionArray[i] = false;
			userSolutionSolver[i] = true;
		}
	}

	/**
	 * The puzzle string is split on commas: field 0 is the dictionary lookup key, and field 1
	 * holds the seven letters with the required one first. shuffleLetters(false) leaves letters[0]
	 * in place, so both players keep the same required letter.
	 */
	public void loadPuzzleMP(String puzzle) {
		   String[] allSolutions;
			String allwords;
			String delims = "[,]";
		   Dictionary dictionary = new Dictionary();
		   String[] myPuzzle = puzzle.split(delims);
		   do
		   {
		allwords = dictionary.searchWord(myPuzzle[0]);
		allSolutions = allwords.split(",");
		int wordCount = allSolutions.length;
		solution = new String[wordCount];
		numberOfSolutions = 0;

		// Setup the letters in the puzzle

		for (int i = 0; i < 7; i++)
			letters[i] = myPuzzle[1].charAt(i);

		// Randomize the position of the letters in the puzzle, keeping the central one

		shuffleLetters(false);

		for (int i = 1; i < wordCount; i++) {
			if (stringContains(allSolutions[i], letters[0]))
				solution[numberOfSolutions++] = allSolutions[i];
		}
		   } while(numberOfSolutions >= MAX_SOLUTIONS);

		userSolution = new String[numberOfSolutions];
		userSolutionSolver = new boolean[numberOfSolutions];

		for (int i = 0; i < numberOfSolutions; i++) {
			solutionArray[i] = false;
			userSolutionSolver[i] = true;
		}
	}

	/**
	 * Picks a random unfound solution, so at least one must remain; with numberOfSolutions 0,
	 * nextInt throws. The hint shows the first letter, plus the first later occurrence of the
	 * required letter, with stars elsewhere. Hint word "stone" with required letter 'o' gives
	 * "s*o**".
	 */
	public String nextHint() {
		hint = new String();
		Random randomizer = new Random();
		boolean done_free = false;
		do {
			hI = randomizer.nextInt(numberOfSolutions);
		} while (solutionArray[hI] == true);

		hintWord = solution[hI];
		hint = Character.toString(hintWord.charAt(0));
		for (int i = 1; i < hintWord.length(); i++) {

			if (hintWord.charAt(i) == letters[0] && done_free == false) {
				done_free = true;
				hint += letters[0];
			} else
				hint += "*";
		}
		return hint;
	}

	/**
	 * Return codes: 5 for fewer than four letters, 4 for a word without the required letter, 2 for
	 * an already found word, 1 for a newly found solution, and 3 for a word that is not a
	 * solution. Each find scores (length - 3) * 10, so "stone" scores 20.
	 */
	public int checkSolution(boolean solver) {
		String userWord = new String();
		if(solver)
			userWord = userEntry;
		else
			userWord = remoteEntry;
		
		if (userWord.length() < 4)
			return 5;

		if (!stringContains(userWord, letters[0]))
			return 4;

		for (int i = 0; i < correct; i++)
			if (userSolution[i].equalsIgnoreCase(userWord))
				return 2;

		for (int i = 0; i < numberOfSolutions; i++) {
			if (solution[i].equalsIgnoreCase(userWord)) {
				userSolution[correct] = userWord.toLowerCase();
				userSolutionSolver[correct] = solver;
				solutionArray[i] = true;
				correct++;

				// Finding the hinted word removes the hint.
				if (hintWord.equalsIgnoreCase(userWord)) {
					hint = "";
					hintWord = "";
				}
				if(solver)
					score += (userWord.length() - 3) * 10;
				else
					scoreRemote += (userWord.length() - 3) * 10;
				
				// Finding the last word adds the score to totalScore, counts a solved puzzle and
				// ends the game, so a later evaluate does not add the score again.
				if(correct == numberOfSolutions) {
					totalScore += score;
					puzzlesSolved ++;
					gameInProgress = false;
				}
				return 1;
			}
		}
		return 3;
	}

	/**
	 * Compares chars exactly, so the match is case-sensitive.
	 */
	public boolean stringContains(String words, char letter) {
		for (int i = 0; i < words.length(); i++) {
			if (words.charAt(i) == letter)
				return true;
		}
		return false;
	}

	/**
	 * Makes 20 random swaps. With gen false the indices are shifted into 1 to 6, so the centre
	 * letter never moves; a swap of a slot with itself changes nothing.
	 */
	public void shuffleLetters(boolean gen) {
		Random randomizer = new Random();
		char temp;

		if (!gen) {
			for (int i = 0; i < 20; i++) {
				int l1 = randomizer.nextInt(6);
				int l2 = randomizer.nextInt(6);

				temp = letters[l1 + 1];
				letters[l1 + 1] = letters[l2 + 1];
				letters[l2 + 1] = temp;
			}
		} else {
			for (int i = 0; i < 20; i++) {
				int l1 = randomizer.nextInt(7);
				int l2 = randomizer.nextInt(7);

				temp = letters[l1];
				letters[l1] = letters[l2];
				letters[l2] = temp;
			}
		}
	}

	/**
	 * Letters is seven chars and PositionUsed is seven t/f chars. The list values end with a
	 * comma, like "tone,stone,". UserSolution writes numberOfSolutions entries, and string
	 * concatenation turns slots past `correct` into the text "null".
	 */
	public void savePuzzleToFile(SharedPreferences puzzleState) {
		SharedPreferences.Editor puzzleEditor = puzzleState.edit();

		String letfile = new String();
		for (int i = 0; i < 7; i++)
			letfile += letters[i];

		String posfile = new String();
		for (int i = 0; i < 7; i++)
			if (positionUsed[i] == true)
				posfile += "t";
			else
				posfile += "f";

		String words = new String();
		for (int i = 0; i < numberOfSolutions; i++)
			words += solution[i] + ",";

		String foundflags = new String();
		for (int i = 0; i < numberOfSolutions; i++)
			if (solutionArray[i] == true)
				foundflags += "t,";
			else
				foundflags += "f,";

		String userwords = new String();
		for (int i = 0; i < numberOfSolutions; i++)
			userwords += userSolution[i] + ",";

		puzzleEditor.putString("Letters", letfile);
		puzzleEditor.putString("PositionUsed", posfile);
		puzzleEditor.putString("Solution", words);
		puzzleEditor.putString("SolutionArray", foundflags);
		puzzleEditor.putString("UserSolution", userwords);
		puzzleEditor.putString("UserEntry", userEntry);

		puzzleEditor.putInt("NumberOfSolutions", numberOfSolutions);
		puzzleEditor.putInt("Correct", correct);
		puzzleEditor.putInt("Score", score);
		puzzleEditor.putInt("TotalScore", totalScore);
		puzzleEditor.putInt("PuzzlesSolved", puzzlesSolved);
		puzzleEditor.putInt("NumberOfWords", numberOfWords);

		puzzleEditor.putBoolean("GameInProgress", gameInProgress);
		puzzleEditor.commit();
	}

	/**
	 * With no Letters key, a new puzzle is drawn instead. When Letters exists, Solution is assumed
	 * present, because split is called on its value. String.split drops trailing empty strings, so
	 * "tone,stone," reads back as two words.
	 */
	public void loadPuzzleFromFile(SharedPreferences puzzleState) {
		String letfile = puzzleState.getString("Letters", null);
		if (letfile != null) {
			for (int i = 0; i < 7; i++)
				letters[i] = letfile.charAt(i);

			String posfile = puzzleState.getString("PositionUsed", null);
			if (posfile != null)
				for (int i = 0; i < 7; i++)
					if (posfile.charAt(i) == 't')
						positionUsed[i] = true;
					else
						positionUsed[i] = false;
			else
				clearUserSelection();

			String delims = "[,]";
			solution = puzzleState.getString("Solution", null).split(
					delims);
			numberOfSolutions = puzzleState.getInt("NumberOfSolutions", solution.length);

			String foundflags = puzzleState.getString("SolutionArray", null);
			if (foundflags == null)
				for (int i = 0; i < numberOfSolutions; i++)
					solutionArray[i] = false;
			else {
				String[] found = foundflags.split(delims);
				for (int i = 0; i < numberOfSolutions; i++)
					if (found[i].equalsIgnoreCase("t"))
						solutionArray[i] = true;
					else
						solutionArray[i] = false;
			}

			// Attribution is not saved, so every restored word counts as the local player's.
			userSolution = new String[numberOfSolutions];
			userSolutionSolver = new boolean[numberOfSolutions];
			for (int i = 0; i < numberOfSolutions; i++) 
				userSolutionSolver[i] = true;

			String userwords = puzzleState.getString("UserSolution", null);
			if (userwords != null)
				userSolution = userwords.split(delims);
			userEntry = puzzleState.getString("UserEntry", null);
			if (userEntry == null)
				userEntry = new String();
			// When the key is missing, correct falls back to the length of the restored
			// userSolution array.
			correct = puzzleState.getInt("Correct", userSolution.length);
			score = puzzleState.getInt("Score", 0);
			totalScore = puzzleState.getInt("TotalScore", 0);
			puzzlesSolved = puzzleState.getInt("PuzzlesSolved", 0);
			numberOfWords = puzzleState.getInt("NumberOfWords", solution.length);
			gameInProgress = puzzleState.getBoolean("GameInProgress", true);
		} else
			loadPuzzle();
	}
}

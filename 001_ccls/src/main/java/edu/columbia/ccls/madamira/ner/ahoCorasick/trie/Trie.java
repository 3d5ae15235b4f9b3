package edu.columbia.ccls.madamira.ner.ahoCorasick.trie;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * An Aho-Corasick automaton over a set of keywords. parseText reports every occurrence of every
 * keyword in a text, overlapping ones included. Keywords may be added after build(): the failure
 * links are built again on the next search. An empty keyword never matches.
 */
public class Trie {
	private final State root = new State();
	private boolean caseInsensitive = false;
	private boolean linked = false;

	/**
	 * Makes keywords and text compare without regard to case.
	 */
	public Trie ignoreCase() {
		caseInsensitive = true;
		return this;
	}

	/**
	 * Builds the failure links over the keywords added so far.
	 */
	public Trie build() {
		link();
		return this;
	}

	/**
	 * Adds a keyword to search for.
	 */
	public void addKeyword(final String keyword) {
		State state = root;
		for (int i = 0; i < keyword.length(); i++) {
			final char c = fold(keyword.charAt(i));
			State next = state.next.get(c);
			if (next == null) {
				next = new State();
				state.next.put(c, next);
			}
			state = next;
		}
		state.keywords.add(keyword);
		linked = false;
	}

	/**
	 * Returns every occurrence of every keyword in the text, in order of their last character.
	 */
	public Collection<Match> parseText(final String text) {
		if (!linked) {
			link();
		}
		final List<Match> matches = new ArrayList<Match>();
		State state = root;
		for (int i = 0; i < text.length(); i++) {
			final char c = fold(text.charAt(i));
			while (state != root && !state.next.containsKey(c)) {
				state = state.fail;
			}
			final State next = state.next.get(c);
			state = (next == null) ? root : next;
			for (State out = state; out != root; out = out.fail) {
				for (final String keyword : out.keywords) {
					matches.add(new Match(i - keyword.length() + 1, keyword));
				}
			}
		}
		return matches;
	}

	private char fold(final char c) {
		return caseInsensitive ? Character.toLowerCase(c) : c;
	}

	/**
	 * Sets each state's failure link to the state of its longest proper suffix that is also a
	 * keyword prefix, breadth first.
	 */
	private void link() {
		final Queue<State> queue = new ArrayDeque<State>();
		root.fail = root;
		for (final State child : root.next.values()) {
			child.fail = root;
			queue.add(child);
		}
		while (!queue.isEmpty()) {
			final State state = queue.remove();
			for (final Map.Entry<Character, State> edge : state.next.entrySet()) {
				State fail = state.fail;
				while (fail != root && !fail.next.containsKey(edge.getKey())) {
					fail = fail.fail;
				}
				final State target = fail.next.get(edge.getKey());
				edge.getValue().fail = (target != null) ? target : root;
				queue.add(edge.getValue());
			}
		}
		linked = true;
	}

	private static final class State {
		private final Map<Character, State> next = new HashMap<Character, State>();
		private final List<String> keywords = new ArrayList<String>();
		private State fail;
	}
}

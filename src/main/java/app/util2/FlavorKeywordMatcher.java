/*
 * Finds known flavor phrases in free text and records each one with its group and character span.
 * findFlavorGroups splits the text at word boundaries and keeps a window of up to five tokens.
 * matchWindow takes the longest phrase at the window's start, then drops the tokens it used. The
 * results list and offset are instance state on the single shared instance, so each call clears
 * them and returns that same list.
 */
package app.util2;

import com.soltator.databasemanager.othermodels.FlavorGroup;
import com.soltator.jsonModels.FlavorKeyword;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;

public final class FlavorKeywordMatcher {
    public static FlavorKeywordMatcher instance;
    public int count;
    public final FlavorGroupMap<FlavorGroup, FlavorKeyword> flavorGroups;
    public Map<String, FlavorGroup> groups;
    public int offset;
    public final ArrayList<FlavorMatch> results;

    public static final class FlavorMatch implements Serializable {
        public FlavorGroup group;
        public int start;
        public int end;

        public FlavorMatch(FlavorGroup flavorGroup, int start, int end) {
            this.group = flavorGroup;
            this.start = start;
            this.end = end;
        }
    }

    public FlavorKeywordMatcher() {
        this.groups = new HashMap();
        this.flavorGroups = new FlavorGroupMap<>(new HashMap(), 3);
        this.count = 0;
        this.results = new ArrayList<>(10);
    }

    public static synchronized FlavorKeywordMatcher getInstance() {
        if (FlavorKeywordMatcher.instance == null) {
            FlavorKeywordMatcher.instance = new FlavorKeywordMatcher();
        }
        return FlavorKeywordMatcher.instance;
    }

    // Matches the longest known flavor phrase at the start of the word window, then drops the consumed words.
    public final void matchWindow(ArrayList<String> words) {
        StringBuilder builder = new StringBuilder(40);
        // ends[i] is the total length of tokens 0 through i, so truncating the builder to ends[i]
        // leaves exactly the first i+1 tokens, lowercased.
        int[] ends = new int[words.size()];
        Iterator<String> it = words.iterator();
        int length = 0;
        int index = 0;
        while (it.hasNext()) {
            String word = it.next();
            builder.append(word.toLowerCase(Locale.US));
            length += word.length();
            ends[index] = length;
            index++;
        }
        int next = -1;
        for (int size = words.size() - 1; size >= 0; size--) {
            builder.setLength(ends[size]);
            // Candidates ending in a space character are skipped, so a match never ends on a
            // separator token.
            if (!Character.isSpaceChar(builder.charAt(builder.length() - 1)) && this.groups.containsKey(builder.toString())) {
                this.results.add(new FlavorMatch(this.groups.get(builder.toString()), this.offset, builder.length() + this.offset));
                this.offset = builder.length() + this.offset;
                next = size + 1;
                break;
            }
        }
        // With no match, only the first token is dropped and the offset moves past its length. An
        // empty list would throw here, but findFlavorGroups never passes one.
        if (next < 0) {
            this.offset = words.get(0).length() + this.offset;
            words.remove(0);
            return;
        }
        ArrayList<String> remaining = new ArrayList<>(3);
        while (next < words.size()) {
            remaining.add(words.get(next));
            next++;
        }
        words.clear();
        words.addAll(remaining);
    }

    /**
     * Splitting on \b yields words and separators as separate tokens. If groups holds "cherry",
     * the text "dark cherry" gives the tokens dark, a space, and cherry. Dark and the space are
     * dropped with no match, which moves the offset to 5, and then cherry matches with start 5 and
     * end 11.
     */
    public final ArrayList findFlavorGroups(String text) {
        this.offset = 0;
        this.results.clear();
        Scanner scanner = new Scanner(text);
        scanner.useDelimiter("\\b");
        ArrayList<String> words = new ArrayList<>(5);
        while (scanner.hasNext()) {
            words.add(scanner.next());
            if (words.size() > 5) {
                words.remove(0);
            }
            if (words.size() == 5) {
                matchWindow(words);
            }
        }
        while (words.size() > 0) {
            matchWindow(words);
        }
        return this.results;
    }
}

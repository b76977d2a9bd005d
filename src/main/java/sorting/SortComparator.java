package sorting;

import java.util.Comparator;

import app.util2.MentionHelper;

/**
 * Orders mentions by mode: 5 by the length of their text, longest first, so a longer name is
 * found and replaced before a shorter name it begins with ("@Ann Lee" before "@Ann"); equal
 * lengths by text.
 */
public final class SortComparator implements Comparator<Object> {
    public final int mode;

    public SortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (mode) {
            case 5: {
                String text1 = ((MentionHelper.MentionMatch) first).text;
                String text2 = ((MentionHelper.MentionMatch) second).text;
                int byLength = Integer.compare(text2.length(), text1.length());
                return byLength != 0 ? byLength : text1.compareTo(text2);
            }
            default:
                return 0;
        }
    }
}

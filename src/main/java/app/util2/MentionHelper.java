/*
 * Converts between an encoded mention form, @[type|userId|name], and display text where each
 * mention appears as @name with click, typeface and colour spans. parseMentions fills a reusable
 * matches list for the current text and also appends to the long-lived mentions list.
 * highlightMentions, encodeMentions and the click-span branch of formatTextView search for
 * mentions by their display text. Decoding replaces matches from last to first so that earlier
 * offsets stay valid, then styles every occurrence of each known type-1 mention. encodeMentions
 * turns display text back into the encoded form.
 */
package app.util2;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.soltator.views.R;
import com.soltator.views.SpannableTextView;
import com.soltator.views.TouchTextView;
import com.soltator.views.UserNameClickableSpan;

import androidx.core.content.res.ResourcesCompat;
import sorting.SortComparator;
import util.SqlBuilder;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MentionHelper {
    /**
     * Created on the first getInstance call. The format methods parse through getInstance(), so
     * parsed mentions accumulate in this singleton whichever instance they are invoked on.
     */
    public static MentionHelper instance;
    public interface MentionListener {
        void onVisibilityChanged(boolean visible);
        void onDismissed();
    }

    // encoded mention: @[type|userId|name]
    public static final Pattern MENTION_PATTERN = Pattern.compile("@\\[([0-9]+)\\|([0-9]+)\\|([^]]+)]");

    /**
     * start and end are the Matcher offsets of the encoded form in the parsed string, with end
     * exclusive. text is the display form, '@' followed by the name.
     */
    public static final class MentionMatch {
        public final int start;
        public final int end;
        public final int type;
        public final long userId;
        public final String text;

        public MentionMatch(int start, int end, int type, long userId, String text) {
            this.start = start;
            this.end = end;
            this.type = type;
            this.userId = userId;
            this.text = text;
        }
    }
    /**
     * Appended to on every parse and never cleared here, so once-seen mentions keep being
     * highlighted and encoded. It is re-sorted after each parse.
     */
    public final ArrayList<MentionMatch> mentions = new ArrayList<>(1);
    /**
     * Cleared at the start of each parseMentions and returned to callers, so a returned list is
     * overwritten by the next parse.
     */
    public final ArrayList<MentionMatch> matches = new ArrayList<>(1);

    public static MentionHelper getInstance() {
        if (instance == null)
            instance = new MentionHelper();
        return instance;
    }
    
    public static void insertMention(EditText ed, Integer limit, String text, boolean space) {
        if (limit != null) {
            int length = ed.length();
            if (length + text.length() > limit)
                return;
        }

        int pos = ed.getSelectionStart();
        if (space && pos > 0) {
            char ch = ed.getText().charAt(pos - 1);
            if (!Character.isSpaceChar(ch)) {
                ed.getText().insert(pos, " ");
                pos += 1;
            }
        }

        ed.getText().insert(pos, text);
        pos += text.length();

        // Looks at the last inserted char, not the char after the cursor, so the trailing space is
        // added even when a space already follows.
        char ch = ed.getText().charAt(pos - 1);
        if (space && !Character.isSpaceChar(ch)) {
            ed.getText().insert(pos, " ");
            pos += 1;
        }

        // Any exception from setSelection is swallowed, leaving the cursor wherever the edits put
        // it.
        try {
            ed.setSelection(pos);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Removes the foreground, typeface, clickable and background color spans added by
     * applyMentionSpans.
     */
    public static void stripMentionSpans(Editable editable) {
        // Removes every span of the four types that applyMentionSpans adds, wherever those spans
        // came from.
        Object[] spans = editable.getSpans(0, editable.length(), Object.class);
        for (Object object : spans) {
            if (object instanceof ForegroundColorSpan || object instanceof SpannableTextView.CustomTypefaceSpan || object instanceof UserNameClickableSpan || object instanceof BackgroundColorSpan) {
                editable.removeSpan(object);
            }
        }
    }

    public final void highlightMentions(Context context, Editable editable) {
        String text;
        int pos;
        MentionMatch mention;
        if (editable == null)
            return;

        text = editable.toString();
        // Only type-1 mentions are styled. Each search resumes after the previous hit, so every
        // occurrence gets spans, including one inside a longer word, such as '@Ann' within
        // '@Anna'.
        for (int i = 0, mentionsSize = mentions.size(); i < mentionsSize; i++) {
            mention = mentions.get(i);
            if (mention.type == 1 /*USER*/) {
                int previousPos = 0;
                pos = 0;
                while (pos != -1) {
                    String findText = mention.text;
                    pos = text.indexOf(findText, previousPos);
                    if (pos != -1) {
                        previousPos = pos + findText.length();
                        applyMentionSpans(context, editable, mention.userId, pos, pos + findText.length());
                    }
                }
            }
        }
    }

    public static void applyMentionSpans(Context context, Spannable spannable, long userId, int start, int end) {
        // All four spans are SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge is not styled.
        spannable.setSpan(new UserNameClickableSpan(userId), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new SpannableTextView.CustomTypefaceSpan(ResourcesCompat.getFont(context, R.font.graphik_medium)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.ruby_bold)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new BackgroundColorSpan(ContextCompat.getColor(context, R.color.glass_backdrop)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public final ArrayList<MentionMatch> parseMentions(String text) {
        Long userId;
        Integer type;
        MentionMatch match;
        Matcher matcher;
        // Clearing first makes the returned list hold only this text's mentions.
        matches.clear();
        if (!TextUtils.isEmpty(text)) {
            matcher = MENTION_PATTERN.matcher(text);
            while (matcher.find()) {
                type = null;
                userId = null;

                // Digit runs that overflow int or long fail to parse, and that match is skipped
                // without stopping the scan.
                try {
                    type = Integer.parseInt(matcher.group(1));
                } catch (NumberFormatException e) {
                    // ignore
                }

                try {
                    userId = Long.parseLong(matcher.group(2));
                } catch (NumberFormatException e) {
                    // ignore
                }

                if (type != null && userId != null) {
                    match = new MentionMatch(matcher.start(), matcher.end(), type, userId,
                            androidx.appcompat.app.o_2.startWith('@').append(matcher.group(3)).toString());
                    matches.add(match);
                    mentions.add(match); // important! "mentions" is used for manipulation while "matches" is used as temp list for editText
                }
            }
            // Sorts the whole accumulated list with SortComparator(5). That order decides which
            // mention's display text is searched first in the highlight and encode loops.
            Collections.sort(mentions, new SortComparator(5));
        }
        return matches;
    }

    public final String encodeMentions(String text) {
        int pos, previousPos;
        String encodedText;
        if (!TextUtils.isEmpty(text)) {
            for (MentionMatch mention : mentions) {
                previousPos = 0;
                pos = 0;
                while (pos != -1) {
                    String findText = mention.text;
                    pos = text.indexOf(findText, previousPos);
                    if (pos != -1) {
                        encodedText = SqlBuilder.start("@[").append(mention.type).append("|").append(mention.userId).append("|").append(findText.substring(1)).append("]").toString();
                        previousPos = pos + encodedText.length();
                        // replace swaps all occurrences at once. The next search then starts past
                        // the first encoded copy.
                        text = text.replace(findText, encodedText);
                    }
                }
            }
        }
        return text;
    }

    /**
     * Replacements run from the end because replacing an earlier match first would shift the
     * recorded offsets of later ones. Highlighting then searches the decoded text using the
     * accumulated mentions.
     */
    public final void formatEditable(Context context, Editable editable) {
        String text = editable.toString();
        ArrayList<MentionHelper.MentionMatch> matches = MentionHelper.getInstance().parseMentions(text);
        if (!matches.isEmpty()) {
            Collections.reverse(matches);
            for (MentionHelper.MentionMatch mention : matches)
                editable.replace(mention.start, mention.end, mention.text);
        }
        highlightMentions(context, editable);
    }

    public final void formatEditText(EditText editText) {
        Context context = editText.getContext();
        Editable editable = editText.getEditableText();
        formatEditable(context, editable);
    }

    /**
     * If no mention is found or useClickSpan is false, the text is set with no spans. Otherwise a
     * SpannableString is styled, and a TouchTextView built from it becomes the touch listener.
     */
    public final void formatTextView(TextView textView, boolean useClickSpan) {
        String text = textView.getText().toString();
        ArrayList<MentionHelper.MentionMatch> matches = MentionHelper.getInstance().parseMentions(text);
        if (!matches.isEmpty()) {
            Collections.reverse(matches);
            for (MentionHelper.MentionMatch mention : matches)
                text = text.substring(0, mention.start) + mention.text + text.substring(mention.end);

            if (useClickSpan) {
                Context context = textView.getContext();
                SpannableString spannable = new SpannableString(text);
                int pos, previousPos;
                MentionMatch mention;
                for (int i = 0, mentionsSize = mentions.size(); i < mentionsSize; i++) {
                    mention = mentions.get(i);
                    if (mention.type == 1 /*USER*/) {
                        previousPos = 0;
                        pos = 0;
                        while (pos != -1) {
                            String findText = mention.text;
                            pos = text.indexOf(findText, previousPos);
                            if (pos != -1) {
                                previousPos = pos + findText.length();
                                applyMentionSpans(context, spannable, mention.userId, pos, pos + findText.length());
                            }
                        }
                    }
                }
                textView.setOnTouchListener(new TouchTextView(spannable));
                textView.setText(spannable);
            } else
                textView.setText(text);
        } else
            textView.setText(text);
    }
}

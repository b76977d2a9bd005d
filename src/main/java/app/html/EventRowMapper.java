package app.html;

import markup.SpannableTextBuilder;

/**
 * Appends text read from HTML to the output.
 */
public interface EventRowMapper {

    void append(SpannableTextBuilder out, String text);

    /**
     * Collapses each run of whitespace into one space; no space is added at the start of the
     * output or after whitespace already written.
     */
    final class Default implements EventRowMapper {

        @Override
        public void append(SpannableTextBuilder out, String text) {
            boolean needSpace = false;
            for (int i = 0; i < text.length(); i++) {
                char ch = text.charAt(i);
                if (Character.isWhitespace(ch)) {
                    needSpace = true;
                    continue;
                }
                if (needSpace && out.length() > 0 && !Character.isWhitespace(out.charAt(out.length() - 1))) {
                    out.append(' ');
                }
                out.append(ch);
                needSpace = false;
            }
            if (needSpace && out.length() > 0 && !Character.isWhitespace(out.charAt(out.length() - 1))) {
                out.append(' ');
            }
        }
    }
}

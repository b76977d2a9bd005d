/*
 * Renders markup text in a TextView by passing text assignments through Html.fromHtml, together
 * with an image getter that loads drawable resources and a tag handler that turns dozens of custom
 * tag names into typeface, color, size, underline, image and click spans. The overridden setText
 * keeps the first non-null text in orgText, so setArgs can later refill it with String.format and
 * parse it again. The tag handler uses one shared start field and one shared attribute map for
 * every tag, so custom tags are expected to sit side by side rather than nest. findAndFixTags
 * rewrites a semibold run nested inside another custom tag into side-by-side runs before parsing.
 * Click handling comes from two sources: one listener field that two tags read, and a queue of
 * listeners that clickable occurrences take from in document order. Listeners therefore have to be
 * registered before the text is set.
 */
package com.soltator.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.ReplacementSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.util4.AliasedColumnAppender;

import app.contracts.OnTextClickedListener;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xml.sax.XMLReader;

public class SpannableTextView extends AppCompatTextView {
    /**
     * Log tag for the failures that processAttributes reports.
     */
    private static final String TAG = "SpannableTextView";

    /**
     * Each constant is a tag name that handleTag compares with equals, so markup must spell it
     * exactly, hyphens and underscores included. The public constants let other classes build
     * markup with the same names.
     */
    private static final String BIG_NAME = "big-name";
    private static final String EDITION_TEXT = "edition-text";
    private static final String SIMPLE_smoke = "simple-dark";
    private static final String BOLD_smoke = "bold-dark";
    private static final String SEMIBOLD_TEXT = "semibold";
    /**
     * BOOK_LIGHT and BOOK_LIGHT_TEXT hold the same string, so both name one tag. handleTag tests
     * only BOOK_LIGHT_TEXT.
     */
    private static final String BOOK_LIGHT = "book-light";
    public static final String BOOK_LIGHT_TEXT = "book-light";
    public static final String BOOK_smoke = "book-dark";
    private static final String BOOK_INTERACTIVE_TEXT = "book-interactive";
    private static final String BOOK = "book";
    private static final String MEDIUM = "medium";
    private static final String ITALIC = "italic";
    private static final String ITALIC_INTERACTIVE = "italic-interactive";
    private static final String ITALIC_12 = "italic-12";
    private static final String ITALIC_10 = "italic-10";
    private static final String BOLD = "bold";
    private static final String ITALIC_LIGHT_TEXT = "italic_light_text";
    private static final String BOOK_ITALIC_LIGHT_TEXT = "book_italic_light_text";
    public static final String WHITENEY_MEDIUM_smoke = "medium-dark-text";
    public static final String WHITENEY_MEDIUM_LIGHT_TEXT = "medium-light-text";
    private static final String WHITENEY_MEDIUM_INTERACTIVE_TEXT = "medium-interactive";
    private static final String MEDIUM_smoke_15 = "medium-dark-15";
    private static final String WHITENEY_BOOK_DARK_8_TEXT = "book-dark-text-8";
    private static final String BOOK_LIGHT_TEXT_13 = "book-light-13";
    private static final String BOOK_smoke_light = "book-grey";
    private static final String SEMIBOLD_smoke_light = "semibold-grey";
    private static final String BARREL_LIGHT = "barrel-light";
    public static final String MEDIUM_INTERACTIVE_TEXT_14 = "medium-interactive-14";
    public static final String MEDIUM_NONE_INTERACTIVE_TEXT_14 = "medium-none-interactive-14";
    private static final String IMG_EDIT = "img_edit";
    private static final String IMG_ON_BOARDING_CAMERA = "img_on_boarding_camera";
    private static final String IMG_FLAG = "img_flag";
    private static final String RATING = "rating";
    private static final String RATE = "rate";
    private static final String NOTE_TITLE = "note_title";
    private static final String WHITENEY_MEDIUM_16 = "whitney-medium-16";
    /**
     * handleTag styles this tag, but it is not added to tags. As a result, findNextTag never picks
     * it as an enclosing tag to split around a semibold run.
     */
    private static final String BOOK_LIGHT_TEXT_10 = "book-light-text-10";
    private static final String MEDIUM_smoke_14 = "medium-dark-14";
    private static final String BOOK_smoke_light_13 = "book-grey-13";
    private static final String SEMIBOLD_smoke_13 = "semibold-dark-text-13";
    private static final String WHITENEY_MEDIUM_ITALIC_LIGHT_LIGHT_GREY_10 = "whitney-medium-italic-light-light-grey-10";
    private static final String BOOK_smoke_13 = "book-dark-text-13";
    private static final String WHITENEY_MEDIUM_LIGHT_TEXT_12 = "whitney-medium-light-text-12";
    private static final String WHITENEY_ITALICS_16 = "whitney-italics-16";
    private static final String WHITENEY_MEDIUM_LIGHT_TEXT_10 = "whitney-medium-light-text-10";
    private static final String DISCOUNT_TEXT_SAVE_11 = "discount-text-save-11";
    private static final String DISCOUNT_TEXT_SAVE_15 = "discount-text-save-15";
    private static final String DISCOUNT_TEXT_VALUE_15 = "discount-text-value-15";
    private static final String DISCOUNT_TEXT_VALUE_21 = "discount-text-value-21";
    private static final String DISCOUNT_BLUE_BOLD = "discount-blue-bold";
    private static final String CLICKABLE_MEDIUM_INTERACTIVE_TEXT_15 = "clickable-medium-interactive-text-15";
    /**
     * The two clickable 15 sp tags get their click handler from different places. The first reads
     * the textClickedListener field; the underlined one takes the head of textClickedListeners.
     */
    private static final String CLICKABLE_UNDERLINED_MEDIUM_INTERACTIVE_TEXT_15_SMOKE =
            "clickable-underlined-medium-interactive-text-15-smoke";

    private static final String DEALS_SUBSCRIBE_ACCENT = "deals-subscribe-accent";
    /**
     * Each occurrence of this tag takes one listener from textClickedListeners while the text is
     * parsed.
     */
    private static final String MULTI_CLICKABLE_INTERACTIVE_TEXT = "multi-clickable-interactive-text";

    private static final String GOLDEN_BOLD = "golden-bold";
    private static final String FREE_GREEN_TEXT = "free-green-text";

    /**
     * Names that findNextTag accepts as enclosing custom tags. The static block below fills it
     * once, and afterwards it is only read through isTag.
     */
    private static final List<String> tags = new ArrayList<>();

    /**
     * Queue shared by the underlined-clickable and multi-clickable tags. Each matching closing tag
     * removes the head during parsing, so one parse uses the listeners up in document order, and a
     * later parse finds only the ones left over.
     */
    private List<OnTextClickedListener> textClickedListeners = new ArrayList<>();
    /**
     * Single listener for big-name and clickable-medium-interactive-text-15 spans. Parsing creates
     * the click span only when this field is non-null at that moment. The span's onClick reads the
     * field again when tapped.
     */
    private OnTextClickedListener textClickedListener;


    static {
        // Order does not matter here, because the list is only searched with contains.
        tags.add(BIG_NAME);
        tags.add(EDITION_TEXT);
        tags.add(SIMPLE_smoke);
        tags.add(BOLD_smoke);
        tags.add(SEMIBOLD_TEXT);
        tags.add(SEMIBOLD_smoke_light);
        tags.add(BOOK_smoke_light);
        tags.add(BOOK_LIGHT_TEXT_13);
        // BOOK_LIGHT_TEXT is added a second time a few lines below. The duplicate entry does not
        // change what contains returns.
        tags.add(BOOK_LIGHT_TEXT);
        tags.add(ITALIC_10);
        tags.add(ITALIC_12);
        tags.add(BOOK);
        tags.add(BOOK_ITALIC_LIGHT_TEXT);
        tags.add(MEDIUM);
        tags.add(ITALIC_LIGHT_TEXT);
        tags.add(WHITENEY_MEDIUM_smoke);
        tags.add(WHITENEY_MEDIUM_LIGHT_TEXT);
        tags.add(WHITENEY_BOOK_DARK_8_TEXT);
        tags.add(BOOK_smoke);
        tags.add(BOOK_LIGHT_TEXT);
        tags.add(BOOK_INTERACTIVE_TEXT);
        tags.add(WHITENEY_MEDIUM_INTERACTIVE_TEXT);
        tags.add(MEDIUM_NONE_INTERACTIVE_TEXT_14);
        tags.add(MEDIUM_INTERACTIVE_TEXT_14);
        tags.add(MEDIUM_smoke_14);
        tags.add(MEDIUM_smoke_15);
        tags.add(BOLD);
        tags.add(ITALIC);
        tags.add(ITALIC_INTERACTIVE);
        tags.add(BARREL_LIGHT);
        tags.add(IMG_EDIT);
        tags.add(IMG_ON_BOARDING_CAMERA);
        tags.add(IMG_FLAG);
        tags.add(RATING);
        tags.add(RATE);
        tags.add(NOTE_TITLE);
        tags.add(DISCOUNT_BLUE_BOLD);
        tags.add(DISCOUNT_TEXT_SAVE_11);
        tags.add(DISCOUNT_TEXT_SAVE_15);
        tags.add(DISCOUNT_TEXT_VALUE_15);
        tags.add(DISCOUNT_TEXT_VALUE_21);
        tags.add(WHITENEY_MEDIUM_16);
        tags.add(WHITENEY_ITALICS_16);
        tags.add(BOOK_smoke_light_13);
        tags.add(WHITENEY_MEDIUM_LIGHT_TEXT_10);
        tags.add(WHITENEY_MEDIUM_LIGHT_TEXT_12);
        tags.add(WHITENEY_MEDIUM_ITALIC_LIGHT_LIGHT_GREY_10);
        tags.add(SEMIBOLD_smoke_13);
        tags.add(BOOK_smoke_13);
        tags.add(CLICKABLE_MEDIUM_INTERACTIVE_TEXT_15);
        tags.add(CLICKABLE_UNDERLINED_MEDIUM_INTERACTIVE_TEXT_15_SMOKE);
        tags.add(DEALS_SUBSCRIBE_ACCENT);
        tags.add(MULTI_CLICKABLE_INTERACTIVE_TEXT);
        tags.add(GOLDEN_BOLD);
        tags.add(FREE_GREEN_TEXT);
    }

    /**
     * attrs must be non-null, because both lookups below dereference it. Field initializers such
     * as orgText, imgGetter and tagHandler run only after super returns. Any text set while the
     * superclass constructor runs is therefore parsed without the image getter or tag handler, and
     * the orgText it recorded is reset to null afterwards. For that reason the android:text value
     * is read and set again here.
     */
    public SpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // A nonzero id means android:text referenced a resource. A result of 0 means the attribute
        // holds a literal value or is absent.
        int id = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);

        if (id == 0) {
            String s = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
            if (s != null) {
                // A call with a single String argument resolves to setText(CharSequence), not the
                // varargs overload. It therefore reaches the overridden setText, which parses the
                // literal as markup and stores it as orgText.
                setText(s);
            }
        } else {
            // getString returns a plain String, so any styling inside the string resource is
            // dropped before the markup is parsed.
            setText(context.getString(id));
        }
    }

    /**
     * Listeners are used in the order they are added. The first underlined or multi-clickable tag
     * in the next parsed text gets the first listener, the second tag gets the second, and any
     * extra listeners wait for a later parse. Because spans are built only while parsing, add
     * listeners before calling setText or setArgs. LinkMovementMethod routes taps to
     * ClickableSpans. Focus is switched off after setMovementMethod so that this setting is the
     * one that stays in effect.
     */
    public void addMultiOnTextClickedListener(OnTextClickedListener textClickedListener) {
        textClickedListeners.add(textClickedListener);
        this.setMovementMethod(LinkMovementMethod.getInstance());
        this.setFocusable(false);
    }

    /**
     * Drops only the listeners that have not yet been taken. Spans already built keep the listener
     * they captured.
     */
    public void resetMultiOnTextClickedListener() {
        textClickedListeners.clear();
    }

    /**
     * Template for setArgs. The first non-null setText stores it, and later setText calls do not
     * replace it, so setArgs always formats that first text. The field is public and writable:
     * assigning a new string changes what setArgs formats, and assigning null lets the next
     * setText store its text as the new template.
     */
    public String orgText = null;

    /*
        For every <semibold> span that sits inside another custom tag, closes that enclosing tag
        before the span and reopens it after the span.
     */
    public static String findAndFixTags(String html) {
        // Worked example: in "<medium>a <semibold>b</semibold> c</medium>", <semibold> is at 10
        // and </semibold> at 21. findNextTag returns medium, and the two inserts produce
        // "<medium>a </medium><semibold>b</semibold><medium> c</medium>". The rewrite is needed
        // because tagHandler has one shared start field, so a nested opening would move the outer
        // tag's start. A value of -2 marks the first pass, and a null html throws
        // NullPointerException at the first indexOf.
        int startIndex = -2;
        int startTagIndex, endTagIndex;
        String tag;

        while (startIndex != -1) {
            // Later passes add 10 here on top of the 10 added at the bottom of the loop. Each new
            // search therefore starts 20 characters past the previous </semibold> position,
            // measured in the string before that pass's inserts.
            startIndex = startIndex == -2 ? 0 : startIndex + 10;
            startTagIndex = html.indexOf("<semibold>", startIndex);
            if (startTagIndex != -1) {
                // An unmatched <semibold> ends the scan: endTagIndex of -1 sets startIndex to -1
                // further down.
                endTagIndex = html.indexOf("</semibold>", startTagIndex);
                if (endTagIndex != -1) {
                    tag = findNextTag(html, startTagIndex, endTagIndex);
                    if (tag != null) {
                        StringBuilder sb = new StringBuilder(html);
                        // The reopening tag is inserted first because it lies after startTagIndex,
                        // so inserting it leaves startTagIndex valid. If "</tag>" went in first,
                        // </semibold> would shift by that insert's length, and the reopening tag
                        // would land inside it.
                        sb.insert(endTagIndex + 11, "<" + tag + ">");
                        sb.insert(startTagIndex, "</" + tag + ">");
                        html = sb.toString();
                    }
                }
                startIndex = endTagIndex == -1 ? -1 : endTagIndex + 10;
            } else {
                startIndex = -1;
            }
        }
        // Text with no <semibold>, or with none nested in a listed custom tag, comes back
        // unchanged.
        return html;
    }


    /**
     * Walks the closing tags "</x>" that follow the semibold run, skipping </semibold> and names
     * that isTag rejects. For each remaining name in turn, it searches openings "<x>" from the
     * start of html. It returns x when an opening at or before semiboldStartTag has this very
     * closing tag as its first match. It returns null as soon as an opening of x appears after the
     * run start, when a '>' is missing, or when the closing tags run out. Openings with
     * attributes, such as <big-name user_id=...>, never match the literal "<x>".
     */
    private static String findNextTag(String html, int semiboldStartTag, int semiboldEndTag) {
        // 11 is the length of "</semibold>", so the scan starts just after it.
        int startIndex = semiboldEndTag + 11;
        // -10 only has to differ from -1 so that the loop is entered.
        int startTagIndex = -10;
        int endTagIndex;
        String tag;

        while (startTagIndex != -1) {
            startTagIndex = html.indexOf("</", startIndex);
            if (startTagIndex != -1) {
                endTagIndex = html.indexOf(">", startTagIndex);
                if (endTagIndex == -1) {
                    // > missing in </ >
                    return null;
                }
                // tag is the text between "</" and ">", for example "medium" for "</medium>".
                tag = html.substring(startTagIndex + 2, endTagIndex);
                if (SEMIBOLD_TEXT.equals(tag) || !isTag(tag)) {
                    // Skips past this closing tag. If '>' is the last character of html,
                    // endTagIndex + 2 equals length + 1, and the method returns null.
                    startIndex = endTagIndex + 2;
                    if (startIndex > html.length()) {
                        return null;
                    }
                    continue;
                }

                String startTag;
                int foundStartTag = -2, tagPos;
                String closingTag;

                while (foundStartTag != -1) {
                    startTag = "<".concat(tag).concat(">");
                    // -2 marks the first search, which starts at index 0. Later searches resume 2
                    // characters past the previous opening's position.
                    foundStartTag = (foundStartTag == -2) ? 0 : foundStartTag;
                    foundStartTag = html.indexOf(startTag, foundStartTag);

                    // An opening after the run start cannot enclose the run, and any later opening
                    // lies further right, so the search stops with null. -1 is tested second; it
                    // is never greater than semiboldStartTag, which is at least 0.
                    if (foundStartTag > semiboldStartTag) {
                        return null;
                    } else if (foundStartTag == -1) {
                        // continue re-tests the loop condition, which is now false, so the outer
                        // loop moves on to the next closing tag.
                        continue;
                    }

                    closingTag = "</" + tag + ">";
                    tagPos = html.indexOf(closingTag, foundStartTag);

                    // The first closing tag after this opening is the one found above. This pair
                    // therefore spans the whole semibold run.
                    if (tagPos == startTagIndex) {
                        return tag;
                    }
                    foundStartTag += 2;
                }
                // No opening of this name pairs with the closing tag, so the scan moves on to the
                // next "</".
                startIndex = endTagIndex + 1;
            }
        }
        return null;
    }


    /**
     * Only findNextTag calls this. handleTag matches its own constants directly, so a tag can be
     * styled without appearing in tags.
     */
    public static boolean isTag(String tag) {
        return tags.contains(tag);
    }

    /**
     * The inner class has a private constructor, so these spans are created only inside this
     * class, as anonymous subclasses in tagHandler that override onClick. The tag field carries
     * the user_id attribute from parsing time to the click.
     */
    public class CustomClickableSpan extends ClickableSpan {

        private Object tag;

        private CustomClickableSpan() { }

        public Object getTag() {
            return tag;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }

        /**
         * This override does not call super, so the span neither underlines nor switches to the
         * link color. The text keeps the colors set by the other spans on the same range.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) { }
    }

    /**
     * Applies a typeface, and optionally a text size in pixels, to the paint. A null textSize
     * leaves the size set by other spans or by the view.
     */
    public static class CustomTypefaceSpan extends MetricAffectingSpan {
        public final Typeface typeface;

        public final Float textSize;

        public CustomTypefaceSpan(Typeface typeface) {
            this(typeface, null);
        }

        public CustomTypefaceSpan(Typeface type, Float textSize) {
            this.typeface = type;
            this.textSize = textSize;
        }

        @Override
        public void updateDrawState(TextPaint drawState) {
            drawState.setAntiAlias(true);
            drawState.setTypeface(typeface);
            if (textSize != null) {
                drawState.setTextSize(textSize);
            }
        }

        /**
         * Applying the same typeface and size at measure time makes line widths and heights match
         * what is drawn. Without this step, the layout would measure with the view's font and draw
         * with this one.
         */
        @Override
        public void updateMeasureState(@NonNull TextPaint p) {
            p.setAntiAlias(true);
            p.setTypeface(typeface);
            if (textSize != null) {
                p.setTextSize(textSize);
            }
        }
    }

    /**
     * As a ReplacementSpan, it takes over drawing of its characters. draw must therefore paint the
     * text itself and then add the dotted line.
     */
    public static class DottedUnderlineSpan extends ReplacementSpan {

        private Paint underlinePaint;
        private float mSpanLength;
        private int mWidth;
        private boolean mLengthIsCached = false;
        private final float mOffsetY;


        public DottedUnderlineSpan(int color, Context context) {
            // The stroke width, dot spacing and vertical offset come from dimension resources,
            // read in pixels.
            float strokeWith = context.getResources().getDimension(R.dimen.dotted_underline_stroke_width);
            float pathEffect = context.getResources().getDimension(R.dimen.dotted_underline_path_effect_advance);
            mOffsetY = context.getResources().getDimension(R.dimen.dotted_underline_offset_y);

            Path effectPath = new Path();
            // Each dot is a circle of radius 6 in canvas units, a fixed number that is not scaled
            // by a dimension resource.
            effectPath.addCircle(0, 0, 6, Path.Direction.CW);

            underlinePaint = new Paint();
            underlinePaint.setColor(color);
            underlinePaint.setStyle(Paint.Style.STROKE);
            // PathDashPathEffect stamps effectPath along the line every pathEffect pixels,
            // starting at phase 0. For example, an advance of 12 puts dots at x, x + 12, x + 24
            // and so on. ROTATE turns each stamp with the line, which makes no visible difference
            // for a circle.
            underlinePaint.setPathEffect(
                    new PathDashPathEffect(effectPath, pathEffect, 0, PathDashPathEffect.Style.ROTATE));
            underlinePaint.setStrokeWidth(strokeWith);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                int bottom, @NonNull Paint paint) {
            // The text is drawn with the paint passed in, not underlinePaint, so it keeps the
            // normal text color and size. Only the line uses the dot paint.
            canvas.drawText(text, start, end, x, y, paint);

            if (!mLengthIsCached) {
                // The flag is never set to true in this class, so the length is measured again on
                // every draw. It measures only the characters from start to end.
                mSpanLength = paint.measureText(text, start, end);
            }

            Path path = new Path();
            // y is the baseline, so mOffsetY places the line that many pixels below it. The line
            // runs from x to x plus the measured width of start..end.
            path.moveTo(x, y + mOffsetY);
            path.lineTo(x + mSpanLength, y + mOffsetY);
            canvas.drawPath(path, underlinePaint);
        }

        /**
         * Reports the measured text width truncated to int, so 42.7 becomes 42. draw, by contrast,
         * uses the untruncated float width for the line length.
         */
        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                @Nullable Paint.FontMetricsInt fm) {
            mWidth = (int) paint.measureText(text, start, end);

            return mWidth;
        }
    }

    /**
     * Refills orgText with String.format and parses the result. orgText must be non-null, since
     * String.format rejects a null format with NullPointerException, and too few args throw
     * MissingFormatArgumentException. Example: "<bold>%1$d</bold> of %2$d" with 3 and 10 becomes
     * "<bold>3</bold> of 10". Neither setText call replaces orgText, so repeated calls always
     * start from the same template. The empty first setText parses no tags and so takes no queued
     * listeners.
     */
    public void setArgs(Object... args) {
        this.setText("");
        String text = String.format(this.orgText, args);
        this.setText(text);
    }


    /**
     * Set this before the text. The big-name and clickable-medium-interactive-text-15 click spans
     * are built only when this field is non-null during parsing. Replacing the field later
     * redirects taps on spans that already exist, because their onClick reads it at tap time.
     */
    public void setOnTextClickedListener(OnTextClickedListener textClickedListener) {
        this.textClickedListener = textClickedListener;
        this.setMovementMethod(LinkMovementMethod.getInstance());
        this.setFocusable(false);
    }


    /**
     * Treats the src of an <img> tag as a drawable resource name in this app's package, so
     * src="ic_edit" loads R.drawable.ic_edit. A lookup result of 0 means no drawable has that
     * name, and null is returned.
     */
    public Html.ImageGetter imgGetter = new Html.ImageGetter() {

        @Override
        public Drawable getDrawable(String source) {
            BitmapDrawable d = null;

            int id;

            id = getResources().getIdentifier(source, "drawable", getContext().getPackageName());

            if (id == 0) {
                // the drawable resource wasn't found in our package
                return null;
            } else {
                // prepare the image
                Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), id);

                // make a drawable out of the bitmap
                d = new BitmapDrawable(getContext().getResources(), bitmap);
                // The bounds are 5 pixels taller than the bitmap, and CENTER_VERTICAL draws the
                // bitmap centered inside them. For example, a 40×40 bitmap gets 40×45 bounds and
                // is drawn 2 pixels down from the top.
                d.setBounds(new Rect(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight() + 5));
                d.setGravity(Gravity.CENTER_VERTICAL);
            }
            return d;
        }
    };


    /**
     * Html.fromHtml calls this for each opening and closing tag it does not handle itself. Opening
     * a custom tag records start as the current output length. Closing records end and attaches
     * spans to start..end. Because start and end are shared by all tags, an inner custom tag's
     * opening overwrites the outer tag's start, and the outer tag's spans then begin where the
     * inner one began.
     */
    public Html.TagHandler tagHandler = new Html.TagHandler() {
        // Example: for "ab<medium>cd</medium>", medium opens at length 2 and closes at 4, so its
        // span covers "cd".
        private int start = 0, end = 0;
        // Collected attributes are cleared when a custom tag opens, so a closing tag reads only the
        // attributes of the tag opened last.
        public final HashMap<String, String> attributes = new HashMap<>();


        // Returns null when the tag had no such attribute. For example, a big-name tag without
        // user_id produces a click span whose tag is null.
        private String getAttribute(String attribute) {
            return attributes.get(attribute);
        }

        // Reads the attributes of the element being parsed through reflection on the parser internals.
        private void processAttributes(final XMLReader xmlReader) {
            try {
                // The XMLReader that Html uses keeps the element being built in a field named
                // theNewElement. The element's attribute object keeps five strings per attribute
                // in data, following the SAX AttributesImpl layout: URI, local name, qualified
                // name, type and value.
                Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
                elementField.setAccessible(true);
                Object element = elementField.get(xmlReader);
                // element is null when no element is pending. In that case the map keeps whatever
                // it already holds.
                if (element != null) {
                    Field attsField = element.getClass().getDeclaredField("theAtts");
                    attsField.setAccessible(true);
                    Object atts = attsField.get(element);
                    Field dataField = atts.getClass().getDeclaredField("data");
                    dataField.setAccessible(true);
                    String[] data = (String[]) dataField.get(atts);
                    Field lengthField = atts.getClass().getDeclaredField("length");
                    lengthField.setAccessible(true);
                    int len = (Integer) lengthField.get(atts);

                    for (int i = 0; i < len; i++) {
                        // i * 5 + 1 is the local name and i * 5 + 4 the value, so the second
                        // attribute's name is at index 6 and its value at 9. If a name repeats,
                        // the map keeps its last value.
                        attributes.put(data[i * 5 + 1], data[i * 5 + 4]);
                    }
                }
            } catch (Exception e) {
                // Any failure, such as NoSuchFieldException when a field is absent, is logged and
                // not rethrown. getAttribute then returns whatever the map already holds, or null.
                Log.e(TAG, "Exception: ", e);
            }
        }

        public void handleTag(final boolean opening, final String tag, final Editable output, final XMLReader xmlReader) {
            if (opening) {
                // Html passes only the tags it does not handle to this method, so any such opening
                // tag, custom or not, clears the map.
                attributes.clear();
            }
            processAttributes(xmlReader);
            // Uses the medium font, the ruby_bold color and a 12 sp size. Click support is added
            // only if textClickedListener is set at parse time.
            if (BIG_NAME.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    // Set custom font for this tag.
                    Typeface bigNameFont = ResourcesCompat.getFont(getContext(), R.font.graphik_medium);

                    output.setSpan(new CustomTypefaceSpan(bigNameFont), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int fontColor = getResources().getColor(R.color.ruby_bold);
                    output.setSpan(new ForegroundColorSpan(fontColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // The value from AliasedColumnAppender.convertDimension is cast to int,
                    // dropping any fraction. AbsoluteSizeSpan reads that int as pixels.
                    float textSize = AliasedColumnAppender.convertDimension(SpannableTextView.this, TypedValue.COMPLEX_UNIT_SP, 12);
                    output.setSpan(new AbsoluteSizeSpan((int) textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if (textClickedListener != null) {

                        // getTag here is the span's own member, the innermost one with that name,
                        // not the view's. onClick copies the user_id value onto the view it
                        // receives, then calls the listener with that view.
                        CustomClickableSpan clickableSpan = new CustomClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                widget.setTag(getTag());
                                textClickedListener.onClick(widget);
                            }
                        };
                        // The attribute is read at closing time, so it comes from the big-name
                        // opening unless another tag opened between the two.
                        clickableSpan.setTag(getAttribute("user_id"));
                        output.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } else if (EDITION_TEXT.equals(tag)) {
                // Uses the regular font in the smoke_backdrop color. With no size span, the view's
                // text size applies.
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    // Set custom font for this tag.
                    Typeface bigNameFont = ResourcesCompat.getFont(getContext(), R.font.graphik_regular);
                    output.setSpan(new CustomTypefaceSpan(bigNameFont), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int fontColor = getContext().getResources().getColor(R.color.smoke_backdrop);
                    output.setSpan(new ForegroundColorSpan(fontColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
            } else if (ITALIC_10.equals(tag)) {
                // Uses the regular font, the smoke_bright color and a 10 sp size.
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    // Set custom font for this tag.
                    Typeface bigNameFont = ResourcesCompat.getFont(getContext(), R.font.graphik_regular);
                    output.setSpan(new CustomTypefaceSpan(bigNameFont), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    final int fontColor = getContext().getResources().getColor(R.color.smoke_bright);
                    output.setSpan(new ForegroundColorSpan(fontColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    float textSize = AliasedColumnAppender.convertDimension(SpannableTextView.this, TypedValue.COMPLEX_UNIT_SP, 10);
                    output.setSpan(new AbsoluteSizeSpan((int) textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (ITALIC_12.equals(tag)) {
                // Uses the regular font, the smoke_light color and a 12 sp size.
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    // Set custom font for this tag.
                    Typeface bigNameFont = ResourcesCompat.getFont(getContext(), R.font.graphik_regular);
                    output.setSpan(new CustomTypefaceSpan(bigNameFont), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    final int fontColor = getContext().getResources().getColor(R.color.smoke_light);
                    output.setSpan(new ForegroundColorSpan(fontColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    float textSize = AliasedColumnAppender.convertDimension(SpannableTextView.this, TypedValue.COMPLEX_UNIT_SP, 12);
                    output.setSpan(new AbsoluteSizeSpan((int) textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (SIMPLE_smoke.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    // Set custom font for this tag.
                    Typeface simpleFontsmoke = ResourcesCompat.getFont(getContext(), R.font.graphik_regular);
                    output.setSpan(new CustomTypefaceSpan(simpleFontsmoke), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int fontColor = getContext().getResources().getColor(R.color.smoke);
                    output.setSpan(new ForegroundColorSpan(fontColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }


            } else if (BOOK_LIGHT_TEXT_13.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    // Set custom font for this tag.
                    Typeface bookFont = ResourcesCompat.getFont(getContext(), R.font.graphik_regular);
                    output.setSpan((new CustomTypefaceSpan(bookFont)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int fontColor = getContext().getResources().getColor(R.color.smoke_backdrop);
                    output.setSpan(new ForegroundColorSpan(fontColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    float textSize = AliasedColumnAppender.convertDimension(SpannableTextView.this, TypedValue.COMPLEX_UNIT_SP, 13);
                    output.setSpan(new AbsoluteSizeSpan((int) textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            } else if (BOLD_smoke.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    Typeface bigNameFont = ResourcesCompat.getFont(getContext(), R.font.graphik_medium);
                    // Set custom font for this tag.
                    output.setSpan((new CustomTypefaceSpan(bigNameFont)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int fontColor = getContext().getResources().getColor(R.color.smoke);
                    output.setSpan(new ForegroundColorSpan(fontColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            } else if (SEMIBOLD_smoke_light.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    // Set custom font for this tag.
                    Typeface bigNameFont = ResourcesCompat.getFont(getContext(), R.font.graphik_medium);
                    output.setSpan((new CustomTypefaceSpan(bigNameFont)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int fontColor = getContext().getResources().getColor(R.color.smoke_light);
                    output.setSpan(new ForegroundColorSpan(fontColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            } else if (SEMIBOLD_TEXT.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    // Set custom font for this tag.
                    Typeface bigNameFont = ResourcesCompat.getFont(getContext(), R.font.graphik_medium);
                    output.setSpan((new CustomTypefaceSpan(bigNameFont)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            } else if (ITALIC_INTERACTIVE.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    // Set custom font for this tag.
                    Typeface textFont = ResourcesCompat.getFont(getContext(), R.font.graphik_regular);
                    output.setSpan(new CustomTypefaceSpan(textFont), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    output.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.ruby_bold)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (BARREL_LIGHT.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    Typeface smallTextFont = ResourcesCompat.getFont(getContext(), R.font.graphik_regular);
                    output.setSpan(new CustomTypefaceSpan(smallTextFont), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    output.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.barrel_light)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (BOOK_smoke_light.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    Typeface smallTextFont = ResourcesCompat.getFont(getContext(), R.font.graphik_regular);
                    output.setSpan(new CustomTypefaceSpan(smallTextFont), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int fontColor = getContext().getResources().getColor(R.color.smoke_light);
                    output.setSpan(
                            new ForegroundColorSpan(fontColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (MEDIUM.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    Typeface mediumFont = ResourcesCompat.getFont(getContext(), R.font.graphik_medium);
                    output.setSpan(new CustomTypefaceSpan(mediumFont), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (BOOK.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    Typeface regularFont = ResourcesCompat.getFont(getContext(), R.font.graphik_regular);
                    output.setSpan(new CustomTypefaceSpan(regularFont), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (WHITENEY_MEDIUM_16.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    Typeface mediumFont = ResourcesCompat.getFont(getContext(), R.font.graphik_medium);
                    output.setSpan(new CustomTypefaceSpan(mediumFont), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int fontColor = getContext().getResources().getColor(R.color.smoke);
                    output.setSpan(
                            new ForegroundColorSpan(fontColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    float textSize = AliasedColumnAppender.convertDimension(SpannableTextView.this, TypedValue.COMPLEX_UNIT_SP, 16);
                    output.setSpan(new AbsoluteSizeSpan((int) textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (WHITENEY_ITALICS_16.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    // Set custom font for this tag.
                    Typeface bigNameFont = ResourcesCompat.getFont(getContext(), R.font.graphik_regular);
                    output.setSpan((new CustomTypefaceSpan(bigNameFont)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int fontColor = getContext().getResources().getColor(R.color.smoke_backdrop);
                    output.setSpan(new ForegroundColorSpan(fontColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    float textSize = AliasedColumnAppender.convertDimension(SpannableTextView.this, TypedValue.COMPLEX_UNIT_SP, 16);
                    output.setSpan(new AbsoluteSizeSpan((int) textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            } else if (WHITENEY_MEDIUM_LIGHT_TEXT.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    // Set custom font for this tag.
                    Typeface mediumNameFont = ResourcesCompat.getFont(getContext(), R.font.graphik_medium);
                    output.setSpan((new CustomTypefaceSpan(mediumNameFont)), start, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int fontColor = getContext().getResources().getColor(R.color.smoke_backdrop);
                    output.setSpan(new ForegroundColorSpan(fontColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (WHITENEY_MEDIUM_smoke.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    // Set custom font for this tag.
                    Typeface bigNameFont = ResourcesCompat.getFont(getContext(), R.font.graphik_medium);
                    output.setSpan((new CustomTypefaceSpan(bigNameFont)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int fontColor = getContext().getResources().getColor(R.color.smoke);
                    output.setSpan(new ForegroundColorSpan(fontColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (WHITENEY_BOOK_DARK_8_TEXT.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    Typeface regularFont = ResourcesCompat.getFont(getContext(), R.font.graphik_regular);
                    output.setSpan(new CustomTypefaceSpan(regularFont), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int fontColor = getContext().getResources().getColor(R.color.smoke);
                    output.setSpan(new ForegroundColorSpan(fontColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    float textSize = AliasedColumnAppender.convertDimension(SpannableTextView.this, TypedValue.COMPLEX_UNIT_SP, 8);
                    output.setSpan(new AbsoluteSizeSpan((int) textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (BOOK_smoke.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    Typeface regularFont = ResourcesCompat.getFont(getContext(), R.font.graphik_regular);
                    output.setSpan(new CustomTypefaceSpan(regularFont), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int fontColor = getContext().getResources().getColor(R.color.smoke);
                    output.setSpan(new ForegroundColorSpan(fontColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (BOOK_INTERACTIVE_TEXT.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    // Set custom font for this tag.
                    Typeface mediumFont = ResourcesCompat.getFont(getContext(), R.font.graphik_regular);
                    output.setSpan(new CustomTypefaceSpan(mediumFont), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int fontColor = getContext().getResources().getColor(R.color.ruby);
                    output.setSpan(new ForegroundColorSpan(fontColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (WHITENEY_MEDIUM_INTERACTIVE_TEXT.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    // Set custom font for this tag.
                    Typeface mediumFont = ResourcesCompat.getFont(getContext(), R.font.graphik_medium);
                    output.setSpan(new CustomTypefaceSpan(mediumFont), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int fontColor = getContext().getResources().getColor(R.color.ruby_bold);
                    output.setSpan(new ForegroundColorSpan(fontColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (MEDIUM_INTERACTIVE_TEXT_14.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    // Set custom font for this tag.
                    Typeface mediumFont = ResourcesCompat.getFont(getContext(), R.font.graphik_medium);
                    output.setSpan(new CustomTypefaceSpan(mediumFont), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int fontColor = getContext().getResources().getColor(R.color.ruby_bold);
                    output.setSpan(new ForegroundColorSpan(fontColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    float textSize = AliasedColumnAppender.convertDimension(SpannableTextView.this, TypedValue.COMPLEX_UNIT_SP, 14);
                    output.setSpan(new AbsoluteSizeSpan((int) textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (MEDIUM_NONE_INTERACTIVE_TEXT_14.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    // Set custom font for this tag.
                    Typeface mediumFont = ResourcesCompat.getFont(getContext(), R.font.graphik_medium);
                    output.setSpan(new CustomTypefaceSpan(mediumFont), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int fontColor = getContext().getResources().getColor(R.color.glass);
                    output.setSpan(new ForegroundColorSpan(fontColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    float textSize = AliasedColumnAppender.convertDimension(SpannableTextView.this, TypedValue.COMPLEX_UNIT_SP, 14);
                    output.setSpan(new AbsoluteSizeSpan((int) textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (MEDIUM_smoke_14.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    // Set custom font for this tag.
                    Typeface mediumFont = ResourcesCompat.getFont(getContext(), R.font.graphik_medium);
                    output.setSpan((new CustomTypefaceSpan(mediumFont)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int fontColor = getContext().getResources().getColor(R.color.smoke);
                    output.setSpan(new ForegroundColorSpan(fontColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    float textSize = AliasedColumnAppender.convertDimension(SpannableTextView.this, TypedValue.COMPLEX_UNIT_SP, 14);
                    output.setSpan(new AbsoluteSizeSpan((int) textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (MEDIUM_smoke_15.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    // Set custom font for this tag.
                    Typeface mediumFont = ResourcesCompat.getFont(getContext(), R.font.graphik_medium);
                    output.setSpan((new CustomTypefaceSpan(mediumFont)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int fontColor = getContext().getResources().getColor(R.color.smoke);
                    output.setSpan(new ForegroundColorSpan(fontColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    float textSize = AliasedColumnAppender.convertDimension(SpannableTextView.this, TypedValue.COMPLEX_UNIT_SP, 15);
                    output.setSpan(new AbsoluteSizeSpan((int) textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (BOLD.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    // Set custom font for this tag.
                    Typeface mediumFont = ResourcesCompat.getFont(getContext(), R.font.graphik_medium);
                    output.setSpan(new CustomTypefaceSpan(mediumFont), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (ITALIC_LIGHT_TEXT.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    // Set custom font for this tag.
                    Typeface bigNameFont = ResourcesCompat.getFont(getContext(), R.font.graphik_regular);
                    output.setSpan((new CustomTypefaceSpan(bigNameFont)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int fontColor = getContext().getResources().getColor(R.color.smoke_backdrop);
                    output.setSpan(new ForegroundColorSpan(fontColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (BOOK_ITALIC_LIGHT_TEXT.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    // Set custom font for this tag.
                    Typeface bigNameFont = ResourcesCompat.getFont(getContext(), R.font.graphik_regular);
                    output.setSpan((new CustomTypefaceSpan(bigNameFont)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int fontColor = getContext().getResources().getColor(R.color.smoke_backdrop);
                    output.setSpan(new ForegroundColorSpan(fontColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (ITALIC.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    // Set custom font for this tag.
                    Typeface bigNameFont = ResourcesCompat.getFont(getContext(), R.font.graphik_regular);
                    output.setSpan(new CustomTypefaceSpan(bigNameFont), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (BOOK_smoke_light_13.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    // Set custom font for this tag.
                    Typeface bigNameFont = ResourcesCompat.getFont(getContext(), R.font.graphik_regular);
                    output.setSpan(new CustomTypefaceSpan(bigNameFont), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int fontColor = getContext().getResources().getColor(R.color.smoke_light);
                    output.setSpan(new ForegroundColorSpan(fontColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    float textSize = AliasedColumnAppender.convertDimension(SpannableTextView.this, TypedValue.COMPLEX_UNIT_SP, 13);
                    output.setSpan(new AbsoluteSizeSpan((int) textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (WHITENEY_MEDIUM_LIGHT_TEXT_10.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    // Set custom font for this tag.
                    Typeface bigNameFont = ResourcesCompat.getFont(getContext(), R.font.graphik_medium);
                    output.setSpan((new CustomTypefaceSpan(bigNameFont)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int fontColor = getContext().getResources().getColor(R.color.smoke_backdrop);
                    output.setSpan(new ForegroundColorSpan(fontColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    float textSize = AliasedColumnAppender.convertDimension(SpannableTextView.this, TypedValue.COMPLEX_UNIT_SP, 10);
                    output.setSpan(new AbsoluteSizeSpan((int) textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (WHITENEY_MEDIUM_LIGHT_TEXT_12.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    // Set custom font for this tag.
                    Typeface bigNameFont = ResourcesCompat.getFont(getContext(), R.font.graphik_medium);
                    output.setSpan((new CustomTypefaceSpan(bigNameFont)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int fontColor = getContext().getResources().getColor(R.color.smoke_backdrop);
                    output.setSpan(new ForegroundColorSpan(fontColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    float textSize = AliasedColumnAppender.convertDimension(SpannableTextView.this, TypedValue.COMPLEX_UNIT_SP, 12);
                    output.setSpan(new AbsoluteSizeSpan((int) textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (WHITENEY_MEDIUM_ITALIC_LIGHT_LIGHT_GREY_10.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    // Set custom font for this tag.
                    Typeface bigNameFont = ResourcesCompat.getFont(getContext(), R.font.graphik_regular);
                    output.setSpan((new CustomTypefaceSpan(bigNameFont)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int fontColor = getContext().getResources().getColor(R.color.smoke_bright);
                    output.setSpan(new ForegroundColorSpan(fontColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    float textSize = AliasedColumnAppender.convertDimension(SpannableTextView.this, TypedValue.COMPLEX_UNIT_SP, 10);
                    output.setSpan(new AbsoluteSizeSpan((int) textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (BOOK_LIGHT_TEXT.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    Typeface regularFont = ResourcesCompat.getFont(getContext(), R.font.graphik_regular);
                    output.setSpan(new CustomTypefaceSpan(regularFont), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int fontColor = getContext().getResources().getColor(R.color.smoke_backdrop);
                    output.setSpan(new ForegroundColorSpan(fontColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (SEMIBOLD_smoke_13.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    // Set custom font for this tag.
                    Typeface mediumFont = ResourcesCompat.getFont(getContext(), R.font.graphik_medium);
                    output.setSpan((new CustomTypefaceSpan(mediumFont)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int fontColor = getContext().getResources().getColor(R.color.smoke);
                    output.setSpan(new ForegroundColorSpan(fontColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    float textSize = AliasedColumnAppender.convertDimension(SpannableTextView.this, TypedValue.COMPLEX_UNIT_SP, 13);
                    output.setSpan(new AbsoluteSizeSpan((int) textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (BOOK_smoke_13.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    Typeface regularFont = ResourcesCompat.getFont(getContext(), R.font.graphik_regular);
                    output.setSpan(new CustomTypefaceSpan(regularFont), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int fontColor = getContext().getResources().getColor(R.color.smoke);
                    output.setSpan(new ForegroundColorSpan(fontColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    float textSize = AliasedColumnAppender.convertDimension(SpannableTextView.this, TypedValue.COMPLEX_UNIT_SP, 13);
                    output.setSpan(new AbsoluteSizeSpan((int) textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (BOOK_LIGHT_TEXT_10.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    Typeface regularFont = ResourcesCompat.getFont(getContext(), R.font.graphik_regular);
                    output.setSpan(new CustomTypefaceSpan(regularFont), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int fontColor = getContext().getResources().getColor(R.color.smoke_backdrop);
                    output.setSpan(new ForegroundColorSpan(fontColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    float textSize = AliasedColumnAppender.convertDimension(SpannableTextView.this, TypedValue.COMPLEX_UNIT_SP, 10);
                    output.setSpan(new AbsoluteSizeSpan((int) textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (CLICKABLE_MEDIUM_INTERACTIVE_TEXT_15.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    // Set custom font for this tag.
                    Typeface mediumFont = ResourcesCompat.getFont(getContext(), R.font.graphik_medium);
                    output.setSpan(new CustomTypefaceSpan(mediumFont), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int fontColor = getResources().getColor(R.color.ruby_bold);
                    output.setSpan(new ForegroundColorSpan(fontColor),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    float textSize = AliasedColumnAppender.convertDimension(SpannableTextView.this, TypedValue.COMPLEX_UNIT_SP, 15);
                    output.setSpan(new AbsoluteSizeSpan((int) textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if (textClickedListener != null) {

                        CustomClickableSpan clickableSpan = new CustomClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                widget.setTag(getTag());
                                textClickedListener.onClick(widget);
                            }
                        };
                        clickableSpan.setTag(getAttribute("user_id"));
                        output.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } else if (CLICKABLE_UNDERLINED_MEDIUM_INTERACTIVE_TEXT_15_SMOKE.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    // Set custom font for this tag.
                    Typeface mediumFont = ResourcesCompat.getFont(getContext(), R.font.graphik_medium);
                    output.setSpan(new CustomTypefaceSpan(mediumFont), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    output.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int fontColor = getResources().getColor(R.color.smoke);
                    output.setSpan(new ForegroundColorSpan(fontColor),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    float textSize = AliasedColumnAppender.convertDimension(SpannableTextView.this, TypedValue.COMPLEX_UNIT_SP, 15);
                    output.setSpan(new AbsoluteSizeSpan((int) textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if (!textClickedListeners.isEmpty()) {
                        // This local variable shadows the field, and the span captures this queue
                        // entry now, so later queue changes do not affect it.
                        OnTextClickedListener textClickedListener = textClickedListeners.get(0);
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                // This is a plain ClickableSpan, so its default draw state sets
                                // the link color and underline. The view is handed over with its
                                // own current tag; no attribute value is placed on it.
                                widget.setTag(SpannableTextView.this.getTag());
                                textClickedListener.onClick(widget);
                            }
                        };
                        output.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Removing the head gives the next underlined or multi-clickable tag the
                        // next listener. The span is set twice with the same object on the same
                        // range, which still leaves a single span.
                        textClickedListeners.remove(textClickedListener);
                        output.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } else if (DEALS_SUBSCRIBE_ACCENT.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    output.setSpan(
                            new ForegroundColorSpan(getResources().getColor(R.color.barrel_light)), start, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (MULTI_CLICKABLE_INTERACTIVE_TEXT.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    int fontColor = getResources().getColor(R.color.ruby_bold);
                    output.setSpan(
                            new ForegroundColorSpan(fontColor),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if (!textClickedListeners.isEmpty()) {
                        OnTextClickedListener textClickedListener = textClickedListeners.get(0);
                        CustomClickableSpan clickableSpan = new CustomClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                widget.setTag(getTag());
                                textClickedListener.onClick(widget);
                            }
                        };
                        textClickedListeners.remove(textClickedListener);

                        // As with big-name, the user_id value is copied onto the view when the
                        // span is tapped.
                        clickableSpan.setTag(getAttribute("user_id"));
                        output.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } else if (GOLDEN_BOLD.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    int fontColor = ContextCompat.getColor(getContext(), R.color.golden_bold);
                    output.setSpan(
                            new ForegroundColorSpan(fontColor),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (FREE_GREEN_TEXT.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    int fontColor = ContextCompat.getColor(getContext(), R.color.cash_bold_247);
                    output.setSpan(
                            new ForegroundColorSpan(fontColor),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (IMG_EDIT.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    Drawable ic_edit = ContextCompat.getDrawable(getContext(), R.drawable.ic_edit);
                    ic_edit.setBounds(0, 0, ic_edit.getIntrinsicWidth(), ic_edit.getIntrinsicHeight());
                    output.setSpan(new ImageSpan(ic_edit, ImageSpan.ALIGN_BOTTOM), start, end,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } else if (IMG_ON_BOARDING_CAMERA.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    Drawable ic_edit = ContextCompat.getDrawable(getContext(), R.drawable.on_boarding_camera);
                    ic_edit.setBounds(0, 0, ic_edit.getIntrinsicWidth(), ic_edit.getIntrinsicHeight());
                    output.setSpan(new ImageSpan(ic_edit, ImageSpan.ALIGN_BOTTOM), start, end,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } else if (IMG_FLAG.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    final CharSequence countryName = output.subSequence(start, end);
                    Drawable flagDrawable = ViewUtils.getCountryFlagDrawable(getContext(), countryName.toString());
                    flagDrawable.setBounds(0, 0, flagDrawable.getIntrinsicWidth(), flagDrawable.getIntrinsicHeight());
                    output.setSpan(new ImageSpan(flagDrawable, ImageSpan.ALIGN_BASELINE), start, end,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } else if (RATING.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    final CharSequence rating = output.subSequence(start, end);
                    float starRating = Float.parseFloat(rating.toString());

                    Bitmap starRatingBitmap = ViewUtils.getStarRating(getContext(), starRating);
                    output.setSpan(new ImageSpan(starRatingBitmap, ImageSpan.ALIGN_BASELINE), start, end,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } else if (RATE.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    BitmapDrawable star =
                            ViewUtils.getBitmapDrawableFromVectorDrawable(getContext(), R.drawable.ic_star_mini_12dp);
                    output.setSpan(new ImageSpan(star.getBitmap(), ImageSpan.ALIGN_BASELINE), start,
                            end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    output.append(output.subSequence(start, end).toString());

                    // Set custom font for this tag.
                    Typeface mediumFont = ResourcesCompat.getFont(getContext(), R.font.graphik_medium);
                    output.setSpan((new CustomTypefaceSpan(mediumFont)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    output.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.barrel)), start,
                            end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // 32 is a size in pixels, used directly without the sp conversion applied in
                    // the other branches.
                    output.setSpan(new AbsoluteSizeSpan(32), start,
                            end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
            } else if (NOTE_TITLE.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    Drawable d = getContext().getDrawable(R.drawable.grey_chip_background);
                    d.setBounds(0, 0, 300, 70);
                    Bitmap myLogo =
                            Bitmap.createBitmap(300, 70, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(myLogo);
                    Paint paint = new Paint();
                    paint.setTextAlign(Paint.Align.CENTER);
                    paint.setTextSize(42);
                    d.draw(canvas);

                    // Draws only the note_title range.
                    canvas.drawText(output.subSequence(start, end).toString(), 150, 50, paint);

                    // Layers draw in array order: d first, then the bitmap, which already holds d
                    // and the text.
                    LayerDrawable mForeground = new LayerDrawable(
                            new Drawable[]{d, new BitmapDrawable(myLogo)});

                    mForeground.setBounds(0, 0, 300, 70);

                    // The image span covers only the note_title range.
                    output.setSpan(new ImageSpan(mForeground, ImageSpan.ALIGN_BASELINE), start, end,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                }
            } else if (DISCOUNT_BLUE_BOLD.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    // Set custom font for this tag.
                    Typeface mediumFont = ResourcesCompat.getFont(getContext(), R.font.graphik_medium);
                    output.setSpan((new CustomTypefaceSpan(mediumFont)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    output.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.grapevine)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (DISCOUNT_TEXT_SAVE_11.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    float textSize = AliasedColumnAppender.convertDimension(SpannableTextView.this, TypedValue.COMPLEX_UNIT_SP, 11);
                    output.setSpan(new AbsoluteSizeSpan((int) textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    output.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.barrel_light_247)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (DISCOUNT_TEXT_SAVE_15.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    float textSize = AliasedColumnAppender.convertDimension(SpannableTextView.this, TypedValue.COMPLEX_UNIT_SP, 15);
                    output.setSpan(new AbsoluteSizeSpan((int) textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    output.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.barrel_light_247)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (DISCOUNT_TEXT_VALUE_15.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    float textSize = AliasedColumnAppender.convertDimension(SpannableTextView.this, TypedValue.COMPLEX_UNIT_SP, 15);
                    output.setSpan(new AbsoluteSizeSpan((int) textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    output.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.glass_bright_247)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (DISCOUNT_TEXT_VALUE_21.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    float textSize = AliasedColumnAppender.convertDimension(SpannableTextView.this, TypedValue.COMPLEX_UNIT_SP, 21);
                    output.setSpan(new AbsoluteSizeSpan((int) textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    output.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.glass_bright_247)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }


        }
    };

    /**
     * TextView.setText(CharSequence) and setText(int) both route here, so their text is parsed as
     * HTML. In plain text, '<' and '&' must be escaped, and line breaks collapse to spaces unless
     * written as <br>.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {

        // Only the first non-null text becomes the template. For example, setText("A %s") followed
        // by setText("B") leaves orgText as "A %s".
        if (orgText == null && text != null) {
            // A null text is not kept as the template.
            orgText = text.toString();

        }

        SpannableStringBuilder ssb = new SpannableStringBuilder("");

        // A null text is parsed as an empty string, which leaves the view empty.
        String text4 = text == null ? "" : text.toString();
        // The requested BufferType is replaced by NORMAL. super is TextView's version, so the call
        // does not recurse. Every call runs tagHandler, which takes queued listeners for the
        // clickable tags it meets.
        super.setText(Html.fromHtml(text4, imgGetter, tagHandler), BufferType.NORMAL);

    }

    /**
     * Overload resolution picks setText(CharSequence) for a call with only a String, so this
     * overload runs only when format arguments are passed. For example, setText("%d new", 3) shows
     * "3 new". super.setText(CharSequence) still dispatches to the override above, so the
     * formatted text is parsed as HTML and becomes orgText if none is set yet.
     */
    public void setText(String text, Object... args) {
        super.setText(String.format(text, args));
    }
}

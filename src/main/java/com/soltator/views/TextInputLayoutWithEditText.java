/*
 * A TextInputLayout subclass that builds its own AppCompatEditText with suggestions turned off and
 * styles it from the XML attributes. Each constructor calls init, which reads the attributes into
 * fields, styles the layout, then creates the edit text. Creating the edit text reads those fields
 * to set its colour, line limit, padding, drawables and input type. A colour-scheme number maps to
 * a ColorScheme of text colour, background drawable and hint colours, and the same number also
 * picks the error background. The drawable setters store both sides and apply them again, and the
 * text and click helpers pass through to the inner edit text when there is one.
 */
package com.soltator.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Wrapper for TextInputLayout to keep everything consistent
 *
 * Customize text input layout by setting custom drawable left/drawable right, single line etc using
 * attributes
 */
public class TextInputLayoutWithEditText extends TextInputLayout {

    /**
     * init replaces this start value with the attribute default of 0, and 0 means no limit, so the
     * single-line choice applies instead.
     */
    private int maxLines = Integer.MAX_VALUE;
    private boolean isSingleLine = true;
    private Drawable drawableLeft, drawableRight;
    /**
     * Kept as an Integer so that null means the attribute was absent, which leaves the edit text's
     * own input type as it is.
     */
    private Integer inputType;
    /**
     * Scheme numbers are 1 ruby, 2 cash and 3 smoke; getColorScheme and setErrorBackground both
     * treat any other value as ruby.
     */
    private int colorSchemeType;
    private final int COLOR_SCHEME_TYPE_RUBY = 1;
    private final int COLOR_SCHEME_TYPE_CASH = 2;
    private final int COLOR_SCHEME_TYPE_SMOKE = 3;
    private final int DEFAULT_COLOR_SCHEME_TYPE = 1;

    /**
     * With null attributes, each read in init returns the default it passes, such as scheme 1,
     * single line true and no drawables.
     */
    public TextInputLayoutWithEditText(Context context) {
        super(context);
        init(null, 0);
    }

    public TextInputLayoutWithEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public TextInputLayoutWithEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    /**
     * A null edit text is ignored; addView hands a non-null one to TextInputLayout as its field.
     */
    public void addEditText(EditText editText) {
        if (editText != null) {
            addView(editText);
        }
    }

    /**
     * The edit text's properties come from the cached fields, so these must already be read by
     * init.
     */
    public EditText createEditText() {
        AppCompatEditText editText = new AppCompatEditText(getContext()) {
            @Override
            public boolean isSuggestionsEnabled() {
                return false; // Disable suggestions in all edit texts
            }
        };
        initializeEditTextProperty(editText);
        return editText;
    }

    /**
     * Gives null, not an empty string, when there is no edit text.
     */
    public String getText() {
        if (getEditText() != null) {
            return getEditText().getText().toString();
        }
        return null;
    }

    /**
     * Order matters: attributes are read and recycled before the edit text is built from them, and
     * setOptional runs last because it needs an edit text.
     */
    public void init(AttributeSet attributeSet, int defaultStyle) {
        final TypedArray array = getContext().obtainStyledAttributes(attributeSet, R.styleable.TextInputLayoutWithEditText, defaultStyle, 0);

        colorSchemeType = array.getInt(R.styleable.TextInputLayoutWithEditText_color_scheme, DEFAULT_COLOR_SCHEME_TYPE);

        int inputTypeIndex = R.styleable.TextInputLayoutWithEditText_android_inputType;
        // hasValue tells an explicit 0 apart from an absent attribute.
        inputType = array.hasValue(inputTypeIndex) ? array.getInt(inputTypeIndex, 0) : null;
        isSingleLine = array.getBoolean(R.styleable.TextInputLayoutWithEditText_is_single_line, true);
        boolean optionalField = array.getBoolean(R.styleable.TextInputLayoutWithEditText_optional, false);
        maxLines = array.getInt(R.styleable.TextInputLayoutWithEditText_max_lines, 0);
        drawableLeft = array.getDrawable(R.styleable.TextInputLayoutWithEditText_drawableLeftCompat);
        drawableRight = array.getDrawable(R.styleable.TextInputLayoutWithEditText_drawableRightCompat);
        array.recycle();

        setErrorTextAppearance(R.style.TextInputLayoutErrorAppearance);

        ColorScheme colorScheme = getColorScheme(colorSchemeType);
        setDefaultHintTextColor(ContextCompat.getColorStateList(getContext(), colorScheme.hintColorStateList));
        int padding16dp = Util.dpToPx(getContext(), 16);
        int padding11dp = Util.dpToPx(getContext(), 11);

        // Single-line fields get 11dp top and 16dp bottom padding, and multi-line fields get no
        // vertical padding.
        setPadding(padding16dp, isSingleLine ? padding11dp : 0, padding16dp, isSingleLine ? padding16dp : 0);

        setBackgroundResource(colorScheme.inputLayoutBackground);


        addEditText(createEditText());
        // This replaces any right drawable given in the attributes with the optional label.
        if (optionalField) {
            setOptional();
        }
        // With no box background, the scheme's background resource set above is what shows.
        setBoxBackgroundMode(BOX_BACKGROUND_NONE);
    }

    public void initializeEditTextProperty(EditText editText) {
        setEditTextColor(getColorScheme(colorSchemeType).editTextColor, editText);

        // A positive max_lines wins over single line: max_lines=3 with is_single_line true gives
        // up to three lines, though the padding below still takes the single-line branch.
        if (maxLines > 0) {
            editText.setMaxLines(maxLines);
        } else if (isSingleLine) {
            editText.setSingleLine();
        }
        // The edit text's current padding is cut down: a bottom of 30px becomes 10px for single
        // line and stays 30px otherwise, and left, right and top are halved.
        int paddingTop = editText.getPaddingTop() / 2;
        int paddingBottom = isSingleLine ? editText.getPaddingBottom() / 3 : editText.getPaddingBottom();
        editText.setPadding(editText.getPaddingLeft() / 2,
                paddingTop,
                editText.getPaddingRight() / 2,
                paddingBottom);

        // 4dp is turned into pixels for the current display density.
        editText.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                4, getResources().getDisplayMetrics()));
        editText.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, drawableRight, null);

        if (inputType != null) {
            editText.setInputType(inputType);
        }
    }

    /**
     * Only the looks change here, not colorSchemeType, so setErrorEnabled later goes back to the
     * scheme from the attributes.
     */
    public void setCashColor() {
        setDefaultHintTextColor(ContextCompat.getColorStateList(getContext(), R.color.text_input_layout_cash));
        setEditTextColor(R.color.cash_bold, getEditText());
        setBackgroundResource(R.drawable.cash_input);
    }

    /**
     * Sets the compound drawables shown to the left and right of the edit text;
     * a null drawable removes the drawable on that side.
     *
     * @param drawableRight Drawable to be displayed to the right of this view
     * @param drawableLeft  Drawable to be displayed to the left of this view
     */
    public void setCompoundDrawable(Drawable drawableRight, Drawable drawableLeft) {
        // The parameters come right first, then left; both are stored so later calls such as
        // setOptional keep the other side.
        this.drawableLeft = drawableLeft;
        this.drawableRight = drawableRight;

        if (getEditText() != null) {
            getEditText().setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, drawableRight, null);
        }
    }

    public void setCompoundDrawableLeft(Drawable drawableLeft) {
        this.drawableLeft = drawableLeft;
        if (getEditText() != null) {
            // The cached right drawable is applied again so it stays on the edit text.
            getEditText().setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, drawableRight, null);
        }
    }

    /**
     * color is a colour resource id resolved through ContextCompat, not a colour value; the
     * transparent background lets the layout's background show through.
     */
    public void setEditTextColor(int color, EditText editText) {
        if (editText != null) {
            editText.setBackgroundColor(Color.TRANSPARENT);
            editText.setTextColor(ContextCompat.getColor(getContext(), color));
        }
    }

    @Override
    public void setErrorEnabled(boolean enabled) {
        super.setErrorEnabled(enabled);
        // Disabling errors puts back the background of the scheme from the attributes.
        if (enabled) {
            // The error drawable is chosen from the same scheme number as the normal background.
            setErrorBackground();
        } else {
            setBackgroundResource(getColorScheme(colorSchemeType).inputLayoutBackground);
        }
    }

    @Override
    public void setOnClickListener(final OnClickListener listener) {
        if (getEditText() != null) {
            // Disable edittext so that clicking it work
            getEditText().setFocusable(false);
        }
        getEditText().setOnClickListener(listener);
    }

    /**
     * The right drawable becomes the optional label drawn in the edit text's current text colour,
     * and the cached left drawable is kept.
     */
    public void setOptional() {
        if (getEditText() != null) {
            drawableRight = new TextDrawable(getContext().getString(R.string.optional), getEditText().getCurrentTextColor());
            getEditText().setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, drawableRight, null);
        }
    }

    public void setRubyColor() {
        setDefaultHintTextColor(ContextCompat.getColorStateList(getContext(), R.color.text_input_layout_ruby));
        setEditTextColor(R.color.ruby_bold, getEditText());
        setBackgroundResource(R.drawable.ruby_input);
    }

    public void setSmokeColor() {
        setDefaultHintTextColor(ContextCompat.getColorStateList(getContext(), R.color.text_input_layout_smoke));
        setEditTextColor(R.color.smoke_bold, getEditText());
        setBackgroundResource(R.drawable.smoke_input);
    }

    /**
     * resId is a string resource, which the edit text resolves itself.
     */
    public void setText(int resId) {
        if (getEditText() != null) {
            getEditText().setText(resId);
        }
    }

    public void setText(CharSequence text) {
        if (getEditText() != null) {
            getEditText().setText(text);
        }
    }

    /**
     * Builds a new ColorScheme on each call; ruby is both scheme 1 and the default for unknown
     * numbers.
     */
    private ColorScheme getColorScheme(int colorSchemeType) {
        switch (colorSchemeType) {
            case COLOR_SCHEME_TYPE_CASH:
                return new ColorScheme(
                        R.color.cash_bold,
                        R.drawable.cash_input,
                        R.color.text_input_layout_cash
                );
            case COLOR_SCHEME_TYPE_SMOKE:
                return new ColorScheme(
                        R.color.smoke_bold,
                        R.drawable.smoke_input,
                        R.color.text_input_layout_smoke
                );
            case COLOR_SCHEME_TYPE_RUBY:
            default:
                return new ColorScheme(
                        R.color.ruby_bold,
                        R.drawable.ruby_input,
                        R.color.text_input_layout_ruby
                );
        }
    }

    /**
     * Mirrors getColorScheme's choice of scheme, so each scheme has a matching error background.
     */
    private void setErrorBackground() {
        switch (colorSchemeType) {
            case COLOR_SCHEME_TYPE_CASH:
                setBackgroundResource(R.drawable.cash_input_error);
                break;
            case COLOR_SCHEME_TYPE_SMOKE:
                setBackgroundResource(R.drawable.smoke_input_error);
                break;
            default:
                setBackgroundResource(R.drawable.ruby_input_error);
        }
    }

    /**
     * Holds three resource ids: the text colour, the layout background drawable and the hint
     * colour state list.
     */
    public static class ColorScheme {

        public int editTextColor;
        public int inputLayoutBackground;
        public int hintColorStateList;

        public ColorScheme(int editTextColor,
                           int inputLayoutBackground,
                           int hintColorStateList) {
            this.editTextColor = editTextColor;
            this.inputLayoutBackground = inputLayoutBackground;
            this.hintColorStateList = hintColorStateList;
        }
    }
}

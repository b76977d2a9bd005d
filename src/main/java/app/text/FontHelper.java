package app.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import com.salesforce.android.service.common.ui.R;

public final class FontHelper {
	
	public final Typeface typeface;
	public StyleSpan styleSpan;
	
	/**
	 * Both attribute arrays are recycled in finally, even when loading the font asset throws.
	 */
	public FontHelper(Context context, AttributeSet attrs) {
		final TypedArray customAttrs = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SalesforceTextView, R.attr.salesforceFontStyle, 0);
		final TypedArray textStyleAttrs = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textStyle});
		try {
			String fontPath = customAttrs.getString(R.styleable.SalesforceTextView_salesforceFont);
			// A missing or empty font path leaves typeface null.
			if (fontPath != null && !fontPath.isEmpty()) {
				typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
			} else {
				typeface = null;
			}
			
			int textStyle = textStyleAttrs.getInt(0, Typeface.NORMAL);
			styleSpan = new StyleSpan(textStyle);
		} finally {
			customAttrs.recycle();
			textStyleAttrs.recycle();
		}
	}
	
	/**
	 * Applies the text style span to the whole text.
	 *
	 * @param text to apply the style to
	 * @return a spannable of text with applied style, or the text if no style was applied
	 */
	public final CharSequence applyStyle(CharSequence text) {
		if (styleSpan == null) {
			return text;
		}
		
		// Null or empty text is returned as is, with no span.
		if (text == null || text.length() < 1) {
			return text;
		}
		
		// Plain text is copied into a wrapper so the span can be set; the caller then gets a new
		// object, not its input.
		if (!(text instanceof Spannable)) {
			text = new SpannableWrapper(text);
		}
		
		Spannable str = (Spannable) text;
		str.setSpan(styleSpan, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return str;
	}
}

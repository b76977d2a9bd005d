/*
 * Makes any CharSequence spannable by copying it into a SpannableString and forwarding every
 * CharSequence, GetChars and Spannable call to that copy. FontHelper.applyStyle uses it for
 * non-Spannable text before setting its style span over the full length.
 */
package app.text;

import android.text.GetChars;
import android.text.Spannable;
import android.text.SpannableString;

public final class SpannableWrapper implements CharSequence, GetChars, Spannable {
	/**
	 * This holds a copy of the source text, so spans set through the wrapper never reach the
	 * original CharSequence. Reassigning this public field changes what every forwarded call sees.
	 */
	public SpannableString delegate;
	
	public SpannableWrapper(CharSequence source) {
		delegate = new SpannableString(source);
	}
	
	@Override
	public final int length() {
		return delegate.length();
	}
	
	@Override
	public final char charAt(int index) {
		return delegate.charAt(index);
	}
	
	@Override
	public final CharSequence subSequence(int start, int end) {
		return delegate.subSequence(start, end);
	}
	
	@Override
	public final void setSpan(Object what, int start, int end, int flags) {
		delegate.setSpan(what, start, end, flags);
	}
	
	@Override
	public final void removeSpan(Object what) {
		delegate.removeSpan(what);
	}
	
	@Override
	public final <T> T[] getSpans(int start, int end, Class<T> type) {
		return delegate.getSpans(start, end, type);
	}
	
	@Override
	public final int getSpanStart(Object tag) {
		return delegate.getSpanStart(tag);
	}
	
	@Override
	public final int getSpanEnd(Object tag) {
		return delegate.getSpanEnd(tag);
	}
	
	@Override
	public final int getSpanFlags(Object tag) {
		return delegate.getSpanFlags(tag);
	}
	
	@Override
	public final int nextSpanTransition(int start, int limit, Class type) {
		return delegate.nextSpanTransition(start, limit, type);
	}
	
	@Override
	public final void getChars(int start, int end, char[] dest, int destoff) {
		delegate.getChars(start, end, dest, destoff);
	}
	
	@Override
	public final String toString() {
		return delegate.toString();
	}
	
	/**
	 * Equality and hash come from the SpannableString's own rules rather than from wrapper
	 * identity.
	 */
	@Override
	public final boolean equals(Object o) {
		return delegate.equals(o);
	}
	
	@Override
	public final int hashCode() {
		return delegate.hashCode();
	}
}

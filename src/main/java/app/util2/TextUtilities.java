/*
 * Small static text helpers: color resources to hex strings, UTC timestamps, English ordinals,
 * letter and email checks, and comma joining that skips nulls.
 */
package app.util2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.core.content.ContextCompat;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class TextUtilities {
	public static String getHexString(Context c, int resId) {
		StringBuilder out = new StringBuilder("#");
		// The first two hex digits, the alpha byte, are dropped; an opaque 0xFF336699 gives
		// #336699. The result is always six digits, whatever the alpha.
		out.append(Integer.toHexString(0x1000000
				| (ContextCompat.getColor(c, resId) & 0xFFFFFF)).substring(1));
		return out.toString();
	}


	public static String getISO8601Date(Date myDate) {
		TimeZone tz = TimeZone.getTimeZone("UTC");
		// A new formatter is made on each call, since SimpleDateFormat is not safe to share
		// between threads; the time zone is forced to UTC so the literal Z suffix is accurate.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
		df.setTimeZone(tz);

		return df.format(myDate);
	}

	public static String getOrdinalSuffix(int n) {
		int ones = (int) (n % 10);
		int tens = (int) (n % 100 / 10);

		// tens == 1 catches 11 to 13 in every hundred, so 12 gives 12th and 112 gives 112th, while
		// 22 gives 22nd. Negative numbers have negative remainders and always end in th.
		if (tens == 1) {
			return n + "th";
		}

		switch (ones) {
			case 1 :
				return n + "st";
			case 2 :
				return n + "nd";
			case 3 :
				return n + "rd";
			default :
				return n + "th";
		}
	}

	/**
	 *  Checks if text contains a letter.
	 */
	static public boolean isContainsLetter(CharSequence text) {
		for (char c : text.toString().toCharArray()) {
		  if (Character.isLetter(c)) {
		        return true;
		  }
		}
		return false;
	}
	public static boolean isStringEmail(String target) {
		if (TextUtils.isEmpty(target)) {
			return false;
		} else {
			return Patterns.EMAIL_ADDRESS.matcher(target).matches();
		}
	}

	public static String joinWithoutNulls(final List<?> objectList) {
		// The caller's list is edited in place when it allows removal; if removal throws, as it
		// can on a fixed-size or unmodifiable list, a copy is cleaned instead. Either way [a,
		// null, b] gives a,b.
		try {
			removeNulls(objectList);
		} catch (Exception e) {
			final List<Object> list = new LinkedList<>(objectList);
			removeNulls(list);
			return TextUtils.join(",", list);
		}

		return TextUtils.join(",", objectList);
	}

	private static void removeNulls(final List<?> objectList) {
		// Remove all instances of 'null' from list.
		objectList.removeAll(Collections.singleton(null));
	}
}

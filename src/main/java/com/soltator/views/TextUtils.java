/*
 * Text helpers for views: multi-line address text, HTML parsing, currency and rating formatting,
 * locale-specific date strings, relative "time ago" labels, and highlighting of search terms. The
 * relative-time path runs from getTime(date, locale, context, style) through the four-argument
 * getTime, which picks a bucket by walking a shifted calendar backward and hands off to
 * getLogManagerReviewsDaysPassed, DateUtils or getRelativeDateTimeString. That four-argument
 * getTime changes state shared by the whole process: it swaps the locale of the system Resources
 * and calls clearLocale with the saved locale before each return. The two highlight methods build
 * one case-insensitive alternation of quoted terms, match it against a copy of the text with
 * accents removed, and set spans or inline tags at the match offsets.
 */
package com.soltator.views;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import java.text.DecimalFormat;
import java.text.Normalizer;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.cards.DateStyle;

import app.util2.TextUtilities;

import app.locale2.LocaleProvider;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

/**
 * Extends TextUtilities, whose members are not shown here; every method in this class is static
 * and there is no instance state.
 */
public class TextUtils extends TextUtilities {
    private static final String TAG = TextUtils.class.getSimpleName();
    /**
     * Full month-name skeleton passed to getBestDateTimePattern when the caller gives no month
     * format.
     */
    private static final String DEFAULT_MONTH_FORMAT = "MMMM";

    /**
     * Builds one line per part: name, optional VAT number, optional VAT code, street, optional
     * second street line and city, then the upper-cased state and the zip together on the last
     * line. An empty optional part is dropped along with its newline, and a null address gives an
     * empty string. Example: with no VAT fields, no street2, state "ca" and zip "12345", the last
     * line reads "CA 12345".
     */
    public static String getFormattedAddress(Address address) {
        String addr = "";
        if (address != null)
            addr = address.name + "\n"
                    + (android.text.TextUtils.isEmpty(address.vat_number) ? "" : address.vat_number + "\n")
                    + (android.text.TextUtils.isEmpty(address.vat_code) ? "" : address.vat_code + "\n")
                    + address.street + "\n"
                    + (android.text.TextUtils.isEmpty(address.street2) ? "" : address.street2 + "\n")
                    + address.city + "\n" + (android.text.TextUtils.isEmpty(address.state) ? "" : address.state.toUpperCase() + " ")
                    + (android.text.TextUtils.isEmpty(address.zip) ? "" : address.zip);
        return addr;
    }

    /**
     * Parses HTML markup into styled text using the legacy mode, which separates block elements
     * with blank lines.
     */
    public static Spanned getFormattedText(String string) {

        Spanned spanned;

        spanned = Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY);

        return spanned;
    }

    /**
     * Lets the platform reorder the month, day and year skeleton for the app locale from
     * LocaleProvider, so a date comes out in that locale's usual order and language.
     */
    public static String formatDate(Date date){
        return new SimpleDateFormat(DateFormat.getBestDateTimePattern(LocaleProvider.getInstance().getLocale(), "MMMM dd, yyyy"), LocaleProvider.getInstance().getLocale()).format(date);
    }

    /**
     * List of currency codes should show decimals
     */
    private static final Set<String> CURRENCY_CODES_WITH_DECIMALS;

    static {
        // Only avgPriceFormatterWithZeroes reads this set: codes in it keep their fraction even
        // when it is all zeros. The plain avgPriceFormatter never looks at it.
        CURRENCY_CODES_WITH_DECIMALS = new HashSet<>();
        CURRENCY_CODES_WITH_DECIMALS.add("USD");
        CURRENCY_CODES_WITH_DECIMALS.add("AUD");
        CURRENCY_CODES_WITH_DECIMALS.add("NZD");
        CURRENCY_CODES_WITH_DECIMALS.add("GBP");
        CURRENCY_CODES_WITH_DECIMALS.add("CHF");
        CURRENCY_CODES_WITH_DECIMALS.add("EUR");
    }

    /**
     * Same as the four-argument form with toZero false, so a price of exactly zero gives an empty
     * string.
     */
    public static String avgPriceFormatter(double mNum, Currency mCurrency, Locale locale) {
        return avgPriceFormatter(mNum, mCurrency, locale, false);
    }

    /**
     * Formats a non-negative price in the locale's currency style, using the given currency if
     * there is one; negative input gives an empty string. Listed currencies keep a zero fraction,
     * so 12 USD in a US locale stays "$12.00". Other currencies lose it. If formatting fails, for
     * example when the locale's format is not a DecimalFormat, the method returns the raw double
     * as a string.
     */
    public static String avgPriceFormatterWithZeroes(double mNum, Currency mCurrency, Locale locale) {
        String priceString = "";
        if (mNum >= 0) {
            try {
                NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(locale);
                if (mCurrency != null) {
                    currencyFormat.setCurrency(mCurrency);
                }
                // The separator comes from the locale's symbols, so a comma is stripped in locales
                // that write prices as 12,00.
                char decimalSeperatorChar = ((DecimalFormat) currencyFormat).getDecimalFormatSymbols().getDecimalSeparator();
                if (mCurrency != null && mCurrency.getCurrencyCode() != null
                        && CURRENCY_CODES_WITH_DECIMALS.contains(mCurrency.getCurrencyCode())) {
                    priceString = currencyFormat.format(mNum);
                } else {
                    // Removes the separator plus a fraction of only zeros, so 12.00 becomes "12"
                    // while 12.50 stays "12.50".
                    priceString = currencyFormat.format(mNum).replaceAll(Pattern.quote(String.valueOf(decimalSeperatorChar)) + "0+(?!\\d)", "");
                }
            } catch (Exception e){
                return String.valueOf(mNum);
            }
        }
        return priceString;
    }

    /**
     * Formats positive prices, and zero only when toZero is set, in the locale's currency style;
     * any other input gives an empty string. A fraction made only of zeros is removed whatever the
     * currency, while a non-zero fraction stays. In a US locale with USD, 12.00 prints as "$12"
     * and 12.50 as "$12.50". On any exception the raw double is returned, such as "12.0".
     */
    public static String avgPriceFormatter(double mNum, Currency mCurrency, Locale locale, boolean toZero) {
        String priceString = "";
        if (mNum > 0 || (mNum == 0 && toZero)) {
            try {
                NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(locale);
                if (mCurrency != null) {
                    currencyFormat.setCurrency(mCurrency);
                }
                char decimalSeperatorChar = ((DecimalFormat) currencyFormat).getDecimalFormatSymbols().getDecimalSeparator();
                // The lookahead stops the zeros from matching when more digits follow, so "12.05"
                // keeps its ".05".
                priceString = currencyFormat.format(mNum).replaceAll(Pattern.quote(String.valueOf(decimalSeperatorChar)) + "0+(?!\\d)", "");
            } catch (Exception e){
                return String.valueOf(mNum);
            }
        }
        return priceString;
    }

    /**
     * Reads a string resource as it would appear in another locale by building a new context from
     * a copy of the current configuration. The caller's context and configuration are left as they
     * were.
     */
    public static String getLocaleStringResource(Locale requestedLocale, int resourceId, Context context) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(requestedLocale);
        Context localizedContext = context.createConfigurationContext(config);
        return localizedContext.getText(resourceId).toString();
    }

    /**
     * Restores the given locale on the system configuration.
     */
    private static void clearLocale(Locale locale) {
        // Works on a copy, then pushes it through updateConfiguration, which changes the system
        // Resources shared by the process until the next update.
        Configuration config = new Configuration(Resources.getSystem().getConfiguration());
        config.locale = locale;
        Resources.getSystem().updateConfiguration(config, null);
    }

    /**
     * Drops the year for dates less than a year old. The current time moved back one year is
     * compared with the date, so a date six months old shows only month and day, while one two
     * years old also shows the year. Future dates take the no-year branch too.
     */
    public static String getFullTime(Date date, String monthFormat, Locale locale) {
        Calendar now = Calendar.getInstance();
        Calendar ago = Calendar.getInstance();
        ago.setTime(date);
        now.add(Calendar.YEAR, -1);
        if (now.before(ago)) {
            return new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, monthFormat + " dd"), locale).format(date);
        } else {
            return new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, monthFormat + " dd, yyyy"), locale).format(date);
        }
    }

    public static String getTime(Date date, Locale locale, Context context, DateStyle dateStyle) {

        // A null date gives an empty string. SHORT gives the relative label from the
        // three-argument getTime; any other style, including null, gives the absolute date from
        // getFullTime.
        if(date == null)
            return "";

        if(DateStyle.SHORT == dateStyle){
            return getTime(date, locale, context);
        } else {
            return getFullTime(date, DEFAULT_MONTH_FORMAT, locale);
        }

    }

    public static String getTime(Date date, Locale locale, Context context) {
        return getTime(date, DEFAULT_MONTH_FORMAT, locale, context);
    }

    public static String getRatingString(ReviewBackend review) {
        // A null review gives null instead of a formatted rating.
        return review != null ? getRatingString(review.getRating()) : null;
    }

    public static String getRatingString(Review review) {
        // A null review gives null instead of a formatted rating.
        return review != null ? getRatingString(review.getRating()) : null;
    }

    public static String getRatingString(float rating) {
        // Always one decimal place in the app locale, so 3.7 prints as "3.7", or as "3,7" where a
        // comma is the decimal separator.
        return String.format(LocaleProvider.getInstance().getLocale(),"%.1f", rating);
    }

    /**
     * Chooses a relative label by moving one calendar, now, backward in cumulative steps and
     * stopping at the first step where it is still before the date. The boundaries are about 10
     * minutes, 70 minutes, 25 hours, 3 days, 8 days, 31 days and 366 days. For example, a date 5
     * hours old fails the first two checks and lands in the hour-resolution DateUtils branch.
     */
    public static String getTime(Date date, String monthFormat, Locale locale, Context context) {

        try {
            SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE", locale);
            simpleDateformat.format(date);
        } catch (Exception e) {
            // Fall back to US when the locale cannot format day names
            locale = Locale.US;
        }

        // Temporarily apply the locale to the system configuration; restored by clearLocale
        Locale previousLocale = Resources.getSystem().getConfiguration().locale;
        // The change goes to the system Resources shared by the process, so each branch below
        // reads its text first and then restores previousLocale.
        Configuration config = new Configuration(Resources.getSystem().getConfiguration());
        config.locale = locale;
        Resources.getSystem().updateConfiguration(config, null);

        Calendar now = Calendar.getInstance();
        Calendar ago = Calendar.getInstance();
        ago.setTime(date);

        // A date less than 10 minutes old, or in the future, gets the just-now string.
        now.add(Calendar.MINUTE, -10);
        if (now.before(ago)) {
            String text = context.getString(R.string.just_now);
            clearLocale(previousLocale);
            return text;
        } else {
            // Ten to seventy minutes goes to getLogManagerReviewsDaysPassed: 40 minutes gives the
            // minutes string, and 65 minutes gives the one-hour string.
            now.add(Calendar.HOUR_OF_DAY, -1);
            if (now.before(ago)) {
                String test = getLogManagerReviewsDaysPassed(context, date);
                clearLocale(previousLocale);
                return test;
            } else {
                now.add(Calendar.HOUR_OF_DAY, -24);
                if (now.before(ago)) {
                    // Hour resolution, so a date 5 hours old reads in hours rather than minutes.
                    String text = DateUtils.getRelativeTimeSpanString(date.getTime(), (new Date()).getTime(), DateUtils.HOUR_IN_MILLIS).toString();
                    clearLocale(previousLocale);
                    return text;
                } else {
                    // The calendar now sits a little over 3 days back. Dates inside that window go
                    // through getRelativeDateTimeString, whose week transition keeps day
                    // resolution, so a date 2 days old reads as a day count.
                    now.add(Calendar.DAY_OF_MONTH, -2);
                    if (now.before(ago)) {
                        String text = getRelativeDateTimeString(context, date.getTime(), DateUtils.DAY_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, -1);
                        clearLocale(previousLocale);
                        return text;
                    } else {
                        // Between about 3 and 8 days old, a difference that truncates to exactly 7
                        // whole days gives the one-week plural; anything else gives the weekday
                        // name in the chosen locale.
                        now.add(Calendar.DAY_OF_MONTH, -5);
                        if (now.before(ago)) {
                            long diff = date.getTime() - Calendar.getInstance().getTimeInMillis();
                            if (TimeUnit.MILLISECONDS.toDays(Math.abs(diff)) == 7) {
                                String text = context.getResources().getQuantityString(R.plurals.weeks_ago, 1, 1);
                                clearLocale(previousLocale);
                                return text;
                            } else {
                                String a = new SimpleDateFormat("EEEE", locale).format(date);
                                clearLocale(previousLocale);
                                return a;
                            }
                        } else {
                            // Between about 8 and 31 days old, the label counts whole weeks,
                            // rounded down: 20 days gives 2 weeks, while 28 days or more gives 4,
                            // which is shown as one month instead.
                            now.add(Calendar.DAY_OF_MONTH, -23);
                            if (now.before(ago)) {
                                int weeks = getWeeksBasedOnCurrentDate(ago);
                                if (weeks == 4) {
                                    String text = context.getString(R.string.x_month_ago, 1);
                                    clearLocale(previousLocale);
                                    return text;
                                } else {
                                    String text  = context.getResources().getQuantityString(R.plurals.weeks_ago, weeks, weeks);
                                    clearLocale(previousLocale);
                                    return text;
                                }
                            } else {
                                // Both outcomes call getLogManagerReviewsDaysPassed, so the
                                // 366-day boundary does not change the label; months and years
                                // come from that method.
                                now.add(Calendar.DAY_OF_MONTH, -(365 - 30));
                                if (now.before(ago)) {
                                    String text = getLogManagerReviewsDaysPassed(context, date);
                                    clearLocale(previousLocale);
                                    return text;
                                } else {
                                    String text = getLogManagerReviewsDaysPassed(context, date);
                                    clearLocale(previousLocale);
                                    return text;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns a relative "time ago" string for the given date.
     */
    public static String getLogManagerReviewsDaysPassed(Context context, Date date) {
        if (date == null) return "";
        Calendar nowCalendar = Calendar.getInstance();
        Calendar reviewCalendar = Calendar.getInstance();
        reviewCalendar.setTime(date);
        long reviewMilliseconds = reviewCalendar.getTimeInMillis();
        long difference = nowCalendar.getTimeInMillis() - reviewMilliseconds;
        // A future date goes to the three-argument getTime, whose first check returns the just-now
        // string for any date after ten minutes ago, so the two methods do not call each other
        // again.
        if (difference < 0) {
            return getTime(date, LocaleProvider.getInstance().getLocale(), context);
        }

        // Each unit is truncated from the same millisecond difference, so 90 minutes gives minutes
        // 90 and hours 1.
        long minutes = TimeUnit.MILLISECONDS.toMinutes(difference);
        long hours = TimeUnit.MILLISECONDS.toHours(difference);
        long days = TimeUnit.MILLISECONDS.toDays(difference);

        long months;
        // From API level O, the month count is whole calendar months from monthsBetween. Older
        // versions divide whole days by 30.4167 and truncate, so 45 days gives 1.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            months = TextUtils.monthsBetween(reviewCalendar.getTime(), nowCalendar.getTime());
        } else {
            double mnth = 30.4167;
            months = (long) (days / mnth);
        }
        // Years come from months, so 23 months still reads as 1 year.
        long years = months / 12;

        // Picks the largest unit that has reached its threshold of 60 minutes, 24 hours, 30 days
        // or 12 months. A value above 1 uses the plural string and any other value the singular
        // one, so 90 minutes gives the one-hour string with 1.
        if (minutes >= 60) {
            if (hours >= 24) {
                if (days >= 30) {
                    if (months >= 12) {
                        if (years > 1) {
                            return context.getString(R.string.x_years_ago, years);
                        } else {
                            return context.getString(R.string.x_year_ago, years);
                        }
                    } else {
                        if (months > 1) {
                            return context.getString(R.string.x_months_ago, months);
                        } else {
                            return context.getString(R.string.x_month_ago, months);
                        }
                    }
                } else {
                    if (days > 1) {
                        return context.getString(R.string.x_days_ago, days);
                    } else {
                        return context.getString(R.string.x_day_ago, days);
                    }
                }
            } else {
                if (hours > 1) {
                    return context.getString(R.string.x_hours_ago, hours);
                } else {
                    return context.getString(R.string.x_hour_ago, hours);
                }
            }
        } else {
            if (minutes > 1) {
                return context.getString(R.string.x_minutes_ago, minutes);
            } else if (minutes == 0) {
                return context.getString(R.string.just_now);
            } else {
                return context.getString(R.string.x_minute_ago, minutes);
            }
        }
    }


    /**
     * Counts whole months between the two dates' calendar days in the system time zone, so two
     * dates one day short of two months apart count as 1. The result is negative when d1 is after
     * d2.
     */
    public static long monthsBetween(Date d1, Date d2) {
        return ChronoUnit.MONTHS.between(
                d1.toInstant().atZone(ZoneId.systemDefault()).toLocalDate(),
                d2.toInstant().atZone(ZoneId.systemDefault()).toLocalDate());
    }

    /**
     * Whole weeks between the date and now in either direction, rounded down, so 20 days gives 2
     * and 6 days gives 0.
     */
    private static int getWeeksBasedOnCurrentDate(Calendar date2) {
        Calendar now = Calendar.getInstance();
        long diff = Math.abs(date2.getTimeInMillis() - now.getTimeInMillis());
        return (int) (diff / DateUtils.WEEK_IN_MILLIS);
    }

    /**
     * Below a threshold, the span is shown at minResolution. The threshold is transitionResolution
     * clamped between one day and one week. Longer durations use the Context-based DateUtils form
     * without a preposition. With the week transition that getTime passes, a date 2 days old stays
     * under the threshold and is shown at day resolution.
     */
    private static String getRelativeDateTimeString(Context context, long time, long minResolution, long transitionResolution, int flags) {
        long now = System.currentTimeMillis();
        long duration = Math.abs(now - time);

        long calculatedMinResolution = DateUtils.DAY_IN_MILLIS;
        if (transitionResolution > DateUtils.WEEK_IN_MILLIS) {
            calculatedMinResolution = DateUtils.WEEK_IN_MILLIS;
        } else if (transitionResolution >= DateUtils.DAY_IN_MILLIS) {
            calculatedMinResolution = transitionResolution;
        }

        if (duration < calculatedMinResolution) {
            return DateUtils.getRelativeTimeSpanString(time, now, minResolution, flags).toString();
        } else {
            return DateUtils.getRelativeTimeSpanString(context, time, false).toString();
        }
    }

    /**
     * Colors every case-insensitive occurrence of any filter term, ruby_light when inCentral is
     * set and ruby otherwise; a null or empty list returns the text with no spans. Matching runs
     * on a copy with combining accents removed, so the term "cafe" finds "café", and the spans go
     * at the offsets found in that copy. The filter terms themselves are not normalized.
     */
    public static SpannableStringBuilder addFilterColor(Context context, String fullString, String[] filterList, boolean inCentral) {

        SpannableStringBuilder ssb = new SpannableStringBuilder(fullString);

        // Normalize the text and strip diacritics
        String normalizedFullString = Normalizer.normalize(fullString, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");

        if (filterList != null && filterList.length > 0) {

            StringBuilder regexPattern = new StringBuilder();

            for(String s : filterList){
                // Filter terms are quoted, so regex characters in a term match literally, as in
                // addFilterBolding.
                regexPattern.append(Pattern.quote(s)).append("|");
            }

            // Drops the trailing separator; the list is non-empty here, so there is always one to
            // remove.
            regexPattern.setLength(regexPattern.length() - 1);

            Pattern p = Pattern.compile(regexPattern.toString(), Pattern.CASE_INSENSITIVE);

            Matcher m = p.matcher(normalizedFullString);

            while (m.find()) {
                // Creates a new span for each match, because setting an already attached span
                // again would move it rather than add a second one.
                ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(context, inCentral ? R.color.ruby_light : R.color.ruby));
                ssb.setSpan(fcs, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return ssb;
    }

    public static SpannableStringBuilder addFilterBolding(Context context, String fullString, String[] filterList, boolean addTags) {
        // A color of 0 selects the medium-font span instead of a color span.
        return addFilterBolding(context, fullString, filterList, addTags, 0);
    }

    /**
     * Marks each case-insensitive match of any filter term in a copy of the text with accents
     * removed. With addTags, matches are wrapped in semibold tags, and the returned text is built
     * fresh from the tagged copy after SpannableTextView.findAndFixTags, so accents stay removed.
     * Without addTags, spans are set on the original text: the medium font when color is 0,
     * otherwise the color resource with that id.
     */
    public static SpannableStringBuilder addFilterBolding(Context context, String fullString, String[] filterList, boolean addTags, int color) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(fullString);

        // Normalize the text and strip diacritics
        String normalizedFullString = Normalizer.normalize(fullString, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");

        if (filterList != null && filterList.length > 0) {
            StringBuilder regexPattern = new StringBuilder();

            for (String s : filterList) regexPattern.append(Pattern.quote(s)).append("|");

            regexPattern.setLength(regexPattern.length() - 1);

            Pattern p = Pattern.compile(regexPattern.toString(), Pattern.CASE_INSENSITIVE);

            Matcher m = p.matcher(normalizedFullString);

            // Counts characters already inserted before the current match. The matcher still reads
            // the untagged string, so its offsets must be shifted by this amount.
            int i = 0;
            while (m.find()) {
                if (addTags) {
                    normalizedFullString = normalizedFullString.substring(0, m.start() + i) + "<semibold>"
                            + normalizedFullString.substring(m.start() + i, m.end() + i) + "</semibold>"
                            + normalizedFullString.substring(m.end() + i, normalizedFullString.length());

                    // Each wrapped match adds 21 characters; for "red wine" with the term "wine"
                    // the result is "red <semibold>wine</semibold>".
                    i += "<semibold>".length() + "</semibold>".length();

                }else{

                    // A failed font or color lookup, Errors included, is logged, and only that
                    // match is left unmarked.
                    try {
                        if (color == 0) {
                            SpannableTextView.CustomTypefaceSpan tfs = new SpannableTextView.CustomTypefaceSpan(ResourcesCompat.getFont(context, R.font.graphik_medium));
                            ssb.setSpan(tfs, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(context, color));
                            ssb.setSpan(fcs, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }catch (Exception | Error e){
                        Log.e(TAG, "Exception/Error", e);
                    }

                }

            }
        }

        if(addTags) {

            String s = SpannableTextView.findAndFixTags(normalizedFullString);
            ssb = new SpannableStringBuilder(s);

        }

        return ssb;
    }

}

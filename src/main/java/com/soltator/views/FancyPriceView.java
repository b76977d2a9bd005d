/*
 * Shows a price as text with the currency symbol in a superscript span, placed before or after the
 * number depending on the formatted output, after an optional prefix. Every setPrice overload
 * turns its source model into a float amount and currency, then goes through one formatting
 * method. That method formats the amount for the current locale, strips the currency code and
 * symbol from the result and rebuilds the string from the prefix, the symbol and the bare number.
 * The prefix comes from an XML attribute or setPreFixText and is kept between calls, while the
 * symbol fields are worked out again on each call.
 */
package com.soltator.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import com.soltator.databasemanager.vivinomodels.MarketPrice;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;

import java.math.BigDecimal;
import java.util.Currency;

import app.locale2.LocaleProvider;

/**
 * Price view used in various locations.
 * Displays an optional prefix text followed by the price, with the
 * currency symbol shown as superscript.
 */
public class FancyPriceView extends AppCompatTextView {

    private static final String TAG = FancyPriceView.class.getSimpleName();
    private String symbolLeft = "";
    private String symbolRight = "";
    /**
     * Kept across setPrice and reset calls; when not empty it always ends with the space added by
     * setPreFixText.
     */
    private String prefixText = "";

    public FancyPriceView(Context context) {
        super(context);
        init(null, 0);
    }

    public FancyPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public FancyPriceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        setTextColor(getCurrentTextColor());
        // Load attributes
        TypedArray a = null;
        try {
            // A missing or failing prefixText attribute leaves the prefix empty; the exception is
            // swallowed so construction always completes.
            a = getContext().obtainStyledAttributes(attrs, R.styleable.FancyPriceView, defStyle, 0);
            String pretext = a.getString(R.styleable.FancyPriceView_prefixText);
            if (pretext != null) {
                setPreFixText(pretext);
            }
        } catch (Exception e) {
            // attributes are optional; failures are ignored
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
    }

    /**
     * Clears the displayed text and the symbols but keeps the prefix for the next setPrice.
     */
    public void reset() {
        symbolLeft = "";
        symbolRight = "";
        setText("");
    }

    public void setPreFixText(String prefixText) {
        this.prefixText = prefixText + " ";
    }

    public void setPrice(MarketPrice price, Currency currency) {
        setPrice(price.getAmount(), currency);
    }

    public void setPrice(CartBackend cartBackend) {
        setPrice(cartBackend.total_amount.floatValue(), cartBackend.currency);
    }

    public void setPrice(CheckoutPriceBackend priceBackend) {
        setPrice(priceBackend.amount, priceBackend.currency);
    }

    /**
     * Converting the BigDecimal to float can lose precision before formatting.
     */
    public void setPrice(BigDecimal priceValue, Currency currency) {
        setPrice(priceValue.floatValue(), currency);
    }

    public void setPrice(BigDecimal priceValue, Currency currency, boolean includePlus) {
        setPrice(priceValue.floatValue(), currency, includePlus);
    }

    /**
     * Without a median price, the view keeps whatever text it already had and only logs a warning.
     */
    public void setPrice(PriceAvailability priceAvailability) {
        if (priceAvailability.getMedian() != null) {
            setPrice(priceAvailability.getMedian().getAmount(), priceAvailability.getCurrency());
        } else {
            Log.w(TAG, "No median price!");
        }
    }

    public void setPrice(float priceValue, Currency currency) {
        setPrice(priceValue, currency, false);
    }

    public void setPrice(float priceValue, Currency currency, boolean includePlus) {
        String price = TextUtils.avgPriceFormatter(priceValue, currency, LocaleProvider.getInstance().getLocale(), includePlus);
        String text = "";
        if (currency != null) {
            // Removes both the ISO code and the locale symbol, so whichever one the formatter used
            // is stripped and the bare number remains.
            text = price.replace(currency.getCurrencyCode(), "").replace(currency.getSymbol(LocaleProvider.getInstance().getLocale()), "");
            String symbol = currency.getSymbol(LocaleProvider.getInstance().getLocale());
            // A leading digit means the formatter put the currency after the number, for example
            // "12.50 €" puts the symbol on the right, while "$12.50" starts with a non-digit and
            // puts it on the left.
            if (price.length() > 0 && Character.isDigit(price.charAt(0))) {
                symbolRight = symbol;
                symbolLeft = "";
            } else {
                symbolLeft = symbol;
                symbolRight = "";
            }
        } else {
            symbolLeft = "";
            symbolRight = "";
        }
        // Only one of symbolLeft and symbolRight is non-empty, so exactly one symbol (or none)
        // appears.
        SpannableStringBuilder ssb = new SpannableStringBuilder(prefixText + symbolLeft + text + symbolRight);
        if (!android.text.TextUtils.isEmpty(symbolLeft)) {
            // Example: prefix "From " (length 5) with symbolLeft "$" puts the superscript span
            // over characters 5 to 6.
            int offset = prefixText.length();
            ssb.setSpan(new CustomSuperscriptSpan(), offset, offset + symbolLeft.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!android.text.TextUtils.isEmpty(symbolRight)) {
            // The right symbol starts after the prefix, the empty left symbol and the number; for
            // example "From " plus "12" puts it at index 7.
            int offset = prefixText.length() + symbolLeft.length() + text.length();
            ssb.setSpan(new CustomSuperscriptSpan(), offset, offset + symbolRight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(ssb);
    }
}

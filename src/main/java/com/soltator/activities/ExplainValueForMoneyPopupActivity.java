/*
 * Shows a popup that explains a wine's value for money. It reads the style, rating, price and
 * usual price from the launching intent, picks one of three sentences by rating tier and renders
 * the price line through Html.fromHtml. Tapping the root view or the close button finishes with
 * the shared-element exit transition.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import soltator.web.app.R;

public class ExplainValueForMoneyPopupActivity extends BaseActivity {
  public TextView styleView;
  public TextView priceView;

  public View.OnClickListener closeListener;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Lets the popup's layout extend behind the status bar.
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    setContentView(R.layout.explain_value_for_money_popup);
    closeListener = new View.OnClickListener() {
      @Override public void onClick(View v) {
        supportFinishAfterTransition();
      }
    };
    findViewById(R.id.root).setOnClickListener(closeListener);
    findViewById(R.id.close).setOnClickListener(closeListener);

    String wineStyle = getIntent().getStringExtra("wine_style");
    float rating = getIntent().getFloatExtra("rating", 0);
    String price = getIntent().getStringExtra("price");
    String usualPrice = getIntent().getStringExtra("usual_price");
    styleView = (TextView) findViewById(R.id.value_style);
    priceView = (TextView) findViewById(R.id.value_price);
    int styleTextId;
    // Tiers: 4.2 or more picks the very-high text, 3.8 up to 4.2 the high text, anything lower the
    // medium-to-low text, including the 0 default when no "rating" extra is sent; e.g. 4.0 picks
    // the high text.
    if (rating >= 4.2f) {
      styleTextId = R.string.value_for_money_very_high_avg_rating;
    } else if (rating >= 3.8f) {
      styleTextId = R.string.value_for_money_high_avg_rating;
    } else {
      styleTextId = R.string.value_for_money_medium_to_low_avg_rating;
    }
    // One decimal in the default locale, e.g. 3.96 becomes "4.0".
    String formattedRating = String.format("%.1f", rating);
    // The three arguments fill the chosen string's placeholders in order: style, formatted rating,
    // usual price.
    styleView.setText(getString(styleTextId, wineStyle, formattedRating, usualPrice));
    // Any markup in the formatted resource becomes styled spans; this fromHtml overload needs API
    // 24.
    Spanned valueText = Html.fromHtml(getString(R.string.value_for_money_price, price), Html.FROM_HTML_MODE_LEGACY);
    priceView.setText(valueText);
  }
}

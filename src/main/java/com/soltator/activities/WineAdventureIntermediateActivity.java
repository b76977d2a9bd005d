/*
 * Routes an incoming intent without staying on screen. A data path of the form
 * /adventures/<digits> opens that adventure, any other data opens the adventure library, and an
 * intent without data opens MainActivity with show_tab set to 1. Each branch starts exactly one
 * activity and then finishes this one.
 */
package com.soltator.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.soltator.wine_adventure.activities.WineAdventureActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import soltator.web.app.R;

public class WineAdventureIntermediateActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wine_adventure_intermediate);

        if (getIntent() != null && getIntent().getData() != null)
        {
            // Deep link path: /adventures/{id}
            Uri data = getIntent().getData();
            // matches() needs the whole path to fit. For example, "/adventures/42" gives id 42,
            // while "/adventures/42/x" or "/adventures/abc" go to the library.
            Pattern pattern = Pattern.compile("\\/adventures\\/(\\d+)");
            Matcher matcher = pattern.matcher(data.getPath());
            if (matcher.matches() && matcher.groupCount() == 1 && fitsInLong(matcher.group(1))) {
                // A string of digits beyond the long range goes to the library instead.
                long adventureId = Long.valueOf(matcher.group(1));
                boolean fromIntro = false;
                try {
                    // intro becomes true only when the parameter parses as true, ignoring case. An
                    // absent or other value, or any exception from reading it, leaves false.
                    String introStr = data.getQueryParameter("intro");
                    if (!TextUtils.isEmpty(introStr) && Boolean.valueOf(introStr)) {
                        fromIntro = true;
                    }
                } catch (Exception e) {
                }
                Intent intent = new Intent(this, WineAdventureActivity.class);
                intent.putExtra("ARG_ADVENTURE_ID", adventureId);
                intent.putExtra("ARG_ADVENTURE_INTRO", fromIntro);
                startActivity(intent);
                supportFinishAfterTransition();
            } else {
                Intent intent = new Intent(this, WineAdventureLibraryActivity.class);
                startActivity(intent);
                supportFinishAfterTransition();
            }
        }
        else
        {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("show_tab", 1);
            startActivity(intent);
            supportFinishAfterTransition();
        }
    }

    /**
     * The pattern passes only digits, so the one failure left is overflow. For example,
     * "9223372036854775807" parses, but "9223372036854775808" throws and returns false.
     */
    private static boolean fitsInLong(String digits) {
        try {
            Long.parseLong(digits);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}

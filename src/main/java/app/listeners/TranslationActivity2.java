/*
 * Shows a translation popover anchored at a screen position passed in the intent. onCreate binds
 * the translated-text and source-language views and reads the display metrics. It also reads the
 * anchor's left, top and height extras, each 0 when absent. The popover positioning runs 200 ms
 * later, posted to the scroll view. Click handlers are set on the root and the cross view, and a
 * task is started on a new thread.
 */
package app.listeners;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.soltator.activities.BaseActivity;
import com.soltator.retrofit.SoltatorTranslateRestInterface;
import com.soltator.retrofit.SoltatorTranslateTokenRestInterface;

import soltator.web.app.R;

public class TranslationActivity2 extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;
    public TextView translatedText;
    public TextView sourceLanguageText;

    /**
     * Neither interface is assigned in this class, so both must be set before any code that uses
     * them runs.
     */
    public SoltatorTranslateRestInterface translateRestInterface;
    public SoltatorTranslateTokenRestInterface translateTokenRestInterface;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.translation_activity);
        translatedText = (TextView) findViewById(R.id.translated_text);
        sourceLanguageText = (TextView) findViewById(R.id.translated_from);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int left = getIntent().getIntExtra("BUNDLE_KEY_ANCHOR_LEFT", 0);
        int top = getIntent().getIntExtra("BUNDLE_KEY_ANCHOR_TOP", 0);
        int height = getIntent().getIntExtra("BUNDLE_KEY_ANCHOR_HEIGHT", 0);

        ImageView anchor = (ImageView) findViewById(R.id.anchor);
        ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
        RelativeLayout.LayoutParams lm = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The positioner receives the new wrap-content layout params together with the anchor
        // view, scroll view, metrics and the three anchor extras.
        scrollView.postDelayed(new PopoverPositioner(this, top, metrics, anchor, scrollView, lm, left, height), 200);

        findViewById(R.id.root).setOnClickListener(new com.facebook.ClickDispatcher(this, 13));
        findViewById(R.id.cross).setOnClickListener(new com.stripe.android.paymentsheet.ui.ClickDispatcher(this, 12));

        // Started after both text views are bound, so those fields are already set when the thread
        // runs.
        new Thread(new app.tasks.TaskRunnable(this, 15)).start();
    }
}

/*
 * Restyles an editable review text: existing mention spans are removed, and each flavor-keyword
 * match gets a medium font and its group's color. Mentions are then highlighted again. All of this
 * runs while holding the fragment's monitor, so it never interleaves with other code synchronized
 * on that fragment.
 */
package app.profile;

import android.text.Editable;
import android.text.style.ForegroundColorSpan;

import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.views.SpannableTextView;

import java.util.ArrayList;
import java.util.List;

import app.util2.FlavorKeywordMatcher;
import app.util2.MentionHelper;

import soltator.web.app.R;

public final class SpanStylingTask implements Runnable
{
    public final Editable text;
    public final DecimalReviewFragment fragment;
    public final List spans;
    public final long[] times;
    
    public SpanStylingTask( Editable text_, DecimalReviewFragment fragment_, ArrayList spans_, long[] times_ ){
        fragment = fragment_;
        text = text_;
        spans = spans_;
        times = times_;
    }
    
    @Override
    public final void run()
    {
        synchronized(fragment)
        {
            // MentionHelper is a singleton
            MentionHelper.getInstance().getClass();
            MentionHelper.stripMentionSpans(text);

            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge of a match stays
            // unstyled.
            for(int i = 0; i < spans.size(); i++)
            {
                try{
                    FlavorKeywordMatcher.FlavorMatch match = (FlavorKeywordMatcher.FlavorMatch) spans.get(i);
                    // Stops once the fragment is detached, because the font and color lookups need
                    // its activity and resources. A failure on one match is ignored and the loop
                    // moves on.
                    if(fragment.getActivity() == null) {
                        break;
                    }
                    text.setSpan( new SpannableTextView.CustomTypefaceSpan( androidx.core.content.res.ResourcesCompat.getFont(fragment.getActivity().getBaseContext(), R.font.graphik_medium) ), match.start, match.end, 33 );
                    text.setSpan( new ForegroundColorSpan(fragment.getResources().getColor(match.group.getColorResourceId())), match.start, match.end, 33 );
                }
                catch(Exception ignored) {}
            }

            // Runs after the flavor spans, on the same text.
            MentionHelper.getInstance().highlightMentions( fragment.getContext(), text );
        }

        System.currentTimeMillis();
        long firstTime = times[0];
    }
}

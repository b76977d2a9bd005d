package app.callbacks;

import w6.s_2;

/**
 * SurveyFragmentHolder.b() calls onItemReady with priority 1.
 */
public interface ResultListener {

    void onItemChanged(s_2 context, int priority, boolean cacheEnabled);

    void onItemReady(s_2 context, int priority);
}

/*
 * Runs one of three UI steps against an AccountActivity, chosen by kind: 0 refreshes the adapter's
 * rows, 1 hides the progress view, and any other value redraws the content from the activity's
 * stored contentState.
 */
package app.listeners;

import android.view.View;

import com.soltator.activities.AccountActivity;

public final class ActivityTaskRunnable implements Runnable
{
    public final int kind;
    public final AccountActivity target;

    public ActivityTaskRunnable(AccountActivity target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run()
    {
        switch (kind)
        {
            case 0:
                this.target.adapter.notifyDataSetChanged();
                break;
            case 1:
                target.binding.progressView.setVisibility(View.GONE);
                break;
            default:
                target.updateContent(target.contentState);
        }
    }
}

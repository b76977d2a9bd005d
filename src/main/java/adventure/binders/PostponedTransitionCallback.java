/*
 * Picasso callback that resumes the postponed enter transition of the owner's activity once an
 * image request ends, on success or on error. That way the screen is not held back by a failed
 * image. It acts only when the owner's context is a FragmentActivity.
 */
package adventure.binders;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.squareup.picasso.Callback;

import chapterbinders.WinerySponsorItemAdapter;

public final class PostponedTransitionCallback implements Callback
{
    public final WinerySponsorItemAdapter owner;

    public PostponedTransitionCallback(WinerySponsorItemAdapter owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onError(Exception exception)
    {
        Context context = this.owner.context;

        if (context instanceof FragmentActivity)
        {
            ((FragmentActivity)context).supportStartPostponedEnterTransition();
        }
    }

    @Override
    public final void onSuccess()
    {
        Context context = this.owner.context;

        if (context instanceof FragmentActivity)
        {
            ((FragmentActivity)context).supportStartPostponedEnterTransition();
        }
    }
}

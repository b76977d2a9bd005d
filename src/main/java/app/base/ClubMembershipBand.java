/*
 * Exposes TasteProfileAdapter as a band type, passing the recycler adapter, activity and user id
 * straight to it without adding any behaviour.
 */
package app.base;

import androidx.fragment.app.FragmentActivity;

import adapter.MultiTypeRecyclerAdapter;
import app.adapters.TasteProfileAdapter;

public final class ClubMembershipBand extends TasteProfileAdapter
{
    public ClubMembershipBand(MultiTypeRecyclerAdapter recyclerAdapter, FragmentActivity activity, long userId)
    {
        super(recyclerAdapter, activity, userId);
    }
}

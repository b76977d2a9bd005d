package com.stripe.android.paymentsheet;

import android.content.Intent;
import android.view.View;

import com.soltator.activities.BaseWineListActivity;
import com.soltator.activities.SortAndFilterActivity;

/**
 * The app's click listener of the wine list screens (the shrinker placed it in this package); kind
 * picks the branch, and target must be the type that branch casts it to.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActivityClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 7: {
                // The sort and filter bar opens the sort choice with the list's current selection;
                // onActivityResult (request 700) applies the answer.
                BaseWineListActivity activity = (BaseWineListActivity) target;
                Intent intent = new Intent(activity, SortAndFilterActivity.class);
                intent.putExtra("selection", activity.viewModel.getSortAndFilterSelection());
                intent.putExtra("blended", activity.viewModel.getBlendedAllowed());
                activity.startActivityForResult(intent, 700);
                break;
            }
            default:
                break;
        }
    }
}

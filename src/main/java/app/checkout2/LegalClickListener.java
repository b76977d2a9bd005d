/*
 * Text-click listener whose action depends on kind. Kind 0 opens the merchant terms-of-service URL
 * from a cart through LegalTermsHelper.openUrl. Any other kind opens a user's profile from an
 * activity feed adapter. Because target and payload are untyped, each kind expects its own pair of
 * types.
 */
package app.checkout2;

import android.view.View;

import app.contracts.OnTextClickedListener;
import app.contracts.PageHost;
import app.feed.ActivityFeedAdapter;
import app.feed.StoryAdapter;

import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.io.Serializable;

public final class LegalClickListener implements OnTextClickedListener {
    public final int kind;
    public final Object target;
    public final Serializable payload;

    public LegalClickListener(final Object target, final Serializable payload, final int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0:
                // No null check is made here; bindLegalSection registers kind 0 only after
                // checking that the cart, its merchant and a non-empty tos_url are present.
                LegalTermsHelper.openUrl((PageHost)this.target, ((CartBackend)this.payload).merchant.tos_url);
                return;
            default: {
                final ActivityFeedAdapter adapter = (ActivityFeedAdapter)this.target;
                final User user = (User)this.payload;
                StoryAdapter.openUserProfile(adapter.activity, user.getId());
                return;
            }
        }
    }
}

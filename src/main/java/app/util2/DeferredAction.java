/*
 * Wraps one of two deferred UI actions as a Runnable, with the branch fixed by the constructor
 * used: the cart constructor sets kind 0 and the activity constructor sets kind 1. Kind 0 either
 * applies a found address to the callback's activity or shows an error toast, and in both cases it
 * clears the loading state. Kind 1 snapshots a container view into a static bitmap and then opens
 * the merchandizing screen for a result. All fields are final, so an instance repeats the same
 * action each time it runs.
 */
package app.util2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.soltator.CoreApplication;
import com.soltator.checkout.R;
import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.wine_adventure.activities.MerchandizingFlurpActivity;

import java.io.Serializable;

import checkout.AddressCartCallback;

public final class DeferredAction implements Runnable {

	public final int kind;
	public final Object target;
	public final Object data;
	public final Serializable extra;
	public final boolean flag;

	@Override
	public final void run() {
		switch (kind) {
		case 0:
			// flag true is the success path; the finder is initialised and lastCountryCode copied
			// from the cart's shipping country before the address is applied.
			if (flag) {
				AddressCartCallback callback = (AddressCartCallback) target;
				callback.activity.initFinder();
				callback.activity.lastCountryCode = callback.cart.shipping_country;
				AddressFinderActivity.applyFoundAddress(callback.activity, callback.address);
				callback.activity.setLoading(false);
			} else {
				AddressCartCallback callback = (AddressCartCallback) target;
				callback.activity.setLoading(false);
				// A null or empty message falls back to the generic R.string.error text, since
				// TextUtils.isEmpty treats null as empty.
				CoreApplication.showToastMessage(TextUtils.isEmpty((String) data) ? callback.activity
				      .getString(R.string.error) : ((String) data));
			}
			break;

		case 1:
	
			// Nothing is captured or launched once the activity is finishing.
			if (!((Activity) target).isFinishing()) {
				((ViewGroup) data).setDrawingCacheEnabled(true);
				((ViewGroup) data).destroyDrawingCache();
				((ViewGroup) data).setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
				// Enabling the cache and destroying the old one first makes getDrawingCache
				// rebuild from the container's current contents.
				Bitmap bitmap = ((ViewGroup) data).getDrawingCache();
				// A null cache means nothing is stored and no activity starts.
				if (bitmap != null) {
					MerchandizingFlurpActivity.staticPageBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
					((ViewGroup) data).setDrawingCacheEnabled(false);

					Intent intent = new Intent(((Activity) target), MerchandizingFlurpActivity.class);
					// The started activity reads the campaign and the FAB flag under these keys;
					// its result returns with request code 667.
					intent.putExtra("merchandizing campaign", ((MerchandizingCampaign) extra));
					intent.putExtra("ARG_FAB", flag);
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					((Activity) target).startActivityForResult(intent, 667);
				}
			}	  
		}
	}

	public DeferredAction(boolean flag, CartManager.CartObserver callback2, String a_msg_data, String a_msg_subdata) {
		this.kind = 0;
		this.flag = flag;
		this.target = callback2;
		this.data = a_msg_data;
		this.extra = a_msg_subdata;
	}

	
	
	public DeferredAction(Activity mActivity, ViewGroup container, MerchandizingCampaign campaign, boolean fabEnabled) {
		this.kind = 1;
		this.target = mActivity;
		this.data = container;
		this.extra = campaign;
		this.flag = fabEnabled;
	}
}

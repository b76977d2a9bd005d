/*
 * Stores a merchant in the local database. When an image is present, it first prepares the image
 * and copies its location into image_id. After the write, the entity is detached so the DAO's
 * identity scope no longer holds this object.
 */
package app.util2;

import com.soltator.restmanager.vivinomodels.MerchantBackend;

import app.core.DatabaseHelper;
import app.util2.ImageUtils;

public final class MerchantUtils {

	public static void saveMerchant(MerchantBackend merchant) {
		if (merchant.image != null) {
			ImageUtils.prepareImage(merchant.image);
			merchant.setImage_id(merchant.image.getLocation());
		}
		DatabaseHelper.getMerchantDao().insertOrReplace(merchant);
		DatabaseHelper.getMerchantDao().detach(merchant);
	}
}

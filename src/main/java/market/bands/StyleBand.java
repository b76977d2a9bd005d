/*
 * Style-specific taste-preference band that loads the WineStyle for itemId from the local style
 * DAO to supply the band's name and background image.
 */
package market.bands;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.WineStyle;

import app.core.DatabaseHelper;
import app.util2.UrlUtils;
import adapter.EnumBinderAdapter;

public final class StyleBand extends TastePreferenceBand {
   /**
    * Loaded by getItemName and read by getBackgroundImageUri, which returns null until getItemName
    * has run and found a style.
    */
   public WineStyle style;

   public StyleBand(EnumBinderAdapter recyclerView, FragmentActivity activity) {
      super(recyclerView, activity, TastePreferenceBand.ProfileType.STYLE);
   }

   @Override
   public final String getItemName() {
      this.style = DatabaseHelper.getWineStyleDao2().load(this.itemId);
      return this.style != null?this.style.getName():"";
   }

   @Override
   public final Uri getBackgroundImageUri() {
      if(this.style != null) {
         String imageUrl = null;
         // The style's own background image wins, and the local region's wine image is the
         // fallback. The chosen location is rewritten through UrlUtils.httpsUrl before parsing.
         if(this.style.getBackgroundImage() != null && this.style.getBackgroundImage().getLocation() != null) {
            imageUrl = this.style.getBackgroundImage().getLocation();
         } else if(this.style.getLocal_region() != null && this.style.getLocal_region().getWineImage() != null) {
            imageUrl = this.style.getLocal_region().getWineImage().getLocation();
         }

         if(imageUrl != null) {
            return Uri.parse(UrlUtils.httpsUrl(imageUrl));
         }
      }

      return null;
   }
}

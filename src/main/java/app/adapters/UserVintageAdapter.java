/*
 * Shows the user's vintages as image tiles with a rating chip. Each created holder gets a
 * RowClickListener on its selectable view, built with the holder itself rather than a bound item,
 * so one listener serves every later bind of that holder. Binding loads the wine image through
 * Picasso with a placeholder and the fourteen-radius corner transform. It sets the chip text from
 * the local review when one exists.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.stripe.android.view.RowClickListener;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.marketsection.R;
import com.soltator.views.PicassoHelper;
import com.soltator.views.TextUtils;

import java.util.List;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import app.util2.UserVintageHelper;

public final class UserVintageAdapter extends RecyclerView.Adapter {
   public final List<UserVintage> userVintages;
   public final FragmentActivity activity;

   public UserVintageAdapter(List<UserVintage> userVintages, FragmentActivity activity) {
      this.userVintages = userVintages;
      this.activity = activity;
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      UserVintageAdapter.UserVintageViewHolder holder = new UserVintageAdapter.UserVintageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upp_part4_detail, parent, false));
      holder.selectableView.setOnClickListener(new RowClickListener(22, this, holder));
      return holder;
   }

   @Override
   public final int getItemCount() {
      // The list must be non-null, since its size is read directly.
      return this.userVintages.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      UserVintageAdapter.UserVintageViewHolder viewHolder = (UserVintageAdapter.UserVintageViewHolder)holder;
      UserVintage userVintage = this.userVintages.get(position);
      // A null entry leaves the holder's image and chip as they were from its last bind.
      if(userVintage != null) {
         RequestCreator requestCreator = Picasso.get().load(UserVintageHelper.getImageUri(userVintage));
         requestCreator.placeholder(R.drawable.thumbnail_placeholder_square);
         requestCreator.noFade();
         requestCreator.fit();
         Transformation transformation = PicassoHelper.transformationCornerRadiusFourteen;
         requestCreator.transform(transformation);
         requestCreator.into(viewHolder.wineImage, null);
         // Without a local review the chip text is not touched, so it keeps whatever the holder
         // showed before.
         if(userVintage.getLocal_review() != null) {
            viewHolder.ratingChip.setText(TextUtils.getRatingString(userVintage.getLocal_review()));
         }
      }

   }

   /**
    * Holds the tile's image, rating chip and clickable area, found once per inflation.
    */
   public static final class UserVintageViewHolder extends RecyclerView.ViewHolder {
      public final ImageView wineImage;
      public final Chip ratingChip;
      public final View selectableView;

      public UserVintageViewHolder(View itemView) {
         super(itemView);
         this.wineImage = (ImageView)itemView.findViewById(R.id.wine_image);
         this.ratingChip = (Chip)itemView.findViewById(R.id.rating);
         this.selectableView = itemView.findViewById(R.id.selectable_view);
      }
   }
}

/*
 * Shows a row of a user's adventures, each with its name, a badge image fetched with Picasso, and,
 * for unfinished adventures, a badge tinted with the adventure's two colours plus a circular
 * progress readout. onBindViewHolder first resets each recycled view to a blank state. It then
 * loads the badge once progress reaches 70 or the status is completed, and for unfinished
 * adventures adds the tinted overlay, whose opacity drops as progress climbs. colorSolid builds
 * the tinted bitmap that the bind step sets on the overlay view. Click handling is wired once per
 * holder in onCreateViewHolder.
 */
package adventure;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.othermodels.Progress;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.views.CircularProgressIndicator;
import com.soltator.wine_adventure.R;

import java.util.ArrayList;
import java.util.List;

import adventure2.AdventureManager;
import com.squareup.picasso.Picasso;

public final class AdventureAdapter extends RecyclerView.Adapter {

    public final Activity activity;
    public final long adventureId;
    /**
     * Backing list read by getItemCount and onBindViewHolder. Nothing in this class notifies the
     * adapter, so a caller that replaces or changes the list has to do it.
     */
    public List<UserAdventure> adventures = new ArrayList<>();

    public AdventureAdapter(Activity activity, long adventureId) {
        this.activity = activity;
        this.adventureId = adventureId;
    }

    @Override
    public final int getItemCount() {
        return adventures.size();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdventureViewHolder adventureViewHolder = ((AdventureViewHolder) holder);
        ViewGroup.LayoutParams layoutParams = adventureViewHolder.itemView.getLayoutParams();
        // With more than four adventures each item gets the fixed adventure_item_width; otherwise
        // items stretch to the parent width. For example, five items use the dimension and four
        // use MATCH_PARENT.
        layoutParams.width = getItemCount() > 4? activity.getResources().getDimensionPixelSize(R.dimen.adventure_item_width) : ViewGroup.LayoutParams.MATCH_PARENT;
        adventureViewHolder.itemView.setLayoutParams(layoutParams);
        UserAdventure userAdventure = adventures.get(position);
        adventureViewHolder.nameText.setText(userAdventure.adventure.name);

        // Holders are recycled, so any pending Picasso load from an earlier position is cancelled
        // and all optional parts are cleared and hidden before this item's state is applied.
        // Without this, an old badge could land on the wrong adventure.
        Picasso.get().cancelRequest(adventureViewHolder.badgeImage);
        adventureViewHolder.badgeImage.setImageDrawable(null);
        adventureViewHolder.badgeGradient.setVisibility(View.GONE);
        adventureViewHolder.alphaGradient.setVisibility(View.GONE);
        adventureViewHolder.progressIndicator.setVisibility(View.GONE);

        // The badge image is fetched from 70 percent progress on, or once the status is COMPLETED,
        // and only when the adventure has a badge URL.
        if(Progress.ProgressStatus.COMPLETED.equals(userAdventure.progress.status) || userAdventure.getCompletedProgress() >= 70) {
            if (userAdventure.adventure.image != null && userAdventure.adventure.image.badge != null) {
                Picasso
                        .get()
                        .load(userAdventure.adventure.image.badge)
                        .into(adventureViewHolder.badgeImage, null);
            }
        }

        // For adventures AdventureManager does not report as completed, the mono-colour badge
        // drawable is rendered into an ARGB bitmap at its intrinsic size so it can be recoloured.
        // The drawable needs a positive intrinsic width and height for createBitmap to succeed.
        if(!AdventureManager.isCompleted(userAdventure)) {
            adventureViewHolder.badgeGradient.setImageDrawable(AppCompatDrawableManager.get().getDrawable(adventureViewHolder.badgeGradient.getContext(), R.drawable.adventure_mono_color_badge));
            int[] colors = AdventureManager.parseColors(userAdventure.adventure);
            Drawable drawable = adventureViewHolder.badgeGradient.getDrawable();
            Bitmap original = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(original);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);

            adventureViewHolder.badgeGradient.setImageDrawable(
                    colorSolid(colors, original, activity.getResources()));
            // colorSolid has already drawn the original into its own result bitmap, so the
            // temporary one is released here.
            original.recycle();

            adventureViewHolder.progressIndicator.setPercentage(userAdventure.getCompletedProgress());
            adventureViewHolder.progressIndicator.setVisibility(View.VISIBLE);

            if(userAdventure.getCompletedProgress() >= 70) {
                // From 70 percent the overlay alpha follows log10(100 - p) / 1.3 * 150: p = 70
                // gives 170, p = 90 gives 115 and p = 99 gives 0, so the tint fades as the
                // adventure nears the end. Below 70 it stays fully opaque at 255.
                adventureViewHolder.badgeGradient.setImageAlpha((int) ((Math.log10(100 - userAdventure.getCompletedProgress()) / 1.3) * 150d));
            } else {
                adventureViewHolder.badgeGradient.setImageAlpha(255);
            }
            adventureViewHolder.badgeGradient.setVisibility(View.VISIBLE);

            // The alpha gradient view fades linearly with progress; for example, 40 percent gives
            // an alpha of 0.6.
            adventureViewHolder.alphaGradient.setAlpha((100 - userAdventure.getCompletedProgress()) / 100f);
            adventureViewHolder.alphaGradient.setVisibility(View.VISIBLE);
        }
    }

    // Fills the opaque pixels of the image with a vertical gradient between the two colors.
    private BitmapDrawable colorSolid(int[] colors, Bitmap image, Resources resources) {
        // The result bitmap has the same size as the source, so the tinted badge replaces the mono
        // one without rescaling.
        int width = image.getWidth(), height = image.getHeight();

        // The source is first copied into a new ARGB_8888 bitmap so the gradient can be composited
        // against its alpha channel.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(image, 0, 0, null);

        Paint paint = new Paint();
        // The gradient runs from colors[0] at the top to colors[1] at the bottom, so colors needs
        // at least two entries. The rectangle spans exactly 0 to height, so the CLAMP edge mode
        // never comes into play.
        paint.setShader(new LinearGradient(0f, 0f, 0f, height, colors[0], colors[1], Shader.TileMode.CLAMP));
        // SRC_IN keeps the destination's alpha and replaces its colour with the gradient, so the
        // badge's shape, including partly transparent edges, survives while its colours change.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawRect(0f, 0f, width, height, paint);
        return new BitmapDrawable(resources, result);
    }

    @NonNull
    @Override public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing attachToRoot false lets RecyclerView add the view itself, while the parent's
        // layout params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_profile_adventure_item, parent, false);

        AdventureViewHolder adventureViewHolder = new AdventureViewHolder(view);
        // The listener is attached once per holder rather than on each bind, and it gets both this
        // adapter and the holder.
        adventureViewHolder.selectableView.setOnClickListener(new ProfileItemClickListener(this, adventureViewHolder));
        return adventureViewHolder;
    }

    /**
     * Caches the item's child views, looked up once by id, so binding avoids repeated findViewById
     * calls.
     */
    public static final class AdventureViewHolder extends RecyclerView.ViewHolder {

        public final ImageView badgeImage;
        public final ImageView badgeGradient;
        public final CircularProgressIndicator progressIndicator;
        public final TextView nameText;
        public final View alphaGradient;
        public final View selectableView;

        public AdventureViewHolder(View itemView) {
            super(itemView);
            badgeImage = itemView.findViewById(R.id.badge);
            badgeGradient = itemView.findViewById(R.id.badge_gradient);
            progressIndicator = itemView.findViewById(R.id.progress);
            nameText = itemView.findViewById(R.id.name);
            alphaGradient = itemView.findViewById(R.id.alpha_gradient);
            selectableView = itemView.findViewById(R.id.selectable_view);
        }
    }
}

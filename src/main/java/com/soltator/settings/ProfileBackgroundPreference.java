/*
 * Settings row that previews an optional background image and offers change and delete actions.
 * Callers set imageUrl, titleResId and the two click listeners as public fields. onBindViewHolder
 * then looks up the row's views, loads the image with Picasso when a URL is present, and styles
 * the action label for either the with-image state or the empty state.
 */
package com.soltator.settings;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import soltator.web.app.R;

import androidx.core.content.ContextCompat;

public class ProfileBackgroundPreference extends Preference {
    /**
     * Null or empty means no background. It is read only during binding, so a change appears after
     * the row is bound again.
     */
    public String imageUrl;

    public int titleResId;

    public TextView actionView;

    public ImageView backgroundImageView;
    public ImageView deleteBackgroundImageView;

    public View.OnClickListener actionClickListener;
    public View.OnClickListener deleteClickListener;

    public ProfileBackgroundPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // View references are replaced on every bind, because the holder may be recycled for
        // another row.
        backgroundImageView = (ImageView) holder.findViewById(R.id.background_image_view);
        actionView = (TextView) holder.findViewById(R.id.action);
        deleteBackgroundImageView = (ImageView) holder.findViewById(R.id.delete_background_image_view);

        if (!TextUtils.isEmpty(imageUrl)) {
            deleteBackgroundImageView.setVisibility(View.VISIBLE);
            backgroundImageView.setVisibility(View.VISIBLE);

            // fit() sizes the request to the target view's bounds, which Picasso requires before
            // centerCrop() can be applied.
            RequestCreator r = Picasso.get().load(imageUrl);
            r.fit();
            r.centerCrop();

            r.into(backgroundImageView, null);

            actionView.setBackgroundResource(R.drawable.change_background_shape);
            actionView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gallery_white_20pt, 0, 0, 0);
            actionView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.glass_bright));
        } else {
            deleteBackgroundImageView.setVisibility(View.GONE);
            backgroundImageView.setVisibility(View.GONE);

            actionView.setBackgroundResource(R.drawable.fancy_price_button_shape);
            actionView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gallery_20pt, 0, 0, 0);
            actionView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.ruby_bold));
        }

        // The title and both listeners are applied in either state, and a null listener clears any
        // earlier one.
        actionView.setText(titleResId);
        actionView.setOnClickListener(actionClickListener);
        deleteBackgroundImageView.setOnClickListener(deleteClickListener);
    }
}

/*
 * An EditTextPreference whose text is treated as an image URL. The bound row loads that URL with
 * Picasso into its icon view and shows a delete button while text is present. setText and
 * onBindViewHolder both call updateLogo, so the row matches the text whichever of them happens
 * last.
 */
package com.soltator.settings;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceViewHolder;

import com.facebook.R;
import com.soltator.views.PicassoHelper;

import app.profile.SharedClickListener;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class LogoPreference extends EditTextPreference {

	/**
	 * Both views are null until the first bind, which is why updateLogo checks each one.
	 */
	public ImageView logoImage;
	public ImageView deleteButton;

	public LogoPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public LogoPreference(Context context, AttributeSet attrs, int defStyleAttr) {

		super(context, attrs, defStyleAttr);
	}

	public LogoPreference(Context context, AttributeSet attrs) {

		super(context, attrs);
	}

	public LogoPreference(Context context) {

		super(context);
	}

	@Override
	public final void setText(String text) {

		super.setText(text);
		updateLogo();
	}

	public final void updateLogo() {

		if(deleteButton != null) {
			// An empty string still counts as present here, so the delete button shows while no
			// image is loaded below.
			deleteButton.setVisibility(getText() == null ? View.GONE : View.VISIBLE);
		}
		if(logoImage != null && !TextUtils.isEmpty(getText())) {
			final RequestCreator requestCreator = Picasso.get().load(getText());
			requestCreator.placeholder(PicassoHelper.getUserPlaceholderImage());
			// fit scales the image to the view's measured size.
			requestCreator.fit();
			requestCreator.transform(PicassoHelper.profileImageTransformation);
			requestCreator.into(logoImage, null);
		}
	}

	@Override
	public final void onBindViewHolder(PreferenceViewHolder holder) {

		super.onBindViewHolder(holder);

		logoImage = (ImageView) holder.findViewById(R.id.icon);

		deleteButton = (ImageView) holder.findViewById(soltator.web.app.R.id.delete);
		deleteButton.setOnClickListener(new SharedClickListener(this, 28));

		updateLogo();
	}
}

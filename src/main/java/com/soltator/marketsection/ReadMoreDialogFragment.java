/*
 * Builds a dialog from the fragment arguments, showing a title, body text, an optional date and an
 * optional author row. Author data comes from the first matching source: an alias and image URL
 * passed when is_from_deals_binder is set, a user record fetched by user_id when only a country is
 * given, or a serialized author object. Whichever source runs stores authorId, which the author
 * row's click handler later sends to the user profile screen.
 */
package com.soltator.marketsection;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.views.PicassoHelper;

import java.util.Date;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.locale2.LocaleProvider;
import app.network3.UserSession;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReadMoreDialogFragment extends DialogFragment {
    public static final int NO_ID = 0;
    /**
     * Boxed id of the shown author; stays null when no branch sets it, and the asynchronous lookup
     * may set it only after the dialog is visible.
     */
    public Long authorId;

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        final View view = View.inflate(getContext(), R.layout.fragment_read_more, null);

        // An arguments bundle is required; without one these calls throw NullPointerException.
        final String title = getArguments().getString("title");
        final String text = getArguments().getString("text");
        final Date date = (Date) getArguments().getSerializable("date");
        final UserBackend author = (UserBackend)getArguments().getSerializable("author");
        final String country = getArguments().getString("country");
        // A missing user_id reads as 0, which the lookup branch treats as no user.
        final long userId = getArguments().containsKey("user_id") ? getArguments().getLong("user_id") : 0;
        final boolean isFromDealsBinder = getArguments().containsKey("is_from_deals_binder") ? getArguments().getBoolean("is_from_deals_binder") : false;

        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dismiss();
            }
        });

        final TextView dateText = view.findViewById(R.id.date);
        final TextView titleText = view.findViewById(R.id.title);
        final TextView authorNameText = view.findViewById(R.id.author_name);
        final ImageView authorImageView = view.findViewById(R.id.author_image);
        final TextView descriptionText = view.findViewById(R.id.description);
        final ViewGroup authorGroup = view.findViewById(R.id.author_group);

        // This branch wins even when an author object or country is also passed; the image view is
        // shown even when no user image URL is given.
        if (isFromDealsBinder) {
            authorGroup.setVisibility(View.VISIBLE);
            authorImageView.setVisibility(View.VISIBLE);
            authorNameText.setText(getArguments().getString("user_alias"));
            authorId = userId;
            String userImage = getArguments().getString("user_image");
            if (!TextUtils.isEmpty(userImage)) {
                // Loads a rounded, center-cropped thumbnail with a placeholder while loading; the
                // other two branches repeat the same request setup.
                final RequestCreator request = Picasso.get().load(userImage);
                request.placeholder(R.drawable.thumbnail_placeholder);
                request.fit();
                request.centerCrop();
                request.transform(PicassoHelper.transformationCornerRadiusFive);
                request.into(authorImageView, null);
            }
        } else if (author == null && country != null) {
            if (userId != 0) {
                authorGroup.setVisibility(View.VISIBLE);
                authorImageView.setVisibility(View.VISIBLE);
                UserSession.getInstance();
                UserSession.getApi().getUserInfo(userId, false, false).enqueue(new Callback<UserBackend>() {
                    // The author row is already visible before the response arrives; it is hidden
                    // again if the call fails.
                    @Override public void onResponse(final Call<UserBackend> call, final Response<UserBackend> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            // Shadows the outer author, which is null on this path.
                            final UserBackend author = response.body();
                            if (author.image != null &&
                                author.image.variations != null &&
                                author.image.variations.small_square != null) {
                                RequestCreator request = Picasso.get().load(author.image.variations.small_square);
                                request.placeholder(R.drawable.thumbnail_placeholder);
                                request.fit();
                                request.centerCrop();
                                request.transform(PicassoHelper.transformationCornerRadiusFive);
                                request.into(authorImageView, null);
                            }
                            authorNameText.setText(author.getAlias());
                            authorId = author.getId();
                        } else {
                            authorGroup.setVisibility(View.GONE);
                        }
                    }

                    // Failures hide the author row, so no empty row can be tapped.
                    @Override public void onFailure(final Call<UserBackend> call, Throwable t) {
                        authorGroup.setVisibility(View.GONE);
                    }
                });
            }
        } else if (author != null) {
            authorGroup.setVisibility(View.VISIBLE);
            // The image view becomes visible only when a small square variation exists; the name
            // and id are set either way.
            if (author.image != null &&
                author.image.variations != null &&
                author.image.variations.small_square != null) {
                authorImageView.setVisibility(View.VISIBLE);
                RequestCreator request = Picasso.get().load(author.image.variations.small_square);
                request.placeholder(R.drawable.thumbnail_placeholder);
                request.fit();
                request.centerCrop();
                request.transform(PicassoHelper.transformationCornerRadiusFive);
                request.into(authorImageView, null);
            }
            authorNameText.setText(author.getAlias());
            authorId = author.getId();
        }

        // Set in every case; authorId may still be null here, and the profile screen then receives
        // null as arg_user_id.
        authorGroup.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View v) {
                Intent intent = new Intent();
                // The profile activity is addressed by its class name string, so it is resolved at
                // runtime.
                intent.setClassName(getActivity().getPackageName(), "com.soltator.profile.UserProfileActivity");
                intent.putExtra("arg_user_id", authorId);
                getActivity().startActivity(intent);
            }
        });

        // The date row appears only when a date argument is present, and it is formatted with the
        // app's current locale.
        if (date != null) {
            dateText.setVisibility(View.VISIBLE);
            dateText.setText(com.soltator.views.TextUtils.getTime(date, LocaleProvider.getInstance().getLocale(), dateText.getContext()));
        }

        titleText.setText(title);
        descriptionText.setText(text);

        // The inflated view is the whole dialog content; no dialog buttons are added, so the close
        // view is the way out.
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(view);

        return alertDialogBuilder.create();
    }
}

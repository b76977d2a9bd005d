/*
 * Shows the screen that ends the taste-profile questionnaire. The argument "taste profile" picks
 * between two layouts, and it counts as true when the arguments or the key are absent. When it is
 * true, the current user's large wine image is loaded into the profile view with Picasso and a
 * click handler is attached. When it is false, the image group is hidden and the message text is
 * swapped. The search group's visibility follows a flag read from ShopOnboarding, and the host
 * activity is kept as the listener only when it implements TasteProfileCompleteListener.
 */
package com.soltator.marketsection.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;

import app.base.ClickHandler;
import app.feedback.ShopOnboarding;
import app.profile.SharedClickListener;
import app.social.UserUtils;

import com.soltator.marketsection.R;
import com.soltator.views.PicassoHelper;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class TasteProfileQuestionnaireCompleteFragment extends Fragment {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Assigned only in onAttach, and only when the host context implements the interface, so it
     * stays null for any other host.
     */
    public TasteProfileCompleteListener listener;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TasteProfileCompleteListener) {
            listener = (TasteProfileCompleteListener) context;
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_taste_profile_questionnaire_complete, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With null arguments the short-circuit skips getBoolean, and a missing key falls back to
        // true, so the no-profile branch runs only when the argument is explicitly false.
        boolean hasTasteProfile =  getArguments() == null || getArguments().getBoolean("taste profile", true);

        ImageView profileImageView = view.findViewById(R.id.user_profile_image);
        Group profileImageGroup = view.findViewById(R.id.profile_image_group);
        TextView messageText = view.findViewById(R.id.message);
        Group searchSoltatorGroup = view.findViewById(R.id.search_soltator_group);

        boolean shouldDisplaySearchSoltatorGroup = ShopOnboarding.getInstance().fullScreenPromotionEnabled;

        // GONE removes the group from layout entirely, so the constraints around it close up when
        // the promotion flag is off.
        searchSoltatorGroup.setVisibility(shouldDisplaySearchSoltatorGroup ? View.VISIBLE : View.GONE);

        if (hasTasteProfile) {
            // Each link of the chain is checked before it is dereferenced. If any link is null, no
            // image is requested, but the click handler below is still attached.
            if (UserUtils.getCurrentUser()!= null && UserUtils.getCurrentUser().getWineImage() != null && UserUtils.getCurrentUser().getWineImage().getVariation_large() != null) {
                Uri uri = UserUtils.getCurrentUser().getWineImage().getVariation_large();
                RequestCreator request = Picasso.get().load(uri);
                // Picasso applies these transformations in the order they are added, around the
                // fit and centre-crop resize. fit() defers the load until the ImageView has been
                // measured.
                request.transform(PicassoHelper.profileImageTransformation);
                request.fit();
                request.centerCrop();
                request.transform(PicassoHelper.borderedProfileImageTransformation);
                request.into(profileImageView, null);
            }
            // Attached whether or not an image was found, so the profile view is clickable even
            // while it shows its layout default.
            profileImageView.setOnClickListener(new ClickHandler(this, 4));
        } else {
            // INVISIBLE rather than GONE keeps the group's space, so views constrained to it do
            // not shift.
            profileImageGroup.setVisibility(View.INVISIBLE);
            messageText.setText(R.string.taste_profile_complete_message_no_profile);
        }

        // Attached in both branches, so the search action is wired whenever this view exists, even
        // if its group is GONE.
        view.findViewById(R.id.search_soltator).setOnClickListener(new SharedClickListener(this, 24));
    }

    public interface TasteProfileCompleteListener {
        void onSearchSoltatorRequested();
    }
}

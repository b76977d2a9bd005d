/*
 * Shows one onboarding page. newInstance packs a step, a last-page flag and an index into the
 * arguments, and onViewCreated reads them back to fill the image, the message and the buttons. The
 * main button, and on the last page the remind button, get click listeners built with this
 * fragment. When the parent fragment implements PageActionListener, it is kept as the listener for
 * page actions.
 */
package com.soltator.marketsection.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.wine.attributes.OnboardingStep;
import app.checkout.ui.ActionClickListener;
import app.dialog.listeners.ClickListener;

import com.soltator.marketsection.R;

public class OnboardingMessageFragment extends Fragment {
    /**
     * Stays null unless the parent fragment implements PageActionListener.
     */
    public PageActionListener listener;

    /**
     * The bundle keys used here must match those read in onViewCreated.
     */
    public static OnboardingMessageFragment newInstance(OnboardingStep message, boolean lastPage, int drawableIndex) {
        OnboardingMessageFragment fragment = new OnboardingMessageFragment();
        Bundle args = new Bundle();
        args.putSerializable("onboarding message", message);
        args.putBoolean("last page", lastPage);
        args.putInt("drawable index", drawableIndex);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The pages are children of the pager's fragment, which handles their actions.
        if (getParentFragment() instanceof PageActionListener) {
            listener = (PageActionListener) getParentFragment();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_onboarding_message, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments or a step, nothing is filled and the layout keeps its defaults.
        if (getArguments() == null) {
            return;
        }

        OnboardingStep message = (OnboardingStep) getArguments().getSerializable("onboarding message");
        if (message == null) {
            return;
        }

        boolean lastPage = getArguments().getBoolean("last page");
        int drawableIndex = getArguments().getInt("drawable index");

        final ImageView imageView = view.findViewById(R.id.image);
        final TextView messageTV = view.findViewById(R.id.message);
        final Button button = view.findViewById(R.id.button);
        final Button remindMeButton = view.findViewById(R.id.remind);

        // One index selects both the picture and the text, so the step's drawables and messages
        // must each have an entry at drawableIndex. For example, index 1 shows the second entry of
        // each.
        imageView.setImageResource(message.drawables.get(drawableIndex));
        messageTV.setText(message.messages.get(drawableIndex));

        button.setText(message.buttonText);
        button.setOnClickListener(new ActionClickListener(this, 29));

        // The remind button is shown, and given its listener, only on the last page.
        remindMeButton.setVisibility(lastPage ? View.VISIBLE : View.GONE);
        if (lastPage) {
            remindMeButton.setOnClickListener(new ClickListener(this, 28));
        }
    }

    /**
     * The actions a page can ask of its parent: move to the next page, or skip the onboarding.
     */
    public static interface PageActionListener {
        void next();
        void onSkip();
    }
}

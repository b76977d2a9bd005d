/*
 * Child fragment of a camera flow that shows a wine list guide and reports user steps to its
 * parent through the CameraActions callback. guideContainer child 0 is the guide, and child 1 is
 * shown once the guide has been dismissed. That dismissal is stored as "wine_list_guide_dismissed"
 * in the shared wine list preferences and read again on each view creation and on each visible
 * hint. An ML Kit toggle, shown only to employee or admin roles, flips the "use_mlkit" preference
 * through MlkitToggleListener.
 */
package com.soltator.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;

import com.soltator.CoreApplication;
import com.soltator.android.camera.R;
import com.soltator.camera.CameraFragment;
import com.soltator.jsonModels.UserRole;

import java.util.Set;

import app.analytics.AnalyticsTracker;
import app.camera.CameraActions;
import app.contracts.Toggleable;
import app.events.ActivityRef;
import app.network3.UserSession;
import org.greenrobot.eventbus.EventBus;

public class WineListFragment extends Fragment implements Toggleable
{

    /**
     * The callback.
     */
    public CameraActions callback;
    /**
     * The ok button.
     */
    public View okButton;
    /**
     * The need help button.
     */
    public View needHelpButton;
    /**
     * The guide container.
     */
    public ViewAnimator guideContainer;
    /**
     * Toggle for using ML Kit.
     */
    public ToggleButton mlkitToggle;

    @Override
    public final void onAttach(Context activity)
    {
        super.onAttach(activity);
        try
        {
            // The parent fragment, not the activity, has to implement CameraActions; any other
            // parent type fails attachment with a ClassCastException.
            callback = (CameraActions) getParentFragment();
        } catch (ClassCastException e)
        {
            throw new ClassCastException(getActivity().toString() + " must implement CameraFragmentCallback");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.wine_list_title_fragment_layout, container, false);

        guideContainer = (ViewAnimator) view.findViewById(R.id.guide_container);
        okButton = view.findViewById(R.id.ok);
        needHelpButton = view.findViewById(R.id.need_more_help);
        mlkitToggle = (ToggleButton) view.findViewById(R.id.mlkit_toggle);

        // The toggle is made visible only for a signed-in user whose stored "prefs_user_roles" set
        // contains EMPLOYEE or ADMIN. Otherwise it keeps the visibility given in the layout.
        if (UserSession.getCurrentUser() != null)
        {
            Set<String> roles = CoreApplication.instance.getWineListPreferences().getStringSet("prefs_user_roles", null);
            if (roles != null && (roles.contains(UserRole.Role.EMPLOYEE.name()) || roles.contains(UserRole.Role.ADMIN.name())))
            {
                mlkitToggle.setVisibility(View.VISIBLE);
            }
        }

        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v)
            {
                // Dismissing the guide switches to child 1, tells the parent the preview is ready,
                // and stores the dismissal so later views skip the guide.
                guideContainer.setDisplayedChild(1);
                callback.onPreviewReady();
                CoreApplication.instance.getWineListPreferences().edit().putBoolean("wine_list_guide_dismissed", true).apply();
            }
        });
        needHelpButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v)
            {
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WLS_CAMERA_FLOW_BUTTON_NEED_MORE_HELP);
                // Posts the host activity on the default EventBus, so any subscriber can act on
                // it.
                EventBus.getDefault().post(new ActivityRef(getActivity()));
            }
        });

        mlkitToggle.setOnClickListener(new MlkitToggleListener());

        // setChecked does not fire the OnClickListener, so syncing the initial state here does not
        // flip the stored preference.
        mlkitToggle.setChecked(CoreApplication.instance.getWineListPreferences().getBoolean("use_mlkit", false));
        // A guide dismissed earlier goes straight to child 1. Otherwise the parent is told to
        // retake through onRetake.
        if (CoreApplication.instance.getWineListPreferences().getBoolean("wine_list_guide_dismissed", false))
        {
            guideContainer.setDisplayedChild(1);
        } else
        {
            callback.onRetake();
        }
        return view;
    }

    @Override
    public final boolean isSelected()
    {
        // Counts as selected when the guide has been dismissed, or before any view exists.
        return guideContainer == null || guideContainer.getDisplayedChild() == 1;
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser)
        {
            int guideIndex = CameraFragment.DEFAULT_INDEX;
            // Writes 2 to "show_info_guide" each time the fragment becomes visible.
            CoreApplication.instance.getWineListPreferences().edit().putInt("show_info_guide", 2).apply();
            // The callback check guards against a visibility change arriving before onAttach has
            // set callback.
            if (!CoreApplication.instance.getWineListPreferences().getBoolean("wine_list_guide_dismissed", false) && callback != null)
            {
                callback.onFlashToggled();
                callback.onCaptureStarted();
            }
        }
    }

    @Override
    public final void toggle()
    {
        // Before the view exists this does nothing. Otherwise it shows the guide again and records
        // the help button event, but it does not clear the stored dismissal.
        if (guideContainer != null)
        {
            guideContainer.setDisplayedChild(0);
            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WLS_CAMERA_FLOW_BUTTON_HELP);
        }
    }
}

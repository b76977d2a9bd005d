package component;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * A view part that inflates itself into a parent on attach and lets go of its presenter on detach.
 */
public interface Component {

    void attach(LayoutInflater inflater, ViewGroup root);

    void detach();
}

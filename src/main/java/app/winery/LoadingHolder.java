/*
 * Holder for the spinner row at the end of search results. It inflates adapter_loading and keeps
 * the inherited bind, which does nothing.
 */
package app.winery;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.soltator.usercorrections.R;

public final class LoadingHolder extends BaseWineHolder {

    public LoadingHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_loading, parent, false));
    }
}

/*
 * On click, tells the retake fragment's host activity to use the photo. The fragment must be
 * attached, and its activity must implement ScanningFragmentForRetake.RetakeHost, or the call
 * throws.
 */
package app.profile;

import android.view.View;

import com.soltator.fragments.ScanningFragmentForRetake;

public final class RetakeClickListener implements View.OnClickListener {
    
    public final ScanningFragmentForRetake fragment;
    
    public RetakeClickListener(ScanningFragmentForRetake fragment_){
        fragment = fragment_;
    }
    
    @Override
    public final void onClick( View view )
    {
        ((ScanningFragmentForRetake.RetakeHost) fragment.getActivity()).onUsePhoto();
    }
}

package d7;

import com.google.android.gms.maps.GoogleMap;

import app.reviews.WineryBinder;

/**
 * The app's map-loaded steps, each a kind run on its target: 20 rebinds the winery card once its
 * map has loaded, so the camera and the winery's pin are set on the loaded map.
 */
public final class f_2 implements GoogleMap.OnMapLoadedCallback {
    public final Object target;
    public final int kind;

    public f_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onMapLoaded() {
        switch (kind) {
            case 20:
                ((WineryBinder) target).notifyAllChanged();
                return;
            default:
                return;
        }
    }
}

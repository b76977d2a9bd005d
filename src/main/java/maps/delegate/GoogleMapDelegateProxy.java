/*
 * Sends map commands to the map delegate over binder: camera moves and animations, clearing,
 * markers, listener registration, an indoor flag, and the projection and settings delegates. Calls
 * with no result send the request through zzc. Calls with a result use zzH, read the reply parcel,
 * then recycle it. Each argument is written in the order the remote side reads it.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.internal.maps.zzw;
import com.google.android.gms.internal.maps.zzx;
import com.google.android.gms.maps.model.MarkerOptions;

import com.google.android.gms.dynamic.IObjectWrapper;

import maps.CameraIdleHolder;
import maps.CameraMoveStartedHolder;
import maps.CancelableCallbackHolder;
import maps.MapClickHolder;
import maps.MarkerClickHolder;

/**
 * Client-side binder proxy for the Google map delegate. Each method writes its arguments into a request
 * parcel and sends it under the remote interface's transaction code.
 */
public final class GoogleMapDelegateProxy
        extends zza implements GoogleMapDelegate {
    /**
     * The descriptor names the remote interface that this proxy's transactions are addressed to.
     */
    public GoogleMapDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
    }

    @Override
    public final void animateCamera(IObjectWrapper cameraUpdate) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzf(parcel, cameraUpdate);
        // moveCamera sends the same single argument under code 4, so the code alone picks which
        // remote method runs.
        zzc(5, parcel);
    }

    @Override
    public final void animateCameraWithCallback(IObjectWrapper cameraUpdate, CancelableCallbackHolder callback) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzf(parcel, cameraUpdate);
        // The holder goes after the update as a binder object, so the remote side can call back
        // into this process with code 1 for finish or code 2 for cancel.
        zzc.zzf(parcel, callback);
        zzc(6, parcel);
    }

    @Override
    public final void clear() throws RemoteException {
        // A call with no arguments still needs a request parcel from zza().
        zzc(14, zza());
    }

    @Override
    public final void moveCamera(IObjectWrapper cameraUpdate) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzf(parcel, cameraUpdate);
        zzc(4, parcel);
    }

    @Override
    public final void stopAnimation() throws RemoteException {
        zzc(8, zza());
    }

    @Override
    public final zzx addMarker(MarkerOptions markerOptions) throws RemoteException {
        Parcel parcel = zza();
        // Marker options go in as data, and the reply carries a binder for the new marker, which
        // zzw.zzb wraps.
        zzc.zzd(parcel, markerOptions);
        // zzH returns the reply parcel to the caller, which must recycle it once its content has
        // been read.
        Parcel reply = zzH(11, parcel);
        zzx marker = zzw.zzb(reply.readStrongBinder());
        reply.recycle();
        return marker;
    }

    @Override
    public final void setOnMapClickListener(MapClickHolder listener) throws RemoteException {
        Parcel parcel = zza();
        // Each listener setter sends its holder under its own code: 28 map click, 99 camera idle,
        // 96 camera move started, 30 marker click.
        zzc.zzf(parcel, listener);
        zzc(28, parcel);
    }

    @Override
    public final void setOnCameraIdleListener(CameraIdleHolder listener) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzf(parcel, listener);
        zzc(99, parcel);
    }

    @Override
    public final void setOnCameraMoveStartedListener(CameraMoveStartedHolder listener) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzf(parcel, listener);
        zzc(96, parcel);
    }

    @Override
    public final void setOnMarkerClickListener(MarkerClickHolder listener) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzf(parcel, listener);
        zzc(30, parcel);
    }

    @Override
    public final boolean isIndoorEnabled() throws RemoteException {
        Parcel reply = zzH(19, zza());
        // The flag is read before recycle, because a recycled parcel must not be read.
        boolean enabled = zzc.zzg(reply);
        reply.recycle();
        return enabled;
    }

    @Override
    public final void resetMinMaxZoomPreference() throws RemoteException {
        zzc(94, zza());
    }

    @Override
    public final ProjectionDelegate getProjection() throws RemoteException {
        Parcel reply = zzH(26, zza());
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        // A reply with no binder gives null rather than a proxy around nothing.
        if (binder == null) {
            return null;
        }
        // A delegate in this process is used directly; a remote one is wrapped in a proxy.
        IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IProjectionDelegate");
        return local instanceof ProjectionDelegate ? (ProjectionDelegate) local : new ProjectionProxy(binder);
    }

    @Override
    public final CancelableCallbackDelegate getUiSettingsDelegate() throws RemoteException {
        Parcel reply = zzH(25, zza());
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        if (binder == null) {
            return null;
        }
        // Same local-or-proxy choice as getProjection, keyed by this descriptor.
        IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
        return local instanceof CancelableCallbackDelegate ? (CancelableCallbackDelegate) local : new CancelableCallbackProxy(binder);
    }
}

/*
 * Acts as the camera library's application interface (ex.a_2), connecting it to a
 * PhotoCaptureCallbacks controller and the default SharedPreferences. Most methods return fixed
 * values or do nothing. The real work is storing camera settings such as flash, focus, colour
 * effect, scene mode, white balance, ISO, exposure and resolution, with per-camera keys built from
 * cameraId by CameraPreferenceKeys. J receives captured image bytes, writes them to a file on a
 * background thread, passes that file to ImageSaver unless a capture is in progress, and reports
 * the file on the UI thread. c0 draws the animated focus brackets, and setPageType changes the
 * stored resolution when the page type enters or leaves WINE_LIST.
 */
package app.camera;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;

import app.contracts.PhotoCaptureCallbacks;
import app.util2.AppConfig;
import app.util2.CameraImageFiles;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.Mode;

import dx.q_2;

import ex.s_2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import net.sourceforge.opencamera.R;

public final class CameraAppInterface implements ex.a_2 {
    /**
     * Null until setPageType is called. J reads it on its worker thread; a null value maps to
     * Mode.PERSISTED, and ImageSaver then stores only the image and scan rows.
     */
    public PageType pageType;
    public final PhotoCaptureCallbacks controller;
    public FragmentActivity activity;
    /**
     * Selects the per-camera preference keys used by the focus, flash, resolution and
     * video-quality methods. It is changed by n and returned by a1, so a call to n redirects every
     * later read and write of those keys.
     */
    public int cameraId = 0;
    /**
     * Supplies the Context, Paint and photo source that c0 draws with.
     */
    public final StrokePainter focusRing;
    /**
     * Kept only in memory: v0 writes it, X0 returns it, and the constructor can restore it from a
     * saved Bundle.
     */
    public int zoomFactor = 0;

    /**
     * Build.MODEL values for which the HTC brand gets the larger 800x600 default resolution
     * instead of 640x480.
     */
    public static final List<String> largePreviewModels = Arrays.asList("HTC One M9", "HTC_M9u", "0PJA2", "0PJA10", "HTC6535LVW");

    /**
     * With a saved Bundle, only cameraId and zoom are restored and the stored resolution is left
     * unchanged. On a fresh start, the default resolution is written for camera 0 instead: 800x600
     * for an HTC brand whose model is in the list or for the Sony G8441, and 640x480 otherwise.
     */
    public CameraAppInterface(FragmentActivity fragmentActivity, Bundle bundle, PhotoCaptureCallbacks photoCaptureCallbacks) {
        controller = photoCaptureCallbacks;
        activity = fragmentActivity;
        focusRing = new StrokePainter(fragmentActivity, photoCaptureCallbacks);
        if (bundle != null) {
            cameraId = bundle.getInt("cameraId", 0);
            zoomFactor = bundle.getInt("zoom_factor", 0);
            bundle.getFloat("focus_distance", 0.0f);
        } else if (("htc".equals(Build.BRAND) && largePreviewModels.contains(Build.MODEL)) || ("Sony".equals(Build.BRAND) && "G8441".equals(Build.MODEL))) {
            // cameraId is still 0 here, so only camera 0's resolution key receives this default.
            r1(800, 600);
        } else {
            r1(640, 480);
        }
    }

    @Override
    public final Context getContext() {
        return activity;
    }

    @Override
    public final boolean S() {
        return false;
    }

    @Override
    public final boolean i() {
        // && binds tighter than ||, so either condition alone returns true. The first is that
        // Build.MODEL is one entry of the comma-separated force_camera2 string; the second is that
        // use_camera2 equals 1. Entries are not trimmed, so with "A, B" a model "B" does not
        // match, because the entry is " B".
        return !TextUtils.isEmpty(AppConfig.getInstance().getString("force_camera2")) && Arrays.asList(AppConfig.getInstance().getString("force_camera2").split(",")).contains(Build.MODEL) || AppConfig.getInstance().getLong("use_camera2") == 1;
    }

    @Override
    public final boolean W() {
        return false;
    }

    @Override
    public final String z() {
        return "preference_video_output_format_default";
    }

    @Override
    public final String G0() {
        return "audio_src_camcorder";
    }

    @Override
    public final int t0() {
        return 1;
    }

    @Override
    public final String Q0() {
        // Falls back to "preference_preview_size_wysiwyg" when the key has never been written.
        return PreferenceManager.getDefaultSharedPreferences(activity).getString("preference_preview_size", "preference_preview_size_wysiwyg");
    }

    @Override
    public final int z0() {
        // The quality is stored as a string. Anything that is not a plain integer, such as "90%",
        // is logged and replaced by 95.
        String value = PreferenceManager.getDefaultSharedPreferences(activity).getString("preference_quality", "95");
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            android.support.v4.media.LogHelper.logError("image_quality_s invalid format: ", value, "MyApplicationInterface");
            return 95;
        }
    }

    @Override
    public final double A0() {
        return 0.0d;
    }

    @Override
    public final boolean o() {
        return PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("preference_location", false);
    }

    @Override
    public final boolean p0() {
        return PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("preference_require_location", false);
    }

    @Override
    public final Location F1() {
        throw new RuntimeException();
    }

    @Override
    public final boolean A(ArrayList list, Date date) {
        return false;
    }

    @Override
    public final void e0() {
    }

    @Override
    public final boolean t1() {
        return false;
    }

    @Override
    public final String v1() {
        return "portrait";
    }

    @Override
    public final dx.a_2.o_2 y0() {
        return null;
    }

    @Override
    public final String D1() {
        return "0";
    }

    @Override
    public final Pair<Integer, Integer> M(ex.a_2.a_3 request) {
        return null;
    }

    @Override
    public final String W0() {
        return "default";
    }

    @Override
    public final boolean d1(q_2 image, Date date) {
        return false;
    }

    @Override
    public final boolean C(int first, int second) {
        return false;
    }

    @Override
    public final void e1() {
    }

    @Override
    public final int J0() {
        return 0;
    }

    @Override
    public final boolean n0() {
        return false;
    }

    @Override
    public final void b0() {
    }

    @Override
    public final long A1() {
        return 0;
    }

    @Override
    public final String c1() {
        return null;
    }

    @Override
    public final float u0() {
        return 0.0f;
    }

    @Override
    public final void o0() {
    }

    @Override
    public final void I() {
    }

    @Override
    public final boolean m0() {
        return true;
    }

    @Override
    public final void K() {
    }

    @Override
    public final boolean S0() {
        return true;
    }

    @Override
    public final int U0() {
        return 3;
    }

    @Override
    public final void x() {
    }

    @Override
    public final void s1() {
    }

    @Override
    public final int D0() {
        return 0;
    }

    @Override
    public final long l0() {
        return 0;
    }

    @Override
    public final int i0() {
        return 0;
    }

    @Override
    public final Uri N(String value) {
        return null;
    }

    @Override
    public final float u1(boolean flag) {
        return 0.0f;
    }

    @Override
    public final void i1(boolean flag) {
    }

    @Override
    public final void l1() {
    }

    @Override
    public final String N0() {
        return "1";
    }

    @Override
    public final boolean g0() {
        return false;
    }

    @Override
    public final void x1() {
    }

    @Override
    public final int w1() {
        return 0;
    }

    @Override
    public final ex.a_2.c_2 I0() {
        // A new object with a set to 0 is built on every call, so callers never share the
        // instance.
        ex.a_2.c_2 result = new ex.a_2.c_2();
        result.a = 0;
        return result;
    }

    @Override
    public final double b() {
        return 2.0d;
    }

    @Override
    public final void K0() {
    }

    @Override
    public final boolean n1() {
        return true;
    }

    @Override
    public final boolean k0() {
        return false;
    }

    @Override
    public final float f0() {
        return 0.0f;
    }

    @Override
    public final int k() {
        return 0;
    }

    @Override
    public final boolean p1() {
        return false;
    }

    @Override
    public final String Y() {
        return null;
    }

    @Override
    public final int e() {
        return 3;
    }

    @Override
    public final void f() {
    }

    @Override
    public final boolean Z() {
        return false;
    }

    @Override
    public final void V() {
    }

    @Override
    public final String P0() {
        return "default";
    }

    @Override
    public final int a1() {
        return cameraId;
    }

    @Override
    public final boolean j() {
        return false;
    }

    @Override
    public final void h() {
    }

    @Override
    public final String M0() {
        return "audio_default";
    }

    @Override
    public final float C0() {
        return 0.0f;
    }

    @Override
    public final boolean U() {
        return false;
    }

    @Override
    public final long q0() {
        return 0;
    }

    @Override
    public final String y1(boolean flag) {
        // The key depends on both cameraId and the flag, so each camera keeps two independent
        // focus values. An empty string is returned when nothing is stored; O writes the same key.
        return PreferenceManager.getDefaultSharedPreferences(activity).getString(CameraPreferenceKeys.focusKey(cameraId, flag), "");
    }

    @Override
    public final String Y0() {
        // Reads the key that B0 writes for the current camera, with "flash_off" as the default.
        return PreferenceManager.getDefaultSharedPreferences(activity).getString(CameraPreferenceKeys.flashKey(cameraId), "flash_off");
    }

    @Override
    public final void R(int value) {
    }

    @Override
    public final String g1() {
        // X stores this colour-effect value and o1 removes it, after which this getter returns
        // "none" again.
        return PreferenceManager.getDefaultSharedPreferences(activity).getString("preference_color_effect", "none");
    }

    @Override
    public final void X(String value) {
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // g1 sees the new value straight away.
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        edit.putString("preference_color_effect", value);
        edit.apply();
    }

    @Override
    public final void o1() {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        edit.remove("preference_color_effect");
        edit.apply();
    }

    @Override
    public final String T0() {
        // Read, write and remove follow the same pattern here (T0, l, H0) as for the colour
        // effect, with "auto" as the default scene mode.
        return PreferenceManager.getDefaultSharedPreferences(activity).getString("preference_scene_mode", "auto");
    }

    @Override
    public final void l(String value) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        edit.putString("preference_scene_mode", value);
        edit.apply();
    }

    @Override
    public final void H0() {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        edit.remove("preference_scene_mode");
        edit.apply();
    }

    @Override
    public final String L0() {
        // White balance uses L0, j1 and L over the same key, and resetting it returns the getter
        // to "auto".
        return PreferenceManager.getDefaultSharedPreferences(activity).getString("preference_white_balance", "auto");
    }

    @Override
    public final String E() {
        return "";
    }

    @Override
    public final void j1(String value) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        edit.putString("preference_white_balance", value);
        edit.apply();
    }

    @Override
    public final void L() {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        edit.remove("preference_white_balance");
        edit.apply();
    }

    @Override
    public final String s0() {
        // ISO uses s0, z1 and k1 over the same key, and resetting it returns the getter to "auto".
        return PreferenceManager.getDefaultSharedPreferences(activity).getString("preference_iso", "auto");
    }

    @Override
    public final void z1(String value) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        edit.putString("preference_iso", value);
        edit.apply();
    }

    @Override
    public final void k1() {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        edit.remove("preference_iso");
        edit.apply();
    }

    @Override
    public final File D(String value) {
        return null;
    }

    @Override
    public final Uri R0(String value) throws IOException {
        return null;
    }

    @Override
    public final int Z0() {
        // The exposure is stored as a string by G1. A missing key yields "0", and a malformed
        // value such as "+1.5" also gives 0.
        String value = PreferenceManager.getDefaultSharedPreferences(activity).getString("preference_exposure", "0");
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public final void v0(int value) {
        // Only the in-memory field changes; no preference is written.
        zoomFactor = value;
    }

    @Override
    public final void G() {
        // Removes the same long value that h1 stores. q1 does the identical removal.
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        edit.remove("preference_exposure_time");
        edit.apply();
    }

    @Override
    public final void v(ex.a_2.d_2 method, Uri uri, String value) {
    }

    @Override
    public final void q1() {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        edit.remove("preference_exposure_time");
        edit.apply();
    }

    @Override
    public final void h0() {
        // The cancel request is passed straight to the controller; no state is kept here.
        controller.cancelCapture();
    }

    @Override
    public final void B0(String value) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        // Written under the current cameraId's flash key, so after n switches cameras, Y0 reads
        // that camera's own value.
        edit.putString(CameraPreferenceKeys.flashKey(cameraId), value);
        edit.apply();
    }

    @Override
    public final void O(String value, boolean flag) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        // The flag is part of the key, so this writes one of the two focus slots that y1 reads
        // back.
        edit.putString(CameraPreferenceKeys.focusKey(cameraId, flag), value);
        edit.apply();
    }

    @Override
    public final void d0(boolean isVideo) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        // Stored as a boolean under "is_video"; nothing in this class reads it back.
        edit.putBoolean("is_video", isVideo);
        edit.apply();
    }

    @Override
    public final void r(boolean flag) {
    }

    @Override
    public final void p(s_2 listener) {
    }

    @Override
    public final boolean y() {
        return false;
    }

    @Override
    public final boolean E0() {
        return false;
    }

    @Override
    public final void n(int value) {
        // Changes which per-camera keys later calls use; values stored for the previous id stay in
        // place.
        cameraId = value;
    }

    @Override
    public final boolean j0() {
        // True only for the exact value "single". The default "none" makes both this and r0 false.
        return PreferenceManager.getDefaultSharedPreferences(activity).getString("preference_touch_capture", "none").equals("single");
    }

    @Override
    public final boolean r0() {
        // True only for the exact value "double".
        return PreferenceManager.getDefaultSharedPreferences(activity).getString("preference_touch_capture", "none").equals("double");
    }

    @Override
    public final void C1(ex.a_2.d_2 method, Uri uri, String value) {
    }

    @Override
    public final void g(ex.a_2.d_2 method, Uri uri, String value) {
    }

    @Override
    public final boolean E1(ArrayList list, Date date) {
        return false;
    }

    @Override
    public final boolean F0() {
        return false;
    }

    @Override
    public final String d() {
        return null;
    }

    @Override
    public final long t() {
        return 0;
    }

    @Override
    public final float s() {
        return 0.0f;
    }

    @Override
    public final Uri B1() {
        throw new RuntimeException();
    }

    @Override
    public final boolean c() {
        return false;
    }

    @Override
    public final void r1(int width, int height) {
        // Stores width and height in one string separated by a space, so r1(640, 480) writes "640
        // 480" under the current camera's resolution key.
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        edit.putString(CameraPreferenceKeys.resolutionKey(cameraId), width + " " + height);
        edit.apply();
    }

    @Override
    public final void G1(int value) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        // G1 writes the exposure key as a string, which is the type Z0 reads back.
        // SharedPreferences fails when a key is read back as a type different from the one last
        // written.
        edit.putString("preference_exposure", "" + value);
        edit.apply();
    }

    @Override
    public final int X0() {
        // Returns the value last set by v0 or restored from the Bundle, defaulting to 0.
        return zoomFactor;
    }

    @Override
    public final void b1(int first, int second) {
        throw new RuntimeException();
    }

    @Override
    public final void m1(int first, int second) {
        throw new RuntimeException();
    }

    @Override
    public final void f1(long value) {
        throw new RuntimeException();
    }

    @Override
    public final void h1(long value) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        // Stored as a long; G and q1 both remove this key.
        edit.putLong("preference_exposure_time", value);
        edit.apply();
    }

    @Override
    public final void F(s_2 listener) {
    }

    /**
     * retakePhoto runs on the caller's thread, and true is returned at once, before the bytes are
     * written. The worker thread writes the file, may store it through ImageSaver, then hands the
     * file, or null if writing failed, to controller.onPhotoFile on the UI thread.
     */
    @Override
    public final boolean J(final byte[] data, Date date) {
        controller.retakePhoto();
        new Thread(new Runnable() {
            @Override
            public final void run() {
                // pageType is read when the thread runs, not when J is called, so a setPageType
                // call in between changes the result. The local copy keeps the Mode choice and the
                // ImageSaver call consistent with each other.
                final PageType pageType = CameraAppInterface.this.pageType;
                // SINGLE maps to Mode.LISTED; every other value, including null, maps to
                // Mode.PERSISTED.
                final Mode mode = pageType == PageType.SINGLE ? Mode.LISTED : Mode.PERSISTED;
                // Sampled once, before the write, and used after it to decide whether ImageSaver
                // runs.
                final boolean capturing = controller.isCapturing();
                File file = null;
                try {
                    File imageFile = CameraImageFiles.createCameraImageFile();
                    OutputStream fileOutputStream = new FileOutputStream(imageFile);
                    // The stream is closed on success and on any failure; the failure is then
                    // rethrown to the outer catches.
                    try {
                        fileOutputStream.write(data);
                        fileOutputStream.close();
                    } catch (Throwable th) {
                        fileOutputStream.close();
                        throw th;
                    }
                    // Assigned only after a successful write and close, so any I/O failure leaves
                    // file null.
                    file = imageFile;
                } catch (FileNotFoundException e) {
                    Log.e("ImageSaver","File not found: " + e.getMessage());
                    e.printStackTrace();
                    CoreApplication.showToast(R.string.failed_to_save_photo);
                } catch (IOException e2) {
                    Log.e("ImageSaver","I/O error writing file: " + e2.getMessage());
                    e2.printStackTrace();
                    CoreApplication.showToast(R.string.failed_to_save_photo);
                }
                // Database storage is skipped while the controller reports a capture in progress
                // or when the write failed, yet the file is still reported to the controller
                // below.
                if (!capturing && file != null) {
                    ImageSaver.saveImage(file, pageType, mode);
                }
                // file is reassigned above and so is not effectively final; the anonymous Runnable
                // needs this final copy.
                final File file2 = file;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        controller.onPhotoFile(file2);
                    }
                });
            }
        }).start();
        return true;
    }

    /**
     * Draws only for focusState 0, 1 or 2; any other state draws nothing. The outline is four
     * corner brackets whose size pulses once after focus starts.
     */
    @Override
    public final void c0(Canvas canvas) {
        int centerX;
        StrokePainter strokePainter = focusRing;
        float density = strokePainter.context.getResources().getDisplayMetrics().density;
        // The photo source is taken from the focus painter's theme, not from controller.
        controller.CameraController photoSource = strokePainter.theme.getPhotoSource();
        if ((photoSource.focusState == 0) || (photoSource.focusState == 1) || (photoSource.focusState == 2)) {
            long elapsed = 0;
            // A focusStartTime of -1 means no start time has been recorded. elapsed then stays 0 and the
            // ring keeps its base radius.
            if (photoSource.focusStartTime != -1) {
                elapsed = System.currentTimeMillis() - photoSource.focusStartTime;
            }
            float f2 = (40.0f * density) + 0.5f;
            float f3 = (45.0f * density) + 0.5f;
            // Animate the ring size between the two radii over 500 ms
            if (elapsed > 0) {
                // Worked example with density 2: the radii are 80.5 and 90.5. At 125 ms, t = 0.25
                // and the first branch gives 85.5. At 375 ms, t = 0.75 and the second branch also
                // gives 85.5. At 500 ms or later, t is clamped to 1 and the radius returns to
                // 80.5, which the int cast truncates to 80.
                float f4 = ((float) elapsed) / 500.0f;
                if (f4 > 1.0f) {
                    f4 = 1.0f;
                }
                if (f4 < 0.5f) {
                    float f5 = f4 * 2.0f;
                    f2 = (f2 * (1.0f - f5)) + (f5 * f3);
                } else {
                    float f6 = (f4 - 0.5f) * 2.0f;
                    f2 = (f3 * (1.0f - f6)) + (f6 * f2);
                }
            }
            int radius = (int) f2;
            int state = photoSource.focusState;
            // Green for state 1, red for state 2, and the glass_bright colour resource for state
            // 0.
            if (state == 1) {
                strokePainter.paint.setColor(Color.rgb(20, 231, 21));
            } else if (state == 2) {
                strokePainter.paint.setColor(Color.rgb(244, 67, 54));
            } else {
                strokePainter.paint.setColor(androidx.core.content.ContextCompat.getColor(strokePainter.context, com.soltator.android.camera.R.color.glass_bright));
            }
            strokePainter.paint.setStyle(Paint.Style.STROKE);
            int centerY;
            // When hasFocusArea is set, the ring is centred on the point (focusScreenX, focusScreenY). Otherwise it is centred
            // on the canvas.
            if (photoSource.hasFocusArea) {
                // The coordinates are boxed into a Pair and unboxed again, so the ring is centred
                // exactly on (focusScreenX, focusScreenY).
                Pair pair = new Pair(photoSource.focusScreenX, photoSource.focusScreenY);
                centerX = ((Integer) pair.first).intValue();
                centerY = ((Integer) pair.second).intValue();
            } else {
                centerX = canvas.getWidth() / 2;
                centerY = canvas.getHeight() / 2;
            }
            float f7 = (float) (centerX - radius);
            float f8 = (float) (centerY - radius);
            float f9 = (float) (centerX + radius);
            float f10 = (float) (centerY + radius);
            // Each side is drawn as two segments, from a corner to half the radius from the centre
            // line, leaving a gap one radius wide in the middle. For centre (100,100) and radius
            // 80, the top edge runs from x=20 to 60 and from 140 to 180 at y=20.
            canvas.drawLine(f7, f8, (float) centerX - (((float) radius) * 0.5f), f8, strokePainter.paint);
            canvas.drawLine((((float) radius) * 0.5f) + ((float) centerX), f8, f9, f8, strokePainter.paint);
            canvas.drawLine(f7, f10, (float) centerX - (((float) radius) * 0.5f), f10, strokePainter.paint);
            canvas.drawLine((((float) radius) * 0.5f) + ((float) centerX), f10, f9, f10, strokePainter.paint);
            canvas.drawLine(f7, f8, f7, (float) centerY - (((float) radius) * 0.5f), strokePainter.paint);
            canvas.drawLine(f7, (((float) radius) * 0.5f) + ((float) centerY), f7, f10, strokePainter.paint);
            canvas.drawLine(f9, f8, f9, (float) centerY - (((float) radius) * 0.5f), strokePainter.paint);
            canvas.drawLine(f9, (((float) radius) * 0.5f) + ((float) centerY), f9, f10, strokePainter.paint);
            // Returns the paint to FILL, Android's default Paint style, after the stroked drawing.
            strokePainter.paint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    public final void O0(String value) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        // Always writes the video-quality key variant with the flag false, for the current
        // cameraId.
        edit.putString(CameraPreferenceKeys.videoQualityKey(cameraId, false), value);
        edit.apply();
    }

    @Override
    public final void B(int value) {
    }

    @Override
    public final void V0(boolean enabled, boolean ignored) {
        // Only the first argument reaches the controller; the second is not used.
        controller.setFlashEnabled(enabled);
    }

    /**
     * Leaving WINE_LIST for any other value, including null, restores the default resolution:
     * 800x600 for the listed HTC models, else 640x480, with no Sony case here unlike the
     * constructor. Setting WINE_LIST, even when it is already the current value, picks the widest
     * 4:3 size. Any other change, such as SINGLE to QUICK_COMPARE, only updates the field.
     */
    public final void setPageType(PageType pageType) {
        PageType previousPageType = this.pageType;
        this.pageType = pageType;
        controller.CameraController photoSource = controller.getPhotoSource();
        PageType wineList = PageType.WINE_LIST;
        if (!wineList.equals(pageType) && wineList.equals(previousPageType)) {
            if ("htc".equals(Build.BRAND) && largePreviewModels.contains(Build.MODEL)) {
                r1(800, 600);
            } else {
                r1(640, 480);
            }
            // Both branches store the resolution first, then call prepare, applyPictureSize(true)
            // and setPreviewFlag(false) on the photo source in the same order.
            photoSource.prepare();
            photoSource.applyPictureSize(true);
            photoSource.setPreviewFlag(false);
        } else if (wineList.equals(pageType)) {
            List<backend.CameraBackend.Size> sizes = photoSource.getSizes(false);
            backend.CameraBackend.Size bestSize;
            if ("htc".equals(Build.BRAND) && largePreviewModels.contains(Build.MODEL)) {
                bestSize = new backend.CameraBackend.Size(800, 600);
            } else {
                bestSize = new backend.CameraBackend.Size(640, 480);
            }
            // Pick the widest 4:3 size available
            if (sizes != null) {
                for (backend.CameraBackend.Size size : sizes) {
                    int width = size.width;
                    // Exactly 4:3 sizes divide to the same double as 4.0/3, so 4000x3000 and
                    // 1600x1200 match while 1920x1080 does not. Only a strictly wider size
                    // replaces the current best, so among equal widths the first in the list wins.
                    // With a null list, or no wider 4:3 size, the default is kept.
                    if ((double) width / size.height == 1.3333333333333333 && width > bestSize.width) {
                        bestSize = size;
                    }
                }
            }
            r1(bestSize.width, bestSize.height);
            photoSource.prepare();
            photoSource.applyPictureSize(true);
            photoSource.setPreviewFlag(false);
        }
    }

    @Override
    public final boolean w0() {
        // The shutter sound is off unless the preference was set to true.
        return PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("preference_shutter_sound", false);
    }

    @Override
    public final void H(float value, boolean flag) {
    }

    @Override
    public final boolean P() {
        return false;
    }

    @Override
    public final boolean Q() {
        return false;
    }

    @Override
    public final boolean T() {
        return false;
    }

    @Override
    public final boolean a() {
        return false;
    }

    @Override
    public final ex.a_2.d_2 a0() {
        return null;
    }

    @Override
    public final boolean m() {
        return true;
    }

    @Override
    public final boolean q() {
        return false;
    }

    @Override
    public final boolean u() {
        return false;
    }

    @Override
    public final void w() {
    }

    @Override
    public final void x0() {
    }
}

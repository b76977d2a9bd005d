/*
 * Shows a full-screen camera preview and crops each captured photo to the part the zoomed preview
 * showed before handing the file to the hosting activity. cancelCapture picks the widest supported
 * picture size and applies it once, then scales the preview container so its height fills the
 * screen, keeping that factor in previewScale. onPhotoFile decodes the file on a new thread, cuts
 * a centred region shrunk by previewScale, rewrites the JPEG in place, restores its EXIF
 * orientation and calls onFileReady. If the activity does not implement OnFileReadyListener,
 * captured files are left untouched.
 */
package com.soltator.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.camera.CameraAppInterface;
import app.contracts.PhotoCaptureCallbacks;
import app.util2.CameraImageFiles;

import com.soltator.android.camera.R;

import backend.CameraBackend;

import controller.CameraController;

import exif.ExifHelper;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class CameraPreviewFragment extends Fragment implements PhotoCaptureCallbacks {

    public static final int INITIAL_INDEX = 0;
    public CameraAppInterface cameraPresenter;
    public CameraController cameraController;
    public ViewGroup previewContainer;
    public OnFileReadyListener photoListener;

    public boolean ready = false;
    /**
     * The factor is applied to the preview container and later divided out of the captured bitmap;
     * it stays 1 until cancelCapture's posted runnable runs, and a factor of 1 gives a crop equal
     * to the whole image.
     */
    public float previewScale = 1.f;

    public Point screenSize = new Point();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cameraPresenter = new CameraAppInterface(getActivity(), savedInstanceState, this);
        getActivity().getWindowManager().getDefaultDisplay().getSize(screenSize);
        // The listener is optional; without it onPhotoFile does nothing with the file.
        if (getActivity() instanceof OnFileReadyListener) {
            photoListener = (OnFileReadyListener) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_camera, container, false);
        previewContainer = (ViewGroup) rootView.findViewById(R.id.camera_preview);
        cameraController = new CameraController(cameraPresenter, previewContainer);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cameraController != null) {
            cameraController.pause(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        cameraController.resume();
    }

    /**
     * Set by the first cancelCapture so that the picture size is applied only once, while the size
     * search and preview scaling repeat on every call.
     */
    public boolean initialized = false;

    @Override
    public void cancelCapture() {
        cameraController.prepare();
        cameraController.setCaptureOptions(false, true);
        List<CameraBackend.Size> is = cameraController.getSizes(false);
        // Starts from 640x480 and keeps the size with the largest width above that; ties keep the
        // earlier entry and heights are not compared. Example: 1920x1080, 4000x3000, 4000x2250
        // yields 4000x3000, and an empty list leaves 640x480.
        CameraBackend.Size maxRes = new CameraBackend.Size(640, 480);
        for (CameraBackend.Size i : is) {
            if (i.width > maxRes.width) {
                maxRes = i;
            }
        }
        final int SIZE = maxRes.width;
        if (!initialized) {
            initialized = true;
            cameraPresenter.r1(SIZE, maxRes.height);
            cameraController.applyPictureSize(true);
            cameraController.setPreviewFlag(false);
        }

        final View preview = cameraController.getPreviewView();

        // The container is stretched to at least the screen size before the scale is measured.
        previewContainer.setMinimumWidth(screenSize.x);
        previewContainer.setMinimumHeight(screenSize.y);

        // Posted so it runs after layout, when preview.getHeight() reflects the laid-out size; the
        // activity check skips it if the fragment was detached meanwhile. Example: a screen height
        // of 2000 and a preview height of 1600 give previewScale 1.25 on both axes.
        previewContainer.post(new Runnable() {
            public void run() {
                if (getActivity() != null) {
                    previewScale = screenSize.y * 1.0f / preview.getHeight();
                    previewContainer.setScaleX(previewScale);
                    previewContainer.setScaleY(previewScale);
                }
            }

        });
    }

    /**
     * Implemented by the hosting activity to receive the cropped file; onFileReady is called on
     * the worker thread started in onPhotoFile, not the main thread.
     */
    public interface OnFileReadyListener {
        void onFileReady(File f);
    }

    @Override
    public void setFlashEnabled(boolean enabled) {
    }

    @Override
    public boolean isCapturing() {
        // Reports true unconditionally.
        return true;
    }

    @Override
    public CameraController getPhotoSource() {
        return cameraController;
    }

    @Override
    public void retakePhoto() {

    }

    @Override
    public void onPhotoFile(final File f) {
        // Decoding, cropping and re-encoding run on a new thread so that this work stays off the
        // caller's thread.
        if (photoListener != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    f.length();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inMutable = true;
                    options.inTargetDensity=1;

                    Bitmap b = BitmapFactory.decodeFile(f.getAbsolutePath(), options);

                    // Crops the decoded image to its centre by the inverse of the preview zoom.
                    // Example: a 4000x3000 image with previewScale 1.25 gives 3200x2400 and
                    // offsets of 800 and 600, so the crop starts at (400, 300).
                    int newWidth = (int)(b.getWidth() / previewScale);
                    int newHeight = (int)(b.getHeight() / previewScale);
                    int offsetX = b.getWidth() - newWidth;
                    int offsetY = b.getHeight() - newHeight;
                    Bitmap flippedBitmap = Bitmap.createBitmap(b, offsetX / 2, offsetY / 2, newWidth, newHeight);
                    // The source bitmap is released once the crop exists; the crop is later
                    // written back over the same file f.
                    b.recycle();

                    // Read the exif orientation from the original file
                    ExifHelper fileExif;
                    // The tag is read before the file is overwritten so it can be written back
                    // afterwards; if reading fails, it stays null and the restore step is skipped.
                    String orientationTag = null;
                    try {
                        fileExif = new ExifHelper(f.toString());
                        orientationTag = fileExif.readAttribute("Orientation");

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Save the bitmap to file
                    try {
                        CameraImageFiles.saveBitmapAsJpeg(flippedBitmap, f);
                        flippedBitmap.recycle();
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }

                    // Now restore the orientation tag:
                    if (orientationTag != null) {
                        // A failure while restoring the tag is only logged; the listener is still
                        // called with the file.
                        ExifHelper newExif;
                        try {
                            newExif = new ExifHelper(f.toString());
                            newExif.writeAttribute("Orientation", orientationTag);
                            newExif.save();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // This is reached only if saving succeeded; on a save failure the listener
                    // is not called.
                    photoListener.onFileReady(f);
                }
            }).start();
        }
    }

}

package com.soltator.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.soltator.viewmodels.CropPhotoViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.ui.clicks.ClickDispatcher;

/**
 * Crops the photo given as "given_image_path" (a file path, or a content URL when
 * "gallery_image") to the aspect CROP_ASPECT_RATIO_X:CROP_ASPECT_RATIO_Y, keeping the centre. Done
 * saves the crop to the cache and finishes with RESULT_OK and the file's URI as data; cancel
 * finishes with RESULT_CANCELED (ClickDispatcher 1 turns the outcome into the view model's event).
 */
public class CropPhotoActivity extends BaseActivity {

    public static final int DEFAULT_RESULT = 0;
    public static final String TAG = "CropPhotoActivity";

    public CropPhotoViewModel viewModel;
    public ImageView imageView;
    public Bitmap source;
    public File croppedFile;
    public float aspectX;
    public float aspectY;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        aspectX = getIntent().getFloatExtra("CROP_ASPECT_RATIO_X", 1.0f);
        aspectY = getIntent().getFloatExtra("CROP_ASPECT_RATIO_Y", 1.0f);

        FrameLayout root = new FrameLayout(this);
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout buttons = new LinearLayout(this);
        final Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        final Button done = new Button(this);
        done.setText(android.R.string.ok);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(done, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);

        viewModel = new ViewModelProvider(this).get(CropPhotoViewModel.class);
        viewModel.getEvents().observe(this, new Observer<CropPhotoViewModel.CropPhotoEvent>() {
            @Override
            public void onChanged(CropPhotoViewModel.CropPhotoEvent event) {
                if (event == CropPhotoViewModel.CropPhotoEvent.FinishTransitionWithResultOk) {
                    Intent data = new Intent();
                    data.setData(Uri.fromFile(croppedFile));
                    setResult(RESULT_OK, data);
                    supportFinishAfterTransition();
                } else if (event == CropPhotoViewModel.CropPhotoEvent.FinishTransitionWithResultCancel) {
                    setResult(RESULT_CANCELED);
                    supportFinishAfterTransition();
                }
            }
        });

        source = loadSource(getIntent().getStringExtra("given_image_path"));
        // A photo that can't be read can't be cropped.
        if (source == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        imageView.setImageBitmap(source);
        cancel.setOnClickListener(new ClickDispatcher(1, this, null));
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                done.setEnabled(false);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final File file = cropAndSave();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                croppedFile = file;
                                new ClickDispatcher(1, CropPhotoActivity.this, file).onClick(view);
                            }
                        });
                    }
                }).start();
            }
        });
    }

    public final Bitmap loadSource(String path) {
        if (path == null) {
            return null;
        }
        try {
            if (path.startsWith("content:") || path.startsWith("file:")) {
                InputStream in = getContentResolver().openInputStream(Uri.parse(path));
                try {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    if (in != null) {
                        in.close();
                    }
                }
            }
            return BitmapFactory.decodeFile(path);
        } catch (Exception e) {
            Log.e(TAG, "Could not read " + path, e);
            return null;
        }
    }

    /** The largest centred region of the asked aspect, as a JPEG in the cache; null on failure. */
    public final File cropAndSave() {
        int width = source.getWidth();
        int height = source.getHeight();
        float ratio = aspectX / aspectY;
        int cropWidth = width;
        int cropHeight = Math.round(width / ratio);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = Math.round(height * ratio);
        }
        Bitmap cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            return file;
        } catch (Exception e) {
            Log.e(TAG, "Could not save the crop", e);
            return null;
        }
    }
}

/*
 * Obtains the scan model as a ByteBuffer, first by decrypting dyscan_model.jet from app private
 * files through the ConfigStore cipher and, failing that, by memory-mapping model.jet from assets.
 * It also builds a default ScanConfig whose prompt text is chosen by language code.
 */
package com.torrator.android.dyscan;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Loads the scan model from private storage or assets and builds scan configs
 */
public final class ModelLoader {
    /**
     * Name, raw bytes and scan config of a model
     */
    public final static class ModelData {
        public String name;
        public byte[] bytes;
        public ScanConfig config;

        public ModelData(String name, byte[] bytes, ScanConfig config) {
            this.name = name;
            this.bytes = bytes;
            this.config = config;
        }

    }

    public TextDocument host;
    public ConfigStore configStore;

    public Context context;

    public ModelLoader(TextDocument host, Context context) {
        this.host = host;
        configStore = new ConfigStore(context);
        this.context = context;
    }

    /**
     * Maps the asset read-only from its start offset within the package file for its declared
     * length; an IOException leaves the result null, so callers must handle a null buffer.
     */
    public final MappedByteBuffer loadModelFromAssets() {

        MappedByteBuffer model = null;
        try {

            AssetFileDescriptor fileDescriptor = context.getResources().getAssets().openFd("model.jet");
            FileInputStream inputStream = new FileInputStream(fileDescriptor.getFileDescriptor());
            FileChannel fileChannel = inputStream.getChannel();

            fileChannel.size();
            long start = fileDescriptor.getStartOffset();

            long declaredLength = fileDescriptor.getDeclaredLength();
            model = fileChannel.map(FileChannel.MapMode.READ_ONLY, start, declaredLength);

            // File channel, input stream and file descriptor should be closed
            // after successful mmap call
            fileChannel.close();
            fileDescriptor.close();

        } catch (IOException ignored) {
        }
        return model;
    }

    public final ByteBuffer loadModelBuffer() {
        ConfigStore store = configStore;
        ByteBuffer model;
        try {
            // Decrypted bytes are copied into a direct buffer in native byte order; a missing file
            // raises an IOException, which triggers the asset fallback.
            byte[] bytes = store.secure.decrypt(store.context.openFileInput("dyscan_model.jet"));
            model = ByteBuffer.allocateDirect(bytes.length);
            model.order(ByteOrder.nativeOrder());
            model.put(bytes);
        } catch (IOException ignored) {
            model = null;
        }

        if (model != null) {
            return model;
        } else {
            // fall back to the model bundled in assets
            return loadModelFromAssets();
        }
    }


    // builds the default scan config with the prompt for the given language
    public final ScanConfig buildConfig(String locale) {

        String prompt;

        // Only es and pt select their own strings; any other code, including a region-qualified
        // one such as es-MX, gets the English prompt, and a null locale throws
        // NullPointerException.
        if (locale.equals("es")) {
            prompt = context.getString(R.string.dyscan_scan_your_card_es);
        } else if (locale.equals("pt")) {
            prompt = context.getString(R.string.dyscan_scan_your_card_pt);
        } else {
            prompt = context.getString(R.string.dyscan_scan_your_card_en);
        }


        return new ScanConfig(
                prompt,
                15f,
                3,
                new ScanConfig.Layout(150f, 300f, 65f, 150f),
                ScanConfig.Workflow.LAST_AMBIENT_LIGHT);
    }
}

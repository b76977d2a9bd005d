package listeners;

import android.graphics.Rect;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;

import com.soltator.activities.VintageMatchCallback;
import com.soltator.activities.WineListScannerActivity;

import java.util.List;

/**
 * Takes the lines that on-device recognition found on a wine-list photo: each line's box and text
 * are collected in reading order, and the texts are looked up as vintages in one request whose
 * answer VintageMatchCallback turns into matches. A photo without a boxed line opens the results
 * with nothing matched.
 */
public final class TextRecognitionSuccessListener implements OnSuccessListener<Text> {
    public final WineListScannerActivity activity;
    public final List<Rect> rects;
    public final List<String> texts;
    public final InputImage imageScale;

    public TextRecognitionSuccessListener(WineListScannerActivity activity, List<Rect> rects, List<String> texts,
                                          InputImage imageScale) {
        this.activity = activity;
        this.rects = rects;
        this.texts = texts;
        this.imageScale = imageScale;
    }

    @Override
    public final void onSuccess(Text text) {
        for (Text.TextBlock block : text.getTextBlocks()) {
            for (Text.Line line : block.getLines()) {
                Rect box = line.getBoundingBox();
                // Rects and texts stay index-aligned, so a line without a box is skipped whole.
                if (box != null) {
                    rects.add(box);
                    texts.add(line.getText());
                }
            }
        }
        if (texts.isEmpty()) {
            activity.openResults(null);
            return;
        }
        activity.apiService.multiFindVintages(texts)
                .enqueue(new VintageMatchCallback(activity, rects, texts, imageScale));
    }
}

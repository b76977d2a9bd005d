/*
 * Draws a single floating header over the region list, taking its text from the parent of the
 * first visible item whose type matches code 3. The header view is inflated once and then reused.
 * It is measured to the list's width, drawn into a bitmap and painted onto the canvas. Its opacity
 * and position depend on how close that item's top is to the top of the list.
 */
package app.adapters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;

import codes.FieldTypeCodes;

public final class RegionHeaderDecoration extends RecyclerView.ItemDecoration {

    public View header;
    public TextView headerText;
    public Paint paint = new Paint();

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent) {
        if (header == null) {
            header = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_region, parent, false);
            headerText = header.findViewById(android.R.id.text1);
        }

        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION) {
                // A child with no adapter position stops this pass entirely, so no header is drawn
                // this frame.
                return;
            }
            RegionAdapter.RegionItem item = ((RegionAdapter) parent.getAdapter()).getItem(position);

            if (FieldTypeCodes.matches(3, item.type)) {
                headerText.setText(item.parent.region.name);
                // The header appears only once the item's top rises above 150 px.
                if (view.getTop() < 150) {
                    float alpha = 1f;
                    if (view.getTop() > 50 && view.getTop() <= 150) {
                        // Between 50 and 150 the opacity ramps linearly: a top of 100 gives
                        // (150-100)/100 = 0.5, so the paint alpha is 127. At 50 or less the header
                        // is fully opaque (255).
                        alpha = ((view.getTop() - 150) / 100f) * -1;
                    }

                    View v = header;

                    c.save();
                    int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
                    int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

                    v.measure(widthSpec, heightSpec);
                    int height = v.getMeasuredHeight();

                    Bitmap cacheBitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    Canvas cacheCanvas = new Canvas(cacheBitmap);
                    v.layout(0, 0, parent.getWidth(), height);

                    // The header sits just above the item while room remains; for example, top 100
                    // and height 60 place it at 40. Once top minus height drops below zero, it
                    // stays pinned at 0.
                    c.translate(0, Math.max(0, view.getTop() - height));

                    v.draw(cacheCanvas);
                    paint.setAlpha((int) (alpha * 255));

                    c.drawBitmap(cacheBitmap, 0, 0, paint);

                    c.restore();

                }

                // Only the first matching item is used; later children are not checked.
                return;
            }
        }
    }
}

package com.soltator.views;

import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row that only draws a thin shadow, fading from grey at its top to transparent, below the
 * row before it.
 */
public class DropShadowViewHolder extends RecyclerView.ViewHolder {

    private static final float SHADOW_HEIGHT_DP = 4;

    public DropShadowViewHolder(ViewGroup parent) {
        super(createShadowView(parent));
    }

    private static View createShadowView(ViewGroup parent) {
        View view = new View(parent.getContext());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SHADOW_HEIGHT_DP,
                parent.getResources().getDisplayMetrics());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        view.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0x33000000, 0x00000000}));
        return view;
    }
}

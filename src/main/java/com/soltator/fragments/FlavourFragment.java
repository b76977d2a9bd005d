/*
 * Lists flavour groups taken from the fragment's arguments in a RecyclerView with dividers.
 * onCreateView reads the serialized HashMap stored under "FLAVOUR_GROUPS" and hands it with
 * listener to FlavorAdapter. It then attaches FlavourDividerDecoration, which skips the divider
 * wherever neighbouring rows differ in view type. listener has to be assigned before the view is
 * created, because it reaches the adapter only at that point.
 */
package com.soltator.fragments;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.FlavorAdapter;
import com.soltator.views.R;
import com.soltator.views.databinding.FragmentFlavourBinding;
import androidx.core.content.ContextCompat;
import itemdecor.DividerDecoration;

import java.util.HashMap;

public class FlavourFragment extends Fragment {

    public FlavorAdapter.FlavorListener listener;


    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        FragmentFlavourBinding binding = FragmentFlavourBinding.inflate(layoutInflater, viewGroup, false);

        // Arguments are required; without a Bundle getArguments returns null and this line throws
        // NullPointerException.
        HashMap data = (HashMap) getArguments().getSerializable("FLAVOUR_GROUPS");
        FlavorAdapter adapter = new FlavorAdapter(data, listener);

        DividerDecoration dividerItemDecoration = new FlavourDividerDecoration(getContext());
        dividerItemDecoration.setDivider(ContextCompat.getDrawable(getContext(), R.drawable.glass_divider));

        binding.flavourRecyclerView.addItemDecoration(dividerItemDecoration);
        binding.flavourRecyclerView.setAdapter(adapter);
        binding.flavourRecyclerView.setItemAnimator(null);

        return binding.getRoot();
    }

    public static final class FlavourDividerDecoration extends DividerDecoration {
        public FlavourDividerDecoration(Context pContext) {
            super(pContext);
        }

        // Draws a divider only between neighbouring children of the same view type
        @Override
        public final void drawVertical(Canvas c, RecyclerView parent) {
            c.save();
            final int left;
            final int right;
            // With clipToPadding on, dividers span only the padded width and the canvas is clipped
            // to the padded area; otherwise they run edge to edge.
            if (parent.getClipToPadding()) {
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();
                c.clipRect(left, parent.getPaddingTop(), right,
                        parent.getHeight() - parent.getPaddingBottom());
            } else {
                left = 0;
                right = parent.getWidth();
            }
            // Stops one short of the last child because each divider sits below a child and
            // depends on the child after it. For example, view types A, A, B draw one divider,
            // below the first child.
            final int lastChild = parent.getChildCount() - 1;
            for (int i = 0; i < lastChild; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(child);
                final int itemViewType = viewHolder.getItemViewType();
                final RecyclerView.ViewHolder viewHolderBelow = parent.getChildViewHolder(parent.getChildAt(i + 1));
                if (itemViewType != viewHolderBelow.getItemViewType()) {
                    continue;
                }
                parent.getDecoratedBoundsWithMargins(child, bounds);
                // The divider fills the bottom of the child's decorated bounds and is shifted by
                // translationY, so it moves with rows that are being translated.
                final int bottom = bounds.bottom + Math.round(child.getTranslationY());
                final int top = bottom - divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            c.restore();
        }
    }
}

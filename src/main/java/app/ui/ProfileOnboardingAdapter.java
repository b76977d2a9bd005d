/*
 * Shows onboarding options in a RecyclerView, one text row per OnboardingItem, styled by whether
 * the item is selected. onCreateViewHolder inflates a row and attaches its click handler.
 * onBindViewHolder sets the text, text color, background, leading icon and icon tint from the
 * selected flag. The list starts empty and is replaced by assigning items; the adapter issues no
 * change notifications of its own.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import app.util2.OnboardingFlow;

import soltator.web.app.R;

public final class ProfileOnboardingAdapter extends RecyclerView.Adapter {
	
	public final FragmentActivity activity;
	public final OnboardingFlow.OnboardingGroup listener;
	public List<OnboardingItem> items;
	
	public static final class OnboardingItem {
		public final String title;
		public final boolean selected;
		public final int textResId;
		
		public OnboardingItem(String title, int textResId, boolean selected) {
			this.selected = selected;
			this.textResId = textResId;
			this.title = title;
		}
	}
	
	public static final class ViewHolder extends RecyclerView.ViewHolder {
		public final TextView textView;
		
		public ViewHolder(View itemView) {
			super(itemView);
			this.textView = (TextView) itemView.findViewById(R.id.text_view);
		}
	}
	
	public ProfileOnboardingAdapter(FragmentActivity activity, OnboardingFlow.OnboardingGroup listener) {
		List<OnboardingItem> list = new ArrayList<OnboardingItem>();
		this.activity = activity;
		this.listener = listener;
		this.items = list;
	}
	
	@Override
	public final int getItemCount() {
		return items.size();
	}
	
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		ViewHolder holder = (ViewHolder) viewHolder;
		OnboardingItem item = items.get(position);
		holder.textView.setTextColor(ContextCompat.getColor(
				activity,
				item.selected
						? R.color.cash_bold
						: R.color.cork_bold
		));
		holder.textView.setText(item.textResId);
		holder.textView.setBackgroundResource(item.selected
				? R.drawable.cash_bright_background
				: R.drawable.rounded_button_shape);
		
		TextView textView = holder.textView;
		int drawable = item.selected
				? R.drawable.ic_circlecheck_24
				: R.drawable.ic_circle_24;
		// Only the start/left slot gets an icon; 0 leaves the other three sides without a
		// drawable.
		textView.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
		
		ColorStateList colorStateList = ContextCompat.getColorStateList(
				activity,
				item.selected
						? R.color.cash
						: R.color.cork
		);
		// The tint is applied after the drawable is set, so it colors the new icon: cash when
		// selected and cork otherwise.
		androidx.core.widget.TextViewCompat.setCompoundDrawableTintList(holder.textView, colorStateList);
	}
	
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because the RecyclerView attaches the row view itself.
		View view = android.support.v4.media.ViewHelper.inflate(parent, R.layout.item_profile_onboarding, parent, false);
		ViewHolder holder = new ViewHolder(view);
		// The listener is set once per holder at creation rather than on each bind, so a recycled
		// holder keeps a single listener.
		holder.textView.setOnClickListener(new com.stripe.android.stripe3ds2.views.ClickDispatcher(6, this, holder));
		return holder;
	}
}

/*
 * Builds a RecyclerView list from a map of flavor groups to keywords. The null key holds ungrouped
 * keywords that are always listed. Every other key gets a group row, and its keywords appear
 * beneath it only while the group is in expandedGroups. getItemCount, getItemViewType, getGroupAt
 * and getKeywordAt all walk the map in iteration order with the same row arithmetic, so a change
 * to one must be matched in the others.
 */
package app.ui;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.othermodels.FlavorGroup;
import com.soltator.restmanager.vivinomodels.FlavorKeywordAndGroup;
import com.soltator.views.R;
import com.soltator.views.databinding.ItemFlavourBinding;
import com.soltator.views.databinding.ItemMostTalkedAboutHeaderBinding;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.listeners.ClickHandler2;

public final class FlavorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	public final HashMap<FlavorGroup, ArrayList<FlavorKeywordAndGroup>> groups;
	/**
	 * Row order follows the map, not this list. A group added twice would have its keywords
	 * counted twice by getItemCount.
	 */
	public final ArrayList<FlavorGroup> expandedGroups = new ArrayList<>();
	public final int maxCount;
	public final FlavorListener listener;

	public FlavorAdapter(HashMap<FlavorGroup, ArrayList<FlavorKeywordAndGroup>> groups, FlavorListener listener)
	{
		this.groups = groups;
		int max = 1;
		// Each list must be non-empty: max() on an empty stream returns an empty Optional and
		// get() throws.
		for (List<FlavorKeywordAndGroup> list : groups.values())
			max = Integer.max(max, list.stream().max(Comparator.comparingInt(keywordAndGroup -> keywordAndGroup.flavorKeyword.count)).get().flavorKeyword.count);

		// Largest keyword count over all groups, never below 1; e.g. counts 12, 80 and 35 give 80.
		maxCount = max;
		this.listener = listener;
	}

	@Override
	public int getItemCount()
	{
		// One row per map entry, including the null entry, plus the keywords of the null entry and
		// of each expanded group; e.g. null with 3, A expanded with 2 and B collapsed gives 3 + 3
		// + 2 = 8.
		int count = groups.size();

		if (!groups.isEmpty())
		{
			if (groups.containsKey(null))
				count += groups.get(null).size();

			for (FlavorGroup group : expandedGroups)
			{
				count += groups.get(group).size();
			}
		}

		return count;
	}

	@Override
	public int getItemViewType(int position)
	{
		// Only position 0 can be the header, so the null entry's row gets type 0 only when the map
		// iterates that entry first.
		if (position == 0 && groups.containsKey(null))
			return 0;

		int current = 0;
		// Each entry takes one row at current, then its keywords if it is null or expanded. E.g.
		// for order null(3), A(2, expanded), B, position 5 passes rows 0 to 3 and meets A at 4. It
		// then returns 2 because 5 < 7.
		for (Map.Entry<FlavorGroup, ArrayList<FlavorKeywordAndGroup>> entry : groups.entrySet())
		{
			if (current == position)
				return 1;
			++current;

			if (entry.getKey() != null && !expandedGroups.contains(entry.getKey()))
				continue;

			current += entry.getValue().size();
			if (position < current)
				return 2;
		}
		// Positions past the last row land here; onCreateViewHolder treats this like any
		// non-header type.
		return Integer.MIN_VALUE;
	}

	public FlavorGroup getGroupAt(int index)
	{
		int current = 0;
		for (Map.Entry<FlavorGroup, ArrayList<FlavorKeywordAndGroup>> entry : groups.entrySet())
		{
			// Yields null both for the null entry's row and for any keyword row, and
			// onBindViewHolder skips a null result.
			if (current == index)
				return entry.getKey();

			++current;
			if (entry.getKey() != null && !expandedGroups.contains(entry.getKey()))
				continue;

			current += entry.getValue().size();
		}
		return null;
	}

	public FlavorKeywordAndGroup getKeywordAt(int index)
	{
		int current = 0;
		for (Map.Entry<FlavorGroup, ArrayList<FlavorKeywordAndGroup>> entry : groups.entrySet())
		{
			// current is moved past the group row first, so it is the index of the entry's first
			// keyword; in the example above, position 5 gives get(0) of A. Pass only type 2
			// positions, since for a group row index - current can be negative.
			++current;
			if (entry.getKey() != null && !expandedGroups.contains(entry.getKey()))
				continue;

			if (index < (current + entry.getValue().size()))
				return entry.getValue().get(index - current);

			current += entry.getValue().size();
		}
		return null;
	}

	public int countFor(FlavorGroup group)
	{
		List<FlavorKeywordAndGroup> flavorKeywordAndGroups = groups.get(group);
		if (flavorKeywordAndGroups != null)
		{
			// Sums counts rather than keywords; e.g. counts 4, 10 and 6 give 20, and an absent
			// group gives 0.
			int count = 0;
			for (FlavorKeywordAndGroup keywordAndGroup : flavorKeywordAndGroups)
			{
				count += keywordAndGroup.flavorKeyword.count;
			}
			return count;
		}
		return 0;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		if (holder.getItemViewType() == 0)
		{
			((HeaderViewHolder)holder).binding.header.setText(holder.itemView.getContext().getString(R.string.most_talked_about_header, countFor(null)));
		}
		else if (holder.getItemViewType() == 1)
		{
			FlavorGroup group = getGroupAt(position);
			if (group == null)
				return;

			FlavorViewHolder flavorViewHolder = (FlavorViewHolder)holder;

			flavorViewHolder.binding.flavourImage.setImageResource(group.getDrawableResourceId());
			// Group and keyword rows share holders, so the scale a keyword row applied is reset
			// here.
			flavorViewHolder.binding.flavourImage.setScaleX(1.0f);
			flavorViewHolder.binding.flavourImage.setScaleY(1.0f);

			flavorViewHolder.binding.name.setText(group.getStringResourceId());
			flavorViewHolder.binding.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			flavorViewHolder.binding.name.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(holder.itemView.getContext(), R.font.graphik_medium));
			flavorViewHolder.binding.count.setText(util.SqlBuilder.newBuilder("(").append(countFor(group)).append(")").toString());

			flavorViewHolder.binding.chevron.setImageResource(R.drawable.ic_chevron_right_24dp);
			// The same right-pointing icon is turned to point up when expanded and down when
			// collapsed.
			flavorViewHolder.binding.chevron.setRotation(this.expandedGroups.contains(group) ? -90 : 90);
		}
		else if (holder.getItemViewType() == 2)
		{
			FlavorKeywordAndGroup keywordAndGroup = getKeywordAt(position);
			if (keywordAndGroup == null)
				return;

			FlavorViewHolder flavorViewHolder = (FlavorViewHolder)holder;

			flavorViewHolder.binding.flavourImage.setImageResource(R.drawable.default_circle_indicator_shape);
			flavorViewHolder.binding.flavourImage.setImageTintList(androidx.core.content.ContextCompat.getColorStateList(holder.itemView.getContext(), keywordAndGroup.flavorGroup.getColorResourceId()));
			float scale;
			// Maps a count into 0.25 to 1.0 of full size; e.g. count 40 with maxCount 80 gives
			// 0.25 + 0.5 × 0.75 = 0.625, and the largest count gives 1.0.
			scale = 0.25f + ((float)keywordAndGroup.flavorKeyword.count / (float)maxCount) * 0.75f;

			// Negative counts would drop below a quarter; they are clamped here.
			if (Float.isNaN(scale) || scale < 0.25f)
				scale = 0.25f;

			flavorViewHolder.binding.flavourImage.setScaleX(scale);
			flavorViewHolder.binding.flavourImage.setScaleY(scale);

			flavorViewHolder.binding.name.setText(keywordAndGroup.flavorKeyword.name);
			// Below 50 uses 15sp, 50 to 99 uses 18sp and 100 or more uses 21sp; the font turns
			// medium from 50.
			flavorViewHolder.binding.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, keywordAndGroup.flavorKeyword.count < 50 ? 15 : keywordAndGroup.flavorKeyword.count < 100 ? 18 : 21);
			flavorViewHolder.binding.name.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(holder.itemView.getContext(),  keywordAndGroup.flavorKeyword.count < 50 ? R.font.graphik_regular : R.font.graphik_medium));
			flavorViewHolder.binding.count.setText(util.SqlBuilder.newBuilder("(").append(keywordAndGroup.flavorKeyword.count).append(")").toString());

			flavorViewHolder.binding.chevron.setImageResource(R.drawable.ic_plus_24dp);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		if (viewType == 0)
			return new HeaderViewHolder(ItemMostTalkedAboutHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

		FlavorViewHolder vh = new FlavorViewHolder(ItemFlavourBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
		// Group and keyword rows get the same click handler, built from this adapter and the
		// holder; header rows get none.
		vh.itemView.setOnClickListener(new ClickHandler2(2, this, vh));

		return vh;
	}

	public static final class FlavorViewHolder extends RecyclerView.ViewHolder
	{
		public final ItemFlavourBinding binding;

		public FlavorViewHolder(ItemFlavourBinding binding)
		{
			super(binding.getRoot());
			this.binding = binding;
		}
	}

	public static final class HeaderViewHolder extends RecyclerView.ViewHolder
	{
		public final ItemMostTalkedAboutHeaderBinding binding;

		public HeaderViewHolder(ItemMostTalkedAboutHeaderBinding binding)
		{
			super(binding.getRoot());
			this.binding = binding;
		}
	}

	public interface FlavorListener
	{

	}
}

/*
 * Background gallery load bound to one MediaAdapter. onPostExecute replaces the adapter's items
 * with the loaded list and notifies the RecyclerView only of the rows that were removed, inserted
 * or changed.
 */
package com.soltator.fragments;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import app.ui.MediaAdapter;

import app.util2.GalleryImagesTask;

public final class MediaStoreLoadTask extends GalleryImagesTask {
    public final MediaAdapter adapter;

    public MediaStoreLoadTask(FragmentActivity fragmentActivity, MediaAdapter mediaAdapter) {
        super(fragmentActivity);
        this.adapter = mediaAdapter;
    }

    @Override
    public final void onPostExecute(Object obj) {
        List list = (List) obj;
        int defaultCount = MediaStoreFragment.DEFAULT_COUNT;
        list.size();
        int size = list.size();
        // Read before the items are replaced, so the old size can be compared with the new one.
        int itemCount = this.adapter.getItemCount();
        // Swap in the loaded images, then notify only the affected ranges
        MediaAdapter mediaAdapter = this.adapter;
        // Items are swapped under the adapter's own lock.
        synchronized (mediaAdapter) {
            mediaAdapter.items.clear();
            mediaAdapter.items.addAll(list);
        }
        // With 10 old and 6 new items, rows 6 to 9 are removed and rows 0 to 5 marked changed.
        // With 3 old and 5 new, 2 rows are inserted at 3 and rows 0 to 2 changed.
        if (itemCount > size) {
            this.adapter.notifyItemRangeRemoved(size, itemCount - size);
        } else if (size > itemCount) {
            this.adapter.notifyItemRangeInserted(itemCount, size - itemCount);
        }
        this.adapter.notifyItemRangeChanged(0, Math.min(itemCount, size));
    }
}

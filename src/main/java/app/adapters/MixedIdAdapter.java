package app.adapters;

import adapter.AdapterGroup;

/**
 * Adapter group whose stable ids are built from the view type and the local position.
 */

public final class MixedIdAdapter extends AdapterGroup {

    public MixedIdAdapter() {
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // Id is viewType*100 plus local position, so ids stay unique only while each type has
        // under 100 items; type 1 position 5 gives 105.
        return getItemViewType(position) * 100 + getLocalPosition(position);
    }
}

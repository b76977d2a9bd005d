package lists;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A section of a list screen.
 */
public final class ListSection {

    /**
     * The adapter that shows a section's rows; it is redrawn whole when the section's data changes.
     */
    public abstract static class SectionAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    }
}

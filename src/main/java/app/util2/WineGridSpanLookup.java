package app.util2;

import androidx.recyclerview.widget.GridLayoutManager;

/* The items of an incomplete last row share the full span between them. */
public final class WineGridSpanLookup extends GridLayoutManager.SpanSizeLookup {

    public final Factorial config;
    public final int index;

    public WineGridSpanLookup(Factorial config, int index) {
        super();
        this.config = config;
        this.index = index;
    }

    @Override
    public final int getSpanSize(int i) {
        // Rounds index down to a multiple of input. With input 3 and index 7 this gives 6, the
        // count of items in full rows.
        int rowStartIndex = (this.index / this.config.input) * this.config.input; // amount of elements without incomplete row
        // Items at or after the start of the last row get widened spans.
        if(i > rowStartIndex - 1) {
            int spacingLastRow = this.index - rowStartIndex;
            if(spacingLastRow > 0) {
                // partial last row: spread its items over the full span
                return this.config.factorial / spacingLastRow;
            }
        }
        // Default View
        return this.config.factorial / this.config.input;
    }
}

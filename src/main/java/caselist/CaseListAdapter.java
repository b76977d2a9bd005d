/*
 * Renders case list items as rows built in code, without inflating a layout. Each holder creates a
 * vertical LinearLayout holding a subject line and a details line. onBindViewHolder takes the item
 * at the position from the base class's list and passes it to the holder's bind.
 */
package caselist;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cases.CaseListItem;

/**
 * One row per case: its subject, and below it the time of its last change and the start of its
 * latest post.
 */
public final class CaseListAdapter extends BaseCaseListAdapter {
    public final CaseListScreen screen;
    public final Context context;

    public CaseListAdapter(CaseListScreen screen, Context context) {
        this.screen = screen;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows share one view type, so viewType is not used.
        return new CaseViewHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CaseViewHolder) holder).bind(items.get(position));
    }

    public static final class CaseViewHolder extends RecyclerView.ViewHolder {
        public final TextView subject;
        public final TextView details;

        public CaseViewHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setOrientation(LinearLayout.VERTICAL);
            // Rows span the list's full width and wrap their height.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Sixteen density-independent pixels in pixels: at density 2.0 this is 32 px on the
            // sides and 16 px at top and bottom.
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            subject = new TextView(context);
            details = new TextView(context);
            // The details line is capped at two lines, with an ellipsis at the end when cut off.
            details.setMaxLines(2);
            details.setEllipsize(TextUtils.TruncateAt.END);
            row.addView(subject);
            row.addView(details);
        }

        public void bind(CaseListItem item) {
            subject.setText(item.title);
            StringBuilder text = new StringBuilder();
            // Date and description are each optional, and the separator is added only when both
            // are present. With an end date and the description "Printer broken" the line reads
            // like "3 hours ago · Printer broken"; with only the description it is just that text;
            // with neither it is empty.
            if (item.endDate != null) {
                text.append(DateUtils.getRelativeTimeSpanString(item.endDate.getTime()));
            }
            if (!TextUtils.isEmpty(item.description)) {
                if (text.length() > 0) {
                    text.append(" · ");
                }
                text.append(item.description);
            }
            details.setText(text);
        }
    }
}

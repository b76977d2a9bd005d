/*
 * Holds the views of one notification row, looked up once when the holder is created so later
 * binding can reuse them. The ids are taken from two different resource classes.
 */
package app.tallelia;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.R;

public final class NotificationViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final TextView messageView;
    public final TextView createdView;
    public final ImageView userTypeView;

    public NotificationViewHolder(View view) {
        super(view);
        imageView = (ImageView) view.findViewById(R.id.image);
        userTypeView = (ImageView) view.findViewById(soltator.web.app.R.id.user_type);
        messageView = (TextView) view.findViewById(R.id.message);
        createdView = (TextView) view.findViewById(soltator.web.app.R.id.created);
        view.findViewById(soltator.web.app.R.id.separator);
    }
}

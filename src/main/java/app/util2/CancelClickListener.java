/*
 * Dialog click listener whose body is empty, used as the leave warning's cancel button.
 */
package app.util2;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // OK, cancel dialog.
    }
}

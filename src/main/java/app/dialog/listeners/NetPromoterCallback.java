package app.dialog.listeners;

import com.soltator.dialogfragments.NetPromoterDialogFragment;

/**
 * The Hilt net-promoter base calls this with itself on its first attach.
 */
public interface NetPromoterCallback {
    void onNetPromoterDialog(NetPromoterDialogFragment aDialog);
}

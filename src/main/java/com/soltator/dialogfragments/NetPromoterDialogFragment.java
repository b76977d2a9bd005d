/*
 * Concrete net promoter dialog; all of its behavior comes from HiltNetPromoterDialogFragment,
 * which it extends without changes.
 */
package com.soltator.dialogfragments;

import app.dialog.listeners.HiltNetPromoterDialogFragment;

public class NetPromoterDialogFragment extends HiltNetPromoterDialogFragment {
}

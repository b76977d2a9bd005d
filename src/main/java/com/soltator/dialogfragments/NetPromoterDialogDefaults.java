package com.soltator.dialogfragments;

/**
 * Defaults of the net promoter dialog, read by MainTabActivity before it shows the dialog.
 */
public final class NetPromoterDialogDefaults {

    public static final int flags = 0;

    private NetPromoterDialogDefaults() {}
}

/*
 * Single-method callback that receives a ShopAlternativeBottomSheetFragment to display.
 */
package app.profile;

import com.soltator.fragments.ShopAlternativeBottomSheetFragment;

public interface ShopAlternativeCallback
{
    void showAlternativeSheet(ShopAlternativeBottomSheetFragment fragment);
}

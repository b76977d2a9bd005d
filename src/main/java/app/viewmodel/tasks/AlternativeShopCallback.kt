/*
 * Turns the result of a shop-alternatives lookup into a view state and posts it to the view
 * model's shopViewState. A non-empty item list shows the alternate view, and an empty list or an
 * error shows the error state.
 */
package app.viewmodel.tasks

import com.soltator.viewModels.VintageDetailsViewModel
import com.soltator.views.BaseShopAlternative
import app.shops.ShopAlternativesRepository
import app.shops.ShopAlternativesResult

class AlternativeShopCallback(
    private val viewModel: VintageDetailsViewModel
) : ShopAlternativesRepository.Callback<ShopAlternativesResult.Success> {
    override fun onSuccess(result: ShopAlternativesResult.Success) {
        if (result.items.isNotEmpty()) {
            if (result.items.size>=1) {
            }
            // Only a non-empty item list reaches here, and the whole result is handed to
            // toViewState together with ALTERNATE_VIEW.
            viewModel.shopViewState.postValue(VintageDetailsViewModel.toViewState(viewModel,BaseShopAlternative.UIState.ALTERNATE_VIEW, result))
        } else {
            viewModel.shopViewState.postValue(VintageDetailsViewModel.toViewState(viewModel,BaseShopAlternative.UIState.ERROR, null))
        }
    }

    override fun onError(error: Throwable) {
        error.message
        // A failed lookup posts the same ERROR state as an empty list does, with no result
        // attached.
        viewModel.shopViewState.postValue( VintageDetailsViewModel.toViewState(viewModel,BaseShopAlternative.UIState.ERROR, null))
    }
}

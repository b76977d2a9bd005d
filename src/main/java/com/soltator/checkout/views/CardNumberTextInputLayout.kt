/*
 * Wraps a Stripe card number field in the shared text input layout and shows a brand icon beside
 * it. createEditText builds the CardNumberEditText and stores it in cardNumberEditText. Once
 * attached, the inner watcher clears the field's error on each edit, swaps the icon and calls
 * setSmokeColor.
 */
package com.soltator.checkout.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import app.checkout.CardBrandIcons
import com.stripe.android.model.CardBrand
import com.stripe.android.view.CardNumberEditText
import com.soltator.views.TextInputLayoutWithEditText

class CardNumberTextInputLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : TextInputLayoutWithEditText(context, attrs, defStyle) {

    var cardNumberEditText: CardNumberEditText? = null
        private set

    /**
     * Falls back to CardBrand.Unknown when no field exists or the field reports no brand.
     */
    val brand: CardBrand
        get() = cardNumberEditText?.cardBrand ?: CardBrand.Unknown

    init {
        cardNumberEditText?.addTextChangedListener(CardNumberTextWatcher())
    }

    override fun createEditText(): EditText {
        cardNumberEditText = CardNumberEditText(context)
        return cardNumberEditText!!.also { initializeEditTextProperty(it) }
    }

    inner class CardNumberTextWatcher : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            cardNumberEditText?.error = null
            cardNumberEditText?.let {
                // A null brand leaves the icon unchanged; an emptied field shows the Unknown icon
                // instead of the last detected brand.
                val brand = it.cardBrand ?: return@let
                setCompoundDrawable(CardBrandIcons.getCardIcon(if (it.text.isNullOrEmpty()) CardBrand.Unknown else brand),null)
            }
            setSmokeColor()
        }
    }
}

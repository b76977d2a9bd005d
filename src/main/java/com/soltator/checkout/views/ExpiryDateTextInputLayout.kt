/*
 * Wraps a Stripe expiry date field in the shared text input layout, resets the error and colour on
 * each edit, and sends the field's error messages to an ExpiryErrorListener. createEditText builds
 * and stores the ExpiryDateEditText. setExpiryDate fills that field, and getValidatedDate reads
 * back its parsed date.
 */
package com.soltator.checkout.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import app.checkout.listeners.ExpiryErrorListener
import com.stripe.android.model.ExpirationDate
import com.stripe.android.view.ExpiryDateEditText
import com.soltator.views.TextInputLayoutWithEditText

class ExpiryDateTextInputLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : TextInputLayoutWithEditText(context, attrs, defStyle) {

    companion object {
        const val INITIAL_VALUE: Int = 0
    }

    var expiryEditText: ExpiryDateEditText? = null
        private set

    init {
        expiryEditText?.addTextChangedListener(ExpiryDateTextWatcher())
        expiryEditText?.setErrorMessageListener(ExpiryErrorListener(this, context))
    }

    override fun createEditText(): EditText {
        expiryEditText = ExpiryDateEditText(context)
        return expiryEditText!!.also { initializeEditTextProperty(it) }
    }

    // Shows the date as "month/yy", keeping only the last two digits of the year
    fun setExpiryDate(month: Int?, year: Int?) {
        // The month is not zero-padded: (3, 2027) gives "3/27" and (11, 2030) gives "11/30".
        val expiry = listOf(
                    month.toString(),
                    year.toString().takeLast(2)
                ).joinToString("/")
        expiryEditText?.setText(expiry)
    }

    /**
     * Returns null when no field has been created; otherwise passes on the field's validatedDate
     * unchanged.
     */
    fun getValidatedDate(): ExpirationDate.Validated? = expiryEditText?.validatedDate

    inner class ExpiryDateTextWatcher : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            expiryEditText?.error = null
            setSmokeColor()
        }

        override fun afterTextChanged(editable: Editable?) {}
    }
}

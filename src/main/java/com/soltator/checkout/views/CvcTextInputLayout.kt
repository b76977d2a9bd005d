/*
 * Wraps a Stripe CVC field in the shared text input layout, caps its length, and clears the error
 * and resets the colour as the user types. createEditText builds and stores the CvcEditText that
 * the init block filters and watches.
 */
package com.soltator.checkout.views

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import com.stripe.android.view.CvcEditText
import com.soltator.views.TextInputLayoutWithEditText

class CvcTextInputLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : TextInputLayoutWithEditText(context, attrs, defStyle) {

    var cvcEditText: CvcEditText? = null
        private set

    val cvcMaxLength: Int = 3

    init {
        setInputFilters()
        cvcEditText?.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                cvcEditText?.error = null
                setSmokeColor()
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
    }

    override fun createEditText(): EditText {
        cvcEditText = CvcEditText(context)
        return cvcEditText!!.also { initializeEditTextProperty(it) }
    }

    /**
     * Replaces all filters on the field with a single length filter, three by default; a caller
     * that needs four digits passes 4. Does nothing while cvcEditText is null.
     */
    fun setInputFilters(maxLength: Int = cvcMaxLength) {
        cvcEditText?.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }
}

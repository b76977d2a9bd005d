/*
 * Wraps a TextInputLayout and EditText with an error line and icon below them. Hint, input type
 * and IME options come from XML attributes. The init block reads the attributes before calling
 * setViews, and that order matters: getInputType sets isFieldTypePassword, which setViews checks
 * to turn on the password toggle, padding and font. enableErrorMessage styles the field as a
 * warning or blocker and shows the error text. When the error is clickable, setClickableSpan turns
 * the last regex match in the message into a link, and tapping it copies that text into the field.
 */
package com.soltator.views.designcomponents

import android.content.Context
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.TextInputLayout
import com.soltator.models.InputFieldErrorModel
import com.soltator.views.R
import com.soltator.views.databinding.CustomTextInputWithErrorBinding
import java.util.regex.Pattern

class CustomTextInputFieldWithError @JvmOverloads constructor(
    private val ctx: Context,
    val attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attributeSet, defStyleAttr) {

    var binding: CustomTextInputWithErrorBinding
    /**
     * Set only by getInputType during init and read by setViews.
     */
    var isFieldTypePassword = false

    init {
        binding = CustomTextInputWithErrorBinding.inflate(LayoutInflater.from(context), this, true)

        // Set attributes
        if (null != attributeSet) {
            // The caller's defStyleAttr is passed through, with no default style resource.
            val attr = context.obtainStyledAttributes(
                attributeSet,
                R.styleable.CustomTextInputFieldWithError,
                defStyleAttr,
                0
            )
            binding.textInputLayout.hint = attr.getString(R.styleable.CustomTextInputFieldWithError_field_name)
            binding.editText.inputType = getInputType(attr.getString(R.styleable.CustomTextInputFieldWithError_field_type))
            // Falls back to 0 when the XML leaves imeOptions out.
            binding.editText.imeOptions = attr.getInt(R.styleable.CustomTextInputFieldWithError_android_imeOptions, 0)
            attr.recycle()
        }

        setViews()
    }

    /**
     * @param shouldRequestFocus If the focus should be set to this view if there is a blockerMessage
     */
    fun enableErrorMessage(inputFieldErrorModel: InputFieldErrorModel, shouldRequestFocus: Boolean = true) {
        // WARNING only recolours the error text. BLOCKER also switches to the error-border
        // background, shows the icon and can take focus. The else branch changes no styling.
        when (inputFieldErrorModel.errorMessageType) {
            ErrorMessageType.WARNING -> {
                binding.errorText.setTextColor(ContextCompat.getColor(ctx, R.color.text_secondary))
            }
            ErrorMessageType.BLOCKER -> {
                binding.textInputLayout.setBackgroundResource(R.drawable.rounded_white_background_smoke_border_error)
                binding.errorText.setTextColor(ContextCompat.getColor(ctx, R.color.ruby))
                binding.ivError.visibility = View.VISIBLE
                if (shouldRequestFocus) {
                    binding.textInputLayout.requestFocus()
                }
            }
            else -> {
                // intentionally empty
            }
        }

        // Clickable errors go through setClickableSpan, which sets errorText itself; otherwise the
        // plain string is shown.
        if (inputFieldErrorModel.errorClickable) {
            setClickableSpan(inputFieldErrorModel.clickablePatternType, inputFieldErrorModel.errorString)
        } else {
            binding.errorText.text = inputFieldErrorModel.errorString
        }

        // The error text is made visible on every call, whatever the type, because
        // removeErrorMessages hides it.
        binding.errorText.visibility = VISIBLE
    }

    /**
     * Maps the field_type attribute to an InputType; unknown or missing values give plain text.
     * "email" returns TYPE_CLASS_TEXT with the email address variation.
     */
    private fun getInputType(inputType: String?): Int {
        when (inputType) {
            "email" -> return InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            "textPassword" -> {
                // This side effect is what later makes setViews set up the password toggle.
                isFieldTypePassword = true
                return InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            "number" -> return InputType.TYPE_CLASS_NUMBER
            else -> return InputType.TYPE_CLASS_TEXT
        }
    }

    /**
     * Compiles a new Pattern on each call. The fallback matches one character from the class, so
     * with no type only the last such character becomes the link. For example, in "Try again." the
     * final '.' is in the class and matches at 9..10.
     */
    private fun getPatternForErrorMessageType(type: ClickablePatternType?): Pattern {
        return when (type) {
            ClickablePatternType.EMAIL -> {
                Pattern.compile(
                    "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}"
                )
            }
            else -> {
                Pattern.compile(
                    "[A-Z0-9a-z._%+-]"
                )
            }
        }
    }

    /**
     * The span is found with getPatternForErrorMessageType, and a tap copies the spanned text into
     * the EditText.
     */
    private fun setClickableSpan(type: ClickablePatternType?, string: String?) {
        val linkTextInString: String? = string
        val spannable = SpannableString(linkTextInString)

        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Asks for a redraw of the tapped widget so the span's pressed state updates.
                widget.postInvalidate()
                if (widget is TextView) {
                    if (widget.text is Spanned) {
                        val s = widget.text as Spanned
                        val start = s.getSpanStart(this)
                        val end = s.getSpanEnd(this)
                        binding.editText.setText(widget.text.subSequence(start, end).toString())
                        binding.editText.setSelection(binding.editText.length())
                        updateUIForTextInput()
                    }
                }
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Always draws the link underlined, on top of the default link styling.
                ds.isUnderlineText = true // set to false to remove underline
            }
        }

        val pattern = getPatternForErrorMessageType(type)
        val matcher = pattern.matcher(linkTextInString)
        var linkTextStartIndex = 0
        var linkTextEndIndex = 0
        // Each find overwrites the indices, so only the last match is used; with no match both
        // stay 0 and the span is empty at index 0.
        while (matcher.find()) {
            linkTextStartIndex = matcher.start()
            linkTextEndIndex = matcher.end()
        }

        spannable.setSpan(
            clickableSpan, linkTextStartIndex, linkTextEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.errorText.text = spannable
        // LinkMovementMethod is needed for the TextView to send taps to the ClickableSpan.
        binding.errorText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Restores the default selector background and hides the error line and icon; the text colour
     * and error text stay as they were until the next enableErrorMessage.
     */
    fun removeErrorMessages() {
        binding.textInputLayout.setBackgroundResource(R.drawable.text_input_layout_selector)
        binding.errorText.visibility = View.GONE
        binding.ivError.visibility = View.GONE
    }

    private fun setViews() {
        binding.textInputLayout.setHintTextAppearance(R.style.TextInputLayoutHintAppearance)

        if (isFieldTypePassword) {
            binding.textInputLayout.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE)
            // End padding leaves room for the password toggle icon.
            binding.textInputLayout.setPadding(0, 0, ctx.resources.getDimension(R.dimen.password_toggle_padding).toInt(), 0)
            // Sets the app font again, since Android's password input type switches an EditText to
            // a monospace typeface.
            binding.editText.typeface = ResourcesCompat.getFont(context, R.font.graphik_regular)
        }
    }

    fun getText(): String = binding.editText.text.toString()

    fun setText(text: String?) {
        binding.editText.setText(text)
    }

    /**
     * Called after a span tap so the field shows and takes focus with the copied text.
     */
    private fun updateUIForTextInput() {
        binding.editText.visibility = View.VISIBLE
        binding.editText.requestFocus()
    }
}

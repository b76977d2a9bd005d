/*
 * Shows a promotional card built from a list of content items. applyContent walks the items and,
 * by each item's name, fills or hides the headline, the Markdown body, the action button and the
 * top image. It also recolors the card and wires taps to open a link. The child views are inflated
 * once at construction and kept in lateinit fields, so every setter relies on initControl having
 * run first. textColor is shared state: applyColors rewrites it and setBody reads it.
 */
package com.soltator.views

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.soltator.restmanager.vivinomodels.ContentWidget
import app.util2.MarkdownRenderer
import com.squareup.picasso.Picasso
import androidx.core.content.ContextCompat
import java.util.Objects

class EditorialShowCaseView : FrameLayout {

    private val TAG = "EditorialShowCaseView"

    private lateinit var headline: TextView
    private lateinit var body: TextView
    private lateinit var actionButton: MaterialButton
    private lateinit var topImage: ImageView
    /**
     * Text color for headline, body and button; it starts as the smoke_247 resource and changes
     * only when a colors item is applied.
     */
    var textColor = 0
    private lateinit var container: ConstraintLayout

    /**
     * Extra handler run on button taps before the redirect; it is read at click time, so it can be
     * set before or after applyContent.
     */
    private var actionButtonListenerBlock: ((View) -> Unit)? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // Inflation has to happen before anything touches the child views held in the lateinit
        // fields.
        initControl(context)
        textColor = ContextCompat.getColor(context, R.color.smoke_247)
    }

    private fun initControl(context: Context) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with this as root attaches the layout as a child, so the lookups below search
        // the inflated tree.
        val root = inflater.inflate(R.layout.editorial_show_case_layout, this)
        topImage = root.findViewById(R.id.top_image)
        headline = root.findViewById(R.id.headline)
        body = root.findViewById(R.id.body)
        actionButton = root.findViewById(R.id.action_button)
        container = root.findViewById(R.id.showcase_container)
    }

    /**
     * A null head hides the headline, while an empty string still shows it.
     */
    private fun setHeadline(head: String?) {
        if (head != null) {
            headline.visibility = View.VISIBLE
            headline.text = head
        } else {
            headline.visibility = View.GONE
        }
    }

    private fun setBody(b: String?) {
        if (b != null) {
            body.visibility = View.VISIBLE
            // The body takes the current textColor, and a colors item applied later recolors it
            // again through applyColors.
            MarkdownRenderer.render(body, b)
            body.setTextColor(textColor)
        } else {
            body.visibility = View.GONE
        }
    }

    private fun setActionButton(c: String?) {
        if (c != null) {
            actionButton.visibility = View.VISIBLE
            actionButton.text = c
        } else {
            actionButton.visibility = View.GONE
        }
    }

    private fun setImage(url: String?) {
        if (url != null) {
            topImage.visibility = View.VISIBLE
            // Picasso loads asynchronously, so the view is shown at once and filled when the image
            // arrives; no callback is passed.
            Picasso.get().load(url).into(topImage, null)
        } else {
            topImage.visibility = View.GONE
        }
    }

    private fun applyColors(colors: String?) {
        // Both colors are reset to the resource defaults on every call, so a value that fails to
        // parse falls back to them rather than to earlier colors.
        var secondaryColor: Int = ContextCompat.getColor(context, R.color.glass_bright_247)
        textColor = ContextCompat.getColor(context, R.color.smoke_247)
        // Colors come as "<background>/<text>"
        kotlin.runCatching {
            colors?.let {
                // For "#000000/#FFFFFF" the background becomes black and the text white. With
                // "#000000" alone, the background is set before this[1] throws, runCatching
                // swallows the failure, and the text keeps its default.
                with(it.split("/")) {
                    secondaryColor = Color.parseColor(this[0])
                    textColor = Color.parseColor(this[1])
                }
            }
        }.onFailure {
            it.message
        }
        headline.setTextColor(textColor)
        body.setTextColor(textColor)
        actionButton.setBackgroundColor(secondaryColor)
        actionButton.setTextColor(textColor)
        actionButton.strokeColor = ColorStateList.valueOf(textColor)
        // The same secondary color fills both the button and the whole card background.
        setBackgroundColor(secondaryColor)
    }

    /**
     * A null link leaves earlier listeners untouched, while a non-null link makes both the button
     * and the whole card open it.
     */
    private fun applyOnclick(redirectUrl: String?) {
        if (redirectUrl != null) {
            actionButton.setOnClickListener(View.OnClickListener {
                // The caller's block runs before the activity is started.
                actionButtonListenerBlock?.invoke(it)
                startRedirectActivity(redirectUrl)
            })

            applyLinkToNavigate(redirectUrl)
        }
    }

    private fun applyLinkToNavigate(url: String?) {
        if (url != null) {
            setOnClickListener {
                startRedirectActivity(url)
            }
        }
    }

    private fun startRedirectActivity(url: String) {
        // ACTION_VIEW lets the system pick an app for the URL, and startActivity throws
        // ActivityNotFoundException if no app can handle it.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        context.startActivity(intent)
    }

    /**
     * Items are applied in list order, so a later item with the same name overwrites an earlier
     * one. A null list applies nothing, but the padding check below still runs.
     */
    fun applyContent(content : List<ContentWidget.Item>?){

        content?.forEach {
            when(it.name) {
                ContentWidget.Item.Name.headline -> setHeadline(it.value)
                ContentWidget.Item.Name.image -> setImage(it.image.location)
                ContentWidget.Item.Name.cta_copy -> setActionButton(it.value)
                ContentWidget.Item.Name.colors -> applyColors(it.value)
                ContentWidget.Item.Name.cta_link -> applyOnclick(it.value)
                ContentWidget.Item.Name.body -> setBody(it.value)
                else -> {
                    Objects.toString(it.name)
                }
            }
        }

        // 0 dp converts to 0 px, so when the headline, body and button are all hidden, the
        // container's padding is cleared on every side.
        if(body.visibility != View.VISIBLE && actionButton.visibility != View.VISIBLE && headline.visibility != View.VISIBLE){

            val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                0f,
                context.resources.displayMetrics).toInt();
            container.setPadding(0,0,0,px);
        }
    }

    fun listenActionButtonOnClick(listenerBlock : (View) -> Unit){
        actionButtonListenerBlock = listenerBlock
    }
}

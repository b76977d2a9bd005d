/*
 * Shows an Announcement passed as the serializable extra "ANNOUNCEMENT", filling image, title,
 * subtitle and button text, with fallbacks for null or empty fields. Without a usable extra the
 * screen closes before any content is set. A tap on the container or the button closes it.
 */
package com.soltator.activities

import android.os.Bundle
import com.soltator.jsonModels.Announcement
import com.soltator.views.databinding.ActivityAnnouncementBinding
import com.squareup.picasso.Picasso
import soltator.web.app.R

class AnnouncementActivity : BaseActivity() {
  lateinit var binding: ActivityAnnouncementBinding
  @JvmField
  var announcement: Announcement? = null

  companion object {
    const val DEFAULT_VALUE = 0
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityAnnouncementBinding.inflate(layoutInflater)
    // as? gives null for a missing extra and for one of another type, and both cases close the
    // screen below.
    announcement = intent.getSerializableExtra("ANNOUNCEMENT") as? Announcement
    if (announcement == null) {
      supportFinishAfterTransition()
      return
    }
    setContentView(binding.root)
    // A plain finish() here skips the return transition that the button's
    // supportFinishAfterTransition runs.
    binding.clickableContainer.setOnClickListener { finish() }
    if (!announcement?.image.isNullOrEmpty()) {
      Picasso
        .get()
        .load(announcement?.image)
        .apply {
          fit()
          centerCrop()
        }
        .into(binding.imageView, null)
    } else {
      binding.imageView.setImageResource(R.drawable.announcement_error)
    }

    if (!announcement?.title.isNullOrEmpty()) {
      binding.title.text = announcement?.title
    } else {
      binding.title.setText(R.string.we_are_having_some_technical_problems)
    }

    // With no text the subtitle keeps whatever the layout defines.
    if (!announcement?.text.isNullOrEmpty()) {
      binding.subtitle.text = announcement?.text
    }

    if (!announcement?.urlText.isNullOrEmpty()) {
      binding.buttonUrl.text = announcement?.urlText
    } else {
      binding.buttonUrl.setText(R.string.continue_button)
    }

    binding.buttonUrl.setOnClickListener {
      supportFinishAfterTransition()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
  }
}

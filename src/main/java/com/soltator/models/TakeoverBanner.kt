/*
 * Serializable payload for a takeover banner: its type, messages, title and body text, top image,
 * band, button labels, and a question with answer options. Every field is nullable and starts
 * null.
 */
package com.soltator.models

import java.io.Serializable

class TakeoverBanner : Serializable {
	@JvmField
	var type: BannerType? = null
	@JvmField
	var messages: List<TakeoverMessage>? = null
	@JvmField
	var title_message: String? = null
	@JvmField
	var message: String? = null
	@JvmField
	var top_image_url: Image? = null
	@JvmField
	var band: Band? = null
	@JvmField
	var skip_button_text: String? = null
	@JvmField
	var action_button_text: String? = null
	@JvmField
	var question: String? = null
	var conditions_message: String? = null
	@JvmField
	var answer_options: List<AnswerOption>? = null
}

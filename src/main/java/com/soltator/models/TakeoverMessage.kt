/*
 * Serializable model of one takeover message: its type, location, headings, texts, top image and
 * action button label. Every field is nullable, starts null and is exposed to Java through
 * @JvmField.
 */
package com.soltator.models

import java.io.Serializable

class TakeoverMessage : Serializable {
	@JvmField
	var type: String? = null
	@JvmField
	var location: MessageLocation? = null
	@JvmField
	var kicker: String? = null
	@JvmField
	var header: String? = null
	@JvmField
	var subheader: String? = null
	@JvmField
	var answer_given: String? = null
	@JvmField
	var title_message: String? = null
	@JvmField
	var message: String? = null
	@JvmField
	var text: String? = null
	@JvmField
	var top_image_url: Image? = null
	@JvmField
	var action_button: String? = null
}

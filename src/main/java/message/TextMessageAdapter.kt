/*
 * Converts between Scarlet's Message.Text and String, wrapping outgoing strings and unwrapping
 * incoming ones; any other message kind throws IllegalArgumentException.
 */
package message

import com.tinder.scarlet.Message
import com.tinder.scarlet.MessageAdapter

/**
 * An [MessageAdapter] that handles [String].
 */
class TextMessageAdapter : MessageAdapter<String> {

    override fun fromMessage(message: Message): String {
        message as? Message.Text ?: throw IllegalArgumentException("This Message Adapter only supports text Messages")
        return message.value
    }

    override fun toMessage(value: String): Message {
        return Message.Text(value)
    }
}

/*
 * Converts between Scarlet's Message.Bytes and ByteArray, wrapping outgoing arrays and unwrapping
 * incoming ones; any other message kind throws IllegalArgumentException.
 */
package message

import com.tinder.scarlet.Message
import com.tinder.scarlet.MessageAdapter

/**
 * An [MessageAdapter] that handles [ByteArray].
 */
class BytesMessageAdapter : MessageAdapter<ByteArray> {

    override fun fromMessage(message: Message): ByteArray {
        message as? Message.Bytes ?: throw IllegalArgumentException("This Message Adapter only supports bytes Messages")
        return message.value
    }

    override fun toMessage(value: ByteArray): Message {
        return Message.Bytes(value)
    }
}

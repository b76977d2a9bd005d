package message

import rl.Message
import rl.MessageAdapter

/**
 * An [MessageAdapter] that handles [ByteArray].
 */
class BytesMessageAdapter : MessageAdapter<ByteArray> {

    override fun fromMessage(message: Message): ByteArray {
        // Text messages are rejected with IllegalArgumentException rather than converted to bytes.
        message as? Message.Bytes ?: throw IllegalArgumentException("This Message Adapter only supports bytes Messages")
        return message.bytes
    }

    override fun toMessage(value: ByteArray): Message {
        // Wraps the array as given.
        return Message.Bytes(value)
    }
}

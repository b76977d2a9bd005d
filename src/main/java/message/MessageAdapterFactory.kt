/*
 * Picks a Scarlet message adapter from the raw class of the requested type, so a parameterized
 * type matches by its raw class. String gets a new TextMessageAdapter, ByteArray a new
 * BytesMessageAdapter, and anything else throws IllegalArgumentException.
 */
package message

import com.tinder.scarlet.utils.getRawType
import com.tinder.scarlet.MessageAdapter
import java.lang.reflect.Type

/**
 * A Factory used to create adapters for bytes and text messages
 */
class MessageAdapterFactory : MessageAdapter.Factory {

    override fun create(type: Type, annotations: Array<Annotation>): MessageAdapter<*> {
        return when (type.getRawType()) {
            String::class.java -> TextMessageAdapter()
            ByteArray::class.java -> BytesMessageAdapter()
            else -> throw IllegalArgumentException("Type is not supported by this MessageAdapterFactory: $type")
        }
    }
}

/*
 * Adapts Scarlet messages to Gson. The nested Factory asks one shared Gson for the TypeAdapter of
 * each requested type and wraps it in a converter. toMessage writes a value as UTF-8 JSON into an
 * okio buffer and sends it as a text message. fromMessage reads either text or UTF-8-decoded bytes
 * back through the same adapter.
 */
package app.network.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.tinder.scarlet.Message
import com.tinder.scarlet.MessageAdapter
import okio.Buffer
import java.io.OutputStreamWriter
import java.io.StringReader
import java.lang.reflect.Type
import java.nio.charset.StandardCharsets.UTF_8

/**
 * Converts values to and from text or byte messages as JSON, using Gson.
 */
internal class GsonRequestBodyConverter<T>(
    val gson: Gson,
    val adapter: TypeAdapter<T>
) : MessageAdapter<T> {

    override fun toMessage(value: T): Message {
        val buffer = Buffer()
        val writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
        val jsonWriter = gson.newJsonWriter(writer)
        adapter.write(jsonWriter, value)
        // Closing the JsonWriter closes and flushes the OutputStreamWriter into the buffer;
        // reading the buffer before this could return partial JSON.
        jsonWriter.close()
        return Message.Text(buffer.readByteString().utf8())
    }

    override fun fromMessage(message: Message): T {
        val reader = StringReader(
            when (message) {
                is Message.Text -> message.value
                is Message.Bytes -> String(message.value, Charsets.UTF_8)
            }
        )

        val jsonReader = gson.newJsonReader(reader)
        // The !! throws a NullPointerException when the adapter decodes to null, such as for the
        // JSON literal null.
        return adapter.read(jsonReader)!!
    }

    internal class Factory : MessageAdapter.Factory {

        private val gson = DEFAULT_GSON

        override fun create(type: Type, annotations: Array<Annotation>): MessageAdapter<*> {
            @Suppress("UNCHECKED_CAST")
            val adapter = gson.getAdapter(TypeToken.get(type)) as TypeAdapter<Any?>
            return GsonRequestBodyConverter(gson, adapter)
        }

        companion object {
            /**
             * Every factory shares this one Gson, so its adapter cache is reused across all
             * created converters.
             */
            private val DEFAULT_GSON = Gson()
        }
    }
}

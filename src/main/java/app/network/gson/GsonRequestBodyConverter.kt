package app.network.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import rl.d_2
import rl.e_2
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
) : e_2<T> {

    override fun a(value: T): d_2 {
        val buffer = wx.e_2()
        val writer = OutputStreamWriter(wx.f_2(buffer), UTF_8)
        val jsonWriter = gson.newJsonWriter(writer)
        adapter.write(jsonWriter, value)
        // Closing the JSON writer flushes the underlying stream writer, so every byte is in the
        // buffer before it is read back below.
        jsonWriter.close()
        return d_2.b_2(buffer.G().E())
    }

    override fun b(message: d_2): T {
        // Text messages are parsed as they are; byte messages are first decoded as UTF-8, the same
        // charset used when writing.
        val reader = StringReader(
            when (message) {
                is d_2.b_2 -> message.a
                is d_2.a_2 -> String(message.a, Charsets.UTF_8)
            }
        )

        val jsonReader = gson.newJsonReader(reader)
        // A JSON null reads back as null, and this then throws rather than returning null as a T.
        return adapter.read(jsonReader)!!
    }

    internal class Factory : e_2.a_2 {

        private val gson = DEFAULT_GSON

        override fun a(type: Type, annotations: Array<Annotation>): e_2<*> {
            // The cast is unchecked; the adapter is only ever used with values of the requested
            // type.
            @Suppress("UNCHECKED_CAST")
            val adapter = gson.getAdapter(TypeToken.get(type)) as TypeAdapter<Any?>
            return GsonRequestBodyConverter(gson, adapter)
        }

        companion object {
            private val DEFAULT_GSON = Gson()
        }
    }
}

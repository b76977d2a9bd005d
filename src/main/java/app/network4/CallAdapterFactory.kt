/*
 * Scarlet asks this factory for an adapter for each declared return type. Only the raw Response
 * (Stream) type is accepted, and IdentityStreamAdapter passes it through unchanged.
 */
package app.network4

import com.tinder.scarlet.Stream as Response
import com.tinder.scarlet.StreamAdapter as ResponseAdapter
import com.tinder.scarlet.utils.getRawType
import com.tinder.scarlet.streamadapter.builtin.IdentityStreamAdapter as IntentHelper
import java.lang.reflect.Type

class CallAdapterFactory : ResponseAdapter.Factory {

    override fun create(type: Type): ResponseAdapter<Any, Any> =
        if (type.getRawType() != Response::class.java) {
            // Any other raw type fails with an exception instead of falling back.
            throw IllegalArgumentException("$type is not supported.")
        } else {
            IntentHelper<Any>() as ResponseAdapter<Any, Any>
        }
}

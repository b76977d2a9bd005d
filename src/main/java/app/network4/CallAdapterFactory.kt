package app.network4

import retrofit2.Response
import adapter.ResponseAdapter
import errors.ErrorParser
import java.lang.reflect.Type

class CallAdapterFactory : ResponseAdapter.Factory {

    override fun create(type: Type): IntentHelper =
        if (ErrorParser.getRawType(type) != Response::class.java) {
            throw IllegalArgumentException("$type is not supported.")
        } else {
            IntentHelper()
        }
}

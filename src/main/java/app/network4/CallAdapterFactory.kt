package app.network4

import adapter.ApiResponse
import adapter.ResponseAdapter
import errors.ErrorParser
import java.lang.reflect.Type

class CallAdapterFactory : ResponseAdapter.Factory {

    override fun create(type: Type): IntentHelper =
        if (ErrorParser.getRawType(type) != ApiResponse::class.java) {
            throw IllegalArgumentException("$type is not supported.")
        } else {
            IntentHelper()
        }
}

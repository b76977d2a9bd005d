/*
 * Gson type token for deserializing a JSON array into List<FieldError>.
 */
package address

import com.google.gson.reflect.TypeToken
import com.soltator.jsonModels.address.FieldError

class FieldErrorListType: TypeToken<List<FieldError>>(){
}

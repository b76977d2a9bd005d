/*
 * Holds a LiveData list of field errors for observers to read and update.
 */
package address

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.soltator.jsonModels.address.FieldError

class FieldErrorViewModel : ViewModel(){
    val tag = FieldErrorViewModel::class.java.simpleName

    val fieldErrors = MutableLiveData<List<FieldError>>()

}

package com.soltator.viewmodels

import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.squareup.picasso.RequestCreator

/**
 * Holds LiveData for posting, loading, image, caption length, selection and aspect-ratio state,
 * plus one-off events.
 */
class PostUserStoryViewModel : ViewModel() {
    val isPosting = MutableLiveData<Boolean>()
    val imageState = MutableLiveData<RequestCreator>()
    val isLoading = MutableLiveData<Boolean>()
    val maxLength = MutableLiveData<Int>()
    val remainingCharacters = MutableLiveData<String>()
    val events = MutableLiveData<PostUserStoryEvent>()
    val selectionIndex = MutableLiveData<Int>()
    val aspectRatio = MutableLiveData<Float>()

    enum class PostUserStoryEvent {
        BlurryViewAnimate,
        BlurryViewDelete
    }

    /**
     * Subtracts the caption's current length from the limit and posts the result as text, so it
     * can run off the main thread. With a limit of 280 and 300 characters typed, it posts "-20".
     */
    fun updateCharacterCount(characterLimit: Int, captionText: EditText) {
        val totalCharacters = characterLimit - captionText.text.length
        remainingCharacters.postValue(totalCharacters.toString())
    }

}

/*
 * Maps the outcome of a stories request to UiState values posted on StoriesViewModel.stories,
 * logging each response.
 */
package app.viewmodel.tasks

import android.util.Log
import app.navigation.UiState
import com.soltator.jsonModels.StoryBackend
import com.soltator.viewModels.StoriesViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StoriesCallback(private val viewModel: StoriesViewModel) : Callback<List<@JvmSuppressWildcards StoryBackend>> {
    override fun onFailure(call: Call<List<StoryBackend>>, t: Throwable) {
        Log.e(viewModel.logTag, "onFailure(): ${t.message}")
        viewModel.stories.postValue(UiState.Error(null, t))
    }

    override fun onResponse(
        call: Call<List<StoryBackend>>,
        response: Response<List<StoryBackend>>
    ) {
        if (response.isSuccessful) {
            Log.i(viewModel.logTag, response.body().toString())
            // A successful response with a null body posts nothing, so observers keep their
            // previous state.
            response.body()?.let {
                viewModel.stories.postValue(UiState.Success(it))
            }
        } else {
            Log.i(viewModel.logTag, response.raw().message())
            // HTTP errors carry the raw status message and no throwable, whereas onFailure carries
            // the throwable and no message.
            viewModel.stories.postValue(UiState.Error(response.raw().message(), null))
        }
    }

}

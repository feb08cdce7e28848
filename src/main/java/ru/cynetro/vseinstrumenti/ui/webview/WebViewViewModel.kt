package ru.cynetro.vseinstrumenti.ui.webview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.mvvm.LoadState
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel

/**
 * The captcha screen's model: once the captcha page hands back its value, the request that the
 * captcha stopped is sent again (the solved captcha travels in the shared cookies), and its
 * outcome is published: a success closes the screen.
 */
class WebViewViewModel(
    private val okHttpClient: OkHttpClient,
    private val preferenceStorage: PreferenceStorage,
) : BaseViewModel() {

    private val resultState = MutableLiveData<LoadState<Any?>>()

    private var lastRequest: Request? = null

    fun getResultState(): MutableLiveData<LoadState<Any?>> = resultState

    /** Sends request again; value is the captcha's answer, stored by the screen before this. */
    fun repeatRequest(value: String, request: Request) {
        lastRequest = request
        resultState.postValue(LoadState.loading())
        viewModelScope.launch {
            val state = withContext(Dispatchers.IO) {
                runCatching {
                    okHttpClient.newCall(request).execute().use { response ->
                        // The captcha endpoint answers again while the captcha is not solved.
                        val isCaptcha = response.request.url.encodedPathSegments.lastOrNull() == CAPTCHA_SEGMENT
                        if (!response.isSuccessful || isCaptcha) throw IOException("Request failed: ${response.code}")
                        LoadState.success<Any?>(value)
                    }
                }.getOrElse { LoadState.error(it) }
            }
            resultState.value = state
        }
    }

    /** Sends the last request once more; nothing happens before a first repeatRequest. */
    fun retry() {
        lastRequest?.let { repeatRequest(preferenceStorage.getRedirectParam().orEmpty(), it) }
    }

    private companion object {
        const val CAPTCHA_SEGMENT = "xpvnsulc"
    }
}

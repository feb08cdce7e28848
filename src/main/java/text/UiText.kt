package text

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * A text of the message screens given either as a string resource or as a plain string (a server
 * message); [text] resolves it inside a composition.
 */
sealed class UiText {

    @Composable
    abstract fun text(): String

    data class Resource(@StringRes val id: Int) : UiText() {
        @Composable
        override fun text(): String = stringResource(id)
    }

    data class Plain(val value: String) : UiText() {
        @Composable
        override fun text(): String = value
    }
}

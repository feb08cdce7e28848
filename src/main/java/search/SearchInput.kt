/*
 * Draws a one-line text field over a gray placeholder that disappears once the field has text.
 */
package search

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * One-line search field over the given text state, showing the placeholder while it is empty.
 */
@Composable
fun SearchInput(
    modifier: Modifier = Modifier,
    state: TextFieldState,
    placeholder: String
) {
    // Box stacks its children in order, so the field is drawn over the placeholder.
    Box(modifier = modifier) {
        // state.text is read during composition, so typing the first character recomposes and
        // removes the placeholder.
        if (state.text.isEmpty()) {
            Text(text = placeholder, color = Color.Gray)
        }
        // fillMaxWidth spreads the touch area over the whole box. SingleLine keeps input on one
        // scrolling line.
        BasicTextField(state = state, modifier = Modifier.fillMaxWidth(), lineLimits = TextFieldLineLimits.SingleLine)
    }
}

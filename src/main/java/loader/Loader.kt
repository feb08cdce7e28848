package loader

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Box

/**
 * The grab handle at the top centre of a bottom sheet's header box: a short grey rounded bar.
 */
@Composable
fun BoxScope.Loader(modifier: Modifier = Modifier) {
    Box(
        modifier
            .align(Alignment.TopCenter)
            .padding(top = 8.dp)
            .size(width = 32.dp, height = 4.dp)
            .background(Color(0xFFC4C4C4), RoundedCornerShape(2.dp))
    )
}

package toolbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.compose.renderIcon
import com.zenderia.ui.foundation.icons.Icons
import ru.cynetro.vseinstrumenti.R

/**
 * Top bar of the filter screens: the navigation icon (back arrow by default), the title and a
 * reset action that is disabled while there is nothing to reset.
 */
@Composable
fun FiltersTopBar(
    modifier: Modifier = Modifier,
    title: String,
    isResetEnabled: Boolean,
    navigationIcon: Icons = Icons.ArrowLeft,
    onBackClick: () -> Unit,
    onResetClick: () -> Unit
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.size(56.dp).clickable(onClick = onBackClick), contentAlignment = Alignment.Center) {
            renderIcon(icon = navigationIcon)
        }
        Text(text = title, modifier = Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis)
        TextButton(onClick = onResetClick, enabled = isResetEnabled) {
            Text(text = stringResource(R.string.reset_filters))
        }
    }
}

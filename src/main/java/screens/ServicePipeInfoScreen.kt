/*
 * Draws a full-screen white page with a bold title and an explanatory text under it, both taken
 * from string resources and centered. The screen has no buttons or input of its own.
 */
package screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.ServicePipeInfo

/**
 * The service-block screen that ServicePipeInfoActivity shows when a response carried
 * "sp_service_info": a full-screen notice that the service is unavailable; there is no way on
 * from it (back only warns, then closes the app).
 */
@Composable
fun ServicePipeInfoScreen(info: ServicePipeInfo) {
    // background comes before padding in the chain, so the white also fills the 24dp margin.
    // Children are centered both vertically and horizontally.
    Column(
        modifier = Modifier.fillMaxSize().background(Color.White).padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title is bold, 20sp and black. textAlign centers each wrapped line;
        // horizontalAlignment centers only the text block.
        Text(
            text = stringResource(R.string.service_pipe_info_title),
            color = Color.Black,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // An 8dp gap separates the title from the text.
        Spacer(Modifier.height(8.dp))
        // The text is smaller (15sp) and dark gray, so it reads below the title.
        Text(
            text = stringResource(R.string.service_pipe_info_text),
            color = Color.DarkGray,
            fontSize = 15.sp,
            textAlign = TextAlign.Center
        )
    }
}

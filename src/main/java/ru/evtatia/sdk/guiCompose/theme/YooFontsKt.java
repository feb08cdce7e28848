package ru.evtatia.sdk.guiCompose.theme;

import androidx.compose.ui.text.font.j_2;
import androidx.compose.ui.text.font.z_2;

import ru.evtatia.sdk.guiCompose.ResourceIds;

public abstract class YooFontsKt {
    /**
     * Four resources are paired with weights from z_2.b: regular, bold, medium and light.
     */
    private static final androidx.compose.ui.text.font.i_2 fontFamily = j_2.c(androidx.compose.ui.text.font.p_2.b(ResourceIds.fontRegularRes, z_2.b.c(), 0, 0, 12, null), androidx.compose.ui.text.font.p_2.b(ResourceIds.fontBoldRes, z_2.b.e(), 0, 0, 12, null), androidx.compose.ui.text.font.p_2.b(ResourceIds.fontMediumRes, z_2.b.d(), 0, 0, 12, null), androidx.compose.ui.text.font.p_2.b(ResourceIds.fontLightRes, z_2.b.a(), 0, 0, 12, null));
    /**
     * 262143 sets bits 0 to 17, so every argument takes its default value, including the font
     * family and color.
     */
    private static final YooTypography textStyle = new YooTypography(null, 0L, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 262143, null);

    public static final androidx.compose.ui.text.font.i_2 getFontFamily() {
        return fontFamily;
    }

    public static final YooTypography getTextStyle() {
        return textStyle;
    }
}

package ru.evtatia.sdk.guiCompose.theme;

import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontWeight;

import ru.evtatia.sdk.guiCompose.ResourceIds;

public abstract class YooFontsKt {
    /**
     * Four resources are paired with weights from FontWeight.b: regular, bold, medium and light.
     */
    private static final androidx.compose.ui.text.font.FontFamily fontFamily = FontFamilyKt.c(androidx.compose.ui.text.font.FontKt.b(ResourceIds.fontRegularRes, FontWeight.Companion.getExtraBold(), 0, 0, 12, null), androidx.compose.ui.text.font.FontKt.b(ResourceIds.fontBoldRes, FontWeight.Companion.getLight(), 0, 0, 12, null), androidx.compose.ui.text.font.FontKt.b(ResourceIds.fontMediumRes, FontWeight.Companion.getExtraLight(), 0, 0, 12, null), androidx.compose.ui.text.font.FontKt.b(ResourceIds.fontLightRes, FontWeight.Companion.getBlack(), 0, 0, 12, null));
    /**
     * 262143 sets bits 0 to 17, so every argument takes its default value, including the font
     * family and color.
     */
    private static final YooTypography textStyle = new YooTypography(null, 0L, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 262143, null);

    public static final androidx.compose.ui.text.font.FontFamily getFontFamily() {
        return fontFamily;
    }

    public static final YooTypography getTextStyle() {
        return textStyle;
    }
}

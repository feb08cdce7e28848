package ru.evtatia.sdk.guiCompose.theme;

import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontWeight;

import ru.evtatia.sdk.guiCompose.ResourceIds;
import app.compose.ComposeJava;

public abstract class YooFontsKt {
    /**
     * Four resources are paired with weights from FontWeight.b: regular, bold, medium and light.
     */
    private static final androidx.compose.ui.text.font.FontFamily fontFamily = FontFamilyKt.FontFamily(ComposeJava.Font(ResourceIds.fontRegularRes, FontWeight.Companion.getExtraBold()), ComposeJava.Font(ResourceIds.fontBoldRes, FontWeight.Companion.getLight()), ComposeJava.Font(ResourceIds.fontMediumRes, FontWeight.Companion.getExtraLight()), ComposeJava.Font(ResourceIds.fontLightRes, FontWeight.Companion.getBlack()));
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

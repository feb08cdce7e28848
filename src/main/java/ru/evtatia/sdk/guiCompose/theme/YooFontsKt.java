/*
 * Builds once, when the class initializes, the default font family from four resource fonts paired
 * with weights, and a default typography with a null family and an unspecified color. YooThemeKt
 * falls back to this family when no font family is given, and uses this typography as the default
 * of its typography local.
 */
package ru.evtatia.sdk.guiCompose.theme;

import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontWeight;

import ru.evtatia.sdk.guiCompose.ResourceIds;
import app.compose.ComposeJava;

public abstract class YooFontsKt {
    /**
     * Four resources are paired with weights from FontWeight.Companion: regular, bold, medium and light.
     */
    private static final androidx.compose.ui.text.font.FontFamily fontFamily = FontFamilyKt.FontFamily(ComposeJava.Font(ResourceIds.fontRegularRes, FontWeight.Companion.getNormal()), ComposeJava.Font(ResourceIds.fontBoldRes, FontWeight.Companion.getBold()), ComposeJava.Font(ResourceIds.fontMediumRes, FontWeight.Companion.getMedium()), ComposeJava.Font(ResourceIds.fontLightRes, FontWeight.Companion.getLight()));
    /**
     * The default family and an unspecified color.
     */
    private static final YooTypography textStyle = YooTypography.create(null, ComposeJava.getUnspecified(androidx.compose.ui.graphics.Color.Companion));

    public static final androidx.compose.ui.text.font.FontFamily getFontFamily() {
        return fontFamily;
    }

    /**
     * Returned wherever no typography is provided, since the typography local's default factory
     * calls this getter.
     */
    public static final YooTypography getTextStyle() {
        return textStyle;
    }
}

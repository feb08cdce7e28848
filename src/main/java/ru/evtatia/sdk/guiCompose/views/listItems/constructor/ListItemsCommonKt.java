package ru.evtatia.sdk.guiCompose.views.listItems.constructor;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.TextStyle;

import kotlin.NoWhenBranchMatchedException;

import kotlin.Unit;

import ru.evtatia.sdk.guiCompose.theme.YooTheme;
import ru.evtatia.sdk.guiCompose.views.text.HtmlTextJava;

import androidx.compose.ui.text.style.TextOverflow;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;
import app.compose.MaterialJava;

/**
 * Composable pieces shared by list items: a divider, plus title and subtitle text. The text is
 * drawn either as HTML or as plain text, on one or two lines.
 */
public abstract class ListItemsCommonKt {
    // Bottom padding applied below the title text.
    private static final float titlePadding = DpKt.getDp(5);

    /**
     * Draws a full-width strip in the theme divider color, as tall as the theme divider height,
     * and places it through the given layout scope.
     */
    public static final void ListItemDivider(final BoxScope layoutScope, Composer composer, final int i) {
        int i2;
        Composer composerStartRestartGroup = composer.startRestartGroup(-960483859);
        // If the caller passed no known state for layoutScope (bits 6 clear), it is compared here:
        // 4 means changed, 2 means same.
        if ((i & 6) == 0) {
            i2 = (composerStartRestartGroup.changed(layoutScope) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        // The body runs unless the force bit (1) is clear and layoutScope reads same (2). A
        // changed scope or a forced call always redraws.
        if ((i2 & 3) != 2 || !composerStartRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-960483859, i2, -1, "ru.evtatia.sdk.guiCompose.views.listItems.constructor.ListItemDivider (ListItemsCommon.kt:24)");
            }
            Modifier modifierFillMaxWidth$default = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            YooTheme yooTheme = YooTheme.Instance;
            SpacerKt.Spacer(layoutScope.align(ComposeJava.background(ComposeJava.height(modifierFillMaxWidth$default,
                    yooTheme.getDimens(composerStartRestartGroup,
                    6).getDividerHeight()), yooTheme.getColors(composerStartRestartGroup, 6).getDivider()), Alignment.Companion.getBottomCenter()), composerStartRestartGroup, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope((composer2, changed) -> updateListItemDivider(layoutScope, i, (Composer) composer2, (Integer) changed));
        }
    }

    private static final Unit updateListItemDivider(BoxScope layoutScope, int i, Composer composer, int i2) {
        // i | 1 sets the force bit, so the restarted call never skips itself.
        ListItemDivider(layoutScope, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * Subtitle text. Defaults are Modifier.Companion, SECONDARY, no color override, one line and
     * plain text. The typography is always the theme subtitle style, so textType only picks the
     * color.
     */
    public static final void ListItemSubtitleText(final String text, Modifier modifier, TextType textType, Color color, boolean z, boolean z2, Composer composer, final int i, final int i2) {
        Modifier modifier2;
        TextType textType2;
        Color color2;
        boolean z3;
        int i3;
        boolean z4;
        Composer composerStartRestartGroup = composer.startRestartGroup(1502549450);
        // Each parameter owns a 3-bit slot in i3: text 6, modifier 48, textType 384, color 3072, z
        // 24576, z2 196608. A default bit in i2 marks its slot static, and changed() is then not
        // called for it.
        if ((i2 & 1) != 0) {
            i3 = i | 6;
        } else if ((i & 6) == 0) {
            i3 = (composerStartRestartGroup.changed(text) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        int i5 = i2 & 2;
        if (i5 != 0) {
            i3 |= 48;
            modifier2 = modifier;
        } else if ((i & 48) == 0) {
            modifier2 = modifier;
            i3 |= composerStartRestartGroup.changed(modifier2) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        int i6 = i2 & 4;
        if (i6 != 0) {
            i3 |= 384;
            textType2 = textType;
        } else if ((i & 384) == 0) {
            textType2 = textType;
            i3 |= composerStartRestartGroup.changed(textType2) ? 256 : 128;
        } else {
            textType2 = textType;
        }
        int i7 = i2 & 8;
        if (i7 != 0) {
            i3 |= 3072;
            color2 = color;
        } else if ((i & 3072) == 0) {
            color2 = color;
            i3 |= composerStartRestartGroup.changed(color2) ? 2048 : 1024;
        } else {
            color2 = color;
        }
        int i8 = i2 & 16;
        if (i8 != 0) {
            i3 |= 24576;
        } else if ((i & 24576) == 0) {
            i3 |= composerStartRestartGroup.changed(z) ? 16384 : 8192;
        }
        int i9 = i2 & 32;
        if (i9 != 0) {
            i3 |= 196608;
        } else if ((196608 & i) == 0) {
            i3 |= composerStartRestartGroup.changed(z2) ? 131072 : 65536;
        }
        // 74898 is 2+16+128+1024+8192+65536. This means bit 0 is clear and every slot reads same
        // or static. A changed slot (4) or the force bit makes the body run.
        if ((74899 & i3) == 74898 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
            // When skipping, no defaults are applied. The raw arguments go to the restart lambda,
            // which passes the original i2 so the defaults apply again there.
            z3 = z2;
            z4 = z;
        } else {
            if (i5 != 0) {
                modifier2 = Modifier.Companion;
            }
            if (i6 != 0) {
                textType2 = TextType.SECONDARY;
            }
            if (i7 != 0) {
                color2 = null;
            }
            // z selects two lines instead of one, and z2 selects the HTML renderer. Both default
            // to false.
            z4 = i8 != 0 ? false : z;
            z3 = i9 != 0 ? false : z2;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1502549450, i3, -1, "ru.evtatia.sdk.guiCompose.views.listItems.constructor.ListItemSubtitleText (ListItemsCommon.kt:75)");
            }
            if (z3) {
                composerStartRestartGroup.startReplaceGroup(-191541487);
                int iB = ComposeJava.getEllipsis(TextOverflow.Companion);
                int maxLines = z4 ? 2 : 1;
                // (i3 >> 6) & 126 shifts the textType and color slots into the first two slots, in
                // the order getTextColor takes them: 384 >> 6 = 6 and 3072 >> 6 = 48.
                HtmlTextJava.HtmlText(modifier2, text,
                        ComposeJava.copy(YooTheme.Instance.getTypography(composerStartRestartGroup, 6).getSubtitle(),
                        getTextColor(textType2, color2, composerStartRestartGroup,
                        (i3 >> 6) & 126)), maxLines, iB, null, composerStartRestartGroup, ((i3 >> 3) & 14) | 24576 | ((i3 << 3) & 112));
                composerStartRestartGroup.endReplaceGroup();
            } else {
                composerStartRestartGroup.startReplaceGroup(-191199371);
                long textColor = getTextColor(textType2, color2, composerStartRestartGroup, (i3 >> 6) & 126);
                int iB2 = ComposeJava.getEllipsis(TextOverflow.Companion);
                MaterialJava.Text(text, modifier2, textColor, 0L, null, null, null, 0L, null, null, 0L, iB2, false, z4 ? 2 : 1, 0, null, YooTheme.Instance.getTypography(composerStartRestartGroup, 6).getSubtitle(), composerStartRestartGroup, i3 & 126, 48, 55288);
                composerStartRestartGroup.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The restart lambda captures final copies of the resolved values.
        final Modifier modifier5 = modifier2;
        final TextType textType4 = textType2;
        final Color color4 = color2;
        final boolean z8 = z4;
        final boolean z9 = z3;
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope((composer2, changed) -> updateListItemSubtitleText(text, modifier5, textType4, color4, z8, z9, i, i2, (Composer) composer2, (Integer) changed));
        }
    }

    private static final Unit updateListItemSubtitleText(String str, Modifier modifier, TextType textType, Color color, boolean z, boolean z2, int i, int i2, Composer composer, int i3) {
        ListItemSubtitleText(str, modifier, textType, color, z, z2, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Title text, like the subtitle, but it defaults to PRIMARY and takes its style from
     * getTextStyle(textType). Any textType other than PRIMARY or SECONDARY makes getTextStyle
     * throw.
     */
    public static final void ListItemTitleText(final String text, Modifier modifier, TextType textType, Color color, boolean z, boolean z2, Composer composer, final int i, final int i2) {
        Modifier modifier2;
        TextType textType2;
        Color color2;
        boolean z3;
        int i3;
        boolean z4;
        Composer composerStartRestartGroup = composer.startRestartGroup(339300136);
        if ((i2 & 1) != 0) {
            i3 = i | 6;
        } else if ((i & 6) == 0) {
            i3 = (composerStartRestartGroup.changed(text) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        int i5 = i2 & 2;
        if (i5 != 0) {
            i3 |= 48;
            modifier2 = modifier;
        } else if ((i & 48) == 0) {
            modifier2 = modifier;
            i3 |= composerStartRestartGroup.changed(modifier2) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        int i6 = i2 & 4;
        if (i6 != 0) {
            i3 |= 384;
            textType2 = textType;
        } else if ((i & 384) == 0) {
            textType2 = textType;
            i3 |= composerStartRestartGroup.changed(textType2) ? 256 : 128;
        } else {
            textType2 = textType;
        }
        int i7 = i2 & 8;
        if (i7 != 0) {
            i3 |= 3072;
            color2 = color;
        } else if ((i & 3072) == 0) {
            color2 = color;
            i3 |= composerStartRestartGroup.changed(color2) ? 2048 : 1024;
        } else {
            color2 = color;
        }
        int i8 = i2 & 16;
        if (i8 != 0) {
            i3 |= 24576;
        } else if ((i & 24576) == 0) {
            i3 |= composerStartRestartGroup.changed(z) ? 16384 : 8192;
        }
        int i9 = i2 & 32;
        if (i9 != 0) {
            i3 |= 196608;
        } else if ((196608 & i) == 0) {
            i3 |= composerStartRestartGroup.changed(z2) ? 131072 : 65536;
        }
        if ((74899 & i3) == 74898 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
            z3 = z2;
            z4 = z;
        } else {
            if (i5 != 0) {
                modifier2 = Modifier.Companion;
            }
            if (i6 != 0) {
                textType2 = TextType.PRIMARY;
            }
            if (i7 != 0) {
                color2 = null;
            }
            z4 = i8 != 0 ? false : z;
            z3 = i9 != 0 ? false : z2;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(339300136, i3, -1, "ru.evtatia.sdk.guiCompose.views.listItems.constructor.ListItemTitleText (ListItemsCommon.kt:42)");
            }
            if (z3) {
                composerStartRestartGroup.startReplaceGroup(-1021119921);
                // Both branches add titlePadding to the caller's modifier, so HTML and plain
                // titles keep the same spacing.
                Modifier modifierR = ComposeJava.padding(modifier2, 0.0F, 0.0F, 0.0F, titlePadding);
                int iB = ComposeJava.getEllipsis(TextOverflow.Companion);
                int maxLines = z4 ? 2 : 1;
                // & 14 keeps only the textType slot for getTextStyle, and & 126 keeps textType and
                // color for getTextColor.
                int i11 = i3 >> 6;
                HtmlTextJava.HtmlText(modifierR, text, ComposeJava.copy(getTextStyle(textType2,
                        composerStartRestartGroup, i11 & 14), getTextColor(textType2, color2, composerStartRestartGroup, i11 & 126)), maxLines, iB, null, composerStartRestartGroup, ((i3 << 3) & 112) | 24576);
                composerStartRestartGroup.endReplaceGroup();
            } else {
                composerStartRestartGroup.startReplaceGroup(-1020728236);
                Modifier modifierR2 = ComposeJava.padding(modifier2, 0.0F, 0.0F, 0.0F, titlePadding);
                int i12 = i3 >> 6;
                long textColor = getTextColor(textType2, color2, composerStartRestartGroup, i12 & 126);
                int iB2 = ComposeJava.getEllipsis(TextOverflow.Companion);
                MaterialJava.Text(text, modifierR2, textColor, 0L, null, null, null, 0L, null, null, 0L, iB2, false, z4 ? 2 : 1, 0, null, getTextStyle(textType2, composerStartRestartGroup, i12 & 14), composerStartRestartGroup, i3 & 14, 48, 55288);
                composerStartRestartGroup.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        final Modifier modifier3 = modifier2;
        final TextType textType6 = textType2;
        final Color color4 = color2;
        final boolean z8 = z4;
        final boolean z5 = z3;
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope((composer2, changed) -> updateListItemTitleText(text, modifier3, textType6, color4, z8, z5, i, i2, (Composer) composer2, (Integer) changed));
        }
    }

    private static final Unit updateListItemTitleText(String str, Modifier modifier, TextType textType, Color color, boolean z, boolean z2, int i, int i2, Composer composer, int i3) {
        ListItemTitleText(str, modifier, textType, color, z, z2, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    // An explicit color wins over the theme color of the text type.
    private static final long getTextColor(TextType textType, Color color, Composer composer, int i) {
        long jM;
        // This X is matched by the R just before return, and each branch pairs its own X and R.
        // Adding a branch without both would leave them unmatched.
        composer.startReplaceGroup(-249567951);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-249567951, i, -1, "ru.evtatia.sdk.guiCompose.views.listItems.constructor.getTextColor (ListItemsCommon.kt:102)");
        }
        if (color != null) {
            composer.startReplaceGroup(1198349484);
            composer.endReplaceGroup();
            jM = ComposeJava.unboxColor(color);
        } else if (textType == TextType.PRIMARY) {
            composer.startReplaceGroup(1198351534);
            jM = YooTheme.Instance.getColors(composer, 6).getText().getPrimary();
            composer.endReplaceGroup();
        } else if (textType == TextType.SECONDARY) {
            composer.startReplaceGroup(1198353712);
            jM = YooTheme.Instance.getColors(composer, 6).getText().getSecondary();
            composer.endReplaceGroup();
        } else {
            // With no color given, any textType besides PRIMARY and SECONDARY falls back to the
            // primary theme color. getTextStyle throws for the same input.
            composer.startReplaceGroup(1198355086);
            jM = YooTheme.Instance.getColors(composer, 6).getText().getPrimary();
            composer.endReplaceGroup();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return jM;
    }

    /**
     * Only PRIMARY and SECONDARY map to a style. Any other value throws
     * NoWhenBranchMatchedException, and a null textType fails at the switch with a
     * NullPointerException.
     */
    private static final TextStyle getTextStyle(TextType textType, Composer composer, int i) {
        TextStyle textStyleB;
        composer.startReplaceGroup(-1499680715);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1499680715, i, -1, "ru.evtatia.sdk.guiCompose.views.listItems.constructor.getTextStyle (ListItemsCommon.kt:112)");
        }
        switch (textType) {
            case PRIMARY:
                composer.startReplaceGroup(-1626401121);
                textStyleB = YooTheme.Instance.getTypography(composer, 6).getTitle();
                composer.endReplaceGroup();
                break;
            case SECONDARY:
                composer.startReplaceGroup(-1626399303);
                textStyleB = YooTheme.Instance.getTypography(composer, 6).getSubtitle();
                composer.endReplaceGroup();
                break;
            default:
                // R runs before the throw so every X keeps its matching R.
                composer.startReplaceGroup(-1626402990);
                composer.endReplaceGroup();
                throw new NoWhenBranchMatchedException();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return textStyleB;
    }
}

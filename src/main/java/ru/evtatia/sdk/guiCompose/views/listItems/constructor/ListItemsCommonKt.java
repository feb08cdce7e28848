/*
 * Draws the shared parts of a list item: a bottom divider line, a title and a subtitle, each shown
 * either as Material text or through HtmlText. The three public functions share one cycle. Each
 * opens a restart group and folds the caller's changed bits and defaults into a dirty mask. It
 * skips the body when no argument differs, and otherwise resolves defaults and emits. It then
 * closes the group and registers a lambda that calls it again. Title and subtitle get their color
 * from getTextColor, either an explicit color or the theme text color for the TextType, and the
 * title also picks its typography through getTextStyle. Divider size, divider color and both
 * typographies come from YooTheme.Instance each time the body runs.
 */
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

public abstract class ListItemsCommonKt {
    // Bottom padding applied below the title text.
    private static final float titlePadding = DpKt.getDp(5);

    /**
     * Draws a full-width strip of the theme's divider height and divider color, aligned to the
     * bottom center of the enclosing Box. It needs a BoxScope because align is a BoxScope
     * modifier. layoutScope is the only parameter tracked in changed.
     */
    public static final void ListItemDivider(final BoxScope layoutScope, Composer composer, final int changed) {
        int dirty;
        Composer startedComposer = composer.startRestartGroup(-960483859);
        // (changed & 6) == 0 means the caller gave no information for layoutScope, so changed()
        // compares it with the stored value: 4 means different, 2 means same.
        if ((changed & 6) == 0) {
            dirty = (startedComposer.changed(layoutScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The body is skipped only when the force bit 1 is clear and the layoutScope slot reads
        // same or static. For example, dirty 2 or 6 gives 2 and skips, while dirty 4 gives 0 and
        // dirty 3 gives 3, so both run.
        if ((dirty & 3) != 2 || !startedComposer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-960483859, dirty, -1, "ru.evtatia.sdk.guiCompose.views.listItems.constructor.ListItemDivider (ListItemsCommon.kt:24)");
            }
            Modifier fullWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            YooTheme yooTheme = YooTheme.Instance;
            // The argument 6 passed to getDimens and getColors is the static code 0b110 in their
            // first changed slot.
            SpacerKt.Spacer(layoutScope.align(ComposeJava.background(ComposeJava.height(fullWidth,
                    yooTheme.getDimens(startedComposer,
                    6).getDividerHeight()), yooTheme.getColors(startedComposer, 6).getDivider()), Alignment.Companion.getBottomCenter()), startedComposer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startedComposer.skipToGroupEnd();
        }
        // endRestartGroup hands back a scope only when this group can be restarted on its own. The
        // lambda then calls ListItemDivider again with the same layoutScope and the caller's
        // changed bits.
        ScopeUpdateScope updateScope = startedComposer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope((nextComposer, nextChanged) -> updateListItemDivider(layoutScope, changed, nextComposer, nextChanged));
        }
    }

    private static final Unit updateListItemDivider(BoxScope layoutScope, int changed, Composer nextComposer, int nextChanged) {
        // changed | 1 sets the force bit, so the restarted call never skips itself.
        ListItemDivider(layoutScope, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Draws subtitle text in the theme's subtitle typography, clipped with an ellipsis. defaults
     * has one bit per parameter, from text (1) up to htmlTextEnabled (32), and a set bit means the
     * argument was omitted. The default textType is SECONDARY, and the default null color lets the
     * theme pick.
     */
    public static final void ListItemSubtitleText(final String text, Modifier modifier, TextType textType, Color color, boolean isSubtitleContainer, boolean htmlTextEnabled, Composer composer, final int changed, final int defaults) {
        Modifier modifier2;
        TextType textType2;
        Color color2;
        boolean htmlTextEnabled2;
        int dirty;
        boolean isSubtitleContainer2;
        Composer startedComposer = composer.startRestartGroup(1502549450);
        // Each parameter owns a 3-bit slot in dirty: text 6, modifier 48, textType 384, color 3072,
        // isSubtitleContainer 24576, htmlTextEnabled 196608. A default bit in defaults marks its
        // slot static, and changed() is then not called for it.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (startedComposer.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        if (modifierDefault != 0) {
            dirty |= 48;
            modifier2 = modifier;
        } else if ((changed & 48) == 0) {
            modifier2 = modifier;
            dirty |= startedComposer.changed(modifier2) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        int textTypeDefault = defaults & 4;
        if (textTypeDefault != 0) {
            dirty |= 384;
            textType2 = textType;
        } else if ((changed & 384) == 0) {
            textType2 = textType;
            dirty |= startedComposer.changed(textType2) ? 256 : 128;
        } else {
            textType2 = textType;
        }
        int colorDefault = defaults & 8;
        if (colorDefault != 0) {
            dirty |= 3072;
            color2 = color;
        } else if ((changed & 3072) == 0) {
            color2 = color;
            dirty |= startedComposer.changed(color2) ? 2048 : 1024;
        } else {
            color2 = color;
        }
        int isSubtitleContainerDefault = defaults & 16;
        if (isSubtitleContainerDefault != 0) {
            dirty |= 24576;
        } else if ((changed & 24576) == 0) {
            dirty |= startedComposer.changed(isSubtitleContainer) ? 16384 : 8192;
        }
        int htmlTextEnabledDefault = defaults & 32;
        if (htmlTextEnabledDefault != 0) {
            dirty |= 196608;
        } else if ((196608 & changed) == 0) {
            dirty |= startedComposer.changed(htmlTextEnabled) ? 131072 : 65536;
        }
        // 74899 keeps the force bit and the low bit of each of the six slots. Equality with 74898
        // therefore means force is clear and every slot reads same (2) or static (6), never
        // different (4). A changed text puts 4 in the first slot, and 4 & 2 is 0, so the test
        // fails and the body runs.
        if ((74899 & dirty) == 74898 && startedComposer.getSkipping()) {
            startedComposer.skipToGroupEnd();
            // When skipping, no defaults are applied. The raw arguments go to the restart lambda,
            // which passes the original defaults so the defaults apply again there.
            htmlTextEnabled2 = htmlTextEnabled;
            isSubtitleContainer2 = isSubtitleContainer;
        } else {
            if (modifierDefault != 0) {
                modifier2 = Modifier.Companion;
            }
            if (textTypeDefault != 0) {
                textType2 = TextType.SECONDARY;
            }
            if (colorDefault != 0) {
                // A null color sends getTextColor to the theme color for the resolved textType.
                color2 = null;
            }
            // isSubtitleContainer selects two lines instead of one, and htmlTextEnabled selects the
            // HTML renderer. Both default to false.
            isSubtitleContainer2 = isSubtitleContainerDefault != 0 ? false : isSubtitleContainer;
            htmlTextEnabled2 = htmlTextEnabledDefault != 0 ? false : htmlTextEnabled;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1502549450, dirty, -1, "ru.evtatia.sdk.guiCompose.views.listItems.constructor.ListItemSubtitleText (ListItemsCommon.kt:75)");
            }
            if (htmlTextEnabled2) {
                // The two renderers open replace groups with different keys, so when
                // htmlTextEnabled flips, the composer drops the old branch's slots instead of
                // reusing them for the other renderer.
                startedComposer.startReplaceGroup(-191541487);
                int overflow = ComposeJava.getEllipsis(TextOverflow.Companion);
                int maxLines = isSubtitleContainer2 ? 2 : 1;
                // (dirty >> 6) & 126 shifts the textType and color slots into the first two slots, in
                // the order getTextColor takes them: 384 >> 6 = 6 and 3072 >> 6 = 48.
                HtmlTextJava.HtmlText(modifier2, text,
                        ComposeJava.copy(YooTheme.Instance.getTypography(startedComposer, 6).getSubtitle(),
                        getTextColor(textType2, color2, startedComposer,
                        (dirty >> 6) & 126)), maxLines, overflow, null, startedComposer, ((dirty >> 3) & 14) | 24576 | ((dirty << 3) & 112));
                startedComposer.endReplaceGroup();
            } else {
                startedComposer.startReplaceGroup(-191199371);
                long textColor = getTextColor(textType2, color2, startedComposer, (dirty >> 6) & 126);
                int overflow = ComposeJava.getEllipsis(TextOverflow.Companion);
                // dirty & 126 forwards the text and modifier slots unchanged, because Text takes
                // those two in the same first two positions.
                MaterialJava.Text(text, modifier2, textColor, 0L, null, null, null, 0L, null, null, 0L, overflow, false, isSubtitleContainer2 ? 2 : 1, 0, null, YooTheme.Instance.getTypography(startedComposer, 6).getSubtitle(), startedComposer, dirty & 126, 48, 55288);
                startedComposer.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Java lambdas capture only effectively final locals, so the resolved values are copied
        // here before the restart lambda captures them.
        final Modifier modifier5 = modifier2;
        final TextType textType4 = textType2;
        final Color color4 = color2;
        final boolean isSubtitleContainer3 = isSubtitleContainer2;
        final boolean htmlTextEnabled3 = htmlTextEnabled2;
        ScopeUpdateScope updateScope = startedComposer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope((nextComposer, nextChanged) -> updateListItemSubtitleText(text, modifier5, textType4, color4, isSubtitleContainer3, htmlTextEnabled3, changed, defaults, nextComposer, nextChanged));
        }
    }

    private static final Unit updateListItemSubtitleText(String text, Modifier modifier, TextType textType, Color color, boolean isSubtitleContainer, boolean htmlTextEnabled, int changed, int defaults, Composer nextComposer, int nextChanged) {
        ListItemSubtitleText(text, modifier, textType, color, isSubtitleContainer, htmlTextEnabled, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Handles arguments and skipping like ListItemSubtitleText, with the slots in the same order.
     * The default textType is PRIMARY, the typography follows textType through getTextStyle, and
     * both renderers add titlePadding under the text. maxLines is 2 when isTitleContainer is set,
     * else 1.
     */
    public static final void ListItemTitleText(final String text, Modifier modifier, TextType textType, Color color, boolean isTitleContainer, boolean htmlTextEnabled, Composer composer, final int changed, final int defaults) {
        Modifier modifier2;
        TextType textType2;
        Color color2;
        boolean htmlTextEnabled2;
        int dirty;
        boolean isTitleContainer2;
        Composer startedComposer = composer.startRestartGroup(339300136);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (startedComposer.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        if (modifierDefault != 0) {
            dirty |= 48;
            modifier2 = modifier;
        } else if ((changed & 48) == 0) {
            modifier2 = modifier;
            dirty |= startedComposer.changed(modifier2) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        int textTypeDefault = defaults & 4;
        if (textTypeDefault != 0) {
            dirty |= 384;
            textType2 = textType;
        } else if ((changed & 384) == 0) {
            textType2 = textType;
            dirty |= startedComposer.changed(textType2) ? 256 : 128;
        } else {
            textType2 = textType;
        }
        int colorDefault = defaults & 8;
        if (colorDefault != 0) {
            dirty |= 3072;
            color2 = color;
        } else if ((changed & 3072) == 0) {
            color2 = color;
            dirty |= startedComposer.changed(color2) ? 2048 : 1024;
        } else {
            color2 = color;
        }
        int isTitleContainerDefault = defaults & 16;
        if (isTitleContainerDefault != 0) {
            dirty |= 24576;
        } else if ((changed & 24576) == 0) {
            dirty |= startedComposer.changed(isTitleContainer) ? 16384 : 8192;
        }
        int htmlTextEnabledDefault = defaults & 32;
        if (htmlTextEnabledDefault != 0) {
            dirty |= 196608;
        } else if ((196608 & changed) == 0) {
            dirty |= startedComposer.changed(htmlTextEnabled) ? 131072 : 65536;
        }
        if ((74899 & dirty) == 74898 && startedComposer.getSkipping()) {
            startedComposer.skipToGroupEnd();
            htmlTextEnabled2 = htmlTextEnabled;
            isTitleContainer2 = isTitleContainer;
        } else {
            if (modifierDefault != 0) {
                modifier2 = Modifier.Companion;
            }
            if (textTypeDefault != 0) {
                textType2 = TextType.PRIMARY;
            }
            if (colorDefault != 0) {
                color2 = null;
            }
            isTitleContainer2 = isTitleContainerDefault != 0 ? false : isTitleContainer;
            htmlTextEnabled2 = htmlTextEnabledDefault != 0 ? false : htmlTextEnabled;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(339300136, dirty, -1, "ru.evtatia.sdk.guiCompose.views.listItems.constructor.ListItemTitleText (ListItemsCommon.kt:42)");
            }
            if (htmlTextEnabled2) {
                startedComposer.startReplaceGroup(-1021119921);
                Modifier paddedModifier = ComposeJava.padding(modifier2, 0.0F, 0.0F, 0.0F, titlePadding);
                int overflow = ComposeJava.getEllipsis(TextOverflow.Companion);
                int maxLines = isTitleContainer2 ? 2 : 1;
                // shiftedDirty & 14 gives getTextStyle only the textType slot. shiftedDirty & 126
                // gives getTextColor both the textType and color slots.
                int shiftedDirty = dirty >> 6;
                // The padded modifier is a new value, not the caller's, so only the text slot goes
                // on, shifted to position two, along with the static overflow slot.
                HtmlTextJava.HtmlText(paddedModifier, text, ComposeJava.copy(getTextStyle(textType2,
                        startedComposer, shiftedDirty & 14), getTextColor(textType2, color2, startedComposer, shiftedDirty & 126)), maxLines, overflow, null, startedComposer, ((dirty << 3) & 112) | 24576);
                startedComposer.endReplaceGroup();
            } else {
                startedComposer.startReplaceGroup(-1020728236);
                Modifier paddedModifier = ComposeJava.padding(modifier2, 0.0F, 0.0F, 0.0F, titlePadding);
                int shiftedDirty = dirty >> 6;
                long textColor = getTextColor(textType2, color2, startedComposer, shiftedDirty & 126);
                int overflow = ComposeJava.getEllipsis(TextOverflow.Companion);
                // dirty & 14 forwards just the text slot. The padded modifier's slot is left at 0,
                // which means uncertain, so Text compares it itself.
                MaterialJava.Text(text, paddedModifier, textColor, 0L, null, null, null, 0L, null, null, 0L, overflow, false, isTitleContainer2 ? 2 : 1, 0, null, getTextStyle(textType2, startedComposer, shiftedDirty & 14), startedComposer, dirty & 14, 48, 55288);
                startedComposer.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        final Modifier modifier3 = modifier2;
        final TextType textType6 = textType2;
        final Color color4 = color2;
        final boolean isTitleContainer3 = isTitleContainer2;
        final boolean htmlTextEnabled3 = htmlTextEnabled2;
        ScopeUpdateScope updateScope = startedComposer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope((nextComposer, nextChanged) -> updateListItemTitleText(text, modifier3, textType6, color4, isTitleContainer3, htmlTextEnabled3, changed, defaults, nextComposer, nextChanged));
        }
    }

    private static final Unit updateListItemTitleText(String text, Modifier modifier, TextType textType, Color color, boolean isTitleContainer, boolean htmlTextEnabled, int changed, int defaults, Composer nextComposer, int nextChanged) {
        ListItemTitleText(text, modifier, textType, color, isTitleContainer, htmlTextEnabled, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    // An explicit color wins over the theme color of the text type.
    private static final long getTextColor(TextType textType, Color color, Composer composer, int changed) {
        long textColor;
        // Each color source runs in its own nested replace group, so the slots read for one source
        // are never reused for another. The non-null color branch reads nothing from the theme, so
        // its group is empty. The result is returned as a raw long color value.
        composer.startReplaceGroup(-249567951);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-249567951, changed, -1, "ru.evtatia.sdk.guiCompose.views.listItems.constructor.getTextColor (ListItemsCommon.kt:102)");
        }
        if (color != null) {
            composer.startReplaceGroup(1198349484);
            composer.endReplaceGroup();
            textColor = ComposeJava.unboxColor(color);
        } else if (textType == TextType.PRIMARY) {
            composer.startReplaceGroup(1198351534);
            textColor = YooTheme.Instance.getColors(composer, 6).getText().getPrimary();
            composer.endReplaceGroup();
        } else if (textType == TextType.SECONDARY) {
            composer.startReplaceGroup(1198353712);
            textColor = YooTheme.Instance.getColors(composer, 6).getText().getSecondary();
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(1198355086);
            textColor = YooTheme.Instance.getColors(composer, 6).getText().getPrimary();
            composer.endReplaceGroup();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return textColor;
    }

    /**
     * Maps PRIMARY to the title typography and SECONDARY to the subtitle typography. A null
     * textType makes the switch throw NullPointerException, and any other constant throws
     * NoWhenBranchMatchedException.
     */
    private static final TextStyle getTextStyle(TextType textType, Composer composer, int changed) {
        TextStyle textStyle;
        composer.startReplaceGroup(-1499680715);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1499680715, changed, -1, "ru.evtatia.sdk.guiCompose.views.listItems.constructor.getTextStyle (ListItemsCommon.kt:112)");
        }
        switch (textType) {
            case PRIMARY:
                composer.startReplaceGroup(-1626401121);
                textStyle = YooTheme.Instance.getTypography(composer, 6).getTitle();
                composer.endReplaceGroup();
                break;
            case SECONDARY:
                composer.startReplaceGroup(-1626399303);
                textStyle = YooTheme.Instance.getTypography(composer, 6).getSubtitle();
                composer.endReplaceGroup();
                break;
            default:
                composer.startReplaceGroup(-1626402990);
                composer.endReplaceGroup();
                throw new NoWhenBranchMatchedException();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return textStyle;
    }
}

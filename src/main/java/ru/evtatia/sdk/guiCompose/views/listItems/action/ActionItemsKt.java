/*
 * Builds one list row through ListItemsConstructorKt.ListItem from a title, an optional left icon
 * and an optional action marker on the right. The text comes from title, textType and multiline. A
 * non-null painter adds a left element carrying iconShapeType and badgePainter, and showAction
 * adds RightElement.Action. Both views share one flow: change checks for each parameter spread
 * over two ints, a skip when nothing changed, default filling and drawing otherwise, then a
 * restart lambda through an Update helper. They differ in the left element class, Image or
 * VectorPrimary, and in the default shape, RECTANGLE or CIRCLE.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.action;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;

import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.LeftElement;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ListItemsConstructorKt;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.RightElement;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextContent;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType;

import kotlin.jvm.functions.Function0;

public abstract class ActionItemsKt {

    /**
     * Defaults are textType PRIMARY, painter and badgePainter null, showAction and enabled true,
     * showDivider and multiline false, iconShapeType RECTANGLE, and actionCallback null.
     */
    public static final void ItemImageActionView(
            final String title,
            Modifier modifier,
            TextType textType,
            Painter painter,
            Painter badgePainter,
            boolean showAction,
            boolean enabled,
            boolean showDivider,
            boolean multiline,
            IconShapeType iconShapeType,
            Function0 actionCallback,
            Composer composer,
            int changed,
            final int changed1,
            final int defaults
    ) {
        // dirty holds ten three-bit slots after bit 0, from title at bits 1-3 to iconShapeType at
        // 28-30, which fills the int. actionCallback, the eleventh parameter, gets bits 1-3 of
        // dirty1, which is seeded from changed1.
        int dirty;
        // A second word is needed because eleven three-bit slots plus bit 0 take 34 bits, more
        // than one int holds.
        int dirty1;
        // These locals receive resolved values on the draw path and raw arguments on the skip
        // path, so every branch leaves them set for the final copies.
        Modifier modifier2;
        TextType textType2;
        Painter painter3;
        Painter badgePainter2;
        boolean showAction2;
        boolean enabled2;
        boolean showDivider2;
        boolean multiline2;
        IconShapeType iconShapeType2;
        // The key also goes to traceEventStart; the vector variant uses a different one.
        Composer startedComposer = composer.startRestartGroup(-1912187983);
        // Defaults bit i marks parameter i as defaulted (1 title through 512 iconShapeType, then
        // 1024 actionCallback). Its slot is filled with all ones so it never stops the skip.
        if ((defaults & 1) != 0) {
            // Example: defaults 1 and changed 0 give dirty 6, which the skip test accepts for the
            // title slot since its low bit (2) is set.
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            // With no caller info for title, the composer compares it: 4 means changed and blocks
            // the skip, 2 means the same.
            dirty = (startedComposer.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= startedComposer.changed(modifier) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= startedComposer.changed(textType) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            // Painters use changedInstance, which compares by reference, while the other
            // parameters use changed(), which compares by equality; so a new Painter object counts
            // as a change even if it draws the same.
            dirty |= startedComposer.changedInstance(painter) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((changed & 24576) == 0) {
            dirty |= startedComposer.changedInstance(badgePainter) ? 16384 : 8192;
        }
        if ((defaults & 32) != 0) {
            dirty |= 196608;
        } else if ((changed & 196608) == 0) {
            dirty |= startedComposer.changed(showAction) ? 131072 : 65536;
        }
        if ((defaults & 64) != 0) {
            dirty |= 1572864;
        } else if ((changed & 1572864) == 0) {
            dirty |= startedComposer.changed(enabled) ? 1048576 : 524288;
        }
        if ((defaults & 128) != 0) {
            dirty |= 12582912;
        } else if ((changed & 12582912) == 0) {
            dirty |= startedComposer.changed(showDivider) ? 8388608 : 4194304;
        }
        if ((defaults & 256) != 0) {
            dirty |= 100663296;
        } else if ((changed & 100663296) == 0) {
            dirty |= startedComposer.changed(multiline) ? 67108864 : 33554432;
        }
        if ((defaults & 512) != 0) {
            // 805306368 covers bits 28 and 29, the two checked bits of the tenth slot; that slot's
            // third bit is 30, leaving bit 31 unused.
            dirty |= 805306368;
        } else if ((changed & 805306368) == 0) {
            dirty |= startedComposer.changed(iconShapeType) ? 536870912 : 268435456;
        }
        if ((defaults & 1024) != 0) {
            // The eleventh parameter starts again at bits 1-3 of the second word, with the same 6
            // and 2/4 values as the title slot.
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            // A different lambda object than last time counts as changed, even if it does the same
            // thing.
            dirty1 = (startedComposer.changedInstance(actionCallback) ? 4 : 2) | changed1;
        } else {
            dirty1 = changed1;
        }
        // Recompose unless no parameter changed and the composer allows skipping
        if (!((dirty & 306783379) == 306783378 && (dirty1 & 3) == 2) || !startedComposer.getSkipping()) {
            // The test above masks 306783379, which is bit 0 plus the low bit of each of the ten
            // slots, and expects 306783378. So bit 0 must be clear and every low bit set; dirty1
            // uses mask 3 expecting 2 for the same rule.
            if ((defaults & 2) != 0) {
                modifier2 = Modifier.Companion;
            } else {
                modifier2 = modifier;
            }
            if ((defaults & 4) != 0) {
                textType2 = TextType.PRIMARY;
            } else {
                textType2 = textType;
            }
            if ((defaults & 8) != 0) {
                painter3 = null;
            } else {
                painter3 = painter;
            }
            if ((defaults & 16) != 0) {
                badgePainter2 = null;
            } else {
                badgePainter2 = badgePainter;
            }
            if ((defaults & 32) != 0) {
                // showAction defaults to true, so a row shows the action marker unless the caller
                // turns it off.
                showAction2 = true;
            } else {
                showAction2 = showAction;
            }
            if ((defaults & 64) != 0) {
                enabled2 = true;
            } else {
                enabled2 = enabled;
            }
            if ((defaults & 128) != 0) {
                showDivider2 = false;
            } else {
                showDivider2 = showDivider;
            }
            if ((defaults & 256) != 0) {
                multiline2 = false;
            } else {
                multiline2 = multiline;
            }
            if ((defaults & 512) != 0) {
                // RECTANGLE is this variant's default shape; ItemVectorPrimaryActionView defaults
                // to CIRCLE.
                iconShapeType2 = IconShapeType.RECTANGLE;
            } else {
                iconShapeType2 = iconShapeType;
            }
            if ((defaults & 1024) != 0) {
                // A defaulted callback is null, and ListItem receives it unchanged as its ninth
                // argument.
                actionCallback = null;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1912187983, dirty, dirty1,
                        "ru.evtatia.sdk.guiCompose.views.listItems.action.ItemImageActionView (ActionItems.kt:47)");
            }
            // A new TextContent is built on each draw. Its flag slot in the ListItem call is left
            // zero, which in this scheme means the callee asks the composer itself, as the
            // branches above do.
            TextContent.Default textContent = new TextContent.Default(title, textType2, multiline2);
            // With no painter, the left element is left out, and badgePainter and iconShapeType then
            // have no effect.
            LeftElement.Image image = null;
            if (painter3 != null) {
                image = new LeftElement.Image(painter3, iconShapeType2, badgePainter2);
            }
            // Flags are moved to ListItem's slots. dirty & 112 keeps modifier at bits 4-6. enabled
            // at bits 19-21 shifts right 6 to bits 13-15 (mask 57344), and showDivider at 22-24
            // shifts to 16-18 (mask 458752), ListItem's fifth and sixth slots. actionCallback at
            // dirty1 bits 1-3 shifts left 24 to 25-27 (mask 234881024), the ninth slot. 704 is
            // defaults bits 6, 7 and 9, for the false, the first null and the trailing null.
            ListItemsConstructorKt.ListItem(textContent, modifier2, image, showAction2 ? RightElement.Action.INSTANCE : null, enabled2, showDivider2, false, null, actionCallback, null, startedComposer, (458752 & (dirty >> 6)) | (dirty & 112) | (57344 & (dirty >> 6)) | (234881024 & (dirty1 << 24)), 704);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Writes the resolved modifier back so modifier3 below gets it; the other parameters
            // already have their own resolved locals.
            modifier = modifier2;
        } else {
            // Skipping leaves defaults unresolved, so the lambda captures raw arguments and a
            // later draw resolves them from the same defaults bits.
            startedComposer.skipToGroupEnd();
            iconShapeType2 = iconShapeType;
            badgePainter2 = badgePainter;
            showAction2 = showAction;
            painter3 = painter;
            textType2 = textType;
            enabled2 = enabled;
            showDivider2 = showDivider;
            multiline2 = multiline;
        }
        // Final copies for the restart lambda; actionCallback2 is null here if its default was
        // applied.
        final Modifier modifier3 = modifier;
        final TextType textType3 = textType2;
        final Painter painter4 = painter3;
        final Painter badgePainter3 = badgePainter2;
        final boolean showAction3 = showAction2;
        final boolean enabled3 = enabled2;
        final boolean showDivider3 = showDivider2;
        final boolean multiline3 = multiline2;
        final IconShapeType iconShapeType3 = iconShapeType2;
        final Function0 actionCallback2 = actionCallback;
        // Re-runs this composable with the resolved arguments on recomposition
        ScopeUpdateScope updateScope = startedComposer.endRestartGroup();
        // No scope means nothing to re-run, so no lambda is kept.
        if (updateScope != null) {
            updateScope.updateScope((nextComposer, nextChanged) -> {
                // The first call's changed, changed1 and defaults are replayed; nextChanged is
                // unused.
                return ItemImageActionViewUpdate(title, modifier3, textType3, painter4, badgePainter3, showAction3, enabled3, showDivider3, multiline3, iconShapeType3, actionCallback2, changed, changed1, defaults, nextComposer, nextChanged);
            });
        }
    }

    private static final Unit ItemImageActionViewUpdate(String title, Modifier modifier, TextType textType, Painter painter, Painter badgePainter, boolean showAction, boolean enabled, boolean showDivider, boolean multiline, IconShapeType iconShapeType, Function0 actionCallback, int changed, int changed1, int defaults, Composer nextComposer, int nextChanged) {
        // changed | 1 sets the bit 0 that the skip test requires clear, which alone forces a
        // redraw; changed1 only passes through updateChangedFlags.
        ItemImageActionView(title, modifier, textType, painter, badgePainter, showAction, enabled, showDivider, multiline,
                iconShapeType, actionCallback, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Same row as ItemImageActionView, but the left element is LeftElement.VectorPrimary and
     * iconShapeType defaults to CIRCLE; the flag layout and the ListItem call match.
     */
    public static final void ItemVectorPrimaryActionView(
            final String title,
            Modifier modifier,
            TextType textType,
            Painter painter,
            Painter badgePainter,
            boolean showAction,
            boolean enabled,
            boolean showDivider,
            boolean multiline,
            IconShapeType iconShapeType,
            Function0 actionCallback,
            Composer composer,
            int changed,
            final int changed1,
            final int defaults
    ) {
        int dirty;
        int dirty1;
        Modifier modifier2;
        TextType textType2;
        Painter painter3;
        Painter badgePainter2;
        boolean showAction2;
        boolean enabled2;
        boolean showDivider2;
        boolean multiline2;
        IconShapeType iconShapeType2;
        // This key differs from the image variant's, so the two keep separate stored state.
        Composer startedComposer = composer.startRestartGroup(-1746372203);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (startedComposer.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= startedComposer.changed(modifier) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= startedComposer.changed(textType) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= startedComposer.changedInstance(painter) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((changed & 24576) == 0) {
            dirty |= startedComposer.changedInstance(badgePainter) ? 16384 : 8192;
        }
        if ((defaults & 32) != 0) {
            dirty |= 196608;
        } else if ((changed & 196608) == 0) {
            dirty |= startedComposer.changed(showAction) ? 131072 : 65536;
        }
        if ((defaults & 64) != 0) {
            dirty |= 1572864;
        } else if ((changed & 1572864) == 0) {
            dirty |= startedComposer.changed(enabled) ? 1048576 : 524288;
        }
        if ((defaults & 128) != 0) {
            dirty |= 12582912;
        } else if ((changed & 12582912) == 0) {
            dirty |= startedComposer.changed(showDivider) ? 8388608 : 4194304;
        }
        if ((defaults & 256) != 0) {
            dirty |= 100663296;
        } else if ((changed & 100663296) == 0) {
            dirty |= startedComposer.changed(multiline) ? 67108864 : 33554432;
        }
        if ((defaults & 512) != 0) {
            dirty |= 805306368;
        } else if ((changed & 805306368) == 0) {
            dirty |= startedComposer.changed(iconShapeType) ? 536870912 : 268435456;
        }
        if ((defaults & 1024) != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = (startedComposer.changedInstance(actionCallback) ? 4 : 2) | changed1;
        } else {
            dirty1 = changed1;
        }
        // Recompose unless no parameter changed and the composer allows skipping
        if (!((dirty & 306783379) == 306783378 && (dirty1 & 3) == 2) || !startedComposer.getSkipping()) {
            // The same masks as in the image variant apply: bit 0 clear and every slot's low bit
            // set in both words allow the skip.
            if ((defaults & 2) != 0) {
                modifier2 = Modifier.Companion;
            } else {
                modifier2 = modifier;
            }
            if ((defaults & 4) != 0) {
                textType2 = TextType.PRIMARY;
            } else {
                textType2 = textType;
            }
            if ((defaults & 8) != 0) {
                painter3 = null;
            } else {
                painter3 = painter;
            }
            if ((defaults & 16) != 0) {
                badgePainter2 = null;
            } else {
                badgePainter2 = badgePainter;
            }
            if ((defaults & 32) != 0) {
                showAction2 = true;
            } else {
                showAction2 = showAction;
            }
            if ((defaults & 64) != 0) {
                enabled2 = true;
            } else {
                enabled2 = enabled;
            }
            if ((defaults & 128) != 0) {
                showDivider2 = false;
            } else {
                showDivider2 = showDivider;
            }
            if ((defaults & 256) != 0) {
                multiline2 = false;
            } else {
                multiline2 = multiline;
            }
            if ((defaults & 512) != 0) {
                // CIRCLE here, instead of the image variant's RECTANGLE.
                iconShapeType2 = IconShapeType.CIRCLE;
            } else {
                iconShapeType2 = iconShapeType;
            }
            if ((defaults & 1024) != 0) {
                actionCallback = null;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1746372203, dirty, dirty1,
                        "ru.evtatia.sdk.guiCompose.views.listItems.action.ItemVectorPrimaryActionView (ActionItems.kt:134)");
            }
            TextContent.Default textContent = new TextContent.Default(title, textType2, multiline2);
            // Without a painter there is no left element, and badgePainter and iconShapeType are
            // ignored.
            LeftElement.VectorPrimary vectorPrimary = null;
            if (painter3 != null) {
                vectorPrimary = new LeftElement.VectorPrimary(painter3, iconShapeType2, badgePainter2);
            }
            // Same flag remapping and defaults mask 704 as the image variant's ListItem call,
            // since only the left element's type differs.
            ListItemsConstructorKt.ListItem(textContent, modifier2, vectorPrimary, showAction2 ? RightElement.Action.INSTANCE : null, enabled2, showDivider2, false, null, actionCallback, null, startedComposer, (458752 & (dirty >> 6)) | (dirty & 112) | (57344 & (dirty >> 6)) | (234881024 & (dirty1 << 24)), 704);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            modifier = modifier2;
        } else {
            // As in the image variant, the raw arguments are kept and resolved on a later draw.
            startedComposer.skipToGroupEnd();
            iconShapeType2 = iconShapeType;
            badgePainter2 = badgePainter;
            showAction2 = showAction;
            painter3 = painter;
            textType2 = textType;
            enabled2 = enabled;
            showDivider2 = showDivider;
            multiline2 = multiline;
        }
        final Modifier modifier3 = modifier;
        final TextType textType3 = textType2;
        final Painter painter4 = painter3;
        final Painter badgePainter3 = badgePainter2;
        final boolean showAction3 = showAction2;
        final boolean enabled3 = enabled2;
        final boolean showDivider3 = showDivider2;
        final boolean multiline3 = multiline2;
        final IconShapeType iconShapeType3 = iconShapeType2;
        final Function0 actionCallback2 = actionCallback;
        // Re-runs this composable with the resolved arguments on recomposition
        ScopeUpdateScope updateScope = startedComposer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope((nextComposer, nextChanged) -> {
                return ItemVectorPrimaryActionViewUpdate(title, modifier3, textType3, painter4, badgePainter3, showAction3, enabled3, showDivider3, multiline3, iconShapeType3, actionCallback2, changed, changed1, defaults, nextComposer, nextChanged);
            });
        }
    }

    private static final Unit ItemVectorPrimaryActionViewUpdate(String title, Modifier modifier, TextType textType, Painter painter, Painter badgePainter, boolean showAction, boolean enabled, boolean showDivider, boolean multiline, IconShapeType iconShapeType, Function0 actionCallback, int changed, int changed1, int defaults, Composer nextComposer, int nextChanged) {
        // As in the image variant, only changed gets the force bit.
        ItemVectorPrimaryActionView(title, modifier, textType, painter, badgePainter, showAction, enabled, showDivider,
                multiline, iconShapeType, actionCallback, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1), defaults);
        return Unit.INSTANCE;
    }
}

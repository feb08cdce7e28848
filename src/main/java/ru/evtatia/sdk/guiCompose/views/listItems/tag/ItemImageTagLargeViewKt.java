/*
 * Renders a large list row with a title and subtitle, an optional image on the left and an
 * optional tag on the right, by wrapping them in TextContent.Large, LeftElement.Image and
 * RightElement.Tag and passing them to ListItemsConstructorKt.ListItem. ItemImageTagLargeView
 * first records, per argument, whether it changed since the last composition. It skips all work
 * when nothing did; otherwise it fills in defaults for omitted arguments and draws. It then
 * registers restartItemImageTagLargeView with the recompose scope, so the runtime can call the row
 * again with the same arguments and masks.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.tag;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.LeftElement;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ListItemsConstructorKt;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.RightElement;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextContent;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType;
import ru.evtatia.sdk.guiCompose.views.tags.TagButtonType;

/**
 * Holds only static functions and, being abstract, is never instantiated directly.
 */
public abstract class ItemImageTagLargeViewKt {
    /**
     * changed carries a three-bit slot for each of the first ten arguments, starting at bit 1,
     * with bit 0 as the force flag, and changed1 holds the slots of the last four. In defaults,
     * bit i is set when argument i was omitted. title and subtitle get no substituted value, so
     * defaults bits 0 and 1 only mark their slots static.
     */
    public static final void ItemImageTagLargeView(final String title, final String subtitle, Modifier modifier, TextType titleType, String value, boolean tagEnabled, Painter painter, Painter badgePainter, boolean clickable, boolean selected, TagButtonType tagButtonType, boolean htmlTextEnabled, IconShapeType iconType, Function0 actionCallback, Composer composer, final int changed, final int changed1, final int defaults) {
        // The key identifies this group in the slot table, and this call must stay paired with the
        // endRestartGroup call further down on every path, the skip path included.
        Composer restartedComposer = composer.startRestartGroup(747522455);
        // Collect which arguments changed since the last composition
        int dirty = (defaults & 1) != 0 ? changed | 6 : (changed & 6) == 0 ? changed | (restartedComposer.changed(title) ? 4 : 2) : changed;
        // In each slot, 2 means unchanged, 4 means changed and 6 marks an omitted argument as
        // static so it is never compared. A slot the caller already filled is kept, and the
        // composer is not asked again. Example: subtitle owns bits 4-6, so an unchanged subtitle
        // adds 16 and a new one adds 32.
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= restartedComposer.changed(subtitle) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= restartedComposer.changed(modifier) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= restartedComposer.changed(titleType) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((changed & 24576) == 0) {
            dirty |= restartedComposer.changed(value) ? 16384 : 8192;
        }
        if ((defaults & 32) != 0) {
            dirty |= 196608;
        } else if ((changed & 196608) == 0) {
            dirty |= restartedComposer.changed(tagEnabled) ? 131072 : 65536;
        }
        if ((defaults & 64) != 0) {
            dirty |= 1572864;
        } else if ((changed & 1572864) == 0) {
            // Painters are compared with changedInstance, by reference, not by equals.
            dirty |= restartedComposer.changedInstance(painter) ? 1048576 : 524288;
        }
        if ((defaults & 128) != 0) {
            dirty |= 12582912;
        } else if ((changed & 12582912) == 0) {
            dirty |= restartedComposer.changedInstance(badgePainter) ? 8388608 : 4194304;
        }
        if ((defaults & 256) != 0) {
            dirty |= 100663296;
        } else if ((changed & 100663296) == 0) {
            dirty |= restartedComposer.changed(clickable) ? 67108864 : 33554432;
        }
        if ((defaults & 512) != 0) {
            dirty |= 805306368;
        } else if ((changed & 805306368) == 0) {
            dirty |= restartedComposer.changed(selected) ? 536870912 : 268435456;
        }
        // dirty1 restarts slot numbering at bit 1 for tagButtonType, htmlTextEnabled, iconType and
        // actionCallback, because fourteen three-bit slots do not fit in one int.
        int dirty1 = changed1;
        if ((defaults & 1024) != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (restartedComposer.changed(tagButtonType) ? 4 : 2);
        }
        if ((defaults & 2048) != 0) {
            dirty1 |= 48;
        } else if ((changed1 & 48) == 0) {
            dirty1 |= restartedComposer.changed(htmlTextEnabled) ? 32 : 16;
        }
        if ((defaults & 4096) != 0) {
            dirty1 |= 384;
        } else if ((changed1 & 384) == 0) {
            dirty1 |= restartedComposer.changed(iconType) ? 256 : 128;
        }
        if ((defaults & 8192) != 0) {
            dirty1 |= 3072;
        } else if ((changed1 & 3072) == 0) {
            dirty1 |= restartedComposer.changedInstance(actionCallback) ? 2048 : 1024;
        }
        // 306783379 selects bit 0 and the lowest bit of each of the ten slots, so the check passes
        // only when the force bit is clear and every slot reads 2 or 6. 1171 does the same for the
        // four slots of dirty1. Example: a changed value puts 16384 in dirty, bit 13 stays clear,
        // the comparison fails and the row is redrawn.
        if ((dirty & 306783379) == 306783378 && (dirty1 & 1171) == 1170 && restartedComposer.getSkipping()) {
            restartedComposer.skipToGroupEnd();
        } else {
            // Defaults are substituted only on the redraw path. On the skip path the raw arguments
            // are captured below, but the same defaults mask reaches the restart call, so the
            // substitution repeats there.
            if ((defaults & 4) != 0) {
                modifier = Modifier.Companion;
            }
            if ((defaults & 8) != 0) {
                titleType = TextType.PRIMARY;
            }
            if ((defaults & 16) != 0) {
                value = null;
            }
            if ((defaults & 32) != 0) {
                tagEnabled = true;
            }
            if ((defaults & 64) != 0) {
                painter = null;
            }
            if ((defaults & 128) != 0) {
                badgePainter = null;
            }
            if ((defaults & 256) != 0) {
                clickable = true;
            }
            if ((defaults & 512) != 0) {
                selected = false;
            }
            if ((defaults & 1024) != 0) {
                tagButtonType = TagButtonType.NORMAL;
            }
            if ((defaults & 2048) != 0) {
                htmlTextEnabled = false;
            }
            if ((defaults & 4096) != 0) {
                iconType = IconShapeType.RECTANGLE;
            }
            if ((defaults & 8192) != 0) {
                actionCallback = null;
            }
            // The trace hooks run only while a composition trace is recording, and the start and
            // end calls must stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(747522455, dirty, dirty1, "ru.evtatia.sdk.guiCompose.views.listItems.tag.ItemImageTagLargeView (TagLargeItems.kt:57)");
            }
            // Shifting by 12 moves clickable from bits 25-27 to 13-15 and selected from 28-30 to
            // 16-18, the slots of ListItem's fifth and sixth arguments. (dirty >> 3) & 112 moves
            // modifier from 7-9 to 4-6.
            int shiftedDirty = dirty >> 12;
            // The image is built only for a non-null painter and the tag only for a non-null
            // value, so badgePainter and iconType matter only with a painter, and tagEnabled and
            // tagButtonType only with a value. The slots for the text, left and right objects are
            // left at 0, uncertain, so ListItem compares them itself. dirty1 << 15 moves
            // actionCallback from bits 10-12 to 25-27, and 704 marks ListItem's seventh, eighth
            // and tenth arguments as omitted.
            ListItemsConstructorKt.ListItem(new TextContent.Large(title, subtitle, titleType, htmlTextEnabled), modifier, painter != null ? new LeftElement.Image(painter, iconType, badgePainter) : null, value != null ? new RightElement.Tag(value, tagEnabled, tagButtonType) : null, clickable, selected, false, null, actionCallback, null, restartedComposer, (dirty1 << 15) & 234881024 | (((dirty >> 3) & 112) | (shiftedDirty & 57344) | (shiftedDirty & 458752)), 704);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Copies into final locals because the lambda below may capture only effectively final
        // variables, and several parameters were reassigned above.
        final Modifier modifier3 = modifier;
        final TextType textType2 = titleType;
        final String value2 = value;
        final boolean tagEnabled2 = tagEnabled;
        final Painter painter2 = painter;
        final Painter badgePainter2 = badgePainter;
        final boolean clickable2 = clickable;
        final boolean selected2 = selected;
        final TagButtonType tagButtonType5 = tagButtonType;
        final boolean htmlTextEnabled2 = htmlTextEnabled;
        final IconShapeType iconShapeType = iconType;
        final Function0 actionCallback4 = actionCallback;
        // endRestartGroup returns null when the group has no restart scope, and then no restart
        // lambda is stored.
        ScopeUpdateScope scope = restartedComposer.endRestartGroup();
        if (scope != null) {
            // Recompose with the same arguments
            scope.updateScope((nextComposer, nextChanged) -> restartItemImageTagLargeView(title, subtitle, modifier3, textType2, value2, tagEnabled2, painter2, badgePainter2, clickable2, selected2, tagButtonType5, htmlTextEnabled2, iconShapeType, actionCallback4, changed, changed1, defaults, nextComposer, nextChanged));
        }
    }

    /**
     * Re-enters ItemImageTagLargeView from the recompose scope. Setting bit 0 of changed forces
     * the call not to skip, and updateChangedFlags rewrites the stored per-argument flags before
     * they are reused. defaults is passed unchanged, so omitted arguments get their defaults
     * again, and Unit is returned to satisfy the Kotlin function type.
     */
    private static final Unit restartItemImageTagLargeView(String title, String subtitle, Modifier modifier, TextType titleType, String value, boolean tagEnabled, Painter painter, Painter badgePainter, boolean clickable, boolean selected, TagButtonType tagButtonType, boolean htmlTextEnabled, IconShapeType iconType, Function0 actionCallback, int changed, int changed1, int defaults, Composer composer, int force) {
        ItemImageTagLargeView(title, subtitle, modifier, titleType, value, tagEnabled, painter, badgePainter, clickable, selected, tagButtonType, htmlTextEnabled, iconType, actionCallback, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1), defaults);
        return Unit.INSTANCE;
    }
}

/*
 * Renders a list row with a title but no subtitle, an optional image on the left and an optional
 * tag on the right, passing TextContent.Default, LeftElement.Image and RightElement.Tag to
 * ListItemsConstructorKt.ListItem. ItemImageTagView gathers per-argument change bits and skips
 * when every argument is unchanged and the call is not forced. Otherwise it substitutes defaults
 * for omitted arguments and draws. The lambda stored in the recompose scope calls
 * restartItemImageTagView, which re-enters ItemImageTagView with the captured arguments and masks.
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
public abstract class ItemImageTagViewKt {
    /**
     * The ten arguments from title to tagButtonType take three-bit slots in changed starting at
     * bit 1, and htmlTextEnabled, iconType and actionCallback take slots in changed1. In defaults,
     * bit i marks argument i as omitted. title gets no substituted value, so defaults bit 0 only
     * marks its slot static.
     */
    public static final void ItemImageTagView(final String title, Modifier modifier, TextType titleType, String value, boolean tagEnabled, Painter painter, Painter badgePainter, boolean clickable, boolean selected, TagButtonType tagButtonType, boolean htmlTextEnabled, IconShapeType iconType, Function0 actionCallback, Composer composer, final int changed, final int changed1, final int defaults) {
        // The key identifies this group in the slot table, and this call must stay paired with the
        // endRestartGroup call below on both the skip and redraw paths.
        Composer restartedComposer = composer.startRestartGroup(-55543550);
        // Collect which arguments changed since the last composition
        int dirty = (defaults & 1) != 0 ? changed | 6 : (changed & 6) == 0 ? changed | (restartedComposer.changed(title) ? 4 : 2) : changed;
        // modifier owns bits 4-6: omitted adds 48 (static, never compared), unchanged adds 16 and
        // changed adds 32. A slot the caller already filled is trusted, and the composer is not
        // asked.
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= restartedComposer.changed(modifier) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= restartedComposer.changed(titleType) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= restartedComposer.changed(value) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((changed & 24576) == 0) {
            dirty |= restartedComposer.changed(tagEnabled) ? 16384 : 8192;
        }
        if ((defaults & 32) != 0) {
            dirty |= 196608;
        } else if ((changed & 196608) == 0) {
            // Painters, like actionCallback later, are compared with changedInstance, by
            // reference, not by equals.
            dirty |= restartedComposer.changedInstance(painter) ? 131072 : 65536;
        }
        if ((defaults & 64) != 0) {
            dirty |= 1572864;
        } else if ((changed & 1572864) == 0) {
            dirty |= restartedComposer.changedInstance(badgePainter) ? 1048576 : 524288;
        }
        if ((defaults & 128) != 0) {
            dirty |= 12582912;
        } else if ((changed & 12582912) == 0) {
            dirty |= restartedComposer.changed(clickable) ? 8388608 : 4194304;
        }
        if ((defaults & 256) != 0) {
            dirty |= 100663296;
        } else if ((changed & 100663296) == 0) {
            dirty |= restartedComposer.changed(selected) ? 67108864 : 33554432;
        }
        if ((defaults & 512) != 0) {
            dirty |= 805306368;
        } else if ((changed & 805306368) == 0) {
            dirty |= restartedComposer.changed(tagButtonType) ? 536870912 : 268435456;
        }
        // dirty1 starts its own slots at bit 1, because thirteen three-bit slots plus the force
        // bit do not fit in one int.
        int dirty1 = changed1;
        if ((defaults & 1024) != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (restartedComposer.changed(htmlTextEnabled) ? 4 : 2);
        }
        if ((defaults & 2048) != 0) {
            dirty1 |= 48;
        } else if ((changed1 & 48) == 0) {
            dirty1 |= restartedComposer.changed(iconType) ? 32 : 16;
        }
        if ((defaults & 4096) != 0) {
            dirty1 |= 384;
        } else if ((changed1 & 384) == 0) {
            dirty1 |= restartedComposer.changedInstance(actionCallback) ? 256 : 128;
        }
        // 147 selects bit 0 and the lowest bit of the three dirty1 slots. Example: unchanged
        // htmlTextEnabled and iconType add 2 and 16, and a changed actionCallback adds 256, giving
        // 274. Then 274 & 147 is 18, not 146, so the row is redrawn even when dirty passes.
        if ((dirty & 306783379) == 306783378 && (dirty1 & 147) == 146 && restartedComposer.getSkipping()) {
            restartedComposer.skipToGroupEnd();
        } else {
            // Defaults are filled in only when redrawing. On the skip path the raw arguments are
            // captured, and the restart call reapplies them from the same defaults mask.
            if ((defaults & 2) != 0) {
                modifier = Modifier.Companion;
            }
            if ((defaults & 4) != 0) {
                titleType = TextType.PRIMARY;
            }
            if ((defaults & 8) != 0) {
                value = null;
            }
            if ((defaults & 16) != 0) {
                tagEnabled = true;
            }
            if ((defaults & 32) != 0) {
                painter = null;
            }
            if ((defaults & 64) != 0) {
                badgePainter = null;
            }
            if ((defaults & 128) != 0) {
                clickable = true;
            }
            if ((defaults & 256) != 0) {
                selected = false;
            }
            if ((defaults & 512) != 0) {
                tagButtonType = TagButtonType.NORMAL;
            }
            if ((defaults & 1024) != 0) {
                htmlTextEnabled = false;
            }
            if ((defaults & 2048) != 0) {
                iconType = IconShapeType.RECTANGLE;
            }
            if ((defaults & 4096) != 0) {
                actionCallback = null;
            }
            // The trace hooks run only while a composition trace is recording, and the start and
            // end calls must stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-55543550, dirty, dirty1, "ru.evtatia.sdk.guiCompose.views.listItems.tag.ItemImageTagView (TagItems.kt:52)");
            }
            // Shifting by 9 moves clickable from bits 22-24 to 13-15 and selected from 25-27 to
            // 16-18. modifier already sits in bits 4-6, so dirty & 112 forwards it in place.
            int shiftedDirty = dirty >> 9;
            // The image is built only for a non-null painter and the tag only for a non-null
            // value; otherwise badgePainter, iconType, tagEnabled and tagButtonType have no effect.
            // The dirty1 shift moves actionCallback from bits 7-9 to 25-27. 704 sets bits 6, 7 and
            // 9 of ListItem's defaults mask, the positions passed as false or null.
            ListItemsConstructorKt.ListItem(new TextContent.Default(title, titleType, htmlTextEnabled), modifier, painter != null ? new LeftElement.Image(painter, iconType, badgePainter) : null, value != null ? new RightElement.Tag(value, tagEnabled, tagButtonType) : null, clickable, selected, false, null, actionCallback, null, restartedComposer, (dirty1 << 18) & 234881024 | ((dirty & 112) | (shiftedDirty & 57344) | (shiftedDirty & 458752)), 704);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Copies into final locals because the lambda below may capture only effectively final
        // variables, and several parameters were reassigned above.
        final Modifier modifier4 = modifier;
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
        final Function0 actionCallback5 = actionCallback;
        // endRestartGroup returns null when the group has no restart scope, and then nothing is
        // registered.
        ScopeUpdateScope scope = restartedComposer.endRestartGroup();
        if (scope != null) {
            // Recompose with the same arguments
            scope.updateScope((nextComposer, nextChanged) -> restartItemImageTagView(title, modifier4, textType2, value2, tagEnabled2, painter2, badgePainter2, clickable2, selected2, tagButtonType5, htmlTextEnabled2, iconShapeType, actionCallback5, changed, changed1, defaults, nextComposer, nextChanged));
        }
    }

    /**
     * Re-enters ItemImageTagView from the recompose scope with the captured arguments. Setting bit
     * 0 of changed forces the call not to skip, and updateChangedFlags rewrites the stored flags
     * before reuse. defaults is passed through unchanged, and Unit is returned to satisfy the
     * Kotlin function type.
     */
    private static final Unit restartItemImageTagView(String title, Modifier modifier, TextType titleType, String value, boolean tagEnabled, Painter painter, Painter badgePainter, boolean clickable, boolean selected, TagButtonType tagButtonType, boolean htmlTextEnabled, IconShapeType iconType, Function0 actionCallback, int changed, int changed1, int defaults, Composer composer, int force) {
        ItemImageTagView(title, modifier, titleType, value, tagEnabled, painter, badgePainter, clickable, selected, tagButtonType, htmlTextEnabled, iconType, actionCallback, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1), defaults);
        return Unit.INSTANCE;
    }
}

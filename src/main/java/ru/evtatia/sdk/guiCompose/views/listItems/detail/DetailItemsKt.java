/*
 * Builds a Compose list row from a title, an optional vector-fade icon with a badge on the left
 * and an optional detail text on the right, by wrapping them in a TextContent, LeftElement and
 * RightElement for ListItem. ItemVectorFadeDetailView works out parameter defaults from the
 * defaults bit mask, records a change flag for each parameter, and then either skips its body or
 * composes ListItem inside a restart group. When Compose reruns the group, the lambda stored with
 * updateScope calls restartItemVectorFadeDetailView. That call goes through
 * recomposeItemVectorFadeDetailView back into ItemVectorFadeDetailView with the force bit set.
 * Both branches reach endRestartGroup, so the group opened at the start is closed on every path.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.detail;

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

public abstract class DetailItemsKt {
    /**
     * This is the public entry that the restart lambda below calls. It forwards every argument
     * unchanged to recomposeItemVectorFadeDetailView and returns that Unit, so the lambda yields a
     * value.
     */
    public static Unit restartItemVectorFadeDetailView(String title, Modifier modifier, TextType titleType, String detail,
            Painter leftPainter, Painter leftBadgePainter, boolean isEnabled, boolean isLoading,
            boolean htmlTextEnabled, IconShapeType iconShapeType, Function0<Unit> action, int changed, int changed1,
            int defaults, Composer composer, int force) {
        return recomposeItemVectorFadeDetailView(title, modifier, titleType, detail, leftPainter, leftBadgePainter,
                isEnabled, isLoading, htmlTextEnabled, iconShapeType, action, changed, changed1, defaults, composer,
                force);
    }

    /**
     * Renders a row with a title, an optional vector-fade icon on the left and an optional detail
     * text on the right. changed holds a 3-bit slot for each parameter from title to
     * iconShapeType, in bits 1-30, with bit 0 as the force flag. changed1 holds the slot for
     * action. defaults has one bit per parameter in order, from 1 for title to 0x400 for action.
     */
    public static final void ItemVectorFadeDetailView(String title, Modifier modifier, TextType titleType,
            String detail, Painter leftPainter, Painter leftBadgePainter, boolean isEnabled, boolean isLoading,
            boolean htmlTextEnabled, IconShapeType iconShapeType, Function0<Unit> action, Composer composer,
            int changed, int changed1, int defaults) {
        // Collect which arguments changed since the previous composition
        int dirty = changed;
        // Opens the restart group that endRestartGroup closes after both the skip and the render
        // branch.
        Composer startedComposer = composer.startRestartGroup(2129330893);
        // A defaulted title gets the full slot value 6, which passes the skip test below whatever
        // title object was passed.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            // 4 means the value differs from the last composition and 2 means it is equal. A slot
            // the caller already filled in changed is kept as given.
            dirty = (startedComposer.changed(title) ? 4 : 2) | changed;
        }
        // Each block below repeats the title pattern for one 3-bit slot. A defaulted parameter
        // gets the full mask, a slot the caller left at 0 is filled from the composer, and a
        // preset slot is kept. For example, modifier uses mask 0x30, so a modifier that differs
        // adds 32.
        int modifierDefault = defaults & 2;
        Modifier modifier2;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((changed & 0x30) == 0) {
            modifier2 = modifier;
            dirty |= startedComposer.changed(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        int titleTypeDefault = defaults & 4;
        TextType titleType2;
        if (titleTypeDefault != 0) {
            dirty |= 0x180;
            titleType2 = titleType;
        } else if ((changed & 0x180) == 0) {
            titleType2 = titleType;
            dirty |= startedComposer.changed(titleType) ? 256 : 128;
        } else {
            titleType2 = titleType;
        }
        int detailDefault = defaults & 8;
        String detail2;
        if (detailDefault != 0) {
            dirty |= 0xc00;
            detail2 = detail;
        } else if ((changed & 0xc00) == 0) {
            detail2 = detail;
            dirty |= startedComposer.changed(detail) ? 2048 : 1024;
        } else {
            detail2 = detail;
        }
        int leftPainterDefault = defaults & 0x10;
        Painter leftPainter2;
        if (leftPainterDefault != 0) {
            dirty |= 0x6000;
            leftPainter2 = leftPainter;
        } else if ((changed & 0x6000) == 0) {
            leftPainter2 = leftPainter;
            // Painters and action go through changedInstance, which compares by reference, so a
            // new Painter object counts as changed.
            dirty |= startedComposer.changedInstance(leftPainter) ? 16384 : 8192;
        } else {
            leftPainter2 = leftPainter;
        }
        int leftBadgePainterDefault = defaults & 0x20;
        if (leftBadgePainterDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x30000) == 0) {
            dirty |= startedComposer.changedInstance(leftBadgePainter) ? 131072 : 65536;
        }
        int isEnabledDefault = defaults & 0x40;
        if (isEnabledDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty |= startedComposer.changed(isEnabled) ? 1048576 : 524288;
        }
        int isLoadingDefault = defaults & 0x80;
        if (isLoadingDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= startedComposer.changed(isLoading) ? 8388608 : 4194304;
        }
        int htmlTextEnabledDefault = defaults & 0x100;
        if (htmlTextEnabledDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            dirty |= startedComposer.changed(htmlTextEnabled) ? 67108864 : 33554432;
        }
        int iconShapeTypeDefault = defaults & 0x200;
        if (iconShapeTypeDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x30000000) == 0) {
            dirty |= startedComposer.changed(iconShapeType) ? 536870912 : 268435456;
        }
        // action is the eleventh parameter and does not fit in changed, so its slot is bits 1-3 of
        // changed1 and it gets its own dirty1.
        int actionDefault = defaults & 0x400;
        int dirty1;
        if (actionDefault != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (startedComposer.changedInstance(action) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        Painter leftBadgePainter2;
        IconShapeType iconShapeType2;
        Function0<Unit> action2;
        // 0x12492493 selects bit 0 and the lowest bit of each of the ten slots. The expected
        // 0x12492492 needs every slot to read 2 (unchanged) or 6 (defaulted) and the force bit to
        // be clear. For example, a changed title gives slot value 4 and leads to the render path,
        // and so does a set bit 0 on its own.
        if ((dirty & 0x12492493) == 306783378 && (dirty1 & 3) == 2 && startedComposer.getSkipping()) {
            // On skip the previous output is kept and the raw arguments are stored, so the restart
            // lambda replays them with the same defaults mask.
            startedComposer.skipToGroupEnd();
            leftBadgePainter2 = leftBadgePainter;
            iconShapeType2 = iconShapeType;
            action2 = action;
        } else {
            // Defaults are filled in only on the render path. Note that the icon shape falls back
            // to CIRCLE here.
            modifier2 = modifierDefault != 0 ? Modifier.Companion : modifier2;
            if (titleTypeDefault != 0) {
                titleType2 = TextType.PRIMARY;
            }
            if (detailDefault != 0) {
                detail2 = null;
            }
            if (leftPainterDefault != 0) {
                leftPainter2 = null;
            }
            if (leftBadgePainterDefault != 0) {
                leftBadgePainter2 = null;
            } else {
                leftBadgePainter2 = leftBadgePainter;
            }
            isEnabled = isEnabledDefault != 0 ? true : isEnabled;
            // htmlTextEnabled2 starts as false, so a defaulted flag stays false and only an
            // explicit argument is copied in.
            boolean htmlTextEnabled2 = false;
            isLoading = isLoadingDefault != 0 ? false : isLoading;
            if (htmlTextEnabledDefault == 0) {
                htmlTextEnabled2 = htmlTextEnabled;
            }
            if (iconShapeTypeDefault != 0) {
                iconShapeType2 = IconShapeType.CIRCLE;
            } else {
                iconShapeType2 = iconShapeType;
            }
            if (actionDefault != 0) {
                action2 = null;
            } else {
                action2 = action;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2129330893, dirty, dirty1,
                        "ru.evtatia.sdk.guiCompose.views.listItems.detail.ItemVectorFadeDetailView (DetailItems.kt:105)");
            }
            // title gets no default value. Its defaults bit only marks the slot as static, so
            // whatever was passed, even null, goes into TextContent.
            TextContent.Default textContent = new TextContent.Default(title, titleType2, htmlTextEnabled2);
            // The left icon exists only with a non-null leftPainter. A badge or shape passed
            // without it draws nothing.
            LeftElement.VectorFade vectorFade = leftPainter2 != null
                    ? new LeftElement.VectorFade(leftPainter2, iconShapeType2, leftBadgePainter2)
                    : null;
            RightElement.Detail rightDetail;
            // A null detail, whether passed or defaulted, leaves the row with no right element.
            if (detail2 != null) {
                rightDetail = new RightElement.Detail(detail2, null);
            } else {
                rightDetail = null;
            }
            // Only flags for values that pass straight into ListItem are forwarded. modifier (bits
            // 4-6) keeps its place, and isEnabled (bits 19-21) and isLoading (bits 22-24) move
            // down 6 bits to ListItem's bits 13-15 and 16-18. action moves from dirty1 bits 1-3
            // to bits 25-27. title is wrapped in a new TextContent, so its slot stays 0.
            int shiftedDirty = dirty >> 6;
            // 704 is 64 + 128 + 512, i.e. defaults bits 6, 7 and 9. These match the false, null
            // and null passed at those positions, so ListItem uses its own defaults there.
            ListItemsConstructorKt.ListItem(textContent, modifier2, vectorFade, rightDetail, isEnabled, isLoading,
                    false, null, action2, null, startedComposer,
                    dirty & 0x70 | 0xe000 & shiftedDirty | shiftedDirty & 0x70000 | dirty1 << 24 & 0xe000000, 704);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Writes back the resolved flag so the restart lambda captures it. The skip branch
            // leaves the raw argument in place.
            htmlTextEnabled = htmlTextEnabled2;
        }
        // A null result means the group needs no restart scope, and then no lambda is stored.
        ScopeUpdateScope endRestartGroup = startedComposer.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier modifier3 = modifier2;
            TextType titleType3 = titleType2;
            String detail3 = detail2;
            Painter leftPainter3 = leftPainter2;
            Painter leftBadgePainter3 = leftBadgePainter2;
            boolean isEnabled2 = isEnabled;
            boolean isLoading2 = isLoading;
            boolean htmlTextEnabled3 = htmlTextEnabled;
            IconShapeType iconShapeType3 = iconShapeType2;
            Function0<Unit> action3 = action2;
            // The original changed, changed1 and defaults are passed on, so defaults are
            // resolved again on the restarted run.
            endRestartGroup.updateScope((nextComposer, force) -> restartItemVectorFadeDetailView(title, modifier3,
                    titleType3, detail3, leftPainter3, leftBadgePainter3, isEnabled2, isLoading2, htmlTextEnabled3,
                    iconShapeType3, action3, changed, changed1, defaults, nextComposer, force));
        }
    }

    /**
     * ORs bit 0, the force flag, into changed before the flags are adjusted for the restarted
     * call.
     */
    private static final Unit recomposeItemVectorFadeDetailView(String title, Modifier modifier, TextType titleType,
            String detail, Painter leftPainter, Painter leftBadgePainter, boolean isEnabled, boolean isLoading,
            boolean htmlTextEnabled, IconShapeType iconShapeType, Function0<Unit> action, int changed, int changed1,
            int defaults, Composer composer, int force) {
        // Only changed gets bit 0, because the force flag lives there alone. defaults passes
        // through untouched, so the rerun resolves the same defaults.
        ItemVectorFadeDetailView(title, modifier, titleType, detail, leftPainter, leftBadgePainter, isEnabled,
                isLoading, htmlTextEnabled, iconShapeType, action, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                RecomposeScopeImplKt.updateChangedFlags(changed1), defaults);
        return Unit.INSTANCE;
    }
}

/*
 * Renders the leading element of a list item by dispatching on the LeftElement subtype to one of
 * four icon views. View folds element, enabled and isSecondary into a dirty mask and skips when
 * none of them differs. Otherwise it emits the matching icon view inside its own replace group.
 * After the restart group closes, a lambda lets the runtime call View again with the same
 * arguments and defaults.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.constructor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.NoWhenBranchMatchedException;

import kotlin.Unit;

import ru.evtatia.sdk.guiCompose.views.icons.IconViewsKt;

public abstract class ListItemsLeftElementsKt {
    /**
     * Picks the icon view for the LeftElement subtype and passes enabled to each one as its
     * third argument. A subtype not handled here throws NoWhenBranchMatchedException.
     */
    public static final void View(final LeftElement element, final boolean enabled, boolean isSecondary, Composer composer, final int changed, final int defaults) {
        int dirty;
        Composer startedComposer = composer.startRestartGroup(-318502133);
        // Each parameter has its own bit in defaults: element uses the sign bit, enabled uses bit
        // 1 and isSecondary bit 2. A set bit marks the slot static (6, 48 or 384) without calling
        // changed().
        if ((defaults & Integer.MIN_VALUE) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (startedComposer.changed(element) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 1) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= startedComposer.changed(enabled) ? 32 : 16;
        }
        int isSecondaryDefault = defaults & 2;
        if (isSecondaryDefault != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= startedComposer.changed(isSecondary) ? 256 : 128;
        }
        // 146 is 2+16+128. The call skips only when the force bit is clear and element, enabled
        // and isSecondary all read same or static.
        if ((dirty & 147) != 146 || !startedComposer.getSkipping()) {
            // isSecondary defaults to false, and that default is applied only on this run path.
            if (isSecondaryDefault != 0) {
                isSecondary = false;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-318502133, dirty, -1, "ru.evtatia.sdk.guiCompose.views.listItems.constructor.View (ListItemsLeftElements.kt:12)");
            }
            // Each subtype branch uses its own group key, so a switch to another subtype replaces
            // the old icon's slots rather than reusing them.
            if (element instanceof LeftElement.Image) {
                startedComposer.startReplaceGroup(-1324258950);
                // The final argument 2 marks the second argument, passed here as null, as
                // defaulted, so the icon view applies its own default there. The same holds for
                // the other three calls.
                LeftElement.Image image = (LeftElement.Image) element;
                // (dirty << 3) & 896 moves enabled's slot (48) up one slot, 48 << 3 = 384, to match
                // enabled's third position in the icon view call.
                IconViewsKt.IconImageView(image.getPainter(), null, enabled, image.getIconShapeType(), startedComposer, (dirty << 3) & 896, 2);
                startedComposer.endReplaceGroup();
            } else if (element instanceof LeftElement.VectorFade) {
                startedComposer.startReplaceGroup(-1324251009);
                LeftElement.VectorFade vectorFade = (LeftElement.VectorFade) element;
                IconViewsKt.IconVectorFadeView(vectorFade.getPainter(), null, enabled, vectorFade.getIconShapeType(), startedComposer, (dirty << 3) & 896, 2);
                startedComposer.endReplaceGroup();
            } else if (element instanceof LeftElement.VectorPrimary) {
                startedComposer.startReplaceGroup(-1324247038);
                LeftElement.VectorPrimary vectorPrimary = (LeftElement.VectorPrimary) element;
                IconViewsKt.IconVectorPrimaryView(vectorPrimary.getPainter(), null, enabled, vectorPrimary.getIconShapeType(), startedComposer, (dirty << 3) & 896, 2);
                startedComposer.endReplaceGroup();
            } else {
                if (!(element instanceof LeftElement.Value)) {
                    startedComposer.startReplaceGroup(-1324261230);
                    startedComposer.endReplaceGroup();
                    throw new NoWhenBranchMatchedException();
                }
                startedComposer.startReplaceGroup(-1324243271);
                // Value carries text rather than a painter and shape type, so it goes to
                // IconValueView with the same enabled slot shift and defaults.
                IconViewsKt.IconValueView(((LeftElement.Value) element).getText(), null, enabled, startedComposer, (dirty << 3) & 896, 2);
                startedComposer.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startedComposer.skipToGroupEnd();
        }
        // Copied to a final local so the restart lambda can capture isSecondary, which may have
        // been reassigned above.
        final boolean isSecondary2 = isSecondary;
        ScopeUpdateScope updateScope = startedComposer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope((nextComposer, nextChanged) -> updateLeftElement(element, enabled, isSecondary2, changed, defaults, nextComposer, nextChanged));
        }
    }

    private static final Unit updateLeftElement(LeftElement leftElement, boolean enabled, boolean isSecondary, int changed, int defaults, Composer nextComposer, int nextChanged) {
        // changed | 1 forces the restarted call to run, and defaults is passed unchanged so the
        // isSecondary default applies again.
        View(leftElement, enabled, isSecondary, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}

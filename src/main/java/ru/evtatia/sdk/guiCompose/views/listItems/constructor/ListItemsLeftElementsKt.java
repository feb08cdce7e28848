package ru.evtatia.sdk.guiCompose.views.listItems.constructor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.NoWhenBranchMatchedException;

import kotlin.Unit;

import ru.evtatia.sdk.guiCompose.views.icons.IconViewsKt;

/**
 * Draws the leading element of a list item.
 */
public abstract class ListItemsLeftElementsKt {
    /**
     * Picks the icon view for the LeftElement subtype and passes z to each one as its third
     * argument. A subtype not handled here throws NoWhenBranchMatchedException.
     */
    public static final void View(final LeftElement element, final boolean z, boolean z2, Composer composer, final int i, final int i2) {
        int i3;
        Composer composerStartRestartGroup = composer.startRestartGroup(-318502133);
        if ((i2 & Integer.MIN_VALUE) != 0) {
            i3 = i | 6;
        } else if ((i & 6) == 0) {
            i3 = (composerStartRestartGroup.changed(element) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i2 & 1) != 0) {
            i3 |= 48;
        } else if ((i & 48) == 0) {
            i3 |= composerStartRestartGroup.changed(z) ? 32 : 16;
        }
        int i7 = i2 & 2;
        if (i7 != 0) {
            i3 |= 384;
        } else if ((i & 384) == 0) {
            i3 |= composerStartRestartGroup.changed(z2) ? 256 : 128;
        }
        // 146 is 2+16+128. The call skips only when the force bit is clear and element, z and z2
        // all read same or static.
        if ((i3 & 147) != 146 || !composerStartRestartGroup.getSkipping()) {
            if (i7 != 0) {
                z2 = false;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-318502133, i3, -1, "ru.evtatia.sdk.guiCompose.views.listItems.constructor.View (ListItemsLeftElements.kt:12)");
            }
            if (element instanceof LeftElement.Image) {
                composerStartRestartGroup.startReplaceGroup(-1324258950);
                LeftElement.Image image = (LeftElement.Image) element;
                // (i3 << 3) & 896 moves z's slot (48) up one slot, 48 << 3 = 384, to match z's
                // third position in the icon view call.
                IconViewsKt.IconImageView(image.getPainter(), null, z, image.getIconShapeType(), composerStartRestartGroup, (i3 << 3) & 896, 2);
                composerStartRestartGroup.endReplaceGroup();
            } else if (element instanceof LeftElement.VectorFade) {
                composerStartRestartGroup.startReplaceGroup(-1324251009);
                LeftElement.VectorFade vectorFade = (LeftElement.VectorFade) element;
                IconViewsKt.IconVectorFadeView(vectorFade.getPainter(), null, z, vectorFade.getIconShapeType(), composerStartRestartGroup, (i3 << 3) & 896, 2);
                composerStartRestartGroup.endReplaceGroup();
            } else if (element instanceof LeftElement.VectorPrimary) {
                composerStartRestartGroup.startReplaceGroup(-1324247038);
                LeftElement.VectorPrimary vectorPrimary = (LeftElement.VectorPrimary) element;
                IconViewsKt.IconVectorPrimaryView(vectorPrimary.getPainter(), null, z, vectorPrimary.getIconShapeType(), composerStartRestartGroup, (i3 << 3) & 896, 2);
                composerStartRestartGroup.endReplaceGroup();
            } else {
                // Value is the last subtype checked and the only one drawn without a badge.
                if (!(element instanceof LeftElement.Value)) {
                    composerStartRestartGroup.startReplaceGroup(-1324261230);
                    composerStartRestartGroup.endReplaceGroup();
                    throw new NoWhenBranchMatchedException();
                }
                composerStartRestartGroup.startReplaceGroup(-1324243271);
                IconViewsKt.IconValueView(((LeftElement.Value) element).getText(), null, z, composerStartRestartGroup, (i3 << 3) & 896, 2);
                composerStartRestartGroup.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        final boolean z5 = z2;
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope((composer2, changed) -> updateLeftElement(element, z, z5, i, i2, (Composer) composer2, (Integer) changed));
        }
    }

    private static final Unit updateLeftElement(LeftElement leftElement, boolean z, boolean z2, int i, int i2, Composer composer, int i3) {
        // i | 1 forces the restarted call to run, and i2 is passed unchanged so the z2 default
        // applies again.
        View(leftElement, z, z2, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }
}

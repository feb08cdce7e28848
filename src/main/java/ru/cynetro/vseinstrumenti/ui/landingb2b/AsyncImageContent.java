/*
 * Draws the content slot of a Coil subcompose image. It collects the painter's load state; once
 * loading has succeeded it draws that same painter with the scope's content scale and description.
 * In every other state it draws a fixed drawable as a placeholder inside a hand-built Box.
 * LandingB2BComposableSingletons wraps the shared INSTANCE once into a composable lambda, and
 * invoke only unpacks Compose's untyped arguments before calling renderImage.
 */
package ru.cynetro.vseinstrumenti.ui.landingb2b;

import ru.cynetro.vseinstrumenti.R;
import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.functions.Function0;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import coil3.compose.AsyncImagePainter;
import coil3.compose.SubcomposeAsyncImageScope;



import androidx.compose.ui.res.PainterResources_androidKt;

import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

/**
 * Holds no fields, so the one INSTANCE can serve every image.
 */
final class AsyncImageContent implements Function3 {
    public static final AsyncImageContent INSTANCE = new AsyncImageContent();

    AsyncImageContent() {
    }

    /**
     * Reading the collected State inside composition subscribes this lambda, so each new painter
     * state recomposes it.
     */
    private static final AsyncImagePainter.State invoke$lambda$0(State<? extends AsyncImagePainter.State> state) {
        return (AsyncImagePainter.State) state.getValue();
    }

    public final void renderImage(SubcomposeAsyncImageScope subcomposeAsyncImageScope, Composer composer, int changed) {
        // When the caller left the scope's bits (mask 14) at zero, composer.changed fills them
        // with 4 if the scope differs and 2 if not. The body is skipped only when the flags masked
        // with 91 equal exactly 18 and the composer allows skipping. For example, changed 0 with
        // an unchanged scope gives 2, and 2 & 91 is 2, so the body runs.
        if ((((changed & 14) == 0 ? changed | (composer.changed(subcomposeAsyncImageScope) ? 4 : 2) : changed) & 91) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if (invoke$lambda$0(SnapshotStateKt.collectAsState(subcomposeAsyncImageScope.getPainter().getState(), null, composer, 8, 1)) instanceof AsyncImagePainter.State.Success) {
            // Each branch opens a replace group with its own key, so switching between success and
            // placeholder replaces the other branch's slots instead of reusing them.
            composer.startReplaceGroup(344034251);
            AsyncImagePainter asyncImagePainter = subcomposeAsyncImageScope.getPainter();
            ContentScale contentScale = subcomposeAsyncImageScope.getContentScale();
            ImageKt.Image(asyncImagePainter, subcomposeAsyncImageScope.getContentDescription(), null, null, contentScale, 0.0f, null, composer, 0, 108);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(344277105);
            Modifier.Companion companion = Modifier.Companion;
            Alignment.Companion companion2 = Alignment.Companion;
            // Emits a Box by hand: the top-start measure policy, composite key hash, current
            // locals and materialized empty modifier are gathered first, then written into the
            // layout node.
            MeasurePolicy measurePolicyC = BoxKt.maybeCachedBoxMeasurePolicy(companion2.getTopStart(), false);
            int intValueCurrentCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap compositionLocalMapCurrentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifierMaterialize = ComposedModifierKt.materializeModifier(composer, companion);
            ComposeUiNode.Companion companion3 = ComposeUiNode.Companion;
            Function0 constructor = companion3.getConstructor();
            // Without an applier no node can be emitted, so invalidApplier fails at once.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // A node is created only while inserting; on recomposition the existing node is reused
            // and receives the values again.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer composerConstructor = composer;
            ComposeJava.set(composerConstructor, measurePolicyC, companion3.getSetMeasurePolicy());
            ComposeJava.set(composerConstructor, compositionLocalMapCurrentCompositionLocalMap,
                    companion3.getSetResolvedCompositionLocals());
            ComposeJava.set(composerConstructor, intValueCurrentCompositeKeyHash, companion3.getSetCompositeKeyHash());
            ComposeJava.reconcile(composerConstructor, companion3.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(composerConstructor, modifierMaterialize, companion3.getSetModifier());
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            Painter painter = PainterResources_androidKt.painterResource(R.drawable.async_image_painter, composer, 0);
            String contentDescription = subcomposeAsyncImageScope.getContentDescription();
            // Modifier order matters: the 10 dp padding from the fourth padding argument wraps the
            // 40 by 40 dp size, so the image stays 40 dp square inside the padding, and align
            // places the whole at the Box's bottom center.
            Modifier modifierPadding = ComposeJava.padding(companion, 0.0F, 0.0F, 0.0F, DpKt.getDp(10));
            float size = 40;
            ImageKt.Image(painter, contentDescription,
                    boxScope.align(ComposeJava.width(ComposeJava.height(modifierPadding, DpKt.getDp(size)),
                    DpKt.getDp(size)), companion2.getBottomCenter()), null, null, 0.0f, null, composer, Painter.$stable, 120);
            // Closes the Box node opened by startReusableNode before the replace group ends.
            composer.endNode();
            composer.endReplaceGroup();
        }
    }

    @Override
    public Object invoke(Object rawScope, Object rawComposer, Object rawChanged) {
        // The casts unpack scope, composer and the boxed change flags from the untyped Function3
        // call.
        renderImage((SubcomposeAsyncImageScope) rawScope, (Composer) rawComposer, ((Number) rawChanged).intValue());
        return Unit.INSTANCE;
    }
}

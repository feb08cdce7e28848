/*
 * Draws a landing-page clients block with Compose, written directly against the Composer API.
 * ClientsSection emits a column with a heading and, for a non-empty client list, a horizontally
 * scrolling row that calls ClientCard for each entry; ClientCard emits a rounded column with an
 * asynchronously loaded image and a markdown info box raised over the image's lower edge. Each
 * composable opens a restart group, emits layout nodes through a start, create-or-reuse, set and
 * end sequence, and finally registers a lambda that reruns it via renderClientsSection or
 * renderClientCard. Every start call needs its matching end call in the same nesting order.
 */
package ru.cynetro.vseinstrumenti.ui.landingb2b;

import ru.cynetro.vseinstrumenti.R;
import typography.AppTypography;

import android.content.res.Configuration;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.IntrinsicKt;
import androidx.compose.foundation.layout.IntrinsicSize;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.text.font.FontWeight;

import app.compose.CoilJava;

import dev.jeziellago.compose.markdowntext.MarkdownTextKt;
import androidx.compose.foundation.ScrollKt;

import kotlin.Unit;

import java.util.List;

import androidx.compose.ui.res.PainterResources_androidKt;

import ru.cynetro.vseinstrumenti.data.model.LandingClientCard;
import ru.cynetro.vseinstrumenti.data.model.LandingClients;
import ru.cynetro.vseinstrumenti.extensions.CollectionExtKt;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;
import theme.AppColors;

public abstract class LandingClientsComposables {

    /**
     * Restart entry for ClientsSection: it replays the captured arguments with bit 0 of $changed
     * forced on through updateChangedFlags, and returns Unit so it fits the scope lambda.
     */
    private static final Unit renderClientsSection(
        Modifier modifier,
        LandingClients item,
        int $changed,
        int $default,
        Composer $composer,
        int forceFlags)
    {
        ClientsSection(modifier, item, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for ClientCard, built the same way: the original $changed and $default are
     * reused, and the composer comes from the restart.
     */
    private static final Unit renderClientCard(
        Modifier modifier,
        LandingClientCard item,
        int $changed,
        int $default,
        Composer $composer,
        int forceFlags)
    {
        ClientCard(modifier, item, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    /**
     * Composable card. $default bit 0 means the modifier was omitted and bit 1 means item was
     * omitted; $changed packs three bits per parameter, with the modifier at mask 0xe and item at
     * mask 0x70.
     */
    public static final void ClientCard(
        Modifier modifier,
        LandingClientCard item,
        Composer $composer,
        int $changed,
        int $default)
    {
        // Opens the restart group under a fixed key; endRestartGroup at the end closes it on both
        // the skip path and the full path.
        Composer composer = $composer.startRestartGroup(832788763);
        int defaultBit = $default & 1;
        int dirty;
        Modifier currentModifier;
        // Modifier slot: a defaulted modifier gives 6; if the caller left the slot blank (0),
        // composer.changed picks 4 for a new value or 2 for an unchanged one; otherwise the
        // caller's bits stand.
        if (defaultBit != 0) {
            dirty = $changed | 6;
            currentModifier = modifier;
        } else if (($changed & 0xe) == 0) {
            currentModifier = modifier;
            dirty = $changed | (composer.changed(modifier) ? 4 : 2);
        } else {
            currentModifier = modifier;
            dirty = $changed;
        }
        // Item slot, same scheme shifted up three bits: 0x30 when defaulted, 32 when changed, 16
        // when unchanged.
        if (($default & 2) != 0) {
            dirty |= 0x30;
        } else if (($changed & 0x70) == 0) {
            dirty |= composer.changed(item) ? 32 : 16;
        }
        // 0x5b keeps bit 0 plus the first and third bit of each slot, so the result is 18 only
        // when both slots read unchanged or defaulted. For example, an unchanged modifier (2) and
        // item (16) give 18 and skip; a changed item gives 2 | 32 = 34, and 34 & 0x5b = 2, so the
        // body runs.
        if ((dirty & 0x5b) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (defaultBit != 0) {
                // Resolved only on the composing path; the skip path leaves currentModifier as
                // passed.
                currentModifier = Modifier.Companion;
            }
            // One 20dp radius drives the card clip, the info block's corner shape, its upward
            // offset and its start, top and end padding.
            float cornerRadius = 20;
            Modifier clipped = ClipKt.clip(currentModifier, ComposeJava.RoundedCornerShape(DpKt.getDp(cornerRadius)));
            AppColors colors = AppColors.INSTANCE;
            Modifier columnModifier = ComposeJava.background(clipped, colors.getBlockBackground());
            androidx.compose.foundation.layout.Arrangement.Vertical verticalArrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop();
            androidx.compose.ui.Alignment.Companion alignment = androidx.compose.ui.Alignment.Companion;
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, alignment.getStart(), composer, 0);
            int columnHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 columnFactory = node.getConstructor();
            // Node emission: fail without an applier, then create a node when inserting or reuse
            // the existing one, and write the measure policy, locals, key hash and modifier into
            // it.
            if (composer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnFactory);
            } else {
                composer.useNode();
            }
            Composer columnUpdater = composer;
            ComposeJava.set(columnUpdater, columnMeasurePolicy, node.getSetMeasurePolicy());
            ComposeJava.set(columnUpdater, columnLocals, node.getSetResolvedCompositionLocals());
            ComposeJava.set(columnUpdater, columnHash, node.getSetCompositeKeyHash());
            ComposeJava.reconcile(columnUpdater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(columnUpdater, columnMaterialized, node.getSetModifier());
            androidx.compose.foundation.layout.ColumnScopeInstance columnScope = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE;
            androidx.compose.ui.layout.ContentScale contentScale = androidx.compose.ui.layout.ContentScale.Companion.getCrop();
            String image = item.getImage();
            // The placeholder and the error painter load the same drawable.
            Painter placeholder = PainterResources_androidKt.painterResource(R.drawable.landing_clients_error_painter, composer, 0);
            Painter errorPainter = PainterResources_androidKt.painterResource(R.drawable.landing_clients_error_painter, composer, 0);
            Modifier.Companion companion = Modifier.Companion;
            // Full width at aspect ratio 1.312, so a 312dp-wide card gets an image about 237.8dp
            // tall (312 / 1.312).
            Modifier imageModifier = SizeKt.fillMaxWidth(AspectRatioKt.aspectRatio(companion, 1.312F, false), 1.0F);
            int painterFlags = Painter.$stable;
            CoilJava.AsyncImage(image, "Image", imageModifier, placeholder, errorPainter, null, null, null, null, null, contentScale, 0.0F,
                    null, 0, false, composer, painterFlags << 9 | 0x1b0 | painterFlags << 12, 6, 31712);
            // The info block is pulled up over the image's bottom edge by the corner radius.
            Modifier infoModifier = ComposeJava.padding(ComposeJava.background(ClipKt.clip(ComposeJava.offset(androidx.compose.ui.ZIndexModifierKt.zIndex(columnScope.weight(SizeKt.fillMaxWidth(companion, 1.0F), 1.0F, true), 1.0F), 0.0F, DpKt.getDp(-DpKt.getDp(cornerRadius))), ComposeJava.RoundedCornerShape(DpKt.getDp(cornerRadius))), colors.getBlockBackground()), DpKt.getDp(cornerRadius), DpKt.getDp(cornerRadius), DpKt.getDp(cornerRadius), 0.0F);
            // The box takes infoModifier from above: weight 1 with fill gives it the column's
            // remaining height, zIndex 1 draws it over the image, and its bottom padding is 0.
            MeasurePolicy boxMeasurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
            int boxHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, infoModifier);
            kotlin.jvm.functions.Function0 boxFactory = node.getConstructor();
            if (composer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(boxFactory);
            } else {
                composer.useNode();
            }
            Composer boxUpdater = composer;
            ComposeJava.set(boxUpdater, boxMeasurePolicy, node.getSetMeasurePolicy());
            ComposeJava.set(boxUpdater, boxLocals, node.getSetResolvedCompositionLocals());
            ComposeJava.set(boxUpdater, boxHash, node.getSetCompositeKeyHash());
            ComposeJava.reconcile(boxUpdater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(boxUpdater, boxMaterialized, node.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            String info = item.getInfo();
            // markdownText receives both the secondary content colour, as its colour argument, and
            // a style copy that carries colors.getIcon().
            long infoColor = colors.getContentSecondary();
            androidx.compose.ui.text.TextStyle baseStyle = AppTypography.Body.INSTANCE.getRegular();
            FontWeight fontWeight = FontWeight.Companion.getNormal();
            // The info text is markdown, drawn in the icon colour at normal weight.
            MarkdownTextKt.markdownText(info, null, infoColor, ComposeJava.copy(baseStyle, colors.getIcon(), fontWeight), composer, 0);
            // The first endNode closes the box and the second closes the column, matching the two
            // startReusableNode calls.
            composer.endNode();
            composer.endNode();
        }
        // Re-invocation is registered only when endRestartGroup() returns a scope.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The lambda reuses this item, $changed and $default, so a restart resolves the
            // default modifier the same way.
            Modifier finalModifier = currentModifier;
            scope.updateScope((nextComposer, flags) -> renderClientCard(finalModifier, item, $changed, $default,
                    (Composer) nextComposer, (Integer) flags));
        }
    }

    /**
     * Composable section. It computes no dirty flags and never calls skipToGroupEnd, so the whole
     * body runs each time it is invoked; only $default bit 0, for the modifier, is read.
     */
    public static final void ClientsSection(
        Modifier modifier,
        LandingClients item,
        Composer $composer,
        int $changed,
        int $default)
    {
        Composer composer = $composer.startRestartGroup(827036707);
        Modifier currentModifier;
        if (($default & 1) != 0) {
            currentModifier = Modifier.Companion;
        } else {
            currentModifier = modifier;
        }
        // The width comes from the current Configuration in dp; reading it through consume makes
        // this composable recompose when the configuration local changes.
        float screenWidth = DpKt.getDp(((Configuration) composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenWidthDp);
        // The scroll position starts at 0 and is remembered across recompositions at this call
        // site.
        androidx.compose.foundation.ScrollState scrollState = androidx.compose.foundation.ScrollKt.rememberScrollState(0, composer, 0, 1);
        List<LandingClientCard> clients = item.getClients();
        // A single card spans the screen; otherwise the next card peeks in.
        float cardWidth;
        // For a 360dp screen, one card is 360 - 16 - 16 = 328dp wide and fills the row between the
        // 16dp edge spacers. Several cards are 360 - 16 - 32 = 312dp each, so after the 16dp
        // leading spacer, the first card and the 12dp gap, 20dp of the second card shows.
        if (CollectionExtKt.hasSingleItem(clients)) {
            float sidePadding = 16;
            cardWidth = DpKt.getDp(DpKt.getDp(screenWidth - DpKt.getDp(sidePadding)) - DpKt.getDp(sidePadding));
        } else {
            cardWidth = DpKt.getDp(DpKt.getDp(screenWidth - DpKt.getDp(16)) - DpKt.getDp(32));
        }
        Modifier filled = SizeKt.fillMaxWidth(currentModifier, 1.0F);
        AppColors colors = AppColors.INSTANCE;
        Modifier background = ComposeJava.background(filled, colors.getBackground());
        float outerPadding = 20;
        // Only a 20dp bottom padding is applied; the title supplies its own top padding.
        Modifier columnModifier = ComposeJava.padding(background, 0.0F, 0.0F, 0.0F, DpKt.getDp(outerPadding));
        androidx.compose.foundation.layout.Arrangement arrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE;
        androidx.compose.foundation.layout.Arrangement.Vertical verticalArrangement = arrangement.getTop();
        androidx.compose.ui.Alignment.Companion alignment = androidx.compose.ui.Alignment.Companion;
        MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, alignment.getStart(), composer, 0);
        int columnHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
        CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
        Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
        ComposeUiNode.Companion node = ComposeUiNode.Companion;
        kotlin.jvm.functions.Function0 columnFactory = node.getConstructor();
        if (composer.getApplier() == null) {
            androidx.compose.runtime.ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(columnFactory);
        } else {
            composer.useNode();
        }
        Composer columnUpdater = composer;
        ComposeJava.set(columnUpdater, columnMeasurePolicy, node.getSetMeasurePolicy());
        ComposeJava.set(columnUpdater, columnLocals, node.getSetResolvedCompositionLocals());
        ComposeJava.set(columnUpdater, columnHash, node.getSetCompositeKeyHash());
        ComposeJava.reconcile(columnUpdater, node.getApplyOnDeactivatedNodeAssertion());
        ComposeJava.set(columnUpdater, columnMaterialized, node.getSetModifier());
        androidx.compose.foundation.layout.ColumnScopeInstance columnScope = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE;
        Modifier.Companion companion = Modifier.Companion;
        float edgePadding = 16;
        // Title padding is 16dp at start and end, 20dp at the top and none at the bottom.
        Modifier titleModifier = ComposeJava.padding(companion, DpKt.getDp(edgePadding), DpKt.getDp(outerPadding),
                DpKt.getDp(edgePadding), 0.0F);
        String title = item.getTitle();
        // Mask 16777214 is 0xFFFFFE: only bit 0 is clear, for the given colors.getIcon().
        androidx.compose.ui.text.TextStyle titleStyle = ComposeJava.copy(AppTypography.Heading.INSTANCE.medium(), colors.getIcon());
        Modifier finalModifier = currentModifier;
        ComposeJava.Text(title, titleModifier, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, titleStyle, composer, 48, 0, 131068);
        // Closed by the endReplaceGroup() after the if block, so the group stays balanced when the list is
        // empty.
        composer.startReplaceGroup(469662336);
        if (!clients.isEmpty()) {
            // Height IntrinsicSize.Max sizes the row to its tallest card, and each card's
            // fillMaxHeight then matches that height; the row sits 16dp below the title and
            // scrolls horizontally with scrollState.
            Modifier rowModifier = ScrollKt.horizontalScroll(ComposeJava.padding(IntrinsicKt.height(SizeKt.fillMaxWidth(companion, 1.0F), IntrinsicSize.Max), 0.0F, DpKt.getDp(edgePadding), 0.0F, 0.0F), scrollState, true, null, false);
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignment.getTop(), composer, 0);
            int rowHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            kotlin.jvm.functions.Function0 rowFactory = node.getConstructor();
            if (composer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowFactory);
            } else {
                composer.useNode();
            }
            Composer rowUpdater = composer;
            ComposeJava.set(rowUpdater, rowMeasurePolicy, node.getSetMeasurePolicy());
            ComposeJava.set(rowUpdater, rowLocals, node.getSetResolvedCompositionLocals());
            ComposeJava.set(rowUpdater, rowHash, node.getSetCompositeKeyHash());
            ComposeJava.reconcile(rowUpdater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(rowUpdater, rowMaterialized, node.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // A loop group plus one replace group per conditional spacer keep the slot table
            // aligned when spacers appear or vanish as the list changes.
            composer.startReplaceGroup(-1563686826);
            int index = 0;
            for (LandingClientCard card : clients) {
                int nextIndex = index + 1;
                // index only goes negative after int overflow, which throwIndexOverflow reports.
                if (index < 0) {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                }
                composer.startReplaceGroup(-1563685747);
                // Spacers give 16dp before the first card, 12dp between cards and 16dp after the
                // last, so three cards lay out as 16, card, 12, card, 12, card, 16.
                if (index == 0) {
                    SpacerKt.Spacer(ComposeJava.width(Modifier.Companion, DpKt.getDp(edgePadding)), composer, 6);
                }
                composer.endReplaceGroup();
                Modifier.Companion cardCompanion = Modifier.Companion;
                // $changed 0 leaves both slots for ClientCard to compare itself; $default 0 means
                // both arguments are supplied.
                ClientCard(SizeKt.fillMaxHeight(ComposeJava.width(cardCompanion, cardWidth), 1.0F), card, composer, 0, 0);
                composer.startReplaceGroup(-1563674213);
                if (index < clients.size() - 1) {
                    SpacerKt.Spacer(ComposeJava.width(cardCompanion, DpKt.getDp(12)), composer, 6);
                }
                composer.endReplaceGroup();
                composer.startReplaceGroup(-1563669732);
                // For a single card, this spacer and the leading one both appear, giving 16 + 328
                // + 16 = 360dp on a 360dp screen.
                if (index == clients.size() - 1) {
                    SpacerKt.Spacer(ComposeJava.width(cardCompanion, DpKt.getDp(edgePadding)), composer, 6);
                }
                composer.endReplaceGroup();
                index = nextIndex;
            }
            composer.endReplaceGroup();
            // Closes the row node, which is only opened inside this branch.
            composer.endNode();
        }
        composer.endReplaceGroup();
        // Closes the outer column after the replace group, whether or not the row was emitted.
        composer.endNode();
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart replays the same item and flags through renderClientsSection;
            // finalModifier was captured before the body, so it holds the resolved modifier.
            scope.updateScope((nextComposer, flags) -> renderClientsSection(finalModifier, item, $changed, $default,
                    (Composer) nextComposer, (Integer) flags));
        }
    }
}

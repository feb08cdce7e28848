/*
 * Draws a strip of postpay agreement cards with Jetpack Compose, driven by the state flow of a
 * MoreViewModel. renderScreen collects that flow, derives a card width from the space it is given,
 * and then shows one of three layouts: a retry banner when the state reports an error, a loading
 * row or card when it reports loading, and otherwise the agreements row built by
 * renderAgreementsList. Taps become PostpayEvent values handed to one onEvent callback. Each
 * composable folds its arguments into changed-flag bitmasks to decide whether it may skip, and
 * registers a restart lambda that calls it again with the same arguments.
 */
package app.ui.postpay;

import typography.AppTypography;

import app.ui.button.ButtonKt;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Dp;

import app.ui.button.ButtonColorScheme;
import theme.AppColors;
import app.ui.compose.IconView;
import app.ui.modifier.ClickableModifiers;
import app.ui.spinner.Spinner;
import app.ui.spinner.SpinnerDefaults;

import com.zenderia.ui.controls.button.ButtonSize;
import com.zenderia.ui.controls.button.ButtonStyle;
import com.zenderia.ui.controls.icons.IconSize;
import com.zenderia.ui.foundation.icons.Icons;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import ru.cynetro.vseinstrumenti.data.model.Price;
import ru.cynetro.vseinstrumenti.data.remote.response.PostpayAgreement;
import ru.cynetro.vseinstrumenti.ui.home.more.MoreViewModel;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

/**
 * Declared abstract and holding only static members, so it serves as a namespace for the
 * composables and their helpers.
 */
public abstract class PostpayAgreementsScreen {
    /**
     * renderScreen calls this anew in each branch, so every check reads the State's current value
     * rather than a copy taken earlier in the same pass.
     */
    public static final MoreState getUiState(State state) {
        return uiStateValue(state);
    }

    // Picks the error, loading or content layout; the card width follows the available width.
    public static final void renderScreen(MoreViewModel model, Modifier modifier, Function1 onEvent, Composer $composer, int $changed, int $default) {
        // The restart group opened here is closed by endRestartGroup at the end of the method;
        // every group started in between must be ended first or the composer's slot table falls
        // out of step.
        Composer composer = $composer.startRestartGroup(-1036929325);
        // In $default, bit 2 marks a missing modifier and bit 4 a missing onEvent; bit 1 would be
        // the model, which has no default.
        Modifier modifier1 = ($default & 2) != 0 ? Modifier.Companion : modifier;
        // Without a handler, events go to ignoreScreenEvent, so a screen built without one still
        // renders and its taps do nothing.
        Function1 onEvent1 = ($default & 4) != 0 ? (event -> ignoreScreenEvent((PostpayEvent) event)) : onEvent;
        // The collected State is read inside the box content below, so each new emission from the
        // flow recomposes that content and the layout choice is made again.
        State uiState = SnapshotStateKt.collectAsState(model.getStateFlow(), null, composer, 8, 1);
        // BoxWithConstraints hands its content the constraints it was measured with, which is how
        // the card width can depend on the width the parent actually grants; fillMaxWidth makes
        // that the full available width.
        BoxWithConstraintsKt.BoxWithConstraints(SizeKt.fillMaxWidth(modifier1, 1.0F), null, false,
                (Function3) ComposableLambdaKt.rememberComposableLambda(-447146435, true, new Function3() {
            private static final Unit sendRetry(Function1 events) {
                events.invoke(PostpayEvent.Retry.INSTANCE);
                return Unit.INSTANCE;
            }

            public final void content(BoxWithConstraintsScope boxScope, Composer composer1, int $changed1) {
                // When the caller sent no flags for the box scope (bits 0xe clear),
                // composer.changed supplies 4 or 2. If the masked result is 18 and the composer
                // allows skipping, the whole content is skipped and the previous layout stays.
                if (((($changed1 & 0xe) == 0 ? $changed1 | (composer1.changed(boxScope) ? 4 : 2) : $changed1) & 0x5b) == 18 && composer1.getSkipping()) {
                    composer1.skipToGroupEnd();
                    return;
                }
                float maxWidth = ComposeJava.getMaxWidth(boxScope);
                composer1.startReplaceGroup(-1308094149);
                boolean maxWidthChanged = composer1.changed(maxWidth);
                Object remembered = composer1.rememberedValue();
                // The card width is computed on first composition (empty slot) and again only when
                // maxWidth changes; otherwise the stored Dp is reused. For a 360 dp box, mask 14
                // selects all three defaults and gives (360 - 2*16 - 8) / 2 = 160 dp.
                if (maxWidthChanged || remembered == Composer.Companion.getEmpty()) {
                    remembered = ComposeJava.boxDp(PostpayAgreementsScreen.computeCardWidth$default(ComposeJava.getMaxWidth(boxScope), 0.0F, 0.0F, 0.0F, 14, null));
                    composer1.updateRememberedValue(remembered);
                }
                // The slot table stores objects, so the width is boxed when remembered and unboxed
                // here.
                float cardWidth = ComposeJava.unboxDp(((Dp) remembered));
                composer1.endReplaceGroup();
                // Error is tested before loading, so a state that reports both shows only the
                // retry banner.
                if (PostpayAgreementsScreen.getUiState(uiState).isError()) {
                    composer1.startReplaceGroup(-1896077111);
                    Modifier errorModifier = modifier1;
                    // The retry lambda is remembered per onEvent instance, so recompositions that
                    // keep the same handler pass renderPostpayButton the same Function0 and its
                    // changedInstance check sees no change.
                    composer1.startReplaceGroup(-1308086079);
                    boolean onEventChanged = composer1.changed(onEvent1);
                    Function1 events = onEvent1;
                    Object rememberedRetry = composer1.rememberedValue();
                    if (onEventChanged || rememberedRetry == Composer.Companion.getEmpty()) {
                        // Tapping retry sends PostpayEvent.Retry through sendRetry.
                        rememberedRetry = (Function0) () -> sendRetry(events);
                        composer1.updateRememberedValue(rememberedRetry);
                    }
                    Function0 onRetry = (Function0) rememberedRetry;
                    composer1.endReplaceGroup();
                    // Flags 0 and mask 0 leave both arguments unmarked, so renderPostpayButton
                    // compares the modifier and the retry lambda itself.
                    PostpayAgreementsScreen.renderPostpayButton(errorModifier, onRetry, composer1, 0, 0);
                    composer1.endReplaceGroup();
                    // Both replace groups opened in this branch are closed before returning;
                    // leaving one open would misalign the slots of the later branches.
                    return;
                }
                if (PostpayAgreementsScreen.getUiState(uiState).isLoading()) {
                    composer1.startReplaceGroup(-1895832490);
                    // The loading layout gets the same computed card width, so its cards line up
                    // with the cards of the loaded row; isCarousel picks between that row and one
                    // full-width card.
                    PostpayAgreementsScreen.renderPostpayStatus(modifier1, cardWidth, PostpayAgreementsScreen.getUiState(uiState).isCarousel(), composer1, 0, 0);
                    composer1.endReplaceGroup();
                    return;
                }
                composer1.startReplaceGroup(-1895577794);
                // 512 sets a bit only inside the agreements slot (0x380); every other argument
                // carries no flags and is compared by renderAgreementsList itself.
                PostpayAgreementsScreen.renderAgreementsList(modifier1, PostpayAgreementsScreen.getUiState(uiState).getPrice(), PostpayAgreementsScreen.getUiState(uiState).getAgreements(), cardWidth, onEvent1, composer1, 512, 0);
                composer1.endReplaceGroup();
            }

            @Override
            public Object invoke(Object boxScope, Object composer1, Object changed) {
                content((BoxWithConstraintsScope) boxScope, (Composer) composer1, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }
        }, composer, 54), composer, 3072, 6);
        // endRestartGroup returns null when nothing in this scope can be invalidated; otherwise
        // the lambda re-enters renderScreen with the resolved modifier and handler and the
        // original flags.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((nested, force) -> restartScreen(model, modifier1, onEvent1, $changed, $default, nested, force));
        }
    }

    /**
     * Loading layout. With isCarousel true it shows a row, with user scrolling disabled, holding
     * one loading card at cardWidth followed by two AgreementIcon calls at the same width; with
     * isCarousel false it shows one full-width loading card. Defaults are no modifier, 167.5 dp
     * and false.
     */
    public static final void renderPostpayStatus(Modifier modifier, float cardWidth, boolean isCarousel, Composer $composer, int $changed, int $default) {
        int dirty = $changed;
        Composer composer = $composer.startRestartGroup(-1835726886);
        // Slots in dirty: modifier 0xe, cardWidth 0x70, isCarousel 0x380. A defaulted argument
        // gets slot value 0b011 (6, 0x30, 0x180); an argument the caller left unmarked gets 4, 32
        // or 256 when composer.changed reports a change, and 2, 16 or 128 when not.
        int modifierDefault = $default & 1;
        Modifier modifier1;
        if (modifierDefault != 0) {
            dirty = $changed | 6;
            modifier1 = modifier;
        } else if (($changed & 0xe) == 0) {
            modifier1 = modifier;
            dirty = (composer.changed(modifier) ? 4 : 2) | $changed;
        } else {
            modifier1 = modifier;
        }
        int widthDefault = $default & 2;
        if (widthDefault != 0) {
            dirty |= 0x30;
        } else if (($changed & 0x70) == 0) {
            dirty |= composer.changed(cardWidth) ? 32 : 16;
        }
        int carouselDefault = $default & 4;
        if (carouselDefault != 0) {
            dirty |= 0x180;
        } else if (($changed & 0x380) == 0) {
            dirty |= composer.changed(isCarousel) ? 256 : 128;
        }
        // Over three slots, 0x2db keeps bit 0 plus the 0b101 bits of each slot, and 146 needs
        // 0b001 in every slot. So any changed argument (4, 32 or 256) or a set bit 0 forces the
        // body to run.
        if ((dirty & 0x2db) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Defaults are applied only when the body runs; the skip test above needs just the
            // flags, not the values.
            if (modifierDefault != 0) {
                modifier1 = Modifier.Companion;
            }
            if (widthDefault != 0) {
                cardWidth = DpKt.getDp((float) 167.5);
            }
            if (carouselDefault != 0) {
                isCarousel = false;
            }
            // Remembered ahead of the branch and outside both replace groups, so the same scroll
            // state survives when isCarousel flips.
            ScrollState scrollState = ScrollKt.rememberScrollState(0, composer, 0, 1);
            if (isCarousel) {
                composer.startReplaceGroup(947205593);
                // The third argument is the enabled flag, false here, so the user cannot scroll
                // the loading row.
                Modifier rowModifier = ScrollKt.horizontalScroll(SizeKt.fillMaxWidth(modifier1, 1.0F), scrollState, false, null, false);
                Arrangement arrangement = Arrangement.INSTANCE;
                // 8 dp is both the spacedBy gap and the width of the leading spacer; because the
                // spacer is itself a child, the first card starts 8 + 8 = 16 dp from the row's
                // edge.
                float spacing = 8;
                MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(ComposeJava.spacedBy(arrangement,
                        DpKt.getDp(spacing)), Alignment.Companion.getTop(), composer, 6);
                // From here to endNode one layout node is emitted: key hash, composition locals
                // and materialized modifier are gathered, the node is created on first composition
                // or reused otherwise, and measure policy, locals, key hash and modifier are
                // written into it. Everything composed before endNode becomes a child of this row.
                int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, rowModifier);
                ComposeUiNode.Companion node = ComposeUiNode.Companion;
                Function0 factory = node.getConstructor();
                // Emitting a node needs an applier; invalidApplier is called when none is
                // attached.
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                Composer updater = composer;
                ComposeJava.set(updater, measurePolicy, node.getSetMeasurePolicy());
                ComposeJava.set(updater, localMap, node.getSetResolvedCompositionLocals());
                ComposeJava.set(updater, compositeKeyHash, node.getSetCompositeKeyHash());
                ComposeJava.reconcile(updater, node.getApplyOnDeactivatedNodeAssertion());
                ComposeJava.set(updater, materializedModifier, node.getSetModifier());
                RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                SpacerKt.Spacer(ComposeJava.width(Modifier.Companion, DpKt.getDp(spacing)), composer, 6);
                // cardWidth sits in slot 0x70 here and is also the second argument of
                // renderEmptyState and AgreementIcon, so its flags are forwarded as they are;
                // 0x180 marks the literal true for limitWidth and mask 1 omits the modifier.
                int widthBits = dirty & 0x70;
                renderEmptyState(null, cardWidth, true, composer, widthBits | 0x180, 1);
                PostpayAgreementComponents.AgreementIcon(null, cardWidth, composer, widthBits, 1);
                PostpayAgreementComponents.AgreementIcon(null, cardWidth, composer, widthBits, 1);
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(947843449);
                // 384 (0x180) marks the literal false, and mask 3 defaults the modifier and
                // cardWidth; with limitWidth false the card fills the width and cardWidth is not
                // used for sizing.
                renderEmptyState(null, 0.0F, false, composer, 384, 3);
                composer.endReplaceGroup();
            }
        }
        // The restart reuses the values this call ended with, together with the original flags and
        // default mask.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier modifier2 = modifier1;
            float cardWidth1 = cardWidth;
            boolean isCarousel1 = isCarousel;
            endRestartGroup.updateScope((nested, force) -> restartPostpayStatus(modifier2, cardWidth1, isCarousel1, $changed, $default, nested, force));
        }
    }

    /**
     * Loaded layout. A non-empty list gives a scrollable row: spacer, price card at cardWidth, one
     * AgreementCard per agreement, AgreementRow, spacer. A null or empty list gives one full-width
     * price card. Price taps send Default, an agreement tap sends AgreementSelected with its guid,
     * and the AgreementRow tap sends Dismiss.
     */
    public static final void renderAgreementsList(Modifier modifier, Price price, List agreements, float cardWidth, Function1 onEvent, Composer $composer, int $changed, int $default) {
        int dirty = $changed;
        Composer composer = $composer.startRestartGroup(419332105);
        // Slots in dirty: modifier 0xe, price 0x70, agreements 0x380, cardWidth 0x1c00, onEvent
        // 0xe000.
        int modifierDefault = $default & 1;
        Modifier modifier1;
        if (modifierDefault != 0) {
            dirty = $changed | 6;
            modifier1 = modifier;
        } else if (($changed & 0xe) == 0) {
            modifier1 = modifier;
            dirty = (composer.changed(modifier) ? 4 : 2) | $changed;
        } else {
            modifier1 = modifier;
        }
        int priceDefault = $default & 2;
        Price price1;
        if (priceDefault != 0) {
            dirty |= 0x30;
            price1 = price;
        } else if (($changed & 0x70) == 0) {
            price1 = price;
            dirty |= composer.changed(price) ? 32 : 16;
        } else {
            price1 = price;
        }
        // The list is never passed to composer.changed; a defaulted list marks its slot 0b001
        // (0x80), and a supplied list keeps only whatever bits the caller placed there.
        int agreementsDefault = $default & 4;
        if (agreementsDefault != 0) {
            dirty |= 0x80;
        }
        int widthDefault = $default & 8;
        if (widthDefault != 0) {
            dirty |= 0xc00;
        } else if (($changed & 0x1c00) == 0) {
            dirty |= composer.changed(cardWidth) ? 2048 : 1024;
        }
        int onEventDefault = $default & 0x10;
        Function1 onEvent1;
        if (onEventDefault != 0) {
            dirty |= 0x6000;
            onEvent1 = onEvent;
        } else if (($changed & 0xe000) == 0) {
            onEvent1 = onEvent;
            // changedInstance compares the callback by identity, so a new lambda object counts as
            // a change even if it behaves the same.
            dirty |= composer.changedInstance(onEvent) ? 16384 : 8192;
        } else {
            onEvent1 = onEvent;
        }
        List agreements1;
        // The list is only skippable when it was left at its default.
        if (agreementsDefault == 4 && (0xb6db & dirty) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            agreements1 = agreements;
        } else {
            if (modifierDefault != 0) {
                modifier1 = Modifier.Companion;
            }
            if (priceDefault != 0) {
                price1 = null;
            }
            if (agreementsDefault != 0) {
                agreements1 = null;
            } else {
                agreements1 = agreements;
            }
            if (widthDefault != 0) {
                cardWidth = DpKt.getDp((float) 167.5);
            }
            if (onEventDefault != 0) {
                // With no handler, events are dropped through ignoreListEvent.
                onEvent1 = event -> ignoreListEvent((PostpayEvent) event);
            }
            // Remembered ahead of the empty and non-empty branches, so the row's scroll state
            // survives while the list empties and refills.
            ScrollState scrollState = ScrollKt.rememberScrollState(0, composer, 0, 1);
            Collection collection = (Collection) agreements1;
            // A null list and an empty list both take the single-card branch, so the cast and loop
            // below only see a non-null, non-empty list.
            if (collection != null && !collection.isEmpty()) {
                composer.startReplaceGroup(-610660747);
                // Here the enabled flag is true, so the user can swipe through cards that do not
                // fit on screen.
                Modifier rowModifier = ScrollKt.horizontalScroll(SizeKt.fillMaxWidth(modifier1, 1.0F), scrollState, true, null, false);
                Arrangement arrangement = Arrangement.INSTANCE;
                // Leading spacer plus gap puts the price card 16 dp in; the trailing spacer after
                // AgreementRow gives the same 16 dp at the far end when fully scrolled.
                float spacing = 8;
                MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(ComposeJava.spacedBy(arrangement,
                        DpKt.getDp(spacing)), Alignment.Companion.getTop(), composer, 6);
                int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, rowModifier);
                ComposeUiNode.Companion node = ComposeUiNode.Companion;
                Function0 factory = node.getConstructor();
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                Composer updater = composer;
                ComposeJava.set(updater, measurePolicy, node.getSetMeasurePolicy());
                ComposeJava.set(updater, localMap, node.getSetResolvedCompositionLocals());
                ComposeJava.set(updater, compositeKeyHash, node.getSetCompositeKeyHash());
                ComposeJava.reconcile(updater, node.getApplyOnDeactivatedNodeAssertion());
                ComposeJava.set(updater, materializedModifier, node.getSetModifier());
                RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                SpacerKt.Spacer(ComposeJava.width(Modifier.Companion, DpKt.getDp(spacing)), composer, 6);
                composer.startReplaceGroup(1694615773);
                // 16384 is the onEvent slot value set above when changedInstance reports a new
                // callback; only then, or on first composition, are the click lambdas rebuilt.
                int onEventBits = dirty & 0xe000;
                int onEventChanged = onEventBits == 16384 ? 1 : 0;
                Object remembered = composer.rememberedValue();
                if (onEventChanged != 0 || remembered == Composer.Companion.getEmpty()) {
                    Function1 events = onEvent1;
                    // A tap on the price card in the row sends PostpayEvent.Default.
                    remembered = (Function0) () -> onPriceCardClick(events);
                    composer.updateRememberedValue(remembered);
                }
                Function0 onPriceClick = (Function0) remembered;
                composer.endReplaceGroup();
                // price (0x70) and cardWidth (0x1c00) sit in the same slots in renderPriceCard, so
                // their flags are copied straight across; 0x180 marks the literal true; the
                // onClick slot stays zero, so renderPriceCard checks the lambda itself. Mask 1
                // omits the modifier.
                renderPriceCard(null, price1, true, cardWidth, onPriceClick, composer, dirty & 0x70 | 0x180 | dirty & 0x1c00, 1);
                composer.startReplaceGroup(1694619556);
                // Each agreement gets its own replace group in order, so cached click lambdas are
                // matched by position; when the item at a position changes,
                // composer.changed(agreement) triggers a rebuild.
                for (PostpayAgreement agreement : (List<PostpayAgreement>) agreements1) {
                    composer.startReplaceGroup(-413801801);
                    // The non-short-circuit | keeps composer.changed(agreement) running on every
                    // pass, so its slot is read and written even when onEvent already changed.
                    boolean changed = onEventBits == 16384 | composer.changed(agreement);
                    Object rememberedClick = composer.rememberedValue();
                    if (changed || rememberedClick == Composer.Companion.getEmpty()) {
                        Function1 events = onEvent1;
                        // The captured agreement makes the event carry that item's guid.
                        rememberedClick = (Function0) () -> onAgreementClick(events, agreement);
                        composer.updateRememberedValue(rememberedClick);
                    }
                    Function0 agreementClick = (Function0) rememberedClick;
                    composer.endReplaceGroup();
                    // Shifting dirty right by 6 moves the cardWidth bits from 0x1c00 down to
                    // 0x70, the slot of AgreementCard's second argument, which is where cardWidth
                    // is passed.
                    PostpayAgreementComponents.AgreementCard(null, cardWidth, agreement, agreementClick, composer, dirty >> 6 & 0x70, 1);
                }
                composer.endReplaceGroup();
                composer.startReplaceGroup(1694630282);
                int onEventChanged1 = onEventBits == 16384 ? 1 : 0;
                Object rememberedRow = composer.rememberedValue();
                if (onEventChanged1 != 0 || rememberedRow == Composer.Companion.getEmpty()) {
                    Function1 events = onEvent1;
                    rememberedRow = (Function0) () -> onAgreementRowClick(events);
                    composer.updateRememberedValue(rememberedRow);
                }
                Function0 onRowClick = (Function0) rememberedRow;
                composer.endReplaceGroup();
                // The trailing item's tap sends PostpayEvent.Dismiss through onAgreementRowClick.
                PostpayAgreementComponents.AgreementRow(null, 0.0F, onRowClick, composer, 0, 3);
                SpacerKt.Spacer(ComposeJava.width(Modifier.Companion, DpKt.getDp(spacing)), composer, 6);
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                // With no agreements: one price card filling the width minus 16 dp on each side,
                // with a trailing arrow, whose tap sends Default.
                composer.startReplaceGroup(-609649093);
                composer.startReplaceGroup(-1266588354);
                int onEventChanged = (dirty & 0xe000) == 16384 ? 1 : 0;
                Object remembered = composer.rememberedValue();
                if (onEventChanged != 0 || remembered == Composer.Companion.getEmpty()) {
                    Function1 events = onEvent1;
                    remembered = (Function0) () -> onSinglePriceCardClick(events);
                    composer.updateRememberedValue(remembered);
                }
                Function0 onPriceClick = (Function0) remembered;
                composer.endReplaceGroup();
                // Mask 9 defaults the modifier and cardWidth; since limitWidth is false the card
                // fills the width, so the default width never sizes it.
                renderPriceCard(null, price1, false, 0.0F, onPriceClick, composer, dirty & 0x70 | 0x180, 9);
                composer.endReplaceGroup();
            }
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier modifier2 = modifier1;
            Price price2 = price1;
            List agreements2 = agreements1;
            float cardWidth1 = cardWidth;
            Function1 onEvent2 = onEvent1;
            // Restart with the values resolved in this call and the original flags.
            endRestartGroup.updateScope((nested, force) -> restartAgreementsList(modifier2, price2, agreements2, cardWidth1, onEvent2, $changed, $default,
                    nested, force));
        }
    }

    /**
     * Error banner: a rounded card row with a message taking the free width and a small filled
     * button whose tap calls onRetry. Slots: modifier 0xe, onRetry 0x70.
     */
    public static final void renderPostpayButton(Modifier modifier, Function0 onRetry, Composer $composer, int $changed, int $default) {
        Composer composer = $composer.startRestartGroup(964363180);
        int modifierDefault = $default & 1;
        int dirty;
        Modifier modifier1;
        if (modifierDefault != 0) {
            dirty = $changed | 6;
            modifier1 = modifier;
        } else if (($changed & 0xe) == 0) {
            modifier1 = modifier;
            dirty = $changed | (composer.changed(modifier) ? 4 : 2);
        } else {
            modifier1 = modifier;
            dirty = $changed;
        }
        int onRetryDefault = $default & 2;
        Function0 onRetry1;
        if (onRetryDefault != 0) {
            dirty |= 0x30;
            onRetry1 = onRetry;
        } else if (($changed & 0x70) == 0) {
            onRetry1 = onRetry;
            dirty |= composer.changedInstance(onRetry) ? 32 : 16;
        } else {
            onRetry1 = onRetry;
        }
        // Each argument owns three bits of dirty, masked here to 0b101. 18 requires 0b001 in the
        // first two slots and bit 0 clear, so a slot holding 2 or the defaulted 6 passes, and a
        // slot holding 4 does not.
        if ((dirty & 0x5b) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                modifier1 = Modifier.Companion;
            }
            // A missing retry callback becomes a no-op, so the button still renders.
            onRetry1 = onRetryDefault != 0 ? (() -> emptyRetryClick()) : onRetry1;
            float padding = 16;
            // Order matters: the 16 dp horizontal padding comes first and acts as an outer margin,
            // then full width, a 16 dp rounded clip, the card background, and 12 dp inner padding.
            // The clip precedes the background so the background gets rounded corners.
            Modifier rowModifier = ComposeJava.padding(ComposeJava.background(ClipKt.clip(SizeKt.fillMaxWidth(ComposeJava.padding(modifier1, DpKt.getDp(padding), 0.0F), 1.0F),
                    ComposeJava.RoundedCornerShape(DpKt.getDp(padding))), AppColors.Backgrounds.INSTANCE.getCard()), DpKt.getDp(12));
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 48);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, rowModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 factory = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = composer;
            ComposeJava.set(updater, measurePolicy, node.getSetMeasurePolicy());
            ComposeJava.set(updater, localMap, node.getSetResolvedCompositionLocals());
            ComposeJava.set(updater, compositeKeyHash, node.getSetCompositeKeyHash());
            ComposeJava.reconcile(updater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(updater, materializedModifier, node.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            Modifier.Companion companion = Modifier.Companion;
            // weight(1, fill = true) gives the text all width the button does not take, plus a 16
            // dp gap before it, which pushes the button to the row's end.
            Modifier textModifier = ComposeJava.padding(rowScope.weight(companion, 1.0F, true), 0.0F, 0.0F, DpKt.getDp(padding), 0.0F);
            ComposeJava.Text(StringResources_androidKt.stringResource(2132017536, composer, 0), textModifier, 0L, null,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.Body.INSTANCE.getRegular(), composer, 0, 0, 131068);
            Modifier buttonModifier = ComposeJava.height(companion, DpKt.getDp(36));
            ButtonStyle style = ButtonStyle.Fill;
            AppColors colors = AppColors.INSTANCE;
            long contentColor = colors.getButtonContent();
            long containerColor = colors.getButtonContainer();
            ButtonColorScheme.CustomScheme colorScheme = ButtonColorScheme.CustomScheme.of(containerColor, contentColor);
            ButtonSize size = ButtonSize.Small;
            String retryText = StringResources_androidKt.stringResource(2132017860, composer, 0);
            composer.startReplaceGroup(-1121734627);
            // 32 is the onRetry slot value set when changedInstance reports a new callback; only
            // then, or on first composition, is the click wrapper rebuilt, so Button otherwise
            // gets the same onClick.
            int onRetryChanged = (dirty & 0x70) == 32 ? 1 : 0;
            Object remembered = composer.rememberedValue();
            if (onRetryChanged != 0 || remembered == Composer.Companion.getEmpty()) {
                Function0 retry = onRetry1;
                remembered = (Function0) () -> invokeRetry(retry);
                composer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            composer.endReplaceGroup();
            ButtonKt.Button(buttonModifier, style, size, colorScheme, retryText, null, null, false, false, null, null, onClick, composer,
                    ButtonColorScheme.CustomScheme.$stable << 9 | 0x1b6, 0, 2016);
            composer.endNode();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier modifier2 = modifier1;
            Function0 onRetry2 = onRetry1;
            endRestartGroup.updateScope((nested, force) -> restartPostpayButton(modifier2, onRetry2, $changed, $default, nested, force));
        }
    }

    /**
     * Loading card: a title above a 67 by 22 dp spinner with 8 dp rounded clip, inside a card with
     * 16 dp corners and 12 dp padding. Slots: modifier 0xe, cardWidth 0x70, limitWidth 0x380.
     */
    public static final void renderEmptyState(Modifier modifier, float cardWidth, boolean limitWidth, Composer $composer, int $changed, int $default) {
        int dirty = $changed;
        Composer composer = $composer.startRestartGroup(-563274856);
        int modifierDefault = $default & 1;
        Modifier modifier1;
        if (modifierDefault != 0) {
            dirty = $changed | 6;
            modifier1 = modifier;
        } else if (($changed & 0xe) == 0) {
            modifier1 = modifier;
            dirty = (composer.changed(modifier) ? 4 : 2) | $changed;
        } else {
            modifier1 = modifier;
        }
        int widthDefault = $default & 2;
        if (widthDefault != 0) {
            dirty |= 0x30;
        } else if (($changed & 0x70) == 0) {
            dirty |= composer.changed(cardWidth) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            dirty |= 0x180;
        } else if (($changed & 0x380) == 0) {
            dirty |= composer.changed(limitWidth) ? 256 : 128;
        }
        if ((dirty & 0x2db) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                modifier1 = Modifier.Companion;
            }
            if (widthDefault != 0) {
                cardWidth = DpKt.getDp((float) 167.5);
            }
            Modifier sizeModifier;
            // limitWidth true with cardWidth 160 dp gives a card exactly 160 dp wide; false gives
            // the parent width minus 16 dp on each side.
            if (limitWidth) {
                sizeModifier = ComposeJava.width(modifier1, cardWidth);
            } else {
                sizeModifier = SizeKt.fillMaxWidth(ComposeJava.padding(modifier1, DpKt.getDp(16), 0.0F), 1.0F);
            }
            // The clip precedes the background so it is drawn with rounded corners, and the 12 dp
            // padding comes last so it lies inside the background.
            Modifier cardModifier = ComposeJava.padding(ComposeJava.background(ClipKt.clip(modifier1.then(sizeModifier == null ? Modifier.Companion : sizeModifier), ComposeJava.RoundedCornerShape(DpKt.getDp(16))), AppColors.Backgrounds.INSTANCE.getCard()), DpKt.getDp(12));
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
                    Alignment.Companion.getStart(), composer, 0);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, cardModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 factory = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = composer;
            ComposeJava.set(updater, measurePolicy, node.getSetMeasurePolicy());
            ComposeJava.set(updater, localMap, node.getSetResolvedCompositionLocals());
            ComposeJava.set(updater, compositeKeyHash, node.getSetCompositeKeyHash());
            ComposeJava.reconcile(updater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(updater, materializedModifier, node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The same title resource as the price card, so both states show the same heading.
            String title = StringResources_androidKt.stringResource(2132017547, composer, 0);
            TextStyle titleStyle = AppTypography.Body.INSTANCE.getSecondary();
            ComposeJava.Text(title, null, AppColors.TextColors.INSTANCE.getPrimary(), null, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 131066);
            Spinner.render(ComposeJava.width(ComposeJava.height(ClipKt.clip(Modifier.Companion,
                    ComposeJava.RoundedCornerShape(DpKt.getDp(8))), DpKt.getDp(22)), DpKt.getDp(67)), SpinnerDefaults.INSTANCE.getStyle(), composer, 64, 0);
            composer.endNode();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier modifier2 = modifier1;
            float cardWidth1 = cardWidth;
            endRestartGroup.updateScope((nested, force) -> restartEmptyState(modifier2, cardWidth1, limitWidth, $changed, $default, nested, force));
        }
    }

    /**
     * Price card: a 64 dp tall, tappable rounded card with the title and the price stacked in a
     * column, plus a trailing arrow when it spans the full width. Slots: modifier 0xe, price 0x70,
     * limitWidth 0x380, cardWidth 0x1c00, onClick 0xe000.
     */
    public static final void renderPriceCard(Modifier modifier, Price price, boolean limitWidth, float cardWidth, Function0 onClick, Composer $composer, int $changed, int $default) {
        int dirty = $changed;
        Composer composer = $composer.startRestartGroup(641890966);
        int modifierDefault = $default & 1;
        Modifier modifier1;
        if (modifierDefault != 0) {
            dirty = $changed | 6;
            modifier1 = modifier;
        } else if (($changed & 0xe) == 0) {
            modifier1 = modifier;
            dirty = (composer.changed(modifier) ? 4 : 2) | $changed;
        } else {
            modifier1 = modifier;
        }
        int priceDefault = $default & 2;
        Price price1;
        if (priceDefault != 0) {
            dirty |= 0x30;
            price1 = price;
        } else if (($changed & 0x70) == 0) {
            price1 = price;
            dirty |= composer.changed(price) ? 32 : 16;
        } else {
            price1 = price;
        }
        int limitDefault = $default & 4;
        if (limitDefault != 0) {
            dirty |= 0x180;
        } else if (($changed & 0x380) == 0) {
            dirty |= composer.changed(limitWidth) ? 256 : 128;
        }
        int widthDefault = $default & 8;
        if (widthDefault != 0) {
            dirty |= 0xc00;
        } else if (($changed & 0x1c00) == 0) {
            dirty |= composer.changed(cardWidth) ? 2048 : 1024;
        }
        int onClickDefault = $default & 0x10;
        Function0 onClick1;
        if (onClickDefault != 0) {
            dirty |= 0x6000;
            onClick1 = onClick;
        } else {
            onClick1 = onClick;
            if (($changed & 0xe000) == 0) {
                dirty |= composer.changedInstance(onClick) ? 16384 : 8192;
            }
        }
        // Same test as in renderAgreementsList over five slots: any changed argument or a set bit
        // 0 makes the body run.
        if ((dirty & 0xb6db) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                modifier1 = Modifier.Companion;
            }
            if (priceDefault != 0) {
                price1 = null;
            }
            if (limitDefault != 0) {
                limitWidth = false;
            }
            if (widthDefault != 0) {
                cardWidth = DpKt.getDp((float) 167.5);
            }
            if (onClickDefault != 0) {
                // A missing click handler becomes a no-op.
                onClick1 = () -> emptyPriceClick();
            }
            Modifier sizeModifier;
            if (limitWidth) {
                sizeModifier = ComposeJava.width(modifier1, cardWidth);
            } else {
                sizeModifier = SizeKt.fillMaxWidth(ComposeJava.padding(modifier1, DpKt.getDp(16), 0.0F), 1.0F);
            }
            // Width first, then a fixed 64 dp height, then the 16 dp rounded clip.
            Modifier clippedModifier = ClipKt.clip(ComposeJava.height(modifier1.then(sizeModifier == null ? Modifier.Companion : sizeModifier), DpKt.getDp(64)), ComposeJava.RoundedCornerShape(DpKt.getDp(16)));
            composer.startReplaceGroup(-1768796241);
            // 16384 is the onClick slot value for a new callback; the wrapper is rebuilt only then
            // or on first composition.
            int onClickChanged = (dirty & 0xe000) == 16384 ? 1 : 0;
            Object remembered = composer.rememberedValue();
            if (onClickChanged != 0 || remembered == Composer.Companion.getEmpty()) {
                Function0 click = onClick1;
                remembered = (Function0) () -> invokePriceClick(click);
                composer.updateRememberedValue(remembered);
            }
            Function0 cardClick = (Function0) remembered;
            composer.endReplaceGroup();
            Modifier cardModifier = ComposeJava.padding(ComposeJava.background(ClickableModifiers.clickable(clippedModifier, true, cardClick), AppColors.Backgrounds.INSTANCE.getCard()), DpKt.getDp(12));
            Alignment.Companion alignment = Alignment.Companion;
            Alignment.Vertical verticalAlignment = alignment.getCenterVertically();
            Arrangement arrangement = Arrangement.INSTANCE;
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), verticalAlignment, composer, 48);
            int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, cardModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 rowFactory = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowFactory);
            } else {
                composer.useNode();
            }
            Composer rowUpdater = composer;
            ComposeJava.set(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
            ComposeJava.set(rowUpdater, rowLocals, node.getSetResolvedCompositionLocals());
            ComposeJava.set(rowUpdater, rowKeyHash, node.getSetCompositeKeyHash());
            ComposeJava.reconcile(rowUpdater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(rowUpdater, rowMaterialized, node.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            Modifier.Companion companion = Modifier.Companion;
            // The column takes all width the arrow does not need, so the arrow, when shown, sits
            // at the end.
            Modifier columnModifier = rowScope.weight(companion, 1.0F, true);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), composer, 0);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
            Function0 columnFactory = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnFactory);
            } else {
                composer.useNode();
            }
            Composer columnUpdater = composer;
            ComposeJava.set(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
            ComposeJava.set(columnUpdater, columnLocals, node.getSetResolvedCompositionLocals());
            ComposeJava.set(columnUpdater, columnKeyHash, node.getSetCompositeKeyHash());
            ComposeJava.reconcile(columnUpdater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(columnUpdater, columnMaterialized, node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            String title = StringResources_androidKt.stringResource(2132017547, composer, 0);
            TextStyle titleStyle = AppTypography.Body.INSTANCE.getSecondary();
            AppColors.TextColors textColors = AppColors.TextColors.INSTANCE;
            ComposeJava.Text(title, null, textColors.getPrimary(), null, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, titleStyle, composer, 0, 0, 131066);
            String renderedPrice;
            // The price text falls back to a resource string when price1 is null or render returns
            // null; for example, a defaulted price shows that string.
            if (price1 != null) {
                renderedPrice = price1.render();
            } else {
                renderedPrice = null;
            }
            // The stringResource call runs only on one path, so it is wrapped in its own replace
            // group, keeping the slots that follow in place.
            composer.startReplaceGroup(-668088076);
            String priceText = renderedPrice == null ? StringResources_androidKt.stringResource(2132017538, composer, 0) : renderedPrice;
            composer.endReplaceGroup();
            TextStyle priceStyle = AppTypography.Caption.INSTANCE.getRegular();
            ComposeJava.Text(priceText, null, textColors.getPrimary(), null, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, priceStyle, composer, 0, 0, 131066);
            // Closes the column; the next endNode closes the row.
            composer.endNode();
            // The arrow appears only when limitWidth is false, that is on the single full-width
            // card, and its replace group keeps the conditional call from shifting slots.
            composer.startReplaceGroup(1594680984);
            if (!limitWidth) {
                IconView.renderIcon(ComposeJava.padding(companion, DpKt.getDp(8), 0.0F, 0.0F, 0.0F), Icons.ArrowRight, IconSize.XSmall,
                        AppColors.IconColors.INSTANCE.getPrimary(), composer, 438, 0);
            }
            composer.endReplaceGroup();
            composer.endNode();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier modifier2 = modifier1;
            Price price2 = price1;
            boolean limitWidth1 = limitWidth;
            float cardWidth1 = cardWidth;
            Function0 onClick2 = onClick1;
            endRestartGroup.updateScope((nested, force) -> restartPriceCard(modifier2, price2, limitWidth1, cardWidth1, onClick2, $changed, $default, nested,
                    force));
        }
    }

    /**
     * Reading getValue during composition subscribes the reading scope, so a new value recomposes
     * it; the value is cast to MoreState.
     */
    private static final MoreState uiStateValue(State state) {
        return (MoreState) state.getValue();
    }

    // Width of one card when two fit side by side, never below the minimum width.
    private static final float computeCardWidth(float maxWidth, float horizontalPadding, float spacing, float minWidth) {
        float sides = 2;
        float width = DpKt.getDp(DpKt.getDp(DpKt.getDp(maxWidth - DpKt.getDp(horizontalPadding * sides)) - spacing) / sides);
        if (Float.compare(width, minWidth) < 0) {
            return minWidth;
        }
        return width;
    }

    /**
     * Bits 2, 4 and 8 of the mask substitute 16 dp padding, 8 dp spacing and a 140 dp minimum;
     * maxWidth is always passed through. With mask 14 and maxWidth 300 dp: (300 - 32 - 8) / 2 =
     * 130, below 140, so 140 dp is returned.
     */
    static float computeCardWidth$default(float maxWidth, float horizontalPadding, float spacing, float minWidth, int mask, Object marker) {
        return computeCardWidth(maxWidth, (mask & 2) != 0 ? DpKt.getDp(16) : horizontalPadding, (mask & 4) != 0 ? DpKt.getDp(8) : spacing,
                (mask & 8) != 0 ? DpKt.getDp(140) : minWidth);
    }

    // The restart helpers re-run a composable when its recompose scope is invalidated.
    private static final Unit restartScreen(MoreViewModel model, Modifier modifier, Function1 onEvent, int $changed, int $default, Composer $composer, int $force) {
        // The same default mask is passed again, so omitted arguments take their defaults again on
        // restart.
        renderScreen(model, modifier, onEvent, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    private static final Unit restartPostpayStatus(Modifier modifier, float cardWidth, boolean isCarousel, int $changed, int $default, Composer $composer, int $force) {
        // ORing 1 sets bit 0, which every skip mask in this file keeps while every target value
        // has it clear, so a restarted call always runs its body; updateChangedFlags then adjusts
        // the remaining flags.
        renderPostpayStatus(modifier, cardWidth, isCarousel, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    private static final Unit restartAgreementsList(Modifier modifier, Price price, List agreements, float cardWidth, Function1 onEvent, int $changed, int $default,
            Composer $composer, int $force) {
        renderAgreementsList(modifier, price, agreements, cardWidth, onEvent, $composer,
                RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    private static final Unit restartPostpayButton(Modifier modifier, Function0 onRetry, int $changed, int $default, Composer $composer, int $force) {
        renderPostpayButton(modifier, onRetry, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    private static final Unit restartEmptyState(Modifier modifier, float cardWidth, boolean limitWidth, int $changed, int $default, Composer $composer, int $force) {
        renderEmptyState(modifier, cardWidth, limitWidth, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    private static final Unit restartPriceCard(Modifier modifier, Price price, boolean limitWidth, float cardWidth, Function0 onClick, int $changed, int $default,
            Composer $composer, int $force) {
        renderPriceCard(modifier, price, limitWidth, cardWidth, onClick, $composer,
                RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    /**
     * Forwards the tap to the caller's retry callback; renderPostpayButton remembers a lambda that
     * calls this one.
     */
    private static final Unit invokeRetry(Function0 onRetry) {
        onRetry.invoke();
        return Unit.INSTANCE;
    }

    /**
     * No-op retry used when renderPostpayButton gets no callback.
     */
    private static final Unit emptyRetryClick() {
        return Unit.INSTANCE;
    }

    /**
     * No-op click used when renderPriceCard gets no callback.
     */
    private static final Unit emptyPriceClick() {
        return Unit.INSTANCE;
    }

    /**
     * Forwards the card tap to the caller's onClick.
     */
    private static final Unit invokePriceClick(Function0 onClick) {
        onClick.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Default handler for renderScreen; the event is discarded.
     */
    private static final Unit ignoreScreenEvent(PostpayEvent event) {
        return Unit.INSTANCE;
    }

    /**
     * Default handler for renderAgreementsList; the event is discarded.
     */
    private static final Unit ignoreListEvent(PostpayEvent event) {
        return Unit.INSTANCE;
    }

    /**
     * Tap on the price card inside the scrollable row; sends PostpayEvent.Default.
     */
    private static final Unit onPriceCardClick(Function1 onEvent) {
        onEvent.invoke(PostpayEvent.Default.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Builds AgreementSelected from the tapped agreement's postpay guid.
     */
    private static final Unit onAgreementClick(Function1 onEvent, PostpayAgreement agreement) {
        onEvent.invoke(new PostpayEvent.AgreementSelected(agreement.getPostpayGuid()));
        return Unit.INSTANCE;
    }

    /**
     * Tap on the trailing AgreementRow; sends PostpayEvent.Dismiss.
     */
    private static final Unit onAgreementRowClick(Function1 onEvent) {
        onEvent.invoke(PostpayEvent.Dismiss.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Tap on the full-width price card shown when there are no agreements; sends the same Default
     * event as the row's price card.
     */
    private static final Unit onSinglePriceCardClick(Function1 onEvent) {
        onEvent.invoke(PostpayEvent.Default.INSTANCE);
        return Unit.INSTANCE;
    }
}

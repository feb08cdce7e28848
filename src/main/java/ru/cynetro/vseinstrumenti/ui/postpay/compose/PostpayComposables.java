/*
 * Builds the post-pay action card and an agreement text with a tappable link, written directly
 * against the Compose runtime. PostpayActionCard folds the caller's changed and defaults bits into
 * a dirty mask and skips when every argument reads as unchanged. Otherwise it fills in defaults
 * and emits a Box holding a Column with logo, heading, optional description and optional button.
 * After closing its group it registers actionCardRestart, which calls the card again with the
 * saved arguments. clickableLinkText finds one resource string inside another and marks that span
 * as a link.
 */
package ru.cynetro.vseinstrumenti.ui.postpay.compose;

import app.ui.button.ButtonKt;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.LinkInteractionListener;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.unit.Dp;

import app.ui.button.ButtonColorScheme;

import theme.AppColors;

import com.zenderia.ui.controls.button.ButtonSize;
import com.zenderia.ui.controls.button.ButtonStyle;
import com.zenderia.ui.foundation.icons.Icons;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import ru.cynetro.vseinstrumenti.R;

import typography.AppTypography;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

public abstract class PostpayComposables {

    /**
     * Each parameter owns a 3-bit slot in changed and dirty, in parameter order from bit 1:
     * modifier 1-3, logo 4-6, heading 7-9, description 10-12, button text 13-15, icon 16-18,
     * onClick 19-21. Bits 0 to 6 of defaults mark, in the same order, which arguments were left to
     * their default.
     */
    public static final void PostpayActionCard(
            Modifier modifier,
            Painter logo,
            String heading,
            AnnotatedString description,
            String buttonText,
            Icons smallIcon,
            Function0<Unit> onClick,
            Composer composer,
            int changed,
            int defaults
    ) {
        int dirty = changed;
        Composer cardComposer = composer.startRestartGroup(-1755453857);
        int modifierDefault = defaults & 1;
        Modifier cardModifier;
        // A defaulted argument gets 6 in its slot (0x30, 0x180 and so on for later slots), so it
        // is never compared with the previous value.
        if (modifierDefault != 0) {
            dirty = changed | 6;
            cardModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            cardModifier = modifier;
            // When the caller left the slot at zero, the composer is asked. It records the value
            // and writes 4 if it differs from the last pass, 2 if not; for example, an equal
            // modifier gives changed | 2.
            dirty = (cardComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            cardModifier = modifier;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= cardComposer.changed(logo) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= cardComposer.changed(heading) ? 256 : 128;
        }
        int descriptionDefault = defaults & 8;
        AnnotatedString cardDescription;
        if (descriptionDefault != 0) {
            dirty |= 0xc00;
            cardDescription = description;
        } else if ((changed & 0x1c00) == 0) {
            cardDescription = description;
            dirty |= cardComposer.changed(description) ? 2048 : 1024;
        } else {
            cardDescription = description;
        }
        int buttonTextDefault = defaults & 0x10;
        String cardButtonText;
        if (buttonTextDefault != 0) {
            dirty |= 0x6000;
            cardButtonText = buttonText;
        } else if ((changed & 0xe000) == 0) {
            cardButtonText = buttonText;
            dirty |= cardComposer.changed(buttonText) ? 16384 : 8192;
        } else {
            cardButtonText = buttonText;
        }
        int iconDefault = defaults & 0x20;
        Icons cardIcon;
        if (iconDefault != 0) {
            dirty |= 0x30000;
            cardIcon = smallIcon;
        } else if ((0x70000 & changed) == 0) {
            cardIcon = smallIcon;
            dirty |= cardComposer.changed(smallIcon) ? 131072 : 65536;
        } else {
            cardIcon = smallIcon;
        }
        int onClickDefault = defaults & 0x40;
        Function0<Unit> cardOnClick;
        if (onClickDefault != 0) {
            dirty |= 0x180000;
            cardOnClick = onClick;
        } else {
            cardOnClick = onClick;
            // changedInstance compares by reference, so a new lambda object on each pass always
            // counts as changed.
            if ((changed & 0x380000) == 0) {
                dirty |= cardComposer.changedInstance(onClick) ? 1048576 : 524288;
            }
        }
        // 599186 is 2 + 16 + 128 + 1024 + 8192 + 65536 + 524288, the sum of the seven "not
        // changed" values written above. The mask keeps bit 0 and the low and high bit of each
        // slot, so a defaulted 6 reduces to the same value. The body is skipped only when all
        // seven arguments are unchanged or defaulted, bit 0 is clear and the composer permits it.
        if ((dirty & 0x2db6db) == 599186 && cardComposer.getSkipping()) {
            cardComposer.skipToGroupEnd();
        } else {
            // Defaults are substituted only on this branch. On a skip, the locals keep the
            // caller's values, and the restart lambda passes those back along with the same
            // defaults bits.
            if (modifierDefault != 0) {
                cardModifier = Modifier.Companion;
            }
            if (descriptionDefault != 0) {
                cardDescription = null;
            }
            if (buttonTextDefault != 0) {
                cardButtonText = null;
            }
            if (iconDefault != 0) {
                cardIcon = null;
            }
            if (onClickDefault != 0) {
                cardOnClick = () -> emptyAction();
            }
            // The card fills the width, is clipped to 20 dp rounded corners, then painted in the
            // surface colour. Clip precedes background, so the colour stays inside the rounded
            // outline.
            Modifier widthModifier = SizeKt.fillMaxWidth(cardModifier, 1.0F);
            float largeSpacing = 20;
            Modifier backgroundModifier = ComposeJava.background(ClipKt.clip(widthModifier,
                    ComposeJava.RoundedCornerShape(DpKt.getDp(largeSpacing))), AppColors.INSTANCE.getSurface());
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
            int boxKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(cardComposer, 0));
            CompositionLocalMap boxLocals = cardComposer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ComposedModifierKt.materializeModifier(cardComposer, backgroundModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> boxFactory = nodeCompanion.getConstructor();
            // invalidApplier is called when the composer has no applier, before any node is
            // opened.
            if (cardComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Opens the Box node: a new node comes from the constructor factory while inserting,
            // otherwise the existing node is reused. Policy, locals, key hash and modifier then go
            // to the node companion's setters, with reconcile running before the modifier.
            cardComposer.startReusableNode();
            if (cardComposer.getInserting()) {
                cardComposer.createNode(boxFactory);
            } else {
                cardComposer.useNode();
            }
            Composer boxUpdater = cardComposer;
            ComposeJava.set(boxUpdater, boxPolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeJava.set(boxUpdater, boxLocals, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeJava.set(boxUpdater, boxKeyHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeJava.reconcile(boxUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(boxUpdater, boxModifier, nodeCompanion.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            Modifier.Companion modifierCompanion = Modifier.Companion;
            float verticalPadding = DpKt.getDp(16);
            Modifier columnPadding = ComposeJava.padding(modifierCompanion, DpKt.getDp((float) 27.5), verticalPadding);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), alignment.getStart(), cardComposer, 0);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(cardComposer, 0));
            CompositionLocalMap columnLocals = cardComposer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(cardComposer, columnPadding);
            Function0<ComposeUiNode> columnFactory = nodeCompanion.getConstructor();
            if (cardComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // The same node sequence for the Column, which nests inside the Box because the Box
            // node is still open.
            cardComposer.startReusableNode();
            if (cardComposer.getInserting()) {
                cardComposer.createNode(columnFactory);
            } else {
                cardComposer.useNode();
            }
            Composer columnUpdater = cardComposer;
            ComposeJava.set(columnUpdater, columnPolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeJava.set(columnUpdater, columnLocals, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeJava.set(columnUpdater, columnKeyHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeJava.reconcile(columnUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(columnUpdater, columnModifier, nodeCompanion.getSetModifier());
            ColumnScope columnScope = ColumnScopeInstance.INSTANCE;
            Modifier logoModifier = columnScope.align(ComposeJava.size(modifierCompanion, DpKt.getDp(60)),
                    alignment.getCenterHorizontally());
            // >> binds before & and & before |, so the logo slot (bits 4-6) moves into bits 1-3,
            // Image's first slot; an unchanged logo gives 16 >> 3 = 2. 0x30 puts 6 into the second
            // slot, for the fixed literal.
            int imageFlags = Painter.$stable | 0x30 | dirty >> 3 & 0xe;
            int changedFlag = 1;
            ImageKt.Image(logo, "\u0418\u043a\u043e\u043d\u043a\u0430", logoModifier, null, null, 0.0F, null, cardComposer, imageFlags, 120);
            Modifier headingModifier = columnScope.align(ComposeJava.padding(modifierCompanion, 0.0F,
                    DpKt.getDp(largeSpacing), 0.0F, 0.0F), alignment.getCenterHorizontally());
            TextStyle headingStyle = AppTypography.Heading.INSTANCE.getLarge();
            AppColors.Text textColors = AppColors.Text.INSTANCE;
            // dirty >> 6 & 0xe moves the heading slot (bits 7-9) into Text's first slot: 128 >> 6
            // = 2 when the heading is unchanged.
            ComposeJava.Text(heading, headingModifier, textColors.getPrimary(), null, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, headingStyle, cardComposer, dirty >> 6 & 0xe, 0, 131064);
            // Fixed-key replace groups wrap each optional block, so showing or hiding the
            // description does not shift the button group's slots.
            cardComposer.startReplaceGroup(-556024857);
            if (cardDescription != null) {
                Modifier descriptionModifier = columnScope.align(ComposeJava.padding(modifierCompanion, 0.0F,
                        DpKt.getDp(4), 0.0F, 0.0F), alignment.getCenterHorizontally());
                TextStyle descriptionStyle = AppTypography.Body.INSTANCE.getMedium();
                // Description sits 4 dp below the heading, centred, in the secondary colour. dirty
                // >> 9 & 0xe moves its slot (bits 10-12) to the front, so unchanged gives 1024 >>
                // 9 = 2. A null description, including the defaulted case, draws nothing.
                ComposeJava.Text(cardDescription, descriptionModifier, textColors.getSecondary(), null, 0L, null, null,
                        null, 0L, null, ComposeJava.boxTextAlign(ComposeJava.getCenter(TextAlign.Companion)), 0L, 0, false, 0, 0, null, null, descriptionStyle, cardComposer, dirty >> 9 & 0xe, 0, 261112);
                Unit unit = Unit.INSTANCE;
            }
            cardComposer.endReplaceGroup();
            cardComposer.startReplaceGroup(-556010520);
            // Without button text no button is drawn, so onClick is never wired in that case. When
            // drawn, the button is 44 dp tall below a 24 dp top padding.
            if (cardButtonText != null) {
                Modifier buttonModifier = columnScope.align(ComposeJava.height(ComposeJava.padding(modifierCompanion,
                        0.0F, DpKt.getDp(24), 0.0F, 0.0F), DpKt.getDp(44)), alignment.getCenterHorizontally());
                ButtonStyle style = ButtonStyle.Fill;
                ButtonSize size = ButtonSize.Large;
                ButtonColorScheme.LightScheme colorScheme = new ButtonColorScheme.LightScheme();
                cardComposer.startReplaceGroup(-1616920435);
                // onClickChanged is 1 only when the onClick slot holds exactly 1048576, the value
                // written when changedInstance saw a new lambda. Unchanged (524288) and defaulted
                // (0x180000) slots give 0.
                int onClickChanged = (dirty & 0x380000) != 1048576 ? 0 : changedFlag;
                Object remembered = cardComposer.rememberedValue();
                // The wrapper is rebuilt and stored only on that change or on first composition.
                // Otherwise the remembered wrapper is reused, with the callback it captured
                // earlier.
                if (onClickChanged != 0 || remembered == Composer.Companion.getEmpty()) {
                    Function0<Unit> action = cardOnClick;
                    remembered = (Function0<Unit>) () -> invokeAction(action);
                    cardComposer.updateRememberedValue(remembered);
                }
                Function0<Unit> onButtonClick = (Function0<Unit>) remembered;
                cardComposer.endReplaceGroup();
                // Button flags: colorScheme stability goes into slot 3 and 0x1b0 puts 6 into the
                // style and size slots. dirty & 0xe000 keeps the button-text slot where Button's
                // fifth argument also sits. dirty << 3 & 0x380000 moves the icon slot from bits
                // 16-18 to 19-21, Button's seventh argument.
                ButtonKt.Button(buttonModifier, style, size, colorScheme, cardButtonText, null, cardIcon, false, false, null, null, onButtonClick, cardComposer,
                        ButtonColorScheme.LightScheme.$stable << 9 | 0x1b0 | dirty & 0xe000 | dirty << 3 & 0x380000, 0, 1952);
                Unit unit = Unit.INSTANCE;
            }
            cardComposer.endReplaceGroup();
            // These close the Column, then the Box, and must stay paired with the two
            // startReusableNode calls.
            cardComposer.endNode();
            cardComposer.endNode();
        }
        // Read after the branch, so the restart gets the no-op default when it was substituted, or
        // the caller's onClick after a skip.
        Function0<Unit> finalOnClick = cardOnClick;
        ScopeUpdateScope scope = cardComposer.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = cardModifier;
            AnnotatedString finalDescription = cardDescription;
            String finalButtonText = cardButtonText;
            Icons finalIcon = cardIcon;
            // When endRestartGroup returns a scope, its restart re-enters the card through
            // actionCardRestart with the saved arguments and the original changed and defaults.
            scope.updateScope((restartComposer, restartFlags) -> actionCardRestart(finalModifier, logo, heading, finalDescription, finalButtonText, finalIcon,
                    finalOnClick, changed, defaults, restartComposer, restartFlags));
        }
    }

    private static final Unit emptyAction() {
        return Unit.INSTANCE;
    }

    /**
     * Runs the captured callback and returns Unit to fit Function0<Unit>.
     */
    private static final Unit invokeAction(Function0<Unit> action) {
        action.invoke();
        return Unit.INSTANCE;
    }

    private static final Unit actionCardRestart(
            Modifier modifier,
            Painter logo,
            String heading,
            AnnotatedString description,
            String buttonText,
            Icons smallIcon,
            Function0<Unit> onClick,
            int changed,
            int defaults,
            Composer composer,
            int restartFlags
    ) {
        // Sets bit 0 of the saved flags and passes them through updateChangedFlags. defaults is
        // passed unchanged, so the same substitutions apply again. restartFlags is ignored.
        PostpayActionCard(modifier, logo, heading, description, buttonText, smallIcon, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Returns the agreement text with the span that matches the link resource string turned into a
     * clickable, underlined, link-coloured link. onLinkClick receives that link string itself.
     */
    public static final AnnotatedString clickableLinkText(
            Function1<? super String, Unit> onLinkClick,
            Composer composer,
            int changed
    ) {
        composer.startReplaceGroup(390175689);
        String linkText = StringResources_androidKt.stringResource(R.string.postpay_contract_full_description, composer, 0);
        String fullText = StringResources_androidKt.stringResource(R.string.postpay_contract_agreement_text, composer, 0);
        // The search is case-sensitive and starts at index 0. Example: fullText "Accept the terms"
        // with linkText "terms" gives linkStart 11 and linkEnd 11 + 5 = 16.
        int linkStart = StringsKt.indexOf(fullText, linkText, 0, false);
        int linkEnd = linkText.length() + linkStart;
        AnnotatedString.Builder builder = new AnnotatedString.Builder();
        builder.append(fullText);
        composer.startReplaceGroup(1907380773);
        // (changed & 0xe) ^ 6 > 4 holds for slot values 0 and 8 to 14, and only then is
        // composer.changed asked. A value of 4 counts as changed directly, while 2 and 6 count as
        // unchanged (2 ^ 6 = 4, 6 ^ 6 = 0). The non-short-circuit | always runs
        // composer.changed(linkText), so a new link string also rebuilds the listener.
        boolean listenerChanged = ((changed & 0xe ^ 6) > 4 && composer.changed(onLinkClick) || (changed & 6) == 4) | composer.changed(linkText);
        Object rememberedValue = composer.rememberedValue();
        if (listenerChanged || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = (LinkInteractionListener) annotation -> handleLinkClick(onLinkClick, linkText, annotation);
            composer.updateRememberedValue(rememberedValue);
        }
        LinkInteractionListener listener = (LinkInteractionListener) rememberedValue;
        composer.endReplaceGroup();
        // Link and underline share the range from linkStart up to linkEnd, and the tag names the
        // clickable annotation.
        builder.addLink(new LinkAnnotation.Clickable("ClickableLinkTag", null, listener), linkStart, linkEnd);
        builder.addStyle(ComposeJava.SpanStyle(AppColors.Link.INSTANCE.getColor(), TextDecoration.Companion.getUnderline()), linkStart, linkEnd);
        AnnotatedString annotatedString = builder.toAnnotatedString();
        composer.endReplaceGroup();
        return annotatedString;
    }

    /**
     * The annotation argument is unused, so every click passes the same link string.
     */
    private static final void handleLinkClick(Function1<? super String, Unit> onLinkClick, String linkText, LinkAnnotation linkAnnotation) {
        onLinkClick.invoke(linkText);
    }
}

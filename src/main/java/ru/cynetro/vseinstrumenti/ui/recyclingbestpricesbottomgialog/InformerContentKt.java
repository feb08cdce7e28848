/*
 * Draws a column with a title, a message and a full-width button whose click calls onClick,
 * following Compose's calling convention. changed carries per-parameter change bits, defaults
 * marks parameters left at their defaults, and the body is skipped when every parameter reports
 * unchanged. The restart group opened at the start and closed at the end lets recompose re-run the
 * function with the same arguments. Fonts and colours come from the app's typography and palette.
 */
package ru.cynetro.vseinstrumenti.ui.recyclingbestpricesbottomgialog;

import app.ui.button.ButtonKt;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import app.ui.button.ButtonColorScheme;

import com.zenderia.ui.controls.button.ButtonSize;
import com.zenderia.ui.controls.button.ButtonStyle;

import kotlin.Unit;

import androidx.compose.ui.res.StringResources_androidKt;

import theme.AppColors;

import typography.AppTypography;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

public abstract class InformerContentKt {
	/**
	 * defaults bits: 1 modifier, 2 title, 4 message, 8 onClick. changed and dirty hold a 3-bit
	 * slot per parameter from bit 1 (modifier 0xe, title 0x70, message 0x380, onClick 0x1c00); bit
	 * 0 is the flag recompose sets.
	 */
	public static final void InformerContent(Modifier modifier, String title, String message, Function0 onClick, Composer parentComposer, int changed, int defaults) {
		int dirty = changed;
		Composer composer = parentComposer.startRestartGroup(1272944577);
		int modifierDefault = defaults & 1;
		Modifier currentModifier;
		if (modifierDefault != 0) {
			// A defaulted argument gets its slot filled with 6, so the composer is never asked
			// about it.
			dirty = changed | 6;
			currentModifier = modifier;
		} else if ((changed & 0xe) == 0) {
			currentModifier = modifier;
			// With no change info from the caller, the composer decides: 4 means changed, 2 means
			// the same.
			dirty = (composer.changed(modifier) ? 4 : 2) | changed;
		} else {
			currentModifier = modifier;
		}
		if ((defaults & 2) != 0) {
			dirty |= 0x30;
		} else if ((changed & 0x70) == 0) {
			dirty |= composer.changed(title) ? 32 : 16;
		}
		if ((defaults & 4) != 0) {
			dirty |= 0x180;
		} else if ((changed & 0x380) == 0) {
			dirty |= composer.changed(message) ? 256 : 128;
		}
		if ((defaults & 8) != 0) {
			dirty |= 0xc00;
		} else if ((changed & 0x1c00) == 0) {
			dirty |= composer.changedInstance(onClick) ? 2048 : 1024;
		}
		// 0x16db keeps bit 0 and two bits of each slot; 1170 is 2+16+128+1024, every slot saying
		// "same". If title changed its slot holds 32, which the mask drops, the sum becomes 1154
		// and the body runs.
		if ((dirty & 0x16db) == 1170 && composer.getSkipping()) {
			composer.skipToGroupEnd();
		} else {
			if (modifierDefault != 0) {
				// Applied only after the skip test, so a skipped call keeps the modifier exactly
				// as passed.
				currentModifier = Modifier.Companion;
			}
			// 18 dp goes into the last of ComposeJava.padding's four values; the other three are
			// zero.
			Modifier paddedModifier = ComposeJava.padding(currentModifier, 0.0F, 0.0F, 0.0F, DpKt.getDp(18));
			MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
			int compositeKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
			CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
			Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
			ComposeUiNode.Companion node = ComposeUiNode.Companion;
			Function0 nodeFactory = node.getConstructor();
			// A null applier is reported before any node is started.
			if (composer.getApplier() == null) {
				androidx.compose.runtime.ComposablesKt.invalidApplier();
			}
			composer.startReusableNode();
			// First composition creates the layout node; later compositions reuse the existing
			// one.
			if (composer.getInserting()) {
				composer.createNode(nodeFactory);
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
			TextStyle titleStyle = AppTypography.Title.INSTANCE.getRegular();
			AppColors.Palette palette = AppColors.Palette.INSTANCE;
			// dirty >> 3 & 0xe moves title's slot (bits 4-6) into bits 1-3, Text's first argument;
			// for example 32 becomes 4.
			ComposeJava.Text(title, null, palette.getTextColor(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
           0, null, titleStyle, composer, dirty >> 3 & 0xe, 0, 131066);
			TextStyle messageStyle = AppTypography.Body.INSTANCE.getRegular();
			long textColor = palette.getTextColor();
			Modifier.Companion companion = Modifier.Companion;
			// dirty >> 6 & 0xe moves message's slot into Text's first slot, and 0x30 gives the
			// fixed padding modifier the same bits a defaulted argument gets.
			ComposeJava.Text(message, ComposeJava.padding(companion, 0.0F, DpKt.getDp(12), 0.0F, DpKt.getDp(24)), textColor,
           null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, messageStyle, composer, dirty >> 6 & 0xe | 0x30, 0, 131064);
			ButtonStyle style = ButtonStyle.Fill;
			ButtonSize size = ButtonSize.Medium;
			ButtonColorScheme.MonochromeScheme scheme = new ButtonColorScheme.MonochromeScheme();
			String buttonText = StringResources_androidKt.stringResource(2132017738, composer, 0);
			// Fills the width and fixes the height at 44 dp.
			Modifier buttonModifier = ComposeJava.height(SizeKt.fillMaxWidth(companion, 1.0F), DpKt.getDp(44));
			composer.startReplaceGroup(-764456785);
			// 2048 is onClick's "changed" answer from changedInstance; any other slot value,
			// including the defaulted 0xc00, keeps the cached handler.
			int onClickChanged = (dirty & 0x1c00) == 2048 ? 1 : 0;
			Object cached = composer.rememberedValue();
			// Reuse the remembered click handler unless onClick changed
			if (onClickChanged != 0 || cached == Composer.Companion.getEmpty()) {
				// The lambda closes over onClick, so it is rebuilt whenever onClick changes;
				// keeping the old one would call a stale callback.
				cached = (Function0) () -> onButtonClick(onClick);
				composer.updateRememberedValue(cached);
			}
			Function0 clickHandler = (Function0) cached;
			composer.endReplaceGroup();
			// 0x1b6 is 6 | 0x30 | 0x180, giving modifier, style and size the bits a defaulted
			// argument gets; the scheme's $stable value is shifted into the bits after them.
			ButtonKt.Button(buttonModifier, style, size, scheme, buttonText, null, null, false, false, null, null, clickHandler, composer,
					ButtonColorScheme.MonochromeScheme.$stable << 9 | 0x1b6, 0, 2016);
			composer.endNode();
		}
		// Captured after defaulting, so a re-run of a composed call receives Modifier.Companion
		// when the modifier was defaulted.
		Modifier finalModifier = currentModifier;
		ScopeUpdateScope scope = composer.endRestartGroup();
		// Only a non-null scope gets the re-run lambda.
		if (scope != null) {
			scope.updateScope((given0, given1) -> recompose(finalModifier, title, message, onClick, changed, defaults, (Composer) given0, (Integer) given1));
		}
	}

	/**
	 * Returns Unit so it can be the body of a Function0 handler.
	 */
	private static final Unit onButtonClick(Function0 onClick) {
		onClick.invoke();
		return Unit.INSTANCE;
	}

	private static final Unit recompose(Modifier modifier, String title, String message, Function0 onClick, int changed, int defaults, Composer composer, int force) {
		// changed | 1 sets bit 0, which the skip test in InformerContent needs to be clear.
		InformerContent(modifier, title, message, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
		return Unit.INSTANCE;
	}
}

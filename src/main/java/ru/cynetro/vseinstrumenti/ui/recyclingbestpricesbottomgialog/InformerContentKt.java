package ru.cynetro.vseinstrumenti.ui.recyclingbestpricesbottomgialog;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.C_2;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.o3_2;
import androidx.compose.runtime.A1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.M_2;
import androidx.compose.runtime.f1_2;
import androidx.compose.runtime.k2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.e_2;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.x_2;

import app.ui.button.ButtonColorScheme;
import app.ui.button.ButtonKt2;

import com.zenderia.ui.controls.button.ButtonSize;
import com.zenderia.ui.controls.button.ButtonStyle;

import i9.s_2;

import m0.g_2;

import theme.AppColors;

import typography.AppTypography;

import v9.a_2;

import units.i_2;

public abstract class InformerContentKt {
	/**
	 * Column of title, message and a full-width button that calls onClick. In changed, each
	 * parameter has a 3-bit slot, starting at bit 1. In defaults, bit n marks parameter n as
	 * omitted. Only the modifier gets a substitute value (Modifier.v1).
	 */
	public static final void InformerContent(Modifier modifier, String title, String message, a_2 onClick, Composer parentComposer, int changed, int defaults) {
		int dirty = changed;
		Composer composer = parentComposer.j(1272944577);
		int modifierDefault = defaults & 1;
		Modifier currentModifier;
		if (modifierDefault != 0) {
			// 6 fills the modifier slot, so it is never compared when omitted.
			dirty = changed | 6;
			currentModifier = modifier;
		} else if ((changed & 0xe) == 0) {
			currentModifier = modifier;
			dirty = (composer.W(modifier) ? 4 : 2) | changed;
		} else {
			currentModifier = modifier;
		}
		if ((defaults & 2) != 0) {
			dirty |= 0x30;
		} else if ((changed & 0x70) == 0) {
			dirty |= composer.W(title) ? 32 : 16;
		}
		if ((defaults & 4) != 0) {
			dirty |= 0x180;
		} else if ((changed & 0x380) == 0) {
			dirty |= composer.W(message) ? 256 : 128;
		}
		if ((defaults & 8) != 0) {
			dirty |= 0xc00;
		} else if ((changed & 0x1c00) == 0) {
			dirty |= composer.E(onClick) ? 2048 : 1024;
		}
		// 1170 = 2 + 16 + 128 + 1024, the lower result of every check above. Bit 0 must also be
		// clear. Anything else builds the column again.
		if ((dirty & 0x16db) == 1170 && composer.k()) {
			composer.N();
		} else {
			if (modifierDefault != 0) {
				currentModifier = Modifier.v1;
			}
			// Only the fourth padding argument is nonzero, so the space appears below the content.
			Modifier paddedModifier = PaddingKt.r(currentModifier, 0.0F, 0.0F, 0.0F, i_2.h(18), 7, null);
			MeasurePolicy measurePolicy = C_2.a(Arrangement.a.j(), e_2.a.k(), composer, 0);
			int compositeKeyHash = Long.hashCode(androidx.compose.runtime.m_2.b(composer, 0));
			M_2 localMap = composer.s();
			Modifier materializedModifier = ComposedModifierKt.f(composer, paddedModifier);
			ComposeUiNode.Companion node = ComposeUiNode.z1;
			a_2 nodeFactory = node.b();
			if (composer.l() == null) {
				androidx.compose.runtime.m_2.d();
			}
			composer.H();
			if (composer.g()) {
				composer.M(nodeFactory);
			} else {
				composer.t();
			}
			Composer updater = k2.b(composer);
			k2.f(updater, measurePolicy, node.f());
			k2.f(updater, localMap, node.h());
			k2.c(updater, compositeKeyHash, node.c());
			k2.d(updater, node.a());
			k2.f(updater, materializedModifier, node.g());
			ColumnScopeInstance columnScope = ColumnScopeInstance.a;
			x_2 titleStyle = AppTypography.TitleStyle.INSTANCE.getStyle();
			AppColors.Palette palette = AppColors.Palette.INSTANCE;
			o3_2.l(title, null, palette.getTextColor(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer,
					dirty >> 3 & 0xe, 0, 131066);
			x_2 messageStyle = AppTypography.BodyStyle.INSTANCE.getStyle();
			long textColor = palette.getTextColor();
			Modifier.a_2 companion = Modifier.v1;
			o3_2.l(message, PaddingKt.r(companion, 0.0F, i_2.h(12), 0.0F, i_2.h(24), 5, null), textColor, null, 0L, null,
					null, 0L, 0, false, 0, 0, null, messageStyle, composer, dirty >> 6 & 0xe | 0x30, 0, 131064);
			ButtonStyle style = ButtonStyle.Fill;
			ButtonSize size = ButtonSize.Medium;
			ButtonColorScheme.MonochromeScheme scheme = new ButtonColorScheme.MonochromeScheme();
			String buttonText = g_2.b(2132017738, composer, 0);
			Modifier buttonModifier = SizeKt.i(SizeKt.h(companion, 0.0F, 1, null), i_2.h(44));
			composer.X(-764456785);
			// Only exactly 2048 counts. 1024 and the defaulted value 0xc00 keep the cached
			// handler.
			int onClickChanged = (dirty & 0x1c00) == 2048 ? 1 : 0;
			Object cached = composer.C();
			// Reuse the remembered click handler unless onClick changed
			if (onClickChanged != 0 || cached == Composer.a.a()) {
				cached = (a_2) () -> onButtonClick(onClick);
				composer.u(cached);
			}
			a_2 clickHandler = (a_2) cached;
			composer.R();
			ButtonKt2.Button(buttonModifier, style, size, scheme, buttonText, null, null, false, false, null, null, clickHandler, composer,
					ButtonColorScheme.MonochromeScheme.VERSION5 << 9 | 0x1b6, 0, 2016);
			composer.w();
		}
		Modifier finalModifier = currentModifier;
		A1_2 scope = composer.m();
		if (scope != null) {
			// The restart lambda captures the modifier after defaulting, plus the original masks,
			// and passes changed | 1.
			scope.a((given0, given1) -> recompose(finalModifier, title, message, onClick, changed, defaults, (Composer) given0, (Integer) given1));
		}
	}

	private static final s_2 onButtonClick(a_2 onClick) {
		onClick.invoke();
		return s_2.a;
	}

	private static final s_2 recompose(Modifier modifier, String title, String message, a_2 onClick, int changed, int defaults, Composer composer, int force) {
		InformerContent(modifier, title, message, onClick, composer, f1_2.a(changed | 1), defaults);
		return s_2.a;
	}
}

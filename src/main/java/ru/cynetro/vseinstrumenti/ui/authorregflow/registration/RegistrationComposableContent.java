package ru.cynetro.vseinstrumenti.ui.authorregflow.registration;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.G_2;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.k1_2;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.M_2;
import androidx.compose.runtime.k2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.e_2;
import androidx.compose.ui.layout.H_2;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import resources.ColorResources;
import resources.StringResources;

import theme.AppTheme;

/**
 * Checkbox label content: a title text followed by a subtitle text, emitted into one layout node.
 */
final class RegistrationComposableContent implements Function3 {
    public static final RegistrationComposableContent INSTANCE = new RegistrationComposableContent();

    public final void drawContent(k1_2 scope, Composer composer, int changed) {
        // Skips only when changed & 0x51 equals 16, meaning bit 4 is set and bits 0 and 6 are
        // clear. Any other value draws the content.
        if ((changed & 0x51) == 16 && composer.k()) {
            composer.N();
            return;
        }
        // The same Modifier.Companion is the base for the container, title and subtitle modifiers.
        Modifier.Companion companion = Modifier.Companion;
        Modifier fillModifier = SizeKt.h(companion, 0.0F, 1, null);
        H_2 measurePolicy = androidx.compose.foundation.layout.C_2.a(Arrangement.INSTANCE.j(), e_2.a.k(), composer, 0);
        int hashCode = Long.hashCode(androidx.compose.runtime.m_2.b(composer, 0));
        M_2 localMap = composer.s();
        Modifier composedModifier = ComposedModifierKt.f(composer, fillModifier);
        ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
        Function0 constructor = nodeCompanion.b();
        if (composer.l() == null) {
            androidx.compose.runtime.m_2.d();
        }
        composer.H();
        if (composer.g()) {
            composer.M(constructor);
        } else {
            composer.t();
        }
        Composer updater = k2.b(composer);
        k2.f(updater, measurePolicy, nodeCompanion.f());
        k2.f(updater, localMap, nodeCompanion.h());
        k2.c(updater, hashCode, nodeCompanion.c());
        k2.d(updater, nodeCompanion.a());
        k2.f(updater, composedModifier, nodeCompanion.g());
        G_2 scopeInstance = G_2.a;
        String title = StringResources.getString(2132019130, composer, 0);
        Modifier titleModifier = SizeKt.h(companion, 0.0F, 1, null);
        AppTheme.TypographyValues typography = AppTheme.TypographyValues.INSTANCE;
        TextStyle titleStyle = typography.primaryStyle();
        // 48 is 0b110 shifted into the second parameter's slot, the modifier.
        TextKt.l(title, titleModifier, ColorResources.getColor(2131100699, composer, 0), null, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 131064);
        composer.X(1198431582);
        String subtitle = StringResources.getString(2132019129, composer, 0);
        Modifier subtitleModifier = SizeKt.h(companion, 0.0F, 1, null);
        TextStyle subtitleStyle = typography.secondaryStyle();
        TextKt.l(subtitle, subtitleModifier, ColorResources.getColor(2131100704, composer, 0), null, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 48, 0, 131064);
        composer.R();
        composer.w();
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        drawContent((k1_2) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}

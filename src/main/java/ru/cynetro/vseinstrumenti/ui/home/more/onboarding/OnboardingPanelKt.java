package ru.cynetro.vseinstrumenti.ui.home.more.onboarding;

import Z.f_2;
import Z.h_2;
import Z.l_2;

import androidx.compose.foundation.gestures.TapGestureDetectorKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.V0_2;
import androidx.compose.foundation.layout.q_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.f1_2;
import androidx.compose.runtime.k2;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.ui.input.pointer.Q_2;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;

import i9.s_2;

import kotlin.coroutines.Continuation;

import ru.cynetro.vseinstrumenti.ui.utils.ComposeSectionsKt;

import units.i_2;

public abstract class OnboardingPanelKt {
    /**
     * Restart entry point. It forwards to restartPanel, which redraws with bit 0 of changed forced
     * on.
     */
    public static s_2 restartCallback(Modifier modifier, float left, float top, float right, float bottom,
            float cornerRadius, int iconRes, int textRes, v9.a_2 firstAction, v9.a_2 secondAction, int changed,
            int defaults, Composer composer, int force) {
        return restartPanel(modifier, left, top, right, bottom, cornerRadius, iconRes, textRes, firstAction,
                secondAction, changed, defaults, composer, force);
    }

    // A tap inside the highlighted area runs firstAction, any other tap runs secondAction.
    public static final void drawOnboardingPanel(Modifier modifier, float left, float top, float right,
            float bottom, float cornerRadius, int iconRes, int textRes, v9.a_2 firstAction, v9.a_2 secondAction,
            Composer composer, int changed, int defaults) {
        // dirty keeps 3 bits per parameter in argument order after a one-bit force flag: modifier
        // 0xe, left 0x70, up to secondAction 0x70000000. Slot value 1 means unchanged, 2 changed,
        // 3 defaulted. For left that gives 16, 32 and 48 (0x30).
        int dirty = changed;
        Composer startedComposer = composer.j(-74204814);
        int modifierDefault = defaults & 1;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (startedComposer.W(modifier) ? 4 : 2) | changed;
        }
        int leftDefault = defaults & 2;
        if (leftDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= startedComposer.b(left) ? 32 : 16;
        }
        int topDefault = defaults & 4;
        if (topDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= startedComposer.b(top) ? 256 : 128;
        }
        int rightDefault = defaults & 8;
        if (rightDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= startedComposer.b(right) ? 2048 : 1024;
        }
        int bottomDefault = defaults & 0x10;
        if (bottomDefault != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            dirty |= startedComposer.b(bottom) ? 16384 : 8192;
        }
        int radiusDefault = defaults & 0x20;
        if (radiusDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x70000) == 0) {
            dirty |= startedComposer.b(cornerRadius) ? 131072 : 65536;
        }
        // iconRes and textRes never get the defaulted marker. A defaulted one is marked unchanged
        // here, and its slot is cleared below.
        if ((changed & 0x380000) == 0) {
            int iconChanged;
            if ((defaults & 0x40) == 0 && startedComposer.d(iconRes)) {
                iconChanged = 1048576;
            } else {
                iconChanged = 524288;
            }
            dirty |= iconChanged;
        }
        if ((changed & 0x1c00000) == 0) {
            dirty |= (defaults & 0x80) == 0 && startedComposer.d(textRes) ? 8388608 : 4194304;
        }
        int firstActionDefault = defaults & 0x100;
        if (firstActionDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0xe000000) == 0) {
            dirty |= startedComposer.E(firstAction) ? 67108864 : 33554432;
        }
        int secondActionDefault = defaults & 0x200;
        if (secondActionDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x70000000) == 0) {
            dirty |= startedComposer.E(secondAction) ? 536870912 : 268435456;
        }
        Modifier panelModifier;
        v9.a_2 insideAction;
        v9.a_2 outsideAction;
        // 306783378 (0x12492492) is every masked slot at value 1 with the force bit clear. Only
        // then, and if k() allows it, is drawing skipped and the incoming values reused.
        if ((dirty & 0x5b6db6db) == 306783378 && startedComposer.k()) {
            startedComposer.N();
            panelModifier = modifier;
            insideAction = firstAction;
            outsideAction = secondAction;
        } else {
            startedComposer.F();
            float panelBottom;
            // Bit 0 is set when coming through restartPanel. If P() is also false, the arguments
            // already hold resolved defaults and are kept as given.
            if ((changed & 1) != 0 && !startedComposer.P()) {
                startedComposer.N();
                if ((defaults & 0x40) != 0) {
                    // Clears the iconRes slot. 0xfe3fffff does the same for the textRes slot
                    // (0x1c00000).
                    dirty &= ~0x380000;
                }
                if ((defaults & 0x80) != 0) {
                    dirty &= 0xfe3fffff;
                }
                panelModifier = modifier;
                insideAction = firstAction;
                panelBottom = bottom;
                outsideAction = secondAction;
            } else {
                if (modifierDefault != 0) {
                    panelModifier = Modifier.v1;
                } else {
                    panelModifier = modifier;
                }
                if (leftDefault != 0) {
                    // Defaults: left 32, top 200, right 1000, and bottom 1000 unless a bottom was
                    // passed.
                    left = 32.0F;
                }
                if (topDefault != 0) {
                    top = 200.0F;
                }
                panelBottom = 1000.0F;
                if (rightDefault != 0) {
                    right = 1000.0F;
                }
                if (bottomDefault == 0) {
                    panelBottom = bottom;
                }
                if (radiusDefault != 0) {
                    cornerRadius = i_2.h(12);
                }
                if ((defaults & 0x40) != 0) {
                    dirty &= ~0x380000;
                    iconRes = 2131231662;
                }
                if ((defaults & 0x80) != 0) {
                    dirty &= 0xfe3fffff;
                    textRes = 2132019688;
                }
                if (firstActionDefault != 0) {
                    // Defaulted actions do nothing and return s_2.a.
                    insideAction = () -> emptyFirstAction();
                } else {
                    insideAction = firstAction;
                }
                if (secondActionDefault != 0) {
                    outsideAction = () -> emptySecondAction();
                } else {
                    outsideAction = secondAction;
                }
            }
            startedComposer.x();
            // The tappable area spans from (left, top) to (right, panelBottom).
            long topLeft = f_2.e((long) Float.floatToRawIntBits(left) << 32
                    | Float.floatToRawIntBits(top) & 0xffffffffL);
            // The size packs width in the high 32 bits and height in the low 32, mirroring
            // topLeft. With all defaults the area is 968 by 800, starting at (32, 200).
            int widthBits = Float.floatToRawIntBits(right - left);
            h_2 tapArea = Z.i_2.c(topLeft,
                    l_2.d(Float.floatToRawIntBits(panelBottom - top) & 0xffffffffL | (long) widthBits << 32));
            Modifier.Companion companion = Modifier.v1;
            MeasurePolicy measurePolicy = q_2.i(Alignment.a.o(), false);
            int compositeKeyHash = Long.hashCode(androidx.compose.runtime.m_2.b(startedComposer, 0));
            CompositionLocalMap localMap = startedComposer.s();
            Modifier materializedModifier = ComposedModifierKt.f(startedComposer, companion);
            ComposeUiNode.Companion node = ComposeUiNode.z1;
            v9.a_2 nodeFactory = node.b();
            if (startedComposer.l() == null) {
                androidx.compose.runtime.m_2.d();
            }
            startedComposer.H();
            if (startedComposer.g()) {
                startedComposer.M(nodeFactory);
            } else {
                startedComposer.t();
            }
            Composer updater = k2.b(startedComposer);
            k2.f(updater, measurePolicy, node.f());
            k2.f(updater, localMap, node.h());
            k2.c(updater, compositeKeyHash, node.c());
            k2.d(updater, node.a());
            k2.f(updater, materializedModifier, node.g());
            BoxScopeInstance boxScope = BoxScopeInstance.a;
            s_2 unit = s_2.a;
            startedComposer.X(-23802035);
            // The handler is rebuilt when tapArea differs or when either action slot holds the
            // changed value, 67108864 or 536870912. Otherwise the cached one keeps its old
            // lambdas.
            boolean invalid = startedComposer.W(tapArea) | (dirty & 0xe000000) == 67108864
                    | (dirty & 0x70000000) == 536870912;
            Object cached = startedComposer.C();
            // The first composition finds the empty marker, so a handler is always built then and
            // stored through u().
            if (invalid || cached == Composer.a.a()) {
                v9.a_2 onInside = insideAction;
                v9.a_2 onOutside = outsideAction;
                cached = new PointerInputEventHandler() {
                    public static s_2 onTap(h_2 area, v9.a_2 inside, v9.a_2 outside, f_2 position) {
                        return handleTap(area, inside, outside, position);
                    }

                    private static final s_2 handleTap(h_2 area, v9.a_2 inside, v9.a_2 outside, f_2 position) {
                        if (area.b(position.t())) {
                            inside.invoke();
                        } else {
                            outside.invoke();
                        }
                        return s_2.a;
                    }

                    @Override
                    public final Object invoke(PointerInputScope scope, Continuation continuation) {
                        Object result = TapGestureDetectorKt.k(scope, null, null, null,
                                tapped -> onTap(tapArea, onInside, onOutside, (f_2) tapped), continuation, 7, null);
                        if (result == kotlin.coroutines.intrinsics.a_2.f()) {
                            return result;
                        }
                        return s_2.a;
                    }
                };
                startedComposer.u(cached);
            }
            PointerInputEventHandler handler = (PointerInputEventHandler) cached;
            startedComposer.R();
            // dirty & 0x7fff0 passes the left through cornerRadius slots unchanged, since
            // HighlightOverlay takes them in the same positions. The modifier slot is dropped
            // because a different modifier is passed.
            ComposeSectionsKt.HighlightOverlay(Q_2.c(panelModifier, unit, handler), left, top, right, panelBottom,
                    cornerRadius, 0, startedComposer, dirty & 0x7fff0, 64);
            // Mask 13 (binary 1101) leaves every padding argument defaulted except the top one,
            // taken from panelBottom. dirty >> 12 & 0x380 moves the iconRes slot and dirty >> 18 &
            // 0x70 the textRes slot into OnboardingHint's order.
            ComposeSectionsKt.OnboardingHint(V0_2.r(companion, 0.0F,
                    ((z0.e_2) startedComposer.o(CompositionLocalsKt.g())).F1(panelBottom), 0.0F, 0.0F, 13, null),
                    textRes, iconRes, false, startedComposer, dirty >> 12 & 0x380 | dirty >> 18 & 0x70, 8);
            startedComposer.w();
            // Stored so the restart lambda captures the resolved bottom, not the raw argument.
            bottom = panelBottom;
        }
        // The lambda captures resolved values, so a restart redraws with the same arguments and
        // the original changed and defaults.
        ScopeUpdateScope scope = startedComposer.m();
        if (scope != null) {
            Modifier finalModifier = panelModifier;
            float finalLeft = left;
            float finalTop = top;
            float finalRight = right;
            float finalBottom = bottom;
            float finalCornerRadius = cornerRadius;
            int finalIconRes = iconRes;
            int finalTextRes = textRes;
            v9.a_2 finalFirstAction = insideAction;
            v9.a_2 finalSecondAction = outsideAction;
            scope.a((restartComposer, force) -> restartCallback(finalModifier, finalLeft, finalTop, finalRight,
                    finalBottom, finalCornerRadius, finalIconRes, finalTextRes, finalFirstAction, finalSecondAction,
                    changed, defaults, (Composer) restartComposer, (Integer) force));
        }
    }

    private static final s_2 emptyFirstAction() {
        return s_2.a;
    }

    private static final s_2 emptySecondAction() {
        return s_2.a;
    }

    /**
     * Sets bit 0 of changed so the redraw keeps the passed arguments instead of reapplying
     * defaults.
     */
    private static final s_2 restartPanel(Modifier modifier, float left, float top, float right, float bottom,
            float cornerRadius, int iconRes, int textRes, v9.a_2 firstAction, v9.a_2 secondAction, int changed,
            int defaults, Composer composer, int force) {
        drawOnboardingPanel(modifier, left, top, right, bottom, cornerRadius, iconRes, textRes, firstAction,
                secondAction, composer, f1_2.a(changed | 1), defaults);
        return s_2.a;
    }
}

package ru.cynetro.vseinstrumenti.ui.filter.redesign.detailed;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.q1_2;
import androidx.compose.foundation.lazy.e_2;
import androidx.compose.runtime.p_2;
import androidx.compose.ui.m_2;

import i9.s_2;

import v9.q_2;

import units.i_2;

final class ComposableLambda2 implements q_2 {
    public static final ComposableLambda2 INSTANCE = new ComposableLambda2();

    ComposableLambda2() {
    }

    /**
     * The body matches ComposableLambda1. Both emit the same 12-unit item.
     */
    public final void a(e_2 $this$LazyColumn, p_2 $composer, int $changed) {
        // Nothing changed and the composer may skip this group
        if (($changed & 0x51) == 16 && $composer.k()) {
            $composer.N();
            return;
        }

        q1_2.a(SizeKt.i(SizeKt.h(m_2.v1, 0.0F, 1, null), i_2.h(12)), $composer, 6);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // Adapts the untyped call. A non-Number third argument throws ClassCastException.
        this.a((e_2) p1, (p_2) p2, ((Number) p3).intValue());
        return s_2.a;
    }
}

package ru.cynetro.vseinstrumenti.ui.landingb2b;

import androidx.compose.runtime.U1_2;
import androidx.compose.runtime.snapshots.E_2;

public final class LandingB2bState {
    private final E_2 state;

    /**
     * Each instance gets its own state object from U1_2.h(), and getState always returns that same
     * one.
     */
    public LandingB2bState() {
        this.state = U1_2.h();
    }

    public final E_2 getState() {
        return this.state;
    }
}

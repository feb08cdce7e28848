package ru.cynetro.vseinstrumenti.ui.landingb2b;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

public final class LandingB2bState {
    private final SnapshotStateMap state;

    /**
     * Each instance gets its own state object from mutableStateMapOf(), and getState always returns that same
     * one.
     */
    public LandingB2bState() {
        this.state = SnapshotStateKt.mutableStateMapOf();
    }

    public final SnapshotStateMap getState() {
        return this.state;
    }
}

package ru.cynetro.vseinstrumenti.ui.landingb2b;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class LandingB2bState {
    private final SnapshotStateList state;

    /**
     * Each instance gets its own state object from SnapshotStateKt.h(), and getState always returns that same
     * one.
     */
    public LandingB2bState() {
        this.state = SnapshotStateKt.mutableStateListOf();
    }

    public final SnapshotStateList getState() {
        return this.state;
    }
}

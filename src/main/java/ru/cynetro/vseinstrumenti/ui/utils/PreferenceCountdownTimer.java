/*
 * CountDownTimer that keeps a running session time in PreferenceStorage. Each tick adds one
 * interval to the stored value. On finish the value is set to the product review timeout and the
 * callback is invoked.
 */
package ru.cynetro.vseinstrumenti.ui.utils;

import kotlin.jvm.functions.Function0;

import android.os.CountDownTimer;

import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;

public final class PreferenceCountdownTimer extends CountDownTimer {

    private final PreferenceStorage storage;
    private final long millisInFuture;
    private final long countDownInterval;
    private final Function0 onFinished;

    public PreferenceCountdownTimer(
            PreferenceStorage storage,
            long millisInFuture,
            long countDownInterval,
            Function0 onFinished
    ) {
        super(millisInFuture, countDownInterval);
        this.storage = storage;
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.onFinished = onFinished;
    }

    @Override
    public void onFinish() {
        // The value is stored before onFinished runs, so the callback sees the final session time.
        storage.setCurrentSessionInMs(storage.getProductForReviewTimeout());
        onFinished.invoke();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long currentTime = storage.getCurrentSessionInMs();
        // Example: with countDownInterval 1000 and 5000 stored, one tick stores 6000. The amount
        // added is always the configured interval, not the actual millisUntilFinished difference.
        storage.setCurrentSessionInMs(currentTime + countDownInterval);
    }
}

/*
 * Sends a font load outcome to a request callback through a given executor. dispatchResult picks
 * the success or failure path from the result. Each path wraps one callback call in a Runnable and
 * gives it to the executor, so the callback runs wherever that executor runs its tasks, not
 * necessarily on the caller's thread.
 */
package app.font.loader;

import android.graphics.Typeface;

import java.util.concurrent.Executor;

class FontResultDispatcher {

    private final Executor executor;
    private final FontContract.RequestCallback callback;

    FontResultDispatcher(FontContract.RequestCallback fontRequestCallback,
            Executor executor) {
        this.callback = fontRequestCallback;
        this.executor = executor;
    }

    private void dispatchError(final int resultCode) {
        FontContract.RequestCallback callback = this.callback;

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                callback.onTypefaceRequestFailed(resultCode);
            }
        };

        executor.execute(runnable);

    }

    private void dispatchSuccess(final Typeface typeface) {

        FontContract.RequestCallback callback = this.callback;

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                callback.onTypefaceRetrieved(typeface);
            }
        };

        executor.execute(runnable);
    }

    /**
     * Exactly one of the two callback methods is scheduled for each result.
     */
    void dispatchResult(FontLoader.FontLoadResult fontLoadResult) {
        if (fontLoadResult.isSuccess()) {
            dispatchSuccess(fontLoadResult.typeface);
        } else {
            dispatchError(fontLoadResult.resultCode);
        }
    }
}

/*
 * For each emitted FakeBankAuthData, starts RedirectActivity from the fragment's activity, with
 * the data attached under the FAKE_BANK_AUTH_INTENT_KEY extra.
 */
package app.spay;

import android.content.Intent;

import spay.sdk.RedirectActivity;
import spay.sdk.domain.model.FakeBankAuthData;

public final class FakeBankAuthCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final ProgressFragment fragment;

    public FakeBankAuthCollector(ProgressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        FakeBankAuthData fakeBankAuthData = (FakeBankAuthData) value;
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // emissions must arrive while it is.
        this.fragment.requireActivity()
                .startActivity(
                        new Intent(this.fragment.getContext(), RedirectActivity.class)
        .putExtra("FAKE_BANK_AUTH_INTENT_KEY", fakeBankAuthData));
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * Base for ReportActivity that performs Hilt field injection once, as soon as the activity's
 * context becomes available. The constructor registers a context-available listener that calls
 * inject. inject casts the activity to its generated component holder and asks the ReportComponent
 * to inject it. A flag turns later calls into no-ops.
 */
package ru.cynetro.vseinstrumenti.ui.report;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import di.ReportComponent;

import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;

public abstract class ReportActivityBase extends BaseActivity {
    private boolean injected = false;

    ReportActivityBase() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The context listener and any other caller share this guard, so members are injected only
        // once per instance.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((ReportComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectReportActivity((ReportActivity) UnsafeCasts.unsafeCast(this));
    }
}

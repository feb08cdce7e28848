package device.signals;

import android.content.Context;

import zone.bi.mobile.fingerprint.api.SignalType;

/** A signal that Play services' app verification sets: 1 when it is on, 0 when off. */
public abstract class PageProvider extends Collector {
    public final Context context;
    public volatile Integer verifyResult;

    public PageProvider(SignalType type, Context context) {
        super(type);
        this.context = context;
    }

    public final void setVerifyResult(Integer verifyResult) {
        this.verifyResult = verifyResult;
    }
}

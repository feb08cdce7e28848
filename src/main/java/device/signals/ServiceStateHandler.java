package device.signals;

import android.telephony.ServiceState;

/** Told of each change of the phone's service state. */
public interface ServiceStateHandler {
    void handleServiceState(ServiceState state);
}

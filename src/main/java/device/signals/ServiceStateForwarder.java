/*
 * Holds one ServiceStateHandler and passes each service state the callback receives straight to
 * it, synchronously on the calling thread.
 */
package device.signals;

import android.telephony.ServiceState;

/**
 * Forwards {@link ServiceState} changes to a {@link ServiceStateHandler}.
 */
public final class ServiceStateForwarder extends ServiceStateCallback implements TelephonyCallbackRegistry {

  public final ServiceStateHandler delegate;

  public ServiceStateForwarder(ServiceStateHandler delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void onServiceStateChanged(ServiceState state) {
    delegate.handleServiceState(state);
  }
}

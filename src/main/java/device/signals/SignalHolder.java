package device.signals;

/** Shared by every collection run; created once. */
public final class SignalHolder {
}

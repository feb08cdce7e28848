package device.signals;

/** Marks the start of a provider lookup; holds nothing. */
public final class StartupTask {
}

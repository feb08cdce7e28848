package device.signals;

/** Shared by every collection run and handed to the collectors that need it. */
public final class ServiceLocator {
}

package zone.bi.mobile.sdk;

/** The settings a session is started with. */
public final class SdkConfig {
}

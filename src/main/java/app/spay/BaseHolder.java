package app.spay;

/** What the SDK's DI graph hands on to hold one of its parts (SdkComponentHolder holds the SDK component). */
public abstract class BaseHolder {
}

/*
 * TimerEvent subclass with no state of its own, exposed as one shared INSTANCE.
 */
package app.spay;

public final class SingletonTimerEvent extends TimerEvent {

    public static final SingletonTimerEvent INSTANCE = new SingletonTimerEvent();
}

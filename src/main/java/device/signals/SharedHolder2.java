/*
 * Static slots, shared across the process, for a log sink and a signal holder.
 */
package device.signals;

public abstract class SharedHolder2 {

    public static LogSink secondaryHolder;

    public static SignalHolder primaryHolder;
}

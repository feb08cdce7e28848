/*
 * Callback contract that receives dates for a selection and for events named after idle, ringing,
 * off-hook and outgoing states, with start and end pairs for two of them.
 */
package device.signals;

import java.util.Date;

public abstract interface DateRangeListener {


    public abstract void onDateSelected(Date date);

    public abstract void onIdleStarted(Date date);

    public abstract void onOffHookStarted(Date start, Date end);

    public abstract void onRingingStarted(Date date);

    public abstract void onRingingEnded(Date date);

    public abstract void onOutgoingStarted(Date start, Date end);
}

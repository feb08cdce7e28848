package device.signals;

import java.util.Date;

public abstract interface DateRangeListener {


    public abstract void onDateSelected(Date date);

    public abstract void onDateCleared(Date date);

    public abstract void onRangeChanged(Date start, Date end);

    public abstract void onStartDateSelected(Date date);

    public abstract void onEndDateSelected(Date date);

    public abstract void onRangeSelected(Date start, Date end);
}

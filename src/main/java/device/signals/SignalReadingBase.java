package device.signals;

public abstract class SignalReadingBase {}

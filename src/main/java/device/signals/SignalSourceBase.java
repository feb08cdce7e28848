package device.signals;

public abstract class SignalSourceBase {}

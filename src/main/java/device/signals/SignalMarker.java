package device.signals;

public interface SignalMarker {
}

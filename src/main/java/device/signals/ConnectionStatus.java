package device.signals;

/** How the phone is connected to a cell. */
public enum ConnectionStatus {
    None, Primary, Secondary
}

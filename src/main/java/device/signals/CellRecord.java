package device.signals;

/** One cell seen by the phone. */
public interface CellRecord {
}

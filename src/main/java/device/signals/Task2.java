package device.signals;

/** A fetch that runs on a background executor and caches what it finds in its owner. */
public abstract class Task2 implements Runnable {
}

package device.signals;

/**
 * Task that runs the root checks of a RootDetector and reports the result back to it.
 */
public final class RootCheckTask extends Task2 {

    /**
     * The RootDetector whose checks run here and which receives the result.
     */
    public final RootDetector detector;

    public RootCheckTask(RootDetector detector) {
        this.detector = detector;
    }

    /**
     * Runs the checks in turn, stopping at the first positive one,
     * and reports the result back.
     */
    @Override
    public final void run() {
        boolean result = RootDetector.hasSuBinary(detector);
        if (!result) {
            result = RootDetector.hasRootApps(detector);
        }
        if (!result) {
            result = detector.hasRootPackages(detector.context.getPackageManager()).booleanValue();
        }
        detector.reportResult(result ? 1 : 0);
    }
}

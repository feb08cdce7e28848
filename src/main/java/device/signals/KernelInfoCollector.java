/*
 * Returns the os.version system property and fails with CollectorException when it is null.
 */
package device.signals;

import java.io.Serializable;
import zone.bi.mobile.fingerprint.api.SignalType;

/** The kernel version. */
public final class KernelInfoCollector extends Collector {

    public KernelInfoCollector() {
        super(SignalType.KernelVersionInfo);
    }

    @Override
    public final Serializable collect() throws BaseException {
        // On Android this property holds the Linux kernel release string.
        String version = System.getProperty("os.version");
        if (version == null) {
            throw new CollectorException("os.version == null");
        }
        return version;
    }
}

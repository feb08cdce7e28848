package device.signals;

import android.hardware.camera2.CameraManager;

/**
 * Records each camera id's in-use state, with TRUE when unavailable. It releases one permit per
 * event, so a waiter can count reports.
 */
public final class CameraAvailabilityCallback extends CameraManager.AvailabilityCallback {
    public final CameraUseInfo cameraUseInfo;

    public CameraAvailabilityCallback(CameraUseInfo cameraUseInfo) {
        this.cameraUseInfo = cameraUseInfo;
    }

    @Override
    public final void onCameraAvailable(String str) {
        super.onCameraAvailable(str);
        this.cameraUseInfo.results.put(str, Boolean.FALSE);
        this.cameraUseInfo.semaphore.release();
    }

    @Override
    public final void onCameraUnavailable(String str) {
        super.onCameraUnavailable(str);
        this.cameraUseInfo.results.put(str, Boolean.TRUE);
        this.cameraUseInfo.semaphore.release();
    }
}

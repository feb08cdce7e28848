/*
 * Records camera availability changes in a shared CameraUseInfo. Each callback stores TRUE for an
 * unavailable camera id and FALSE for an available one, then releases one semaphore permit. The
 * map write comes before the release, so the entry is already in place once the permit is
 * available.
 */
package device.signals;

import android.hardware.camera2.CameraManager;

public final class CameraAvailabilityCallback extends CameraManager.AvailabilityCallback {
    public final CameraUseInfo cameraUseInfo;

    public CameraAvailabilityCallback(CameraUseInfo cameraUseInfo) {
        this.cameraUseInfo = cameraUseInfo;
    }

    @Override
    public final void onCameraAvailable(String cameraId) {
        super.onCameraAvailable(cameraId);
        this.cameraUseInfo.results.put(cameraId, Boolean.FALSE);
        this.cameraUseInfo.semaphore.release();
    }

    @Override
    public final void onCameraUnavailable(String cameraId) {
        super.onCameraUnavailable(cameraId);
        this.cameraUseInfo.results.put(cameraId, Boolean.TRUE);
        this.cameraUseInfo.semaphore.release();
    }
}

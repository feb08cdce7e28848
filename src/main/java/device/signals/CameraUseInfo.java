package device.signals;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.Serializable;
import java.util.concurrent.Semaphore;

import zone.bi.mobile.fingerprint.api.SignalType;
import zone.bi.mobile.fingerprint.api.serialize.model.ParamMap;

/**
 * Collects camera availability changes for Android devices.
 */
public final class CameraUseInfo extends Collector {
    public Semaphore semaphore;
    public final ParamMap results = new ParamMap();
    public final CameraAvailabilityCallback callback = new CameraAvailabilityCallback(this);
    public final CameraManager cameraManager;

    public CameraUseInfo(Context context) {
        super(SignalType.CameraUse);

        Object systemService = context.getSystemService(Context.CAMERA_SERVICE);
        this.cameraManager = (CameraManager) systemService;
    }

    /**
     * {@inheritDoc}
     * <br/>
     * Registers an availability callback on a dedicated thread and blocks until
     * the callback has released the semaphore once per camera.
     *
     * @return {@code true} if the collected results contain both available and unavailable cameras.
     */
    @Override
    public final Serializable collect() {
            try {
                int camerasCount = cameraManager.getCameraIdList().length;
                // Starting at 1 - n permits makes acquire wait for n releases. For example, 3
                // cameras start at -2 and need 3 releases. With no cameras it starts at 1 and
                // returns at once.
                semaphore = new Semaphore(1 - camerasCount, true);
                HandlerThread thread = new HandlerThread("some");
                thread.start();
                Handler handler = new Handler(thread.getLooper());
                // Callbacks run on the dedicated thread, so they can release permits while this
                // thread blocks.
                cameraManager.registerAvailabilityCallback(callback, handler);
                try {
                    semaphore.acquire();
                } finally {
                    // Unregistering and quitting the looper happen even if acquire is interrupted.
                    cameraManager.unregisterAvailabilityCallback(callback);
                    thread.getLooper().quit();
                }
            } catch (Throwable ignored) {
            }
        // Failures above are swallowed, so the answer rests on whatever results were recorded.
        return results.containsValue(true) && results.containsValue(false);
    }

}

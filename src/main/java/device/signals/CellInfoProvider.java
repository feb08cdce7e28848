package device.signals;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.List;

/** From API 29: asks the modem for fresh cell data before reading the last known cells. */
public final class CellInfoProvider extends CellInfoReader {
    public CellInfoProvider(Context context, int subscriptionId) {
        super(context, subscriptionId);
    }

    @Override
    public List fetchCellInfos(TelephonyManager telephonyManager) {
        try {
            telephonyManager.requestCellInfoUpdate(new DirectExecutor(), new EmptyCellInfoCallback());
        } catch (SecurityException | IllegalStateException ignored) {
        }
        return super.fetchCellInfos(telephonyManager);
    }
}

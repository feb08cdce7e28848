package device.signals;

public abstract class NetworkIdValidator {
    /** A cell has a valid id when its cell id and area code are known, and the codes asked for are set. */
    public static boolean isValidNetworkId(CellInfoRecord record, boolean needsMcc, boolean needsMnc) {
        if (record.cellId < 0 || record.lac < 0) {
            return false;
        }
        if (needsMcc && (record.mcc == null || record.mcc.isEmpty())) {
            return false;
        }
        return !needsMnc || (record.mnc != null && !record.mnc.isEmpty());
    }
}

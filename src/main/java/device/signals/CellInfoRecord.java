/*
 * Turns an Android CellInfo reading into an immutable record of radio type, cell id, area code,
 * MCC and MNC, a rebased timestamp, connection status, signal level and dBm. fromCellInfo works
 * out the timestamp and connection status once, then dispatches on the CellInfo subclass to one
 * builder per radio technology. The builders share readMaskedId, readIdString and sanitizeDbm.
 * These turn an Integer.MAX_VALUE id into -1 or null, and an out-of-range dBm into 0. Records
 * compare equal by radio type, cell id and area code alone, so repeated readings of one cell
 * match.
 */
package device.signals;

import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityTdscdma;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoTdscdma;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class CellInfoRecord implements CellRecord {

  /**
   * The LTE, WCDMA and TD-SCDMA builders set this to "LTE", "UMTS" or "TD-SCDMA", and the GSM,
   * CDMA and NR builders set it to an empty string; equals dereferences it, so it must not be
   * null.
   */
  public final String radioType;
  /**
   * Kept as a long so that the NR cell identity, masked to 36 bits, fits; -1 when the platform
   * reports the id as unavailable.
   */
  public final long cellId;
  /**
   * Area value per technology: LAC for GSM, WCDMA and TD-SCDMA, TAC for LTE and NR, and network id
   * for CDMA; -1 when unavailable.
   */
  public final int lac;
  /**
   * Country code as a string, or the system id for CDMA; null when the value is unavailable.
   */
  public final String mcc;
  public final String mnc;
  public final long timestampMillis;
  public final ConnectionStatus connectionStatus;
  public final int signalLevel;
  /**
   * Passed through sanitizeDbm, so 0 means the reading was outside -150..-1.
   */
  public final int dbm;

  public CellInfoRecord(String radioType, long cellId, int lac, String mcc, String mnc,
      long timestampMillis, ConnectionStatus connectionStatus, int signalLevel, int dbm) {
    this.radioType = radioType;
    this.cellId = cellId;
    this.lac = lac;
    this.mcc = mcc;
    this.mnc = mnc;
    this.timestampMillis = timestampMillis;
    this.connectionStatus = connectionStatus;
    this.signalLevel = signalLevel;
    this.dbm = dbm;
  }

  /**
   * Returns the value if it lies in the [-150..-1] range, otherwise zero.
   */
  public static int sanitizeDbm(int dbm) {
    // Example: -95 passes through, while -160, 0 or Integer.MAX_VALUE all return 0.
    return (dbm < -150 || dbm > -1) ? 0 : dbm;
  }

  /**
   * Returns the id masked with {@code mask}, or -1 when the id is {@link Integer#MAX_VALUE}.
   */
  public static int readMaskedId(
      ValueGetter getIdMethod,
      int mask
  ) {
    // The getter's result is cast to Integer and unboxed, so a null or non-Integer value throws.
    // Example: id 70000 with mask 0xffff gives 4464.
    Integer id = (Integer) getIdMethod.get();
    return (id.intValue() != Integer.MAX_VALUE) ? (id.intValue() & mask) : -1;
  }

  public static CellInfoRecord fromCellInfo(CellInfo cellInfo, long ts, long clockOffset) {
    // ts minus the cell timestamp (nanoseconds converted to milliseconds) is the measurement's
    // age, which is subtracted from clockOffset. Example: ts 10000, cell timestamp 9000000000 ns
    // (9000 ms) and clockOffset 50000 give 49000. ts must be on the same clock as the cell
    // timestamp.
    long macOsTimestampMillis = clockOffset -
        (ts - TimeUnit.NANOSECONDS.toMillis(cellInfo.getTimeStamp()));

    ConnectionStatus connectionStatus;
    // getCellConnectionStatus exists only from API 28, so older releases rely on isRegistered
    // alone.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      switch (cellInfo.getCellConnectionStatus()) {
        case CellInfo.CONNECTION_PRIMARY_SERVING:
          connectionStatus = ConnectionStatus.Primary;
          break;

        case CellInfo.CONNECTION_SECONDARY_SERVING:
          connectionStatus = ConnectionStatus.Secondary;
          break;

        // Any other status, such as none or unknown, falls back to isRegistered, which makes a
        // registered cell count as primary.
        default:
          if (cellInfo.isRegistered()) {
            connectionStatus = ConnectionStatus.Primary;
          } else {
            connectionStatus = ConnectionStatus.None;
          }
      }
    } else {
      if (cellInfo.isRegistered()) {
        connectionStatus = ConnectionStatus.Primary;
      } else {
        connectionStatus = ConnectionStatus.None;
      }
    }

    // GSM, LTE, CDMA and WCDMA are tested first; NR and TD-SCDMA are checked only on Q and later,
    // where those classes exist.
    if (cellInfo instanceof CellInfoGsm) {
      return CellInfoRecord.fromGsm((CellInfoGsm) cellInfo, macOsTimestampMillis,
          connectionStatus);
    } else if (cellInfo instanceof CellInfoLte) {
      return CellInfoRecord.fromLte((CellInfoLte) cellInfo, macOsTimestampMillis,
          connectionStatus);
    } else if (cellInfo instanceof CellInfoCdma) {
      return CellInfoRecord.fromCdma((CellInfoCdma) cellInfo, macOsTimestampMillis,
          connectionStatus);
    } else if (cellInfo instanceof CellInfoWcdma) {
      return CellInfoRecord.fromWcdma((CellInfoWcdma) cellInfo, macOsTimestampMillis,
          connectionStatus);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      if (cellInfo instanceof CellInfoNr) {
        return CellInfoRecord.fromNr((CellInfoNr) cellInfo, macOsTimestampMillis,
            connectionStatus);
      } else if (cellInfo instanceof CellInfoTdscdma) {
        return CellInfoRecord.fromTdscdma((CellInfoTdscdma) cellInfo, macOsTimestampMillis,
            connectionStatus);
      }
    }

    // Reached for any other CellInfo type, and for NR or TD-SCDMA below Q, so callers must handle
    // null.
    return null;
  }

  public static CellInfoRecord fromCdma(
      CellInfoCdma cellInfo, long ts, ConnectionStatus connectionStatus) {
    CellIdentityCdma cellIdentity = cellInfo.getCellIdentity();
    // CDMA puts the base station id in cellId and the network id in lac, each kept to 16 bits; the
    // system id goes into mcc and mnc stays null.
    int cellId = readMaskedId(cellIdentity::getBasestationId, 0xffff);
    int lac = readMaskedId(cellIdentity::getNetworkId, 0xffff);
    String mcc = readIdString(cellIdentity::getSystemId);

    CellSignalStrengthCdma signalStrength = cellInfo.getCellSignalStrength();
    int signalLevel = signalStrength.getLevel();
    int dbm = sanitizeDbm(signalStrength.getDbm());

    return new CellInfoRecord("", cellId, lac, mcc, null,
        ts, connectionStatus, signalLevel, dbm);
  }

  public static CellInfoRecord fromGsm(
      CellInfoGsm cellInfo, long ts, ConnectionStatus connectionStatus) {
    CellIdentityGsm cellIdentity = cellInfo.getCellIdentity();
    int cellId = readMaskedId(cellIdentity::getCid, 0xffff);
    int lac = readMaskedId(cellIdentity::getLac, 0xffff);

    String mcc, mnc;
    // The string getters exist from API 28; older releases read the integer getters and convert
    // them with readIdString, which yields null for unavailable values.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      mcc = cellIdentity.getMccString();
      mnc = cellIdentity.getMncString();
    } else {
      mcc = readIdString(cellIdentity::getMcc);
      mnc = readIdString(cellIdentity::getMnc);
    }

    CellSignalStrengthGsm signalStrength = cellInfo.getCellSignalStrength();
    int signalLevel = signalStrength.getLevel();
    int dbm = sanitizeDbm(signalStrength.getDbm());

    return new CellInfoRecord("", cellId, lac, mcc, mnc,
        ts, connectionStatus, signalLevel, dbm);
  }

  public static CellInfoRecord fromLte(
      CellInfoLte cellInfo, long ts, ConnectionStatus connectionStatus) {
    CellIdentityLte cellIdentity = cellInfo.getCellIdentity();
    // The LTE cell identity keeps 28 bits and the tracking area code keeps 16.
    int cellId = readMaskedId(cellIdentity::getCi, 0xfffffff);
    int lac = readMaskedId(cellIdentity::getTac, 0xffff);

    String mcc, mnc;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      mcc = cellIdentity.getMccString();
      mnc = cellIdentity.getMncString();
    } else {
      mcc = readIdString(cellIdentity::getMcc);
      mnc = readIdString(cellIdentity::getMnc);
    }

    CellSignalStrengthLte signalStrength = cellInfo.getCellSignalStrength();
    int signalLevel = signalStrength.getLevel();
    int dbm = sanitizeDbm(signalStrength.getDbm());

    return new CellInfoRecord("LTE", cellId, lac, mcc, mnc,
        ts, connectionStatus, signalLevel, dbm);
  }

  public static CellInfoRecord fromNr(
      CellInfoNr cellInfo, long ts, ConnectionStatus connectionStatus) {
    CellIdentityNr cellIdentity = (CellIdentityNr) cellInfo.getCellIdentity();
    Objects.requireNonNull(cellIdentity);
    // The NCI comes from CellNciReader as a Long; Long.MAX_VALUE becomes -1, and any other value
    // keeps its low 36 bits.
    Long nci = (Long) ((ValueGetter) () -> CellNciReader.readNci(cellIdentity)).get();
    long cellId = nci.longValue() != Long.MAX_VALUE ? nci.longValue()
        & 0xfffffffffL : -1L;
    int lac = readMaskedId(() -> CellTacReader.readTac(cellIdentity), 0xffffff);

    String mcc, mnc;
    // fromCellInfo reaches this builder only on Q and later, where these getters exist, so no
    // version check is made here.
    mcc = cellIdentity.getMccString();
    mnc = cellIdentity.getMncString();

    CellSignalStrength signalStrength = cellInfo.getCellSignalStrength();
    int signalLevel = signalStrength.getLevel();
    int dbm = sanitizeDbm(signalStrength.getDbm());

    return new CellInfoRecord("", cellId, lac, mcc, mnc,
        ts, connectionStatus, signalLevel, dbm);
  }

  public static CellInfoRecord fromTdscdma(
      CellInfoTdscdma cellInfo, long ts, ConnectionStatus connectionStatus) {
    CellIdentityTdscdma cellIdentity = cellInfo.getCellIdentity();
    Objects.requireNonNull(cellIdentity);
    // The TD-SCDMA cid keeps 28 bits and the LAC keeps 16; both are read through helper methods
    // wrapped as ValueGetter lambdas.
    int cellId = readMaskedId(() -> TdscdmaCellIds.readCid(cellIdentity), 0xfffffff);
    int lac = readMaskedId(() -> TdscdmaCellUtils.getLac(cellIdentity), 0xffff);

    String mcc, mnc;
    mcc = cellIdentity.getMccString();
    mnc = cellIdentity.getMncString();

    CellSignalStrength signalStrength = cellInfo.getCellSignalStrength();
    int signalLevel = signalStrength.getLevel();
    int dbm = sanitizeDbm(signalStrength.getDbm());

    return new CellInfoRecord("TD-SCDMA", cellId, lac, mcc, mnc,
        ts, connectionStatus, signalLevel, dbm);
  }

  public static CellInfoRecord fromWcdma(
      CellInfoWcdma cellInfo, long ts, ConnectionStatus connectionStatus) {
    CellIdentityWcdma cellIdentity = cellInfo.getCellIdentity();
    int cellId = readMaskedId(cellIdentity::getCid, 0xfffffff);
    int lac = readMaskedId(cellIdentity::getLac, 0xffff);

    String mcc, mnc;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      mcc = cellIdentity.getMccString();
      mnc = cellIdentity.getMncString();
    } else {
      mcc = readIdString(cellIdentity::getMcc);
      mnc = readIdString(cellIdentity::getMnc);
    }

    CellSignalStrengthWcdma signalStrength = cellInfo.getCellSignalStrength();
    int signalLevel = signalStrength.getLevel();
    int dbm = sanitizeDbm(signalStrength.getDbm());

    return new CellInfoRecord("UMTS", cellId, lac, mcc, mnc,
        ts, connectionStatus, signalLevel, dbm);
  }

  /**
   * Example: an id of 310 becomes "310" and Integer.MAX_VALUE becomes null; an integer MNC of 1
   * becomes "1", with no leading zero.
   */
  public static String readIdString(ValueGetter getIdMethod) {
    Integer id = (Integer) getIdMethod.get();
    return id.intValue() != Integer.MAX_VALUE ? String.valueOf(id) : null;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    CellInfoRecord that = (CellInfoRecord) o;
    // Only radio type, cell id and area code count; MCC, MNC, timestamp, status and signal are
    // ignored, and hashCode hashes the same three fields.
    return cellId == that.cellId &&
        lac == that.lac &&
        radioType.equals(that.radioType);
  }

  @Override
  public final int hashCode() {
    int result = Objects.hash(radioType, cellId, lac);
    return result;
  }
}

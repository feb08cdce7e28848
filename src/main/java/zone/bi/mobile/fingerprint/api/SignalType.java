package zone.bi.mobile.fingerprint.api;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The signals the collector can report. A signal with a parent is a part of its parent's value and
 * is only collected when it is requested together with the parent.
 */
public enum SignalType {
    BuildInfo, BuildBoard(BuildInfo), BuildBootloader(BuildInfo), BuildBrand(BuildInfo), BuildDevice(BuildInfo),
    BuildDisplay(BuildInfo), BuildFingerprint(BuildInfo), BuildHardware(BuildInfo), BuildId(BuildInfo),
    BuildManufacturer(BuildInfo), BuildProduct(BuildInfo), RADIO(BuildInfo),
    SystemFeatures, SystemAvailableFeatures(SystemFeatures), SystemSharedLibraryNames(SystemFeatures),
    DeveloperTools, UnknownSources,
    InstalledPackages, DefaultPackages(InstalledPackages), CustomPackages(InstalledPackages),
    SuAccess, DeviceInfo, TIMESTAMP, HardwareID, SIM_ID, CarrierInfo, AppInfo, DeviceModel, DeviceSystemName,
    DeviceSystemVersion, HardwareFeatures, StorageInfo,
    Composite, Wifi(Composite), Bluetooth(Composite), Sensors(Composite), SSID(Composite),
    CellTowerId, CellIdentities, NetworkOperator, ScreenSize,
    DisplayMetrics, Density(DisplayMetrics), DensityDpi(DisplayMetrics), ScaledDensity(DisplayMetrics),
    PhoneCallState, MNC, AppKey, SDK_VERSION, SettingsInfo, IsMultitasking, DeviceId, AppSetIdScopeApp,
    AppSetIdScopeDeveloper, OS_ID,
    LocationMap, Longitude(LocationMap), Latitude(LocationMap), Location(LocationMap), Altitude(LocationMap),
    GeoPosition(LocationMap), Accuracy(LocationMap), Bearing(LocationMap), Speed(LocationMap),
    GpsStatus(LocationMap), Timestamp(LocationMap),
    ClientSource, ClientToServerTime, AgentBootTime, TimeZone, SupportedAPILevel, OSCodeName, RunningProcesses,
    CacheInfo, SystemFonts, ProxyInfo, RootState, SimId, RamInfo, AccessType, AgentSignalTypeCellular,
    KernelVersionInfo, WebRtcTransports, IsVpnEnabled, DeviceAppState, EnvironmentState, DeviceTools,
    ApplicationMD5, InstallationSource, ScreeBrightness, DeviceState, PhoneCall, PhoneCallDirection, ListenerEvents,
    AccessibilityServices, DeviceDensity, ScreenShare, ShareScreenInfo, DeviceDebugMode, WindowSize,
    ContextualAttributes, BatteryInfo, BootCount, RequestsStatistic,
    SimIdentifiers, IMEI(SimIdentifiers), IMSI(SimIdentifiers), SIM(SimIdentifiers),
    AgentActivity, CameraUse, FontsList, ScreenshotCounter, GoogleAccountName, Languages, GoogleServicesParameters,
    GoogleServicesVersion;

    /** The signal whose value holds this one, or null for a signal of its own. */
    public final SignalType dependencies;
    /** Whether a failed collection still reports the exception's fallback value. */
    public final boolean includeErrors = true;
    /** The class of the values cached for this signal. */
    public final Class valueType = String.class;

    SignalType() {
        this(null);
    }

    SignalType(SignalType parent) {
        this.dependencies = parent;
    }

    public final String keyName() {
        return name();
    }

    /**
     * Packages whose install age is reported, by package name, with the name to report them under
     * (empty: the package name). The list of the original build is not in the tree.
     */
    public static Map<String, String> getPackageMap() {
        return Collections.unmodifiableMap(new LinkedHashMap<String, String>());
    }
}

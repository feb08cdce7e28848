/*
 * Builds the Collector for one SignalType as a new instance on each call. Before the switch it
 * fetches system services and builds shared helpers on every call, whatever the type: display
 * info, a device context, two ResultCacheFactory caches with codes 1 and 2, and a
 * SubscriptionCollector. Each case passes on only the helpers its collector needs. Composite,
 * LocationMap and PhoneCall assemble several sub-collectors. ScreenshotCounter starts the static
 * counter before returning.
 */
package device.signals;

import android.content.Context;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import java.util.HashSet;
import java.util.Objects;

import device.signals.CollectorConfig;
import zone.bi.mobile.fingerprint.api.SignalType;
import zone.bi.mobile.fingerprint.api.CachePolicy;

/**
 * Factory class for creating instances of various provider classes.
 */
public abstract class SignalProviderFactory {
    /**
     * Creates a provider based on the given parameters.
     *
     * @param enabledParameters the set of enabled parameters
     * @param parameterType     the type of parameter
     * @param context           the Android context
     * @param config            the collector configuration
     * @param cache             the service locator
     * @param logger            the logger
     * @param locationParams    the location source
     * @return the created provider
     * @throws IllegalArgumentException if no provider is found for the parameter type
     */
    public static Collector createProvider(HashSet enabledParameters, SignalType parameterType, Context context,
                                           CollectorConfig config, ServiceLocator cache, Logger logger,
                                           CachePolicy locationParams) {
        // getSystemService returns null where a service is absent, so the Wi-Fi, telephony,
        // location, connectivity and telecom managers may reach collectors as null.
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        // Goes to DeviceInfo, HardwareID, SIM_ID, CarrierInfo, NetworkOperator, PhoneCallState,
        // MNC and SimId.
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // Only the LocationMap case uses this.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Only the audio service is required: without it every call throws NullPointerException
        // here, even for types that never use it.
        Objects.requireNonNull(audioManager);

        // Used only by AudioModeObserver in the PhoneCall case.
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);

        // Built on every call, but only the ScreenShare and ShareScreenInfo cases use it.
        DisplayInfoCollector displayInfo = new DisplayInfoCollector(context);
        // Created once per process under double-checked locking on SharedHolder2, and this method
        // does not read it after creating it.
        if (SharedHolder2.primaryHolder == null) {
            synchronized (SharedHolder2.class) {
                if (SharedHolder2.primaryHolder == null) {
                    SharedHolder2.primaryHolder = new SignalHolder();
                }
            }
        }
        new StartupTask();
        // Used only by the ContextualAttributes case.
        DeviceContext deviceContext = new DeviceContext(context);

        // eventCache (code 1) goes to cases such as SuAccess, DeviceInfo and CacheInfo.
        // sessionCache (code 2) goes to AppKey, DeviceId, the AppSetId cases, ClientSource and
        // most location sub-collectors.
        ResultCache eventCache = ResultCacheFactory.create(context, 1);
        ResultCache sessionCache = ResultCacheFactory.create(context, 2);

        // Passed to the CellTowerId, CellIdentities, RamInfo and AgentSignalTypeCellular cases.
        SubscriptionCollector cellInfoProvider =
                new SubscriptionCollector(context);

        // Each SignalType maps to one newly created collector. A key with no case throws, so a new
        // SignalType constant needs a case here.
        switch (parameterType) {
            // Cases that take enabledParameters (BuildInfo, Composite, DisplayMetrics,
            // LocationMap, ListenerEvents, RequestsStatistic, SimIdentifiers) receive the full
            // enabled set, not just their own type.
            case BuildInfo:
                return new BuildInfoProvider(enabledParameters);
            // config reaches SystemFeatures, InstalledPackages, DeviceInfo, RunningProcesses and
            // ApplicationMD5.
            case SystemFeatures:
                return new SystemFeaturesInfo(context, config);
            case DeveloperTools:
                return new DeveloperSettingsSignal(context);
            case UnknownSources:
                return new UnknownSourcesCollector(context);
            case InstalledPackages:
                return new InstalledPackagesCollector(context, config);
            case SuAccess:
                return new Reporter(context, eventCache);
            case DeviceInfo:
                // DeviceInfo is the only case given both telephonyManager and config.
                return new TelephonyCollector(context, eventCache, telephonyManager, config);
            case TIMESTAMP:
                return new TimestampField();
            case HardwareID:
                return new HardwareIdInfo(context, telephonyManager);
            case SIM_ID:
                return new SubscriberIdInfo(context, telephonyManager);
            case CarrierInfo:
                return new CarrierCollector(context, telephonyManager);
            case AppInfo:
                return new AppInfoCollector(context);
            case DeviceModel:
                return new DeviceModelProvider();
            case DeviceSystemName:
                return new SystemNameInfo();
            case DeviceSystemVersion:
                return new SystemVersionParameter();
            case HardwareFeatures:
                return new HardwareFeaturesCollector();
            case StorageInfo:
                return new StorageCollector(context);
            case Composite:
                // Composite wraps four sub-collectors built here, and wifiManager is passed to
                // both WifiCollector and AccountCollector.
                WifiCollector wifiCollector = new WifiCollector(context, wifiManager);
                BluetoothCollector bluetoothProvider = new BluetoothCollector(context);
                SensorCollector sensorParameter = new SensorCollector(context);
                AccountCollector sourceProvider = new AccountCollector(wifiManager);
                return new CompositeCollector(enabledParameters, wifiCollector, bluetoothProvider, sensorParameter, sourceProvider);
            case CellTowerId:
                // logger reaches only CellTowerId, CellIdentities, SettingsInfo, RamInfo,
                // AgentSignalTypeCellular and PhoneCall.
                return new CellTowerIdParameter(context, eventCache, cellInfoProvider, logger);
            case CellIdentities:
                return new CellIdentitiesInfo(context, eventCache, cellInfoProvider, logger);
            case NetworkOperator:
                return new NetworkOperatorCollector(context, telephonyManager);
            case ScreenSize:
                return new ScreenSizeSignal(context);
            case DisplayMetrics:
                return new DisplayMetricsInfo(enabledParameters, context);
            case PhoneCallState:
                return new CallStateCollector(context, telephonyManager);
            case MNC:
                return new MobileNetworkCodeSignal(context, telephonyManager);
            case AppKey:
                return new AppKeyCollector(sessionCache);
            case SDK_VERSION:
                return new SdkVersionProvider();
            case SettingsInfo:
                // SettingsInfo is the only case given the ServiceLocator passed in as cache.
                return new SettingsCollector(context, cache, logger);
            case IsMultitasking:
                return new MultitaskingCheck();
            case DeviceId:
                return new DeviceIdCollector(context, sessionCache);
            case AppSetIdScopeApp:
                return new AppSetIdCollector(context, sessionCache);
            case AppSetIdScopeDeveloper:
                return new AppSetIdProvider(context, sessionCache);
            case OS_ID:
                return new AndroidIdInfo(context);
            case LocationMap: {
                // A second code-1 cache is requested just for the aggregator. Nine of the ten
                // sub-collectors get sessionCache; GpsStatus takes only context and
                // locationManager.
                ResultCache locationEventCache = ResultCacheFactory.create(context, 1);
                LocationProvider locationProvider = new LocationProvider(context, sessionCache, locationManager, locationParams);
                LocationField locationCache = new LocationField(context, sessionCache, locationManager, locationParams);
                LocationCollector locationResultCollector = new LocationCollector(context, sessionCache, locationManager, locationParams);
                LocationInfo locationInfo = new LocationInfo(context, sessionCache, locationManager, locationParams);
                LocationSignalCollector locationGeoPosition = new LocationSignalCollector(context, sessionCache, locationManager, locationParams);
                LocationAccuracyProvider locationGpsStatus = new LocationAccuracyProvider(context, sessionCache, locationManager, locationParams);
                BearingSignal bearingParameter = new BearingSignal(context, sessionCache, locationManager, locationParams);
                SpeedParameter speedParameter = new SpeedParameter(context, sessionCache, locationManager, locationParams);
                GpsStatus gpsStatusParameter = new GpsStatus(context, locationManager);
                LocationTimeSignal timeParameter = new LocationTimeSignal(context, sessionCache, locationManager, locationParams);
                // locationParams and locationManager reach both the aggregator and its
                // sub-collectors.
                return new SignalCollector2(enabledParameters, context, locationEventCache, locationParams, locationManager,
                        locationProvider, locationCache, locationResultCollector, locationInfo, locationGeoPosition,
                        locationGpsStatus, bearingParameter, speedParameter, gpsStatusParameter, timeParameter);
            }
            case ClientSource:
                return new AdIdHolder(context, sessionCache);
            case ClientToServerTime:
                return new ClockSkewCollector();
            case AgentBootTime:
                return new BootTimeProvider();
            case TimeZone:
                return new TimeZoneCollector();
            case SupportedAPILevel:
                return new SdkLevelProvider();
            case OSCodeName:
                return new OsCodeNameField();
            case RunningProcesses:
                return new ProcessInfoCollector(context, config);
            case CacheInfo:
                return new CacheInfoCollector(eventCache);
            case SystemFonts:
                return new OsFontsHash(eventCache);
            case ProxyInfo:
                return new ProxyInfoCollector(context);
            case RootState:
                return new RootDetector(context);
            case SimId:
                // SimId and SIM_ID are separate constants with different collectors: this one
                // takes eventCache and telephonyManager, while SIM_ID takes context and
                // telephonyManager.
                return new SimCardProvider(eventCache, telephonyManager);
            case RamInfo:
                return new MemoryInfoCollector(context, eventCache, cellInfoProvider, logger);
            // AccessType and IsVpnEnabled receive only the ConnectivityManager, which may be null.
            case AccessType:
                return new NetworkTypeCollector(connectivityManager);
            case AgentSignalTypeCellular:
                return new CellTypeSignal(context, eventCache, cellInfoProvider, logger);
            case KernelVersionInfo:
                return new KernelInfoCollector();
            case WebRtcTransports:
                return new WebRtcCollector();
            case IsVpnEnabled:
                return new VpnCollector(connectivityManager);
            case DeviceAppState:
                return new DeviceStateCollector(context);
            case EnvironmentState:
                // EnvironmentState wraps its own new DeviceStateCollector in
                // CachedDeviceStateCollector, while DeviceAppState returns the plain collector.
                DeviceStateCollector cachedProvider = new DeviceStateCollector(context);
                return new CachedDeviceStateCollector(cachedProvider);
            case DeviceTools:
                return new UptimeCollector();
            case ApplicationMD5:
                return new ApplicationMd5Info(context, eventCache, config);
            case InstallationSource:
                return new InstallerSourceInfo(context);
            case ScreeBrightness:
                return new ScreenBrightnessCollector(context);
            case DeviceState:
                return new DeviceStateProvider(context);
            case PhoneCall: {
                AudioModeBase audioModeProvider;
                // From API 31 (S) AudioModeMonitor2 is used. Older builds pick by
                // EnumSwitchMap.ordinalMap[0]: 1 gives AudioFocusRequester, 2 gives
                // ScreenStateMonitor, and any other value gives AudioModeMonitor.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    audioModeProvider = new AudioModeMonitor2(audioManager);
                } else {
                    switch (EnumSwitchMap.ordinalMap[0]) {
                        // Cases 1 and 2 each get their own new TaskScheduler.
                        case 1: {
                            TaskScheduler scheduler = new TaskScheduler();
                            audioModeProvider = new AudioFocusRequester(audioManager, scheduler);
                            break;
                        }
                        case 2: {
                            TaskScheduler scheduler = new TaskScheduler();
                            // For example, on API 30 with ordinalMap[0] equal to 2,
                            // ScreenStateMonitor gets context, audioManager and a new scheduler.
                            audioModeProvider = new ScreenStateMonitor(context, audioManager, scheduler);
                            break;
                        }
                        default:
                            audioModeProvider = new AudioModeMonitor(audioManager);
                            break;
                    }
                }
                return new AudioModeObserver(context, telecomManager, audioModeProvider, logger);
            }
            case ListenerEvents:
                return new SignalRequestCollector(enabledParameters, context, eventCache);
            case AccessibilityServices:
                return new AccessibilityCollector(context);
            case DeviceDensity:
                return new ScreenDensityCollector(context);
            case ScreenShare:
                return new ScreenShareProvider(displayInfo);
            case ShareScreenInfo:
                return new ShareScreenInfoParameter(displayInfo);
            case DeviceDebugMode:
                return new DebuggerState(context);
            case WindowSize:
                return new WindowSizeCollector(context);
            case ContextualAttributes:
                return new ContextualCollector(deviceContext, eventCache);
            case BatteryInfo:
                return new BatteryCollector(context);
            case BootCount:
                return new BootCountCollector(context);
            case RequestsStatistic:
                return new RequestedSignalsCollector(enabledParameters);
            case SimIdentifiers:
                return new SimIdentifiersInfo(enabledParameters, context);
            case AgentActivity:
                return new ActivityCollector(context);
            case CameraUse:
                return new CameraUseInfo(context);
            case FontsList:
                return new FontsCollector(context);
            case ScreenshotCounter:
                try {
                    // start runs before the collector is built, and a PermissionException is
                    // swallowed. The collector is still returned, and its getValue throws until a
                    // later start succeeds.
                    ScreenshotCounter.start(context);
                } catch (PermissionException ignored) {
                }
                return new ScreenshotCounter();
            case GoogleAccountName:
                return new GoogleAccountName(context);
            default:
                String message = "Not found provider for parameter type: " + parameterType;
                throw new IllegalArgumentException(message);
        }
    }
}

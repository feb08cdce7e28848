package app.spay;

public final class ConfigMappedFlow implements kotlinx.coroutines.flow.c_2 {
    public final ConfigHandler handler;
    public final SdkComponent sdkComponent;
    public final AppConfig appConfig;

    public ConfigMappedFlow(kotlinx.coroutines.flow.u_2 source, ConfigHandler handler, SdkComponent sdkComponent, AppConfig appConfig) {
        this.source = source;
        this.handler = handler;
        this.sdkComponent = sdkComponent;
        this.appConfig = appConfig;
    }

    @Override
    public Object collect(kotlinx.coroutines.flow.d_2 collector, kotlin.coroutines.c_2 continuation) {
        // Each collect gets a new ConfigCollector sharing the constructor's handler, component and
        // config. An a_2.f() result is returned as is, otherwise i9.s_2.a.
        Object collected = source.collect(new ConfigCollector(collector, handler, sdkComponent, appConfig), continuation);
        return collected == kotlin.coroutines.intrinsics.a_2.f() ? collected : i9.s_2.a;
    }

    public final kotlinx.coroutines.flow.u_2 source;
}

package app.spay;

public final class ConfigMappedFlow implements kotlinx.coroutines.flow.Flow {
    public final ConfigHandler handler;
    public final SdkComponent sdkComponent;
    public final AppConfig appConfig;

    public ConfigMappedFlow(kotlinx.coroutines.flow.StateFlow source, ConfigHandler handler, SdkComponent sdkComponent, AppConfig appConfig) {
        this.source = source;
        this.handler = handler;
        this.sdkComponent = sdkComponent;
        this.appConfig = appConfig;
    }

    @Override
    public Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        // Each collect gets a new ConfigCollector sharing the constructor's handler, component and
        // config. An a_2.f() result is returned as is, otherwise kotlin.Unit.INSTANCE.
        Object collected = source.collect(new ConfigCollector(collector, handler, sdkComponent, appConfig), continuation);
        return collected == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collected : kotlin.Unit.INSTANCE;
    }

    public final kotlinx.coroutines.flow.StateFlow source;
}

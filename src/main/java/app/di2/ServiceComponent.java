package app.di2;

import U7.d_2;

import app.di.support.a_2;

import ru.cynetro.vseinstrumenti.data.push.FirebasePushServiceImpl_GeneratedInjector;
import ru.cynetro.vseinstrumenti.data.webim.ChatConnectivityService_GeneratedInjector;

/**
 * Concrete subclasses must implement every method of the listed service injectors.
 */
public abstract class ServiceComponent implements d_2, a_2, FirebasePushServiceImpl_GeneratedInjector,
        ChatConnectivityService_GeneratedInjector {
}

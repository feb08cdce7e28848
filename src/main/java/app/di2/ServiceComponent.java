/*
 * Service-scope Hilt component type that adds injectors for the Firebase and Huawei push services
 * and the chat connectivity service. Hilt's ServiceComponent is written fully qualified because
 * this class shares its simple name.
 */
package app.di2;


import dagger.hilt.internal.GeneratedComponent;

import ru.cynetro.vseinstrumenti.data.push.FirebasePushServiceImpl_GeneratedInjector;
import ru.cynetro.vseinstrumenti.data.push.HuaweiPushServiceImpl_GeneratedInjector;
import ru.cynetro.vseinstrumenti.data.webim.ChatConnectivityService_GeneratedInjector;

public abstract class ServiceComponent implements dagger.hilt.android.components.ServiceComponent, GeneratedComponent, FirebasePushServiceImpl_GeneratedInjector,
        HuaweiPushServiceImpl_GeneratedInjector, ChatConnectivityService_GeneratedInjector {
}

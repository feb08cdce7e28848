/*
 * One injection call, which AppApplication.injectMembers invokes on its component with itself cast
 * to App.
 */
package app.di2;

import ru.cynetro.vseinstrumenti.App;

public interface AppInjector {
    void inject(App app);
}

/*
 * Dagger factory that returns a new StyleAdapter on each get(), wrapping the theme that
 * IxreNiaThemes.Companion.fromMode gives for ThemeMode.DEFAULT.
 */
package feedback.ui;

import app.feedback.IxreNiaThemes;
import app.theme.ThemeMode;

import dagger.internal.Preconditions;

public final class SessionFactory2 implements dagger.internal.Factory {

    public final ServiceModule module;

    public SessionFactory2(ServiceModule module) {
        super();
        this.module = module;
    }

    @Override
    public final Object get() {
        return Preconditions.checkNotNullFromProvides(new StyleAdapter(IxreNiaThemes.Companion.fromMode(ThemeMode.DEFAULT)));
    }
}

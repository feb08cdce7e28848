package feedback.ui;

import app.feedback.IxreNiaThemes;
import app.theme.ThemeMode;

import c8.j_2;

public final class SessionFactory2 implements c8.d_2 {

    public final ServiceModule module;

    public SessionFactory2(ServiceModule module) {
        super();
        this.module = module;
    }

    @Override
    public final Object get() {
        // Always builds from ThemeMode.DEFAULT, and each call returns a new StyleAdapter.
        return (StyleAdapter) j_2.e(new StyleAdapter(IxreNiaThemes.Companion.fromMode(ThemeMode.DEFAULT)));
    }
}

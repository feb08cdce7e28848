package app.di2;

import Z7.d_2;
import Z7.e_2;

import a8.a_2;

import android.app.Application;

import app.di.support.c_2;

import ru.cynetro.vseinstrumenti.App;

public abstract class AppApplication extends Application implements c_2 {
    private final d_2 componentHolder = new d_2(new e_2() {
        @Override
        public Object get() {
            return DaggerAppComponent2.builder().appModule(new a_2(AppApplication.this)).build();
        }
    });
    private boolean injected = false;

    public final d_2 getComponentHolder() {
        return this.componentHolder;
    }

    // Injects the application's members once, before Application.onCreate runs.
    protected void injectMembers() {
        if (this.injected) {
            return;
        }
        // The flag is set before inject runs, so if inject throws, later calls return early and
        // never retry.
        this.injected = true;
        ((AppInjector) generatedComponent()).inject((App) b8.e_2.a(this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentHolder().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injecting before super.onCreate means the fields are already set for anything that
        // super.onCreate triggers.
        injectMembers();
        super.onCreate();
    }
}

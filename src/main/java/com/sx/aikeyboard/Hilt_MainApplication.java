/*
 * Owns the one singleton Dagger component for the process, built through
 * ApplicationComponentManager from the supplier below with this application as the context
 * module's context. generatedComponent hands that same component to every caller. onCreate injects
 * MainApplication from it.
 */
package com.sx.aikeyboard;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of MainApplication that owns the application-wide Hilt component and injects the
 * application at most once.
 */
public abstract class Hilt_MainApplication extends Application implements GeneratedComponentManagerHolder {
    private boolean injected = false;

    /**
     * The supplier runs only when the component is first requested, which here happens in
     * hiltInternalInject during onCreate; the manager then caches the result.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerMainApplication_HiltComponents_SingletonC.builder()
                    .applicationContextModule(new ApplicationContextModule(Hilt_MainApplication.this))
                    .build();
        }
    });

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, as in the other Hilt bases.
        hiltInternalInject();
        super.onCreate();
    }

    protected void hiltInternalInject() {
        if (!injected) {
            // The flag is set first, so a later call, such as one from a subclass, is a no-op.
            injected = true;
            ((MainApplication_GeneratedInjector) generatedComponent()).injectMainApplication(UnsafeCasts.<MainApplication>unsafeCast(this));
        }
    }
}

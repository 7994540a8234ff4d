/*
 * Base class for AIKeyboardService that adds Hilt injection to the ImeService lifecycle. onCreate
 * injects the service before calling super. Injection goes through a ServiceComponentManager that
 * is created the first time it is needed.
 */
package com.sx.aikeyboard;

import androidx.annotation.CallSuper;

import com.sx.aikeyboard.service.ImeService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AIKeyboardService extends ImeService implements GeneratedComponentManagerHolder {
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ServiceComponentManager componentManager() {
        // Double-checked locking: the volatile field lets the read without the lock see a fully
        // built manager, and the second check inside the lock keeps two threads from each creating
        // a manager.
        if (componentManager == null) {
            Object obj = componentManagerLock;
            synchronized (obj) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void inject() {
        // The flag makes injection run at most once per instance, so calling inject again after
        // onCreate does nothing.
        if (!injected) {
            injected = true;
            ((AIKeyboardService_GeneratedInjector) generatedComponent()).injectAIKeyboardService((AIKeyboardService) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onCreate() {
        // Injects first, so the injected fields are already set when super.onCreate runs.
        inject();
        super.onCreate();
    }
}

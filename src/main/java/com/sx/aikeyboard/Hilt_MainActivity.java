/*
 * Injection is tied to the context-available callback, which ComponentActivity fires during
 * onCreate, so MainActivity's injected fields are set before its own onCreate code uses them. The
 * component manager is built lazily under double-checked locking, and generatedComponent reads
 * through it. The injected flag makes repeated callbacks harmless.
 */
package com.sx.aikeyboard;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of MainActivity that creates its Hilt activity component, injects it once the context is
 * available, and hands Hilt's view model factory to hiltViewModel().
 */
public abstract class Hilt_MainActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
    /**
     * volatile is needed for the double-checked locking in componentManager, so another thread
     * never sees a partly built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Package-private, so only classes in com.sx.aikeyboard can extend it.
     */
    Hilt_MainActivity() {
        super();
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Protected so a subclass can supply another manager; componentManager calls it at most once
     * per activity.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // The second check inside the lock stops two threads that both passed the first
                // check from building two managers.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so a re-entrant call during injection does
            // nothing.
            injected = true;
            ((MainActivity_GeneratedInjector) generatedComponent()).injectMainActivity(UnsafeCasts.<MainActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps ComponentActivity's default factory, so Hilt view models get their dependencies
        // and other view models fall back to the default.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

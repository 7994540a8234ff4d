/*
 * Declares the app's Hilt component tree as abstract Dagger classes. SingletonC is the root, with
 * subcomponents for the activity-retained, activity, view model, fragment, view,
 * view-with-fragment and service levels. Each class implements entry-point interfaces that let
 * Hilt's component managers get the builder for the next level down. MainActivity and
 * AIKeyboardService receive injection because ActivityC and ServiceC implement their
 * GeneratedInjector interfaces. Dagger generates the concrete classes from these declarations.
 */
package com.sx.aikeyboard;

import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class MainApplication_HiltComponents {
    /**
     * Only a namespace for the nested declarations, so it cannot be instantiated.
     */
    private MainApplication_HiltComponents() {
    }

    /**
     * View-scoped component for a view inside a fragment; FragmentC exposes its builder.
     */
    @ViewScoped
    @Subcomponent
    public static abstract class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    }

    /**
     * Fragment-scoped subcomponent; FragmentEntryPoint supplies view model factories for
     * fragments, and it exposes the builder for ViewWithFragmentC.
     */
    @FragmentScoped
    @Subcomponent
    public static abstract class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    }

    /**
     * View-scoped component for views hosted directly by an activity; ActivityC exposes its
     * builder through ViewComponentBuilderEntryPoint.
     */
    @ViewScoped
    @Subcomponent
    public static abstract class ViewC implements ViewComponent, GeneratedComponent {
    }

    /**
     * Created per view model; ViewModelFactoriesEntryPoint lets HiltViewModelFactory reach view
     * model bindings.
     */
    @Subcomponent
    @ViewModelScoped
    public static abstract class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    }

    /**
     * Activity-scoped; implementing MainActivity_GeneratedInjector lets a MainActivity be
     * injected, and it exposes the fragment and view component builders.
     */
    @ActivityScoped
    @Subcomponent
    public static abstract class ActivityC implements MainActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    }

    /**
     * Parent of ActivityC, which it builds through ActivityComponentBuilderEntryPoint; bindings
     * here are ActivityRetainedScoped.
     */
    @ActivityRetainedScoped
    @Subcomponent
    public static abstract class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    }

    /**
     * Service-scoped; implementing AIKeyboardService_GeneratedInjector is what lets
     * Hilt_AIKeyboardService inject the keyboard service.
     */
    @ServiceScoped
    @Subcomponent
    public static abstract class ServiceC implements AIKeyboardService_GeneratedInjector, ServiceComponent, GeneratedComponent {
    }

    /**
     * Root component for Singleton bindings; it exposes the application injector and the builders
     * for ServiceC and ActivityRetainedC.
     */
    @Singleton
    @Component
    public static abstract class SingletonC implements MainApplication_GeneratedInjector, ViewModelEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
    }
}

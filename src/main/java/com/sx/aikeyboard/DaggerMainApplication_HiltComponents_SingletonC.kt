/*
 * Assembles the app's object graph as a tree of scopes. One application-wide SingletonCImpl sits
 * at the root, and builders from it create the activity-retained, service, activity, fragment,
 * view and view-model scopes, each holding references to its parent scopes. The two network APIs
 * come from Retrofit and are cached once per root through DoubleCheck-wrapped SwitchingProviders.
 * Repositories, use cases and view models are built new on every request. Each scope builder below
 * the root must have its Android object set before build(); the service and activity scopes then
 * put an InitUseCase into the keyboard service and the main activity.
 */
package com.sx.aikeyboard

import com.sx.android.configs.ApiBaseUrl
import android.app.Activity
import android.app.Service
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.google.errorprone.annotations.CanIgnoreReturnValue
import com.google.gson.Gson
import com.sx.aikeyboard.ai.feature.main.reply.AIReplyMainViewModel
import com.sx.aikeyboard.ai.feature.main.topic.AITopicMainViewModel
import com.sx.aikeyboard.ai.feature.type.AIReplyTypeViewModel
import com.sx.business.data.NetworkClientsModule_ProvideOkHttpClientFactory
import com.sx.business.data.remote.api.AIChatApi
import com.sx.business.data.remote.api.AppApi
import com.sx.business.data.repository.AIChatRepositoryImpl
import com.sx.business.data.repository.AppRepositoryImpl
import com.sx.business.domain.usecase.AIChatUseCase
import com.sx.business.domain.usecase.init.InitUseCase
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.internal.DaggerGenerated
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider
import java.util.Collections
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Serves only as a namespace: the private constructor means it is never instantiated, and all work
 * happens in the nested classes and the companion.
 */
@DaggerGenerated class DaggerMainApplication_HiltComponents_SingletonC private constructor() {
  /**
   * Root scope; a separate instance exists per Builder.build() call. The init block must run
   * initialize() before any accessor is used, because the API provider fields are lateinit and
   * would throw if read unset.
   */
  class SingletonCImpl : MainApplication_HiltComponents.SingletonC() {
    /**
     * Self reference handed to child builders and SwitchingProviders so they can call the root's
     * factory methods such as retrofit() and appRepositoryImpl().
     */
    private val singletonCImpl: SingletonCImpl = this

    /**
     * Holds one AIChatApi per root: DoubleCheck calls the SwitchingProvider with id 0 only on the
     * first get() and returns that same instance afterwards.
     */
    internal lateinit var provideAIChatApiProvider: Provider<AIChatApi>

    /**
     * Same caching as the chat API, but for AppApi through SwitchingProvider id 1.
     */
    internal lateinit var provideAppApiProvider: Provider<AppApi>

    init {
      this.initialize()
    }

    public override fun getDisableFragmentGetContextFix(): Set<Boolean> = Collections.emptySet()

    /**
     * Each call returns a new builder bound to this root; a retained scope only exists once that
     * builder's build() succeeds.
     */
    public override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        ActivityRetainedCBuilder(singletonCImpl)

    public override fun serviceComponentBuilder(): ServiceComponentBuilder =
        ServiceCBuilder(singletonCImpl)

    /**
     * Each call makes a new view model, use case and repository, while the AIChatApi beneath them
     * is the root's shared cached instance; the same holds for the two getters below.
     */
    public override fun getReplyTypeViewModel(): AIReplyTypeViewModel =
        AIReplyTypeViewModel(aIChatUseCase())

    public override fun getReplyMainViewModel(): AIReplyMainViewModel =
        AIReplyMainViewModel(aIChatUseCase())

    public override fun getAITopicMainViewModel(): AITopicMainViewModel =
        AITopicMainViewModel(aIChatUseCase())

    /**
     * The first call on a root triggers retrofit() and creates the API; later calls return the
     * cached object.
     */
    public override fun getAIApi(): AIChatApi = provideAIChatApiProvider.get()

    /**
     * No members of MainApplication are set here, so this injection does nothing.
     */
    public override fun injectMainApplication(application: MainApplication?) {
    }

    /**
     * Only wires the providers; no Retrofit or API object is built until the first get() on one of
     * them.
     */
    private fun initialize() {
      this.provideAIChatApiProvider =
          DoubleCheck.provider(SwitchingProvider<AIChatApi>(singletonCImpl, 0))
      this.provideAppApiProvider =
          DoubleCheck.provider(SwitchingProvider<AppApi>(singletonCImpl, 1))
    }

    /**
     * Not cached: each call builds a new repository, though all of them share the single AppApi
     * from provideAppApiProvider.
     */
    fun appRepositoryImpl(): AppRepositoryImpl =
        AppRepositoryImpl(provideAppApiProvider.get())

    /**
     * Builds a fresh Retrofit on every call. Through the two providers it runs at most twice per
     * root, once per API id. Example: calling getAIApi() twice and initUseCase() once gives two
     * Retrofit builds, one for the first getAIApi() and one for AppApi.
     */
    fun retrofit(): Retrofit {
      // Nothing in this class caches the client; each Retrofit receives whatever this static
      // factory call returns.
      val client = NetworkClientsModule_ProvideOkHttpClientFactory.provideOkHttpClient()
      // Retrofit rejects a base URL whose path does not end in '/', so the value from
      // ApiBaseUrl.resolve must keep that form; JSON bodies go through a default Gson converter.
      return Retrofit.Builder()
          .baseUrl(ApiBaseUrl.resolve("https://backend.example/"))
          .client(client)
          .addConverterFactory(GsonConverterFactory.create(Gson()))
          .build()
    }

    /**
     * New repository per call over the shared, cached AIChatApi.
     */
    fun aIChatRepositoryImpl(): AIChatRepositoryImpl =
        AIChatRepositoryImpl(provideAIChatApiProvider.get())

    /**
     * Per call: new use case, new repository, cached AIChatApi.
     */
    fun aIChatUseCase(): AIChatUseCase = AIChatUseCase(aIChatRepositoryImpl())

    /**
     * One provider class covering several bindings: the id fixed at construction picks what get()
     * creates, 0 for AIChatApi and 1 for AppApi.
     */
    class SwitchingProvider<T>(
      private val singletonCImpl: SingletonCImpl,
      private val id: Int,
    ) : Provider<T> {
      public override fun `get`(): T {
        // The unchecked cast to T is valid only when the id is paired with the matching type, as
        // initialize() does; any other id throws AssertionError carrying that id.
        when (id) {
          0 -> {
            return singletonCImpl.retrofit().create(AIChatApi::class.java) as T}
          1 -> {
            return singletonCImpl.retrofit().create(AppApi::class.java) as T}
          else -> throw AssertionError(id)
        }
      }
    }
  }

  /**
   * Gathers the SavedStateHandleHolder for a new retained scope; build() fails if the setter was
   * never called.
   */
  class ActivityRetainedCBuilder(
    private val singletonCImpl: SingletonCImpl,
  ) : ActivityRetainedComponentBuilder {
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    public override
        fun savedStateHandleHolder(savedStateHandleHolder: SavedStateHandleHolder):
        ActivityRetainedCBuilder {
      // checkNotNull rejects null at set time, so the failure surfaces at the caller instead of at
      // build().
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder)
      return this
    }

    public override fun build(): MainApplication_HiltComponents.ActivityRetainedC {
      // Throws IllegalStateException naming the missing type while the holder is still null, so
      // the !! below never sees null.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder::class.java)
      return ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder!!)
    }
  }

  /**
   * Scope between the root and the activity scopes; it keeps the root reference and lazily creates
   * one ActivityRetainedLifecycle for itself.
   */
  class ActivityRetainedCImpl(
    private val singletonCImpl: SingletonCImpl,
    savedStateHandleHolder: SavedStateHandleHolder,
  ) : MainApplication_HiltComponents.ActivityRetainedC() {
    private val activityRetainedCImpl: ActivityRetainedCImpl = this

    /**
     * Wrapped in DoubleCheck so repeated getActivityRetainedLifecycle() calls on this scope return
     * one object; every new retained scope gets its own.
     */
    internal lateinit var provideActivityRetainedLifecycleProvider:
        Provider<ActivityRetainedLifecycle>

    init {
      this.initialize(savedStateHandleHolder)
    }

    public override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle =
        provideActivityRetainedLifecycleProvider.get()

    /**
     * Passes both the root and this scope so the activity scope can reach either.
     */
    public override fun activityComponentBuilder(): ActivityComponentBuilder =
        ActivityCBuilder(singletonCImpl, activityRetainedCImpl)

    private fun initialize(savedStateHandleHolder: SavedStateHandleHolder) {
      this.provideActivityRetainedLifecycleProvider =
          DoubleCheck.provider(
            SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0))
    }

    /**
     * Only id 0 is defined, which yields the retained lifecycle; any other id throws
     * AssertionError.
     */
    class SwitchingProvider<T>(
      private val singletonCImpl: SingletonCImpl,
      private val activityRetainedCImpl: ActivityRetainedCImpl,
      private val id: Int,
    ) : Provider<T> {
      public override fun `get`(): T {
        when (id) {
          0 -> {
            return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle()
                as T}
          else -> throw AssertionError(id)
        }
      }
    }
  }

  /**
   * Requires the Service before build(); checkNotNull and checkBuilderRequirement work as in the
   * retained builder.
   */
  class ServiceCBuilder(
    private val singletonCImpl: SingletonCImpl,
  ) : ServiceComponentBuilder {
    private var service: Service? = null

    public override fun service(service: Service): ServiceCBuilder {
      this.service = Preconditions.checkNotNull(service)
      return this
    }

    public override fun build(): MainApplication_HiltComponents.ServiceC {
      Preconditions.checkBuilderRequirement(service, Service::class.java)
      return ServiceCImpl(singletonCImpl, service!!)
    }
  }

  /**
   * Service scope; its only job here is injecting AIKeyboardService.
   */
  class ServiceCImpl(
    private val singletonCImpl: SingletonCImpl,
    service: Service,
  ) : MainApplication_HiltComponents.ServiceC() {
    private val serviceCImpl: ServiceCImpl = this

    /**
     * Delegates to the private helper, which assigns a fresh InitUseCase to the service's field.
     */
    public override fun injectAIKeyboardService(service: AIKeyboardService) {
      injectAIKeyboardService2(service)
    }

    /**
     * Returns the instance for chaining; the caller above ignores it, which the annotation
     * permits.
     */
    @CanIgnoreReturnValue
    private fun injectAIKeyboardService2(instance: AIKeyboardService): AIKeyboardService {
      instance.initUseCase = initUseCase()
      return instance
    }

    /**
     * Each call builds a new InitUseCase and AppRepositoryImpl over the root's cached AppApi.
     */
    fun initUseCase(): InitUseCase = InitUseCase(singletonCImpl.appRepositoryImpl())
  }

  /**
   * Requires the Activity before build(); the result keeps the root and the retained scope it came
   * from.
   */
  class ActivityCBuilder(
    private val singletonCImpl: SingletonCImpl,
    private val activityRetainedCImpl: ActivityRetainedCImpl,
  ) : ActivityComponentBuilder {
    private var activity: Activity? = null

    public override fun activity(activity: Activity): ActivityCBuilder {
      this.activity = Preconditions.checkNotNull(activity)
      return this
    }

    public override fun build(): MainApplication_HiltComponents.ActivityC {
      Preconditions.checkBuilderRequirement(activity, Activity::class.java)
      return ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity!!)
    }
  }

  /**
   * Activity scope; it hands out fragment, view and view-model builders and injects MainActivity.
   */
  class ActivityCImpl(
    private val singletonCImpl: SingletonCImpl,
    private val activityRetainedCImpl: ActivityRetainedCImpl,
    activity: Activity,
  ) : MainApplication_HiltComponents.ActivityC() {
    private val activityCImpl: ActivityCImpl = this

    /**
     * Creates a new factory object on each call, passing an empty map, like getViewModelKeys(),
     * together with a ViewModelCBuilder tied to this scope's root and retained scope.
     */
    public override
        fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(Collections.emptyMap()
        , ViewModelCBuilder(singletonCImpl, activityRetainedCImpl))

    public override fun fragmentComponentBuilder(): FragmentComponentBuilder =
        FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl)

    public override fun viewComponentBuilder(): ViewComponentBuilder =
        ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl)

    public override fun getViewModelKeys(): Map<Class<*>, Boolean> = Collections.emptyMap()

    public override fun getViewModelComponentBuilder(): ViewModelComponentBuilder =
        ViewModelCBuilder(singletonCImpl, activityRetainedCImpl)

    /**
     * Same pattern as the service: the private helper sets a fresh InitUseCase on the activity.
     */
    public override fun injectMainActivity(mainActivity: MainActivity) {
      injectMainActivity2(mainActivity)
    }

    @CanIgnoreReturnValue
    private fun injectMainActivity2(instance: MainActivity): MainActivity {
      instance.initUseCase = initUseCase()
      return instance
    }

    /**
     * Shares the root's AppApi with the service's InitUseCase, but the repository and use case
     * objects are separate.
     */
    fun initUseCase(): InitUseCase = InitUseCase(singletonCImpl.appRepositoryImpl())
  }

  /**
   * Requires the Fragment before build(); the new scope keeps references to all three parent
   * scopes.
   */
  class FragmentCBuilder(
    private val singletonCImpl: SingletonCImpl,
    private val activityRetainedCImpl: ActivityRetainedCImpl,
    private val activityCImpl: ActivityCImpl,
  ) : FragmentComponentBuilder {
    private var fragment: Fragment? = null

    public override fun fragment(fragment: Fragment): FragmentCBuilder {
      this.fragment = Preconditions.checkNotNull(fragment)
      return this
    }

    public override fun build(): MainApplication_HiltComponents.FragmentC {
      Preconditions.checkBuilderRequirement(fragment, Fragment::class.java)
      return FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment!!)
    }
  }

  /**
   * Requires the View before build(); the result also carries the fragment scope it came from.
   */
  class ViewWithFragmentCBuilder(
    private val singletonCImpl: SingletonCImpl,
    private val activityRetainedCImpl: ActivityRetainedCImpl,
    private val activityCImpl: ActivityCImpl,
    private val fragmentCImpl: FragmentCImpl,
  ) : ViewWithFragmentComponentBuilder {
    private var view: View? = null

    public override fun view(view: View): ViewWithFragmentCBuilder {
      this.view = Preconditions.checkNotNull(view)
      return this
    }

    public override fun build(): MainApplication_HiltComponents.ViewWithFragmentC {
      Preconditions.checkBuilderRequirement(view, View::class.java)
      return ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view!!)
    }
  }

  /**
   * Scope for a view inside a fragment; it holds its parent references and provides nothing of its
   * own.
   */
  class ViewWithFragmentCImpl(
    private val singletonCImpl: SingletonCImpl,
    private val activityRetainedCImpl: ActivityRetainedCImpl,
    private val activityCImpl: ActivityCImpl,
    private val fragmentCImpl: FragmentCImpl,
    view: View,
  ) : MainApplication_HiltComponents.ViewWithFragmentC() {
    private val viewWithFragmentCImpl: ViewWithFragmentCImpl = this
  }

  /**
   * Fragment scope; it hands out view-with-fragment builders and reuses the activity's view-model
   * factory setup.
   */
  class FragmentCImpl(
    private val singletonCImpl: SingletonCImpl,
    private val activityRetainedCImpl: ActivityRetainedCImpl,
    private val activityCImpl: ActivityCImpl,
    fragment: Fragment,
  ) : MainApplication_HiltComponents.FragmentC() {
    private val fragmentCImpl: FragmentCImpl = this

    public override
        /**
         * Delegates to the activity scope, so fragments see the same empty map; a new factory
         * object is still created per call.
         */
        fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        activityCImpl.getHiltInternalFactoryFactory()

    public override fun viewWithFragmentComponentBuilder(): ViewWithFragmentComponentBuilder =
        ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl,
        fragmentCImpl)
  }

  /**
   * Requires the View before build(); unlike the fragment variant it has no fragment parent.
   */
  class ViewCBuilder(
    private val singletonCImpl: SingletonCImpl,
    private val activityRetainedCImpl: ActivityRetainedCImpl,
    private val activityCImpl: ActivityCImpl,
  ) : ViewComponentBuilder {
    private var view: View? = null

    public override fun view(view: View): ViewCBuilder {
      this.view = Preconditions.checkNotNull(view)
      return this
    }

    public override fun build(): MainApplication_HiltComponents.ViewC {
      Preconditions.checkBuilderRequirement(view, View::class.java)
      return ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view!!)
    }
  }

  /**
   * View scope directly under an activity; it holds references only.
   */
  class ViewCImpl(
    private val singletonCImpl: SingletonCImpl,
    private val activityRetainedCImpl: ActivityRetainedCImpl,
    private val activityCImpl: ActivityCImpl,
    view: View,
  ) : MainApplication_HiltComponents.ViewC() {
    private val viewCImpl: ViewCImpl = this
  }

  /**
   * Both the SavedStateHandle and the ViewModelLifecycle must be set before build().
   */
  class ViewModelCBuilder(
    private val singletonCImpl: SingletonCImpl,
    private val activityRetainedCImpl: ActivityRetainedCImpl,
  ) : ViewModelComponentBuilder {
    private var savedStateHandle: SavedStateHandle? = null

    private var viewModelLifecycle: ViewModelLifecycle? = null

    public override
        fun savedStateHandle(savedStateHandle: SavedStateHandle): ViewModelCBuilder {
      this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle)
      return this
    }

    public override
        fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelCBuilder {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle)
      return this
    }

    /**
     * Checks run in this order, so when both values are missing the error names SavedStateHandle.
     */
    public override fun build(): MainApplication_HiltComponents.ViewModelC {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle::class.java)
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle::class.java)
      return ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle!!,
          viewModelLifecycle!!)
    }
  }

  /**
   * View-model scope; both maps it returns are empty, so it supplies no view models by class key.
   */
  class ViewModelCImpl(
    private val singletonCImpl: SingletonCImpl,
    private val activityRetainedCImpl: ActivityRetainedCImpl,
    savedStateHandle: SavedStateHandle,
    viewModelLifecycle: ViewModelLifecycle,
  ) : MainApplication_HiltComponents.ViewModelC() {
    private val viewModelCImpl: ViewModelCImpl = this

    public override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = Collections.emptyMap()

    public override fun getHiltViewModelMap(): Map<Class<*>, javax.inject.Provider<ViewModel>> =
        Collections.emptyMap()
  }

  /**
   * create() does the same as builder().build() and returns a new root each time.
   */
  public companion object {
    @JvmStatic
    public fun builder(): Builder = Builder()

    @JvmStatic
    public fun create(): MainApplication_HiltComponents.SingletonC = Builder().build()
  }

  public class Builder {
    constructor() {
    }

    /**
     * Only null-checks its argument and then ignores it; the returned Builder is unchanged.
     */
    @Deprecated("Unused in Hilt.")
    public fun applicationContextModule(applicationContextModule: ApplicationContextModule):
        Builder {
      Preconditions.checkNotNull(applicationContextModule)
      return this
    }

    /**
     * Every call makes an independent root with its own API caches, so two builds yield two
     * separate AIChatApi instances.
     */
    public fun build(): MainApplication_HiltComponents.SingletonC = SingletonCImpl()
  }
}

/*
 * Bundles a request's options, config and dispatcher with two values derived from the request
 * through LazyKt.b. The interceptors come from a RequestValueSupplier with id 0 and the components
 * from one with id 1. The request itself is kept only inside those suppliers.
 */
package app.lambdas;

import app.engine.Dispatcher;
import app.lazy.ComposeResourceHolder;

import com.seiko.imageloader.ImageLoaderConfig;
import com.seiko.imageloader.model.ImageRequest;
import com.seiko.imageloader.option.Options;

import kotlin.LazyKt;

public final class RequestContext {
   public final Options options;
   public final ImageLoaderConfig config;
   public final Dispatcher dispatcher;
   public final ComposeResourceHolder interceptors;
   public final ComposeResourceHolder components;

   public RequestContext(ImageRequest request, Options options, ImageLoaderConfig config, Dispatcher dispatcher) {
      this.options = options;
      this.config = config;
      this.dispatcher = dispatcher;
      this.interceptors = LazyKt.b(new RequestValueSupplier(0, this, request));
      this.components = LazyKt.b(new RequestValueSupplier(1, this, request));
   }
}

/*
 * Computes one per-request value chosen by id: 0 yields the interceptor list, and any other id
 * yields a ComponentRegistry. Both combine the request's own entries with those from the owning
 * context's config, and fall back to the config's value alone when the request has none.
 */
package app.lambdas;

import app.collections.CollectionUtilsKt;

import com.seiko.imageloader.component.ComponentRegistry;
import com.seiko.imageloader.model.ImageRequest;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class RequestValueSupplier implements Function0 {
   public final int id;
   public final ImageRequest request;
   public final RequestContext context;

   public RequestValueSupplier(int id, RequestContext context, ImageRequest request) {
      this.id = id;
      this.request = request;
      this.context = context;
   }

   @Override
   public final Object invoke() {
      switch (this.id) {
         case 0:
            // request interceptors come first, followed by the configured ones
            ArrayList requestInterceptors = this.request.f;
            RequestContext owner = this.context;
            // With no request interceptors, the configured list object itself is returned rather
            // than a combined one.
            return requestInterceptors != null
                  ? CollectionUtilsKt.plus(requestInterceptors, (List) owner.config.d.e.getValue())
                  : (List) owner.config.d.e.getValue();
         default:
            ComponentRegistry requestRegistry = this.request.e;
            ComponentRegistry registry;
            if (requestRegistry == null) {
               registry = this.context.config.c;
            } else {
               ComponentRegistry configRegistry = this.context.config.c;
               // Each of the four lists a to d is merged separately through CollectionUtilsKt.plus
               // with the request's list as the first argument, so a new registry is built on
               // every call.
               registry = new ComponentRegistry(CollectionUtilsKt.plus(requestRegistry.a, configRegistry.a), CollectionUtilsKt.plus(requestRegistry.b, configRegistry.b), CollectionUtilsKt.plus(requestRegistry.c, configRegistry.c), CollectionUtilsKt.plus(requestRegistry.d, configRegistry.d));
            }

            return registry;
      }
   }
}

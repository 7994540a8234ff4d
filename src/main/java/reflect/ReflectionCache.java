package reflect;

import cache.ResponseObserverPlugin;

/**
 * Holds the cached methods; emptyCache is the instance with no methods.
 */
public abstract class ReflectionCache {
   /**
    * Shared instance built from three nulls. methodCache is separate and starts null.
    */
   public static final ResponseObserverPlugin emptyCache =
         new ResponseObserverPlugin(null, null, null);
   public static ResponseObserverPlugin methodCache;
}

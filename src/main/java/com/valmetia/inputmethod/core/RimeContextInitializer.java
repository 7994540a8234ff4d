/*
 * Copies Rime's current context and status into the static caches on Rime, first the context, then
 * the status.
 */
package com.valmetia.inputmethod.core;

/**
 * Rime Context 初始化工具类，读取当前上下文与状态，取不到时使用默认值。
 */
public abstract class RimeContextInitializer  {

    public static void initRimeState() {
        long startTime = System.currentTimeMillis();
        RimeContext context = Rime.getRimeContext();
        // A null from Rime is replaced by a default-constructed object, so neither cache is null
        // after this call.
        if (context == null) {
            context = new RimeContext();
        }
        Rime.cachedContext = context;
        long endCommit = System.currentTimeMillis();

        long startStatus = System.currentTimeMillis();
        RimeStatus rimeStatus = Rime.getRimeStatus();
        if (rimeStatus == null) {
            rimeStatus = new RimeStatus();
        }
        Rime.cachedStatus = rimeStatus;
        long endStatus = System.currentTimeMillis();

    }
}

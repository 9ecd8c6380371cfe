/*
 * Holds one process-wide executor that is built lazily on the first getExecutor call and then
 * reused by every caller.
 */
package com.gh.common;

import java.util.concurrent.ExecutorService;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class TimerExecutor {
   public static final TimerExecutor INSTANCE = new TimerExecutor();
   private static final Lazy executorLazy = LazyKt.lazy(TimerExecutorInitializer.INSTANCE);

   private TimerExecutor() {
   }

   public final ExecutorService getExecutor() {
      return (ExecutorService)executorLazy.getValue();
   }
}

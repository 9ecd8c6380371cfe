/*
 * Supplies the lazy factory for the timer executor: a single-thread executor whose thread factory
 * is named TIME_ELAPSED_THREAD, so all timing loops run one at a time.
 */
package com.gh.common;

import com.gh.base.NamedThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TimerExecutorInitializer extends Lambda<ExecutorService> implements Function0<ExecutorService> {
   public static final TimerExecutorInitializer INSTANCE = new TimerExecutorInitializer();

   TimerExecutorInitializer() {
      super(0);
   }

   @Override
   public final ExecutorService invoke() {
      return Executors.newSingleThreadExecutor(new NamedThreadFactory("TIME_ELAPSED_THREAD"));
   }
}

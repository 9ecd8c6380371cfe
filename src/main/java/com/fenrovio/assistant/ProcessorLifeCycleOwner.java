/*
 * Keeps HaloApp.inForeground in step with the whole process: true on the process ON_START and
 * false on ON_STOP. HaloApp.initComponents registers it with ProcessLifecycleOwner.
 */
package com.fenrovio.assistant;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public final class ProcessorLifeCycleOwner implements LifecycleObserver {
   @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
   public final void onMoveToBackground() {
      HaloApp.getInstance().inForeground = false;
   }

   @OnLifecycleEvent(Lifecycle.Event.ON_START)
   public final void onMoveToForeground() {
      HaloApp.getInstance().inForeground = true;
   }
}

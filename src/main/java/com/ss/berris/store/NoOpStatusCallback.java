/*
 * Shared callback that accepts any status and does nothing; EarnPointDialog uses it until
 * showWithCallback supplies a real one, and super(1) declares the lambda's single argument.
 */
package com.ss.berris.store;

import indi.shinado.piping.bridge.IConfigBridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpStatusCallback extends Lambda<Unit> implements Function1<IConfigBridge.Status, Unit> {
   public static final NoOpStatusCallback INSTANCE = new NoOpStatusCallback();

   NoOpStatusCallback() {
      super(1);
   }

   public final void handleStatus(IConfigBridge.Status it) {
      // default callback: the status is ignored
   }

   @Override
   public Unit invoke(IConfigBridge.Status status) {
      this.handleStatus(status);
      return Unit.INSTANCE;
   }
}

// Stand-in for FML's net.neoforged.fml.event.lifecycle.ParallelDispatchEvent: lifecycle event.
package net.neoforged.fml.event.lifecycle;

import java.util.concurrent.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;

public abstract class ParallelDispatchEvent extends Event implements IModBusEvent {
  /**
   * This stub runs the work at once on the calling thread, unlike FML, which queues it for the
   * main thread after dispatch.
   */
  public CompletableFuture<Void> enqueueWork(Runnable work) { work.run(); return CompletableFuture.completedFuture(null); }
}

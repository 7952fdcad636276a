// Stand-in for FML's net.neoforged.fml.event.lifecycle.ParallelDispatchEvent: a lifecycle event with main-thread work.
package net.neoforged.fml.event.lifecycle;

import java.util.concurrent.CompletableFuture;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class ParallelDispatchEvent extends Event implements IModBusEvent {
  public CompletableFuture<Void> enqueueWork(Runnable work) {
    work.run();
    return CompletableFuture.completedFuture(null);
  }
}

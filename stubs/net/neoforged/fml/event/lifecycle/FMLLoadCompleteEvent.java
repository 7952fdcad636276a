// Stand-in for FML's net.neoforged.fml.event.lifecycle.FMLLoadCompleteEvent: load complete.
package net.neoforged.fml.event.lifecycle;

public class FMLLoadCompleteEvent extends ParallelDispatchEvent {
}

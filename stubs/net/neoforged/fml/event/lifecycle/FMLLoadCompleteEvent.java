// Stand-in for FML's net.neoforged.fml.event.lifecycle.FMLLoadCompleteEvent: loading complete, on the mod bus.
package net.neoforged.fml.event.lifecycle;

public class FMLLoadCompleteEvent extends ParallelDispatchEvent {
}

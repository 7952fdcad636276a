// Stand-in for FML's net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent: common setup, on the mod bus.
package net.neoforged.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}

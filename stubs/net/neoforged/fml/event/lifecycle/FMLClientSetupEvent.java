// Stand-in for FML's net.neoforged.fml.event.lifecycle.FMLClientSetupEvent: client setup.
package net.neoforged.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}

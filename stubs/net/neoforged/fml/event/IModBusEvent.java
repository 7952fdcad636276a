// Stand-in for FML's net.neoforged.fml.event.IModBusEvent: mod-bus marker.
package net.neoforged.fml.event;

public interface IModBusEvent {
}

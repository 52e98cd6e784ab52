// Stand-in for Forge's interface (not Forge's code): an event bus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    // An object: its @SubscribeEvent instance methods; a Class: its @SubscribeEvent static methods.
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> consumer);

    // Calls every listener whose event type matches; answers whether the event was canceled.
    boolean post(Event event);
}

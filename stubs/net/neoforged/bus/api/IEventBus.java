// Stand-in for NeoForge's IEventBus.
package net.neoforged.bus.api;

import java.lang.reflect.Method;
import java.util.*;

public class IEventBus {
    private final List<Method> listeners = new ArrayList<>();
    public void register(Class<?> type) { for (Method m : type.getMethods()) if (m.isAnnotationPresent(SubscribeEvent.class)) listeners.add(m); }
    public <T extends Event> T post(T event) {
        try {
            // Canceled events still reach later listeners; NeoForge skips them unless
            // receiveCanceled is set.
            for (Method m : listeners) if (m.getParameterTypes()[0].isInstance(event)) m.invoke(null, event);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e.getCause());
        }
        return event;
    }
}

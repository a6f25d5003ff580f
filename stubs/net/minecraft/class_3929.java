// Stand-in for Minecraft: HandledScreens (class_3929), the client's screen provider per menu type.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new ConcurrentHashMap<>();

    private class_3929() { }

    public static <M extends class_1703, U extends class_437> void method_17542(class_3917<? extends M> type, class_3930<M, U> provider) {
        PROVIDERS.put(type, provider);
    }

    /**
     * Stub-only: what the game's network handler does when a menu opens on the client — builds the screen
     * registered for the handler's type, makes the handler the player's menu and opens the screen.
     */
    @SuppressWarnings("unchecked")
    public static <T extends class_1703> class_437 open(T handler, class_1661 inventory, class_2561 title) {
        class_3930<T, ?> provider = (class_3930<T, ?>) PROVIDERS.get(handler.method_17358());
        if (provider == null) {
            throw new IllegalStateException("No screen registered for " + handler.method_17358());
        }
        class_437 screen = provider.create(handler, inventory, title);
        inventory.field_7546.field_7512 = handler;
        class_310.method_1551().method_1507(screen);
        return screen;
    }

    public interface class_3930<T extends class_1703, U extends class_437> {
        U create(T handler, class_1661 inventory, class_2561 title);
    }
}

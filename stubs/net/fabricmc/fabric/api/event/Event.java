// Stand-in for Fabric API: Event, listeners grouped by phase and called through one invoker.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

import net.minecraft.class_2960;

/** Phases run in the order they were first used, the default phase first; listeners in a phase in registration order. */
public class Event<T> {
    public static final class_2960 DEFAULT_PHASE = class_2960.method_60655("fabric", "default");

    private final Class<? super T> type;
    private final Function<T[], T> invokerFactory;
    private final Map<class_2960, List<T>> phases = new LinkedHashMap<>();
    protected volatile T invoker;

    Event(Class<? super T> type, Function<T[], T> invokerFactory) {
        this.type = type;
        this.invokerFactory = invokerFactory;
        phases.put(DEFAULT_PHASE, new ArrayList<>());
        rebuildInvoker();
    }

    public final T invoker() {
        return invoker;
    }

    public void register(T listener) {
        register(DEFAULT_PHASE, listener);
    }

    public synchronized void register(class_2960 phase, T listener) {
        Objects.requireNonNull(phase, "Tried to register a listener for a null phase!");
        Objects.requireNonNull(listener, "Tried to register a null listener!");
        phases.computeIfAbsent(phase, p -> new ArrayList<>()).add(listener);
        rebuildInvoker();
    }

    @SuppressWarnings("unchecked")
    private void rebuildInvoker() {
        List<T> listeners = new ArrayList<>();
        phases.values().forEach(listeners::addAll);
        invoker = invokerFactory.apply(listeners.toArray((T[]) Array.newInstance(type, listeners.size())));
    }
}

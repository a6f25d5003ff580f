// Stand-in for Fabric API: FabricDataGenerator, collects the data providers an entrypoint adds.
package net.fabricmc.fabric.api.datagen.v1;

import java.util.ArrayList;
import java.util.List;

public class FabricDataGenerator {
    private final List<Object> providers = new ArrayList<>();

    public Pack createPack() {
        return new Pack();
    }

    /** Stub-only: the providers added so far, in order. */
    public List<Object> getProviders() {
        return List.copyOf(providers);
    }

    public final class Pack {
        private Pack() {
        }

        public <P> P addProvider(P provider) {
            providers.add(provider);
            return provider;
        }
    }
}

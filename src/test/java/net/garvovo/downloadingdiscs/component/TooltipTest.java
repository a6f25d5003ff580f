/*
 * Checks when the tooltip mixin and DiscUrlComponent add a disc's URL line. lines() calls
 * includeModTooltips on an anonymous ItemStackMixin whose two overridden methods forward to the
 * real class_1799, and it collects the text of each line handed to the consumer. mixin() also
 * checks, by reflection, that the injection target exists on class_1799.
 */
package net.garvovo.downloadingdiscs.component;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.*;
import java.util.function.Consumer;
import net.garvovo.downloadingdiscs.example.Host;
import net.garvovo.downloadingdiscs.mixin.ItemStackMixin;
import net.minecraft.*;
import org.junit.jupiter.api.*;
import org.spongepowered.asm.mixin.injection.Inject;

class TooltipTest {
    @BeforeAll
    static void load() throws Exception { Host.loadMod(Files.createTempDirectory("tt")); }

    static List<String> lines(class_1799 s) {
        s.method_57379(ModDataComponentTypes.DISC_URL, new DiscUrlComponent("http://a"));
        List<String> l = new ArrayList<>();
        new ItemStackMixin() {
            public <T> T method_58694(class_9331<? extends T> t) { return s.method_58694(t); }

            public <T extends class_9299> void method_57369(class_9331<T> t, class_1792.class_9635 c, class_10712 d, Consumer<class_2561> k, class_1836 y) { s.method_57369(t, c, d, k, y); }
        }.includeModTooltips(class_1792.class_9635.field_51353, class_10712.field_56318, null, () -> true, x -> l.add(x.getString()), null);
        return l;
    }

    /** Job 15: the mixin adds the URL line for jukebox discs only, at a hook ItemStack really has. */
    @Test
    void mixin() throws Exception {
        assertEquals(List.of("http://a"), lines(Host.disc()));
        assertEquals(List.of(), lines(new class_1799(new class_1792(new class_1792.class_1793()))));
        // findFirst().get() throws if no public method has this name; the last parameter type is
        // dropped before the lookup, and getMethod throws NoSuchMethodException when the target
        // named by @Inject does not exist with the rest.
        Method m = Arrays.stream(ItemStackMixin.class.getMethods()).filter(x -> x.getName().equals("includeModTooltips")).findFirst().get();
        Class<?>[] p = m.getParameterTypes();
        class_1799.class.getMethod(m.getAnnotation(Inject.class).method()[0], Arrays.copyOf(p, p.length - 1));
    }

    /** Job 15: DiscUrlComponent adds its line only to advanced tooltips and never for a blank URL. */
    @Test
    void component() {
        List<class_2561> l = new ArrayList<>();
        // The first call passes a supplier of false with a real URL, and the second passes a
        // one-space URL with true; neither may add a line, so the list stays empty.
        new DiscUrlComponent("http://a").method_57409(null, l::add, () -> false, null);
        new DiscUrlComponent(" ").method_57409(null, l::add, () -> true, null);
        assertEquals(List.of(), l);
    }
}

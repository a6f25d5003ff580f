/*
 * Client-side container screen for the disc writer: a URL field and a title field edit the disc in
 * slot 0, and one validate button sends the URL to the server. Edits pass through onNewUrlSet and
 * onNewTitleSet to the handler and, once it accepts them, go out as packets. Each tick polls slots
 * 0, 1 and 2 and property 0 of the block entity's property delegate to lock, fill or clear the
 * fields, enable the button and animate the dot indicator. The screen writes property 0 as 1 when
 * a disc is loaded and as 2 when validate is pressed.
 */
package net.garvovo.downloadingdiscs.screen.custom;

import com.google.common.collect.Lists;

import java.util.List;

import net.garvovo.downloadingdiscs.component.DiscUrlComponent;
import net.garvovo.downloadingdiscs.component.ModDataComponentTypes;
import net.garvovo.downloadingdiscs.config.Config;
import net.garvovo.downloadingdiscs.network.ReplaceTitleC2SPacket;
import net.garvovo.downloadingdiscs.network.ReplaceUrlC2SPacket;
import net.garvovo.downloadingdiscs.network.ValidateDiscC2SPacket;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_10799;
import net.minecraft.class_11907;
import net.minecraft.class_11908;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1712;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_4264;
import net.minecraft.class_465;
import net.minecraft.class_6382;
import net.minecraft.class_9290;
import net.minecraft.class_9334;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class DiscWriterScreen extends class_465<DiscWriterScreenHandler> implements class_1712 {

    private static final class_2960 TEXT_FIELD_TEXTURE = class_2960.method_60655("downloadingdiscs", "container/disc_writer/text_field");
    private static final class_2960 TEXT_FIELD_DISABLED_TEXTURE = class_2960.method_60655("downloadingdiscs", "container/disc_writer/text_field_disabled");
    private static final class_2960 TEXTURE = class_2960.method_60655("downloadingdiscs", "textures/gui/container/disc_writer.png");
    private static final class_2960 VALIDATE_BUTTON_DISABLED_TEXTURE = class_2960.method_60655("downloadingdiscs", "container/disc_writer/validate_button_disabled");
    private static final class_2960 VALIDATE_BUTTON_HIGHLIGHTED_TEXTURE = class_2960.method_60655("downloadingdiscs", "container/disc_writer/validate_button_highlighted");
    private static final class_2960 VALIDATE_BUTTON_TEXTURE = class_2960.method_60655("downloadingdiscs", "container/disc_writer/validate_button");
    private static final class_2561 VALIDATE_BUTTON_TEXT = class_2561.method_43471("container.downloadingdiscs.disc_writer.validate_button_text");
    public class_342 urlField;
    private class_342 titleField;
    /**
     * Counts ticks while slot 2 holds a stack, cycling 0 to 24, and is held at -1 otherwise;
     * drawForeground turns it into one to four dots or nothing.
     */
    private int ellipsis;
    /**
     * Marks that the disc in slot 0 has already been read into the fields; it is cleared when the
     * slot is reset, so the next disc is read again.
     */
    private boolean loaded;
    /**
     * Holds the single validate button; key handling and drawing use get(0), so setup must have
     * filled it first.
     */
    private final List<ValidateButtonWidget> validateButtons = Lists.newArrayList();

    public DiscWriterScreen(DiscWriterScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }

    @Override
    public void method_25419() {
        // Focus returns to the URL field and the button list is emptied before the base close
        // runs.
        this.method_25395(urlField);
        this.validateButtons.clear();
        super.method_25419();
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Clearing first matters because init runs again on resize; without it get(0) would keep
        // the widget from the previous layout.
        this.validateButtons.clear();
        this.setup();
        // The screen registers as a handler listener, but both callbacks below are empty and state
        // is polled in tick instead.
        this.field_2797.method_7596(this);
    }

    protected void setup() {
        // Centres the panel; for example a 400-pixel window with a 176-pixel panel gives guiX 112.
        int guiX = (this.field_22789 - this.field_2792) / 2;
        int guiY = (this.field_22790 - this.field_2779) / 2;

        // Both fields draw no background of their own, since drawBackground paints their frames.
        // They start uneditable until tick unlocks them.
        urlField = new class_342(this.field_22793, guiX + 62, guiY + 12, 103, 12, class_2561.method_43470(""));
        urlField.method_1856(true);
        urlField.method_1868(0xFFFFFFFF);
        urlField.method_1860(0xFFFFFFFF);
        urlField.method_1858(false);
        urlField.method_1880(Config.discWriterUrlCharacterLimit);
        // The changed listener fires on every edit, so each keystroke goes through onNewUrlSet.
        urlField.method_1863(this::onNewUrlSet);
        urlField.method_1888(false);
        this.method_37063(urlField);

        titleField = new class_342(this.field_22793, guiX + 62, guiY + 32, 103, 12, class_2561.method_43470(""));
        titleField.method_1856(true);
        titleField.method_1868(0xFFFFFFFF);
        titleField.method_1860(0xFFFFFFFF);
        titleField.method_1858(false);
        titleField.method_1880(Config.discWriterTitleCharacterLimit);
        titleField.method_1863(this::onNewTitleSet);
        titleField.method_1888(false);
        this.method_37063(titleField);

        // The button is placed from the panel origin set by the base init, which matches guiX and
        // guiY.
        this.addButton(new ValidateButtonWidget(this.field_2776 + 7, this.field_2800 + 48, this.field_2797, urlField));
    }

    @Override
    public void method_56131() {
        this.method_48265(urlField);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        super.method_25394(context, mouseX, mouseY, deltaTicks);
        // Tooltips are drawn after the base render so they appear above the slots.
        this.method_2380(context, mouseX, mouseY);
    }

    @Override
    public void method_25410(int width, int height) {
        // Re-initialising rebuilds both fields through setup. Their text is captured first and
        // restored afterwards.
        String urlFieldText = urlField.method_1882();
        String titleFieldText = titleField.method_1882();
        this.method_25423(width, height);
        this.urlField.method_1852(urlFieldText);
        this.titleField.method_1852(titleFieldText);
    }

    @Override
    public boolean method_25404(class_11908 input) {
        int keyCode = input.method_74228();

        // Escape closes the container through the player, so the server is told as well as the
        // screen.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            this.field_22787.field_1724.method_7346();
            return true;
        }

        // Tab moves focus from the title back to the URL while a URL is present and the button is
        // unfocused. The key is then offered to the title field, and its result is returned.
        if (keyCode == GLFW.GLFW_KEY_TAB && this.titleField.method_25370() && !this.urlField.method_1882().isBlank() && !validateButtons.get(0).method_25370()) {
            this.titleField.method_25365(false);
            this.method_25395(urlField);
            return this.titleField.method_25404(input);
        }

        // Tab moves focus from the URL to the title only when the title field's method_1885 check
        // passes and the button is unfocused.
        if (keyCode == GLFW.GLFW_KEY_TAB && this.urlField.method_25370() && !this.titleField.method_25370() && this.titleField.method_1885() && !validateButtons.get(0).method_25370()) {
            this.urlField.method_25365(false);
            this.method_25395(titleField);
            return this.urlField.method_25404(input);
        }

        // From a focused button, Tab returns to the URL field.
        if (keyCode == GLFW.GLFW_KEY_TAB && validateButtons.get(0).method_25370()) {
            validateButtons.get(0).method_25365(false);
            this.method_25395(urlField);
            return this.validateButtons.get(0).method_25404(input);
        }

        // Other keys go to the title field, then the URL field. If neither consumes the key, an
        // active field still claims it, so the base screen never handles keys typed into a field.
        return this.titleField.method_25404(input) || this.urlField.method_25404(input) || this.urlField.method_20315() || this.titleField.method_20315() || super.method_25404(input);
    }

    private void onNewUrlSet(String newUrl) {
        // Acts only while slot 0 holds a stack and the handler's setUrl accepts the text, and only
        // then sends a ReplaceUrlC2SPacket. Clearing the fields while the slot is empty therefore
        // sends nothing.
        class_1735 slot = this.field_2797.method_7611(0);
        if (slot.method_7681() && newUrl != null && this.field_2797.setUrl(newUrl)) {
            ClientPlayNetworking.send(new ReplaceUrlC2SPacket(newUrl));
        }
    }

    private void onNewTitleSet(String newTitle) {
        // Same gate as onNewUrlSet, using setTitle and ReplaceTitleC2SPacket.
        class_1735 slot = this.field_2797.method_7611(0);
        if (slot.method_7681() && newTitle != null && this.field_2797.setTitle(newTitle)) {
            ClientPlayNetworking.send(new ReplaceTitleC2SPacket(newTitle));
        }
    }

    private <T extends class_339> void addButton(T button) {
        this.method_37063(button);
        // Buttons start inactive, and ValidateButtonWidget.tick decides each tick whether to
        // enable them. The cast means only ValidateButtonWidget instances may be passed.
        button.field_22763 = false;
        this.validateButtons.add((ValidateButtonWidget) button);
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {

        // Dots follow the counter: 0 to 4 gives one dot, 5 to 9 two, 10 to 14 three, 15 to 19
        // four, and 20 to 24 none. The -1 start value also shows one dot.
        if (this.field_2797.method_7611(2).method_7681()) {
            context.method_51433(this.field_22793,
                    (ellipsis < 5 ? "." : (ellipsis < 10 ? ". ." : (ellipsis < 15 ? ". . ." : (ellipsis < 20 ? ". . . ." : "")))),
                    111, 62, -12566464, false);
        }

        // The validate label colour switches with the button's active flag.
        context.method_27534(this.field_22793, VALIDATE_BUTTON_TEXT, 39, 54, (validateButtons.get(0).field_22763 ? -2039584 : -12566464));
        context.method_51439(this.field_22793, class_2561.method_43471("container.downloadingdiscs.disc_writer.url"), 30, 12, -12566464, false);
        context.method_51439(this.field_22793, class_2561.method_43471("container.downloadingdiscs.disc_writer.title"), 30, 32, -12566464, false);
        // Foreground coordinates are relative to the panel origin.
        context.method_51439(this.field_22793, this.field_29347, this.field_25269, this.field_25270, -12566464, false);

    }

    @Override
    protected void method_2389(class_332 context, float deltaTicks, int mouseX, int mouseY) {
        // The panel is drawn from a 256 by 256 texture sheet at the panel origin.
        context.method_25290(class_10799.field_56883, TEXTURE, this.field_2776, this.field_2800, 0.0F, 0.0F, this.field_2792, this.field_2779, 256, 256);
        // The URL frame looks enabled only while slot 0 holds a stack, and the title frame only
        // while the URL is non-blank, matching when tick makes each field editable.
        context.method_52706(class_10799.field_56883, this.field_2797.method_7611(0).method_7681() ? TEXT_FIELD_TEXTURE : TEXT_FIELD_DISABLED_TEXTURE, this.field_2776 + 59, this.field_2800 + 8, 110, 16);
        context.method_52706(class_10799.field_56883, !this.urlField.method_1882().isBlank() ? TEXT_FIELD_TEXTURE : TEXT_FIELD_DISABLED_TEXTURE, this.field_2776 + 59, this.field_2800 + 28, 110, 16);
    }

    @Override
    public void method_37432() {
        super.method_37432();

        // With slot 0 empty, a reset runs unless property 0 is exactly 1. A reset clears and locks
        // both fields, focuses the URL, forgets the loaded disc and clears the handler's output
        // stack.
        if (this.field_2797.method_7611(0).method_7677().method_7960()) {
            if (this.field_2797.discWriterBlockEntity.propertyDelegate.method_17390(0) > 1 || this.field_2797.discWriterBlockEntity.propertyDelegate.method_17390(0) == 0) {
                this.urlField.method_1852("");
                urlField.method_1888(false);
                this.titleField.method_1852("");
                titleField.method_1888(false);
                this.titleField.method_25365(false);
                this.method_25395(urlField);
                loaded = false;
                this.field_2797.clearOutputStack();
            }
        }

        else {
            urlField.method_1888(true);

            if (!this.loaded) {
                // On the first tick after a disc arrives, property 0 becomes 1, which is below the
                // 2 that keeps the validate button inactive.
                this.field_2797.discWriterBlockEntity.propertyDelegate.method_17391(0, 1);
            }
            // Only on that first tick, a stored DISC_URL component pre-fills the URL field, passes
            // through onNewUrlSet and is copied to handler.newUrl.
            if (!this.loaded && this.field_2797.method_7611(0).method_7677().method_58694(ModDataComponentTypes.DISC_URL) instanceof DiscUrlComponent discUrlComponent) {
                this.urlField.method_1852(discUrlComponent.url());
                onNewUrlSet(discUrlComponent.url());
                this.field_2797.newUrl = discUrlComponent.url();
                urlField.method_1872(super.method_25404(new class_11908(GLFW.GLFW_KEY_LEFT_SHIFT, 0, 0)));
                // If the disc also has lore with at least one line, that first line fills the
                // title in the same way and focus moves to the title field.
                if (this.field_2797.method_7611(0).method_7677().method_58694(class_9334.field_49632) instanceof class_9290 loreComponent && !loreComponent.comp_2400().isEmpty()) {
                    this.titleField.method_1852(loreComponent.comp_2400().get(0).getString());
                    onNewTitleSet(loreComponent.comp_2400().get(0).getString());
                    this.field_2797.newTitle = loreComponent.comp_2400().get(0).getString();
                    titleField.method_1872(super.method_25404(new class_11908(GLFW.GLFW_KEY_LEFT_SHIFT, 0, 0)));
                    urlField.method_25365(false);
                    this.method_25395(titleField);
                }
            }

            // The title stays editable only while a URL is present, and a blank URL wipes the
            // title, so a title never remains without a URL.
            this.titleField.method_1888(!this.urlField.method_1882().isBlank());

            if (this.urlField.method_1882().isBlank()) {
                this.titleField.method_1852("");
            }

            this.loaded = true;
        }

        // Refreshed after the fields so the button sees this tick's text; the isEmpty check covers
        // a tick before setup has run.
        if (!this.validateButtons.isEmpty() && this.validateButtons.get(0) instanceof ValidateButtonWidget validateButtonWidget) {
            validateButtonWidget.tick();
        }

        if (this.field_2797.method_7611(2).method_7681()) {
            ++ellipsis;
            // Wraps after 24, giving a 25-tick cycle; 24 plus one becomes 0.
            if (ellipsis >= 25) {
                ellipsis = 0;
            }
        }
        else {
            // Reset to -1 so counting restarts at 0 on the first tick slot 2 is filled.
            ellipsis = -1;
        }

    }

    /**
     * Ignored; tick reads slots and property 0 directly.
     */
    @Override
    public void method_7635(class_1703 handler, int slotId, class_1799 stack) {
    }

    @Override
    public void method_7633(class_1703 handler, int property, int value) {
    }

    @Environment(EnvType.CLIENT)
    static class ValidateButtonWidget extends class_4264 {

        private final class_1703 handler;
        private final class_342 urlFieldWidget;

        public ValidateButtonWidget(int x, int y, class_1703 handler, class_342 urlFieldWidget) {
            super(x, y, 64, 19, VALIDATE_BUTTON_TEXT);
            this.handler = handler;
            this.urlFieldWidget = urlFieldWidget;
        }

        @Override
        public void method_25306(class_11907 input) {
            ((DiscWriterScreenHandler) this.handler).discWriterBlockEntity.propertyDelegate.method_17391(0, 2);
            ClientPlayNetworking.send(new ValidateDiscC2SPacket(urlFieldWidget.method_1882()));
        }

        @Override
        public void method_47399(class_6382 builder) {
            // Narration uses the default message narration.
            this.method_37021(builder);
        }

        public void tick() {
            // Inactive while property 0 is 2 or more, slot 0 is empty, slot 1 holds a stack, or
            // the URL is blank and the disc has no stored DISC_URL. For example, a disc with a
            // stored URL, an empty slot 1 and property 0 of 1 enables it even with a blank field.
            if (((DiscWriterScreenHandler) this.handler).discWriterBlockEntity.propertyDelegate.method_17390(0) >= 2 || !this.handler.method_7611(0).method_7681() || this.handler.method_7611(1).method_7681() ||
                    (this.urlFieldWidget.method_1882().isBlank() && !(this.handler.method_7611(0).method_7677().method_58694(ModDataComponentTypes.DISC_URL) instanceof DiscUrlComponent))) {
                this.field_22763 = false;
            }
            else {
                this.field_22763 = true;
            }
        }

        @Override
        protected void method_75752(class_332 context, int mouseX, int mouseY, float deltaTicks) {

            class_2960 identifier;

            // Inactive is checked before hover, so a disabled button never shows the highlight.
            if (!this.field_22763) {
                identifier = VALIDATE_BUTTON_DISABLED_TEXTURE;
            }
            else if (this.method_25367()) {
                identifier  = VALIDATE_BUTTON_HIGHLIGHTED_TEXTURE;
            }
            else {
                identifier = VALIDATE_BUTTON_TEXTURE;
            }

            context.method_52706(class_10799.field_56883, identifier, this.method_46426(), this.method_46427(), this.field_22758, this.field_22759);

            this.renderExtra(context);

        }

        /**
         * Empty hook called after the button texture is drawn, so subclasses can draw more.
         */
        protected void renderExtra(class_332 context) {
        }
    }
}

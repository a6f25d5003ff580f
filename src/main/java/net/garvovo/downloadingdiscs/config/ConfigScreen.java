/*
 * Provides an editing screen for the values held in Config. method_25426 builds a scrollable list
 * holding three option widgets whose setters write straight into Config, followed by label rows
 * and text rows for four integers and the yt-dlp argument string. The text rows reach Config only
 * when Done is pressed, which parses them and writes the file. Cancel and method_25432 reload
 * Config from the file, which also undoes option-widget edits made on this screen. method_25410
 * rebuilds the whole layout and keeps whatever text was typed.
 */
package net.garvovo.downloadingdiscs.config;

import com.mojang.serialization.Codec;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_353;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4667;
import net.minecraft.class_5244;
import net.minecraft.class_6379;
import net.minecraft.class_7172;
import net.minecraft.class_7919;

import org.jetbrains.annotations.NotNull;
import org.jspecify.annotations.Nullable;

public class ConfigScreen extends class_4667 {

    /**
     * Replaced with a fresh instance on every method_25426 call, so rows from an earlier layout
     * are never reused.
     */
    private DDOptionListWidget list;

    // Editable fields
    private IntFieldEntry connectionTimeoutEntry;
    private IntFieldEntry downloadTimeoutEntry;
    private IntFieldEntry urlCharacterLimitEntry;
    /**
     * Used for the title, the label rows and valid integer text alike.
     */
    private static final int LABEL_COLOR = 0xFFF9FFFE;

    private IntFieldEntry titleCharacterLimitEntry;
    private StringFieldEntry ytDlpArgsEntry;

    // Maximum width and height of the value boxes in the option list
    private static final int FIELD_MAX_WIDTH = 150;
    /**
     * Shared by both field row types; each row centers its field using the field's own height, not
     * this constant directly.
     */
    private static final int FIELD_HEIGHT = 20;

    // Basic options list spacing
    private static final int ROW_HEIGHT = 36;

    public ConfigScreen(class_437 parent) {
        super(parent, class_310.method_1551().field_1690, class_2561.method_43471("config.downloadingdiscs.title"));
    }

    @Override
    protected void method_25426() {
        // Fall back to the global client instance if none is set yet
        class_310 mc = Objects.requireNonNullElseGet(this.field_22787, class_310::method_1551);

        // Create list widget
        // Must be assigned before addConfigOptionsToList, which adds rows through this.list.
        this.list = new ConfigScreen.DDOptionListWidget(mc, this.field_22789, this, ROW_HEIGHT);
        this.method_37063(list);

        // Add all config options to list widget
        this.addConfigOptionsToList();

        // Add the text field settings, each below its label
        list.addCustomEntry(new ConfigScreen.LabelEntry(this, class_2561.method_43471("config.downloadingdiscs.connection_timeout_option")));
        // Entries are kept in fields because onDone and method_25410 read their text later; they
        // are all created before the Done button, so onDone always finds them set.
        this.connectionTimeoutEntry = new IntFieldEntry(this, String.valueOf(Config.connectionAttemptTimeoutSeconds));
        list.addCustomEntry(this.connectionTimeoutEntry);

        list.addCustomEntry(new ConfigScreen.LabelEntry(this, class_2561.method_43471("config.downloadingdiscs.download_timeout_option")));
        this.downloadTimeoutEntry = new IntFieldEntry(this, String.valueOf(Config.downloadTimeoutMinutes));
        list.addCustomEntry(this.downloadTimeoutEntry);

        list.addCustomEntry(new ConfigScreen.LabelEntry(this, class_2561.method_43471("config.downloadingdiscs.disc_writer_url_character_limit_option")));
        this.urlCharacterLimitEntry = new IntFieldEntry(this, String.valueOf(Config.discWriterUrlCharacterLimit));
        list.addCustomEntry(this.urlCharacterLimitEntry);

        list.addCustomEntry(new ConfigScreen.LabelEntry(this, class_2561.method_43471("config.downloadingdiscs.disc_writer_title_character_limit_option")));
        this.titleCharacterLimitEntry = new IntFieldEntry(this, String.valueOf(Config.discWriterTitleCharacterLimit));
        list.addCustomEntry(this.titleCharacterLimitEntry);

        list.addCustomEntry(new ConfigScreen.LabelEntry(this, class_2561.method_43471("config.downloadingdiscs.ytdlp_args_option")));
        this.ytDlpArgsEntry = new StringFieldEntry(this, String.valueOf(Config.ytDlpArgs));
        list.addCustomEntry(this.ytDlpArgsEntry);

        // Bottom buttons
        this.method_37063(
                class_4185.method_46430(class_5244.field_24334, b -> this.onDone())
                        .method_46434(this.field_22789 / 2 - 154, this.field_22790 - 28, 150, 20)
                        .method_46431()
        );
        // Done starts at width/2 − 154 and Cancel at width/2 + 4, both 150 wide and 28 pixels up
        // from the bottom, leaving an 8-pixel gap centered on the screen; for a width of 400 they
        // start at x 46 and 204.
        this.method_37063(
                class_4185.method_46430(class_5244.field_24335, b -> this.onCancel())
                        .method_46434(this.field_22789 / 2 + 4, this.field_22790 - 28, 150, 20)
                        .method_46431()
        );
    }

    @Override
    protected void method_60325() {
        // Options are added to the custom list in method_25426
    }

    /**
     * The enum option's codec accepts either the enum's string id or a boolean, turning true into
     * ALL and false into NONE. The two integer options take bounds 0 and 4, and 64 and 320. Every
     * setter writes Config immediately, so only the file reload in onCancel or method_25432
     * reverts these three.
     */
    private void addConfigOptionsToList() {
        // Options rendered inside the scrollable list, not as separate widgets

        // Discs Output
        list.method_20406(new class_7172<DiscWriterOutputOption>(
                "config.downloadingdiscs.disc_writer_output_option.tooltip",
                value -> class_7919.method_47407(value.getTooltipText()),
                (prefix, value) -> value.getText(),
                new class_7172.class_7173<>(Arrays.asList(DiscWriterOutputOption.values()), Codec.withAlternative(DiscWriterOutputOption.CODEC, Codec.BOOL, b -> b ? DiscWriterOutputOption.ALL : DiscWriterOutputOption.NONE)),
                Config.discWriterOutput,
                value -> Config.discWriterOutput = value
        ));

        // Add option to set minimum permission level to write text with disc writer
        list.method_20406(new class_7172<>(
                "config.downloadingdiscs.disc_writer_permission_level_option.tooltip",
                class_7172.method_42717(class_2561.method_43471("config.downloadingdiscs.disc_writer_permission_level.tooltip")),
                (prefix, level) -> class_2561.method_43469("options.generic_value", prefix, class_2561.method_43469("config.downloadingdiscs.disc_writer_permission_level_value", level)),
                new class_7172.class_7174(0, 4),
                Config.discWriterMinimumPermissionLevel,
                value -> Config.discWriterMinimumPermissionLevel = value
        ));

        // Audio Quality Option
        list.method_20406(new class_7172<>(
                "config.downloadingdiscs.downloaded_audio_quality_option.tooltip",
                class_7172.method_42717(class_2561.method_43471("config.downloadingdiscs.downloaded_audio_quality.tooltip")),
                (prefix, kbps) -> class_2561.method_43469("options.generic_value", prefix, class_2561.method_43469("config.downloadingdiscs.downloaded_audio_quality_value", kbps)),
                new class_7172.class_7174(64, 320),
                Config.downloadedAudioBitrateKbps,
                value -> Config.downloadedAudioBitrateKbps = value
        ));
    }

    /**
     * The title is drawn after super, so it is painted over anything the list drew, centered at x
     * = width/2 and y = 8.
     */
    @Override
    public void method_25394(@NotNull class_332 ctx, int mouseX, int mouseY, float delta) {
        // List is rendered by super call
        super.method_25394(ctx, mouseX, mouseY, delta);

        // Render title
        ctx.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 8, LABEL_COLOR);
    }

    /**
     * method_25426 recreates every entry seeded from Config, which would otherwise discard unsaved
     * typing, so the text is captured first and written back afterwards. Before the first
     * method_25426 call the entries are null and the captured text is "".
     */
    @Override
    public void method_25410(int width, int height) {
        // Capture current input values before re-layout
        String connectionTimeoutText = this.connectionTimeoutEntry != null ? this.connectionTimeoutEntry.getText() : "";
        String downloadTimeoutText = this.downloadTimeoutEntry != null ? this.downloadTimeoutEntry.getText() : "";
        String urlCharacterLimitText = this.urlCharacterLimitEntry != null ? this.urlCharacterLimitEntry.getText() : "";
        String titleCharacterLimitText = this.titleCharacterLimitEntry != null ? this.titleCharacterLimitEntry.getText() : "";
        String ytDlpArgsText = this.ytDlpArgsEntry != null ? this.ytDlpArgsEntry.getText() : "";

        this.field_22789 = width;
        this.field_22790 = height;
        // The existing widgets are cleared with method_37067 and method_48267 is called before the
        // rebuild, so the new list and buttons do not sit alongside the old ones.
        this.method_37067();
        this.method_48267();
        this.method_25426();

        if (this.connectionTimeoutEntry != null) this.connectionTimeoutEntry.setText(connectionTimeoutText);
        if (this.downloadTimeoutEntry != null) this.downloadTimeoutEntry.setText(downloadTimeoutText);
        if (this.urlCharacterLimitEntry != null) this.urlCharacterLimitEntry.setText(urlCharacterLimitText);
        if (this.titleCharacterLimitEntry != null) this.titleCharacterLimitEntry.setText(titleCharacterLimitText);
        if (this.ytDlpArgsEntry != null) this.ytDlpArgsEntry.setText(ytDlpArgsText);
    }

    /**
     * If a field doesn't parse as an int, getInt returns the current Config value, so entering
     * "12a" leaves that setting unchanged instead of failing the save.
     */
    private void onDone() {
        // Persist all values using the numeric parser helper
        Config.connectionAttemptTimeoutSeconds = this.connectionTimeoutEntry.getInt(Config.connectionAttemptTimeoutSeconds);
        Config.downloadTimeoutMinutes = this.downloadTimeoutEntry.getInt(Config.downloadTimeoutMinutes);
        Config.discWriterUrlCharacterLimit = this.urlCharacterLimitEntry.getInt(Config.discWriterUrlCharacterLimit);
        Config.discWriterTitleCharacterLimit = this.titleCharacterLimitEntry.getInt(Config.discWriterTitleCharacterLimit);
        // The argument string is stored exactly as typed, without trimming or checking.
        Config.ytDlpArgs = this.ytDlpArgsEntry.getText();

        // Write to file
        Config.writeConfigToFile();
        // The file is written before the screen switch, so a reload from method_25432 reads back
        // these values rather than the older ones.
        Objects.requireNonNullElseGet(this.field_22787, class_310::method_1551).method_1507(this.field_21335);
    }

    /**
     * Text-row edits never reached Config, and option-widget edits already did, so reloading from
     * the file undoes both kinds.
     */
    private void onCancel() {
        // Revert to last saved file contents
        Config.loadConfigFromFile();
        Objects.requireNonNullElseGet(this.field_22787, class_310::method_1551).method_1507(this.field_21335);
    }

    @Override
    public void method_25432() {
        // Screen removed -> reload saved file so unsaved edits are dropped
        Config.loadConfigFromFile();
    }

    /**
     * Exposes method_25321 through addCustomEntry so that hand-built rows can be added after the
     * class_7172 options in the same scrollable list.
     */
    private static class DDOptionListWidget extends class_353 {
        private final int rowHeight;

        DDOptionListWidget(class_310 client, int width, class_4667 parent, int rowHeight) {
            super(client, width, parent);
            this.rowHeight = rowHeight;
        }

        public void addCustomEntry(class_354 entry) {
            super.method_25321(entry);
        }

        /**
         * Returns whatever method_25336 yields, which may be null.
         */
        public @Nullable class_364 method_25399() {
            return super.method_25336();
        }
    }

    // Row entry that renders a single label
    private static class LabelEntry extends class_353.class_354 {
        private final class_2561 label;
        private final ConfigScreen parent;

        /**
         * Passes an empty list to super because the row is drawn entirely by method_25343 below.
         */
        LabelEntry(ConfigScreen parent, class_2561 label) {
            super(Collections.emptyList(), parent);
            this.parent = parent;
            this.label = label;
        }

        @Override
        public void method_25343(class_332 ctx, int mouseX, int mouseY, boolean hovered, float tickDelta) {
            // The label is indented 10 pixels from the row's left edge.
            int lx = this.method_46426() + 10;
            // Centers the text vertically: if method_73384() returns 36 and field_2000 is 9, the
            // text starts 13 pixels below the row's top.
            int ly = this.method_46427() + (this.method_73384() - parent.field_22793.field_2000) / 2;
            ctx.method_27535(parent.field_22793, this.label, lx, ly, LABEL_COLOR);
        }

        @Override
        public List<? extends class_364> method_25396() {
            // Returning no children means the row offers nothing to focus or click.
            return Collections.emptyList();
        }

        @Override
        public List<? extends class_6379> method_37025() {
            return Collections.emptyList();
        }
    }

    // Row entry that renders a free-text string field like YtDlpArgs
    private static class StringFieldEntry extends class_353.class_354 {
        private final ConfigScreen parent;
        private final class_342 field;

        StringFieldEntry(ConfigScreen parent, String currentValue) {
            super(Collections.emptyList(), parent);
            this.parent = parent;
            // The width is fixed at 230, unlike IntFieldEntry, whose width follows the screen
            // width.
            this.field = new class_342(parent.field_22793, 0, 0, 230, FIELD_HEIGHT, class_2561.method_43470(""));
            this.field.method_1880(1000);
            this.field.method_1852(currentValue);
            this.field.method_1856(true);
        }

        String getText() {
            return this.field.method_1882();
        }

        void setText(String text) {
            this.field.method_1852(text);
        }

        @Override
        public void method_25343(class_332 ctx, int mouseX, int mouseY, boolean hovered, float tickDelta) {
            // The position is set here each frame from the row's current coordinates; the 0,0
            // given in the constructor holds only until the first render.
            int fx = this.method_46426() + (this.method_73387() - this.field.method_25368()) / 2;
            int fy = this.method_46427() + (this.method_73384() - this.field.method_25364()) / 2;
            this.field.method_46421(fx);
            this.field.method_46419(fy);
            this.field.method_25394(ctx, mouseX, mouseY, tickDelta);
        }

        @Override
        public List<? extends class_364> method_25396() {
            // The single text field is the row's only child, so input and focus reach it through
            // this list.
            return Collections.singletonList(this.field);
        }

        @Override
        public List<? extends class_6379> method_37025() {
            // The same single-field list is reused for method_37025, so both lists always hold the
            // same field.
            return method_25396();
        }
    }

    // Row entry that contains a centered integer value field
    private static class IntFieldEntry extends class_353.class_354 {
        private final ConfigScreen parent;
        private final class_342 field;

        IntFieldEntry(ConfigScreen parent, String currentValue) {
            super(Collections.emptyList(), parent);
            this.parent = parent;
            // Clamped to the screen width minus 40, so a 170-wide screen gives a 130-wide field,
            // while anything from 190 up gives the full 150.
            this.field = new class_342(parent.field_22793, 0, 0,
                    Math.min(FIELD_MAX_WIDTH, parent.field_22789 - 40),
                    FIELD_HEIGHT,
                    class_2561.method_43470(""));
            this.field.method_1880(8);
            this.field.method_1852(currentValue);
            this.field.method_1856(true);
        }

        String getText() {
            return this.field.method_1882();
        }

        void setText(String text) {
            this.field.method_1852(text);
        }

        /**
         * Integer.parseInt accepts only an optional leading sign and decimal digits within int
         * range, so "-3" yields -3, while "", " 5", "1.5" or an out-of-range value all yield def.
         */
        int getInt(int def) {
            try {
                return Integer.parseInt(this.field.method_1882());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        @Override
        public void method_25343(class_332 ctx, int mouseX, int mouseY, boolean hovered, float tickDelta) {
            // Center field within the row width
            int desiredWidth = Math.min(FIELD_MAX_WIDTH, this.parent.field_22789 - 40);
            // Rechecked on every frame so the field follows changes to the parent's width;
            // method_25358 is called only when the width actually differs.
            if (desiredWidth != this.field.method_25368()) this.field.method_25358(desiredWidth);
            int fx = this.method_46426() + (this.method_73387() - this.field.method_25368()) / 2;
            int fy = this.method_46427() + (this.method_73384() - this.field.method_25364()) / 2;
            this.field.method_46421(fx);
            this.field.method_46419(fy);
            // Highlight invalid input (non-integer) with red text
            boolean valid = isInteger(field.method_1882());
            // Validity uses the same parse rule as getInt, so any text shown in the red color is
            // exactly text that onDone will ignore in favor of the old value.
            this.field.method_1868(valid ? LABEL_COLOR : 0xFFB02E26); // red-ish when invalid
            this.field.method_25394(ctx, mouseX, mouseY, tickDelta);
        }

        @Override
        public List<? extends class_364> method_25396() {
            return Collections.singletonList(this.field);
        }

        @Override
        public List<? extends class_6379> method_37025() {
            return method_25396();
        }

        /**
         * Mirrors getInt's parsing, but only to report whether it succeeds, for the color choice
         * in method_25343.
         */
        private static boolean isInteger(String s) {
            try {
                Integer.parseInt(s);
                return true;
            } catch (NumberFormatException e) {
                return false;
            }
        }
    }

}

/*
 * Lists the three choices for the disc writer output setting. Each value carries a serialized id,
 * returned by method_15434 and used by CODEC, plus two translated texts built from one key, the
 * tooltip key being that key plus ".tooltip". ConfigScreen shows getText as the option value and
 * passes getTooltipText to class_7919.method_47407.
 */
package net.garvovo.downloadingdiscs.config;

import com.mojang.serialization.Codec;

import net.minecraft.class_2561;
import net.minecraft.class_3542;

public enum DiscWriterOutputOption implements class_3542 {
    NONE("none", "config.downloadingdiscs.disc_writer_output_option.none"),
    ON_COMPLETE("on_complete", "config.downloadingdiscs.disc_writer_output_option.on_complete"),
    ALL("all", "config.downloadingdiscs.disc_writer_output_option.all");

    /**
     * Maps values to and from their ids "none", "on_complete" and "all"; ConfigScreen wraps it so
     * that booleans are accepted as well.
     */
    public static final Codec<DiscWriterOutputOption> CODEC = class_3542.method_28140(DiscWriterOutputOption::values);

    private final String serializedId;
    private final class_2561 text;
    private final class_2561 tooltipText;

    DiscWriterOutputOption(String serializedId, String translationKey) {
        this.serializedId = serializedId;
        this.text = class_2561.method_43471(translationKey);
        this.tooltipText = class_2561.method_43471(translationKey + ".tooltip");
    }

    public class_2561 getText() {
        return this.text;
    }

    public class_2561 getTooltipText() {
        return this.tooltipText;
    }

    @Override
    public String method_15434() {
        return this.serializedId;
    }
}

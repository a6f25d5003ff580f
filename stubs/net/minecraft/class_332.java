// Stand-in for Minecraft: DrawContext (class_332); draws nothing, records the text and textures it is asked to draw.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public class class_332 {
    public final List<String> texts = new ArrayList<>();
    public final List<class_2960> textures = new ArrayList<>();

    public void method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) { texts.add(text); }

    public void method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        texts.add(text.getString());
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) { texts.add(text.getString()); }
    public void method_27535(class_327 renderer, class_2561 text, int x, int y, int color) { texts.add(text.getString()); }

    public void method_25290(RenderPipeline pipeline, class_2960 texture, int x, int y, float u, float v, int width, int height,
                             int textureWidth, int textureHeight) { textures.add(texture); }

    public void method_52706(RenderPipeline pipeline, class_2960 sprite, int x, int y, int width, int height) {
        textures.add(sprite);
    }
}

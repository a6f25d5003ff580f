// Stand-in for Minecraft: RenderPipeline (com.mojang.blaze3d.pipeline).
package com.mojang.blaze3d.pipeline;

/**
 * Holds only a location string, unlike Minecraft's pipeline, which is keyed by an identifier and
 * also carries shaders and render state.
 */
public final class RenderPipeline {
    private final String location;

    public RenderPipeline(String location) { this.location = location; }

    @Override
    public String toString() { return location; }
}

package com.rentevio.forgeport.client.event;

import com.rentevio.forgeport.event.entity.player.PlayerEvent;
import com.rentevio.forgeport.eventbus.api.Cancelable;

import net.minecraft.class_1007;
import net.minecraft.class_1657;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

/**
 * RenderPlayerEvent is fired whenever a Player is rendered.
 * <p>
 * Fires the following sub-events:
 * <ol>
 * <li>{@link Pre} - fired before the player is rendered.</li>
 * <li>{@link Post} - fired after the player is rendered.</li>
 * </ol>
 */
public abstract class RenderPlayerEvent extends PlayerEvent {
    private class_1007 renderer;
    private float partialTick;
    private class_4587 poseStack;
    private class_4597 multiBufferSource;
    /**
     * All six values are fixed after construction. Only the returned objects, such as the pose
     * stack, can be changed in place.
     */
    private int packedLight;

    protected RenderPlayerEvent(class_1657 player, class_1007 renderer, float partialTick, class_4587 poseStack, class_4597 multiBufferSource, int packedLight) {
        super(player);
        this.renderer = renderer;
        this.partialTick = partialTick;
        this.poseStack = poseStack;
        this.multiBufferSource = multiBufferSource;
        this.packedLight = packedLight;
    }

    /**
     * @return The renderer that renders this player
     */
    public class_1007 getRenderer() {
        return renderer;
    }

    public float getPartialTick() {
        return partialTick;
    }

    public class_4587 getPoseStack() {
        return poseStack;
    }

    public class_4597 getMultiBufferSource() {
        return multiBufferSource;
    }

    /**
     * The light is returned as the packed int it arrived as, and nothing here unpacks it.
     */
    public int getPackedLight() {
        return packedLight;
    }

    /**
     * RenderPlayerEvent.Pre is fired before the player is rendered.<br>
     * <br>
     * This event is {@link Cancelable}.
     */
    @Cancelable
    public static class Pre extends RenderPlayerEvent {

        /**
         * Same arguments as Post, but this event is cancelable, so a listener can stop the player
         * render before it happens.
         */
        public Pre(class_1657 player, class_1007 renderer, float partialTick, class_4587 poseStack, class_4597 multiBufferSource, int packedLight) {
            super(player, renderer, partialTick, poseStack, multiBufferSource, packedLight);
        }
    }

    /**
     * RenderPlayerEvent.Post is fired after the player is rendered.<br>
     * <br>
     * This event is not {@link Cancelable}.
     */
    public static class Post extends RenderPlayerEvent {

        public Post(class_1657 player, class_1007 renderer, float partialTick, class_4587 poseStack, class_4597 multiBufferSource, int packedLight) {
            super(player, renderer, partialTick, poseStack, multiBufferSource, packedLight);
        }
    }
}

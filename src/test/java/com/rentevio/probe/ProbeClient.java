/*
 * At client setup, looks up the colour provider for the golem spawn egg and prints the colours for
 * tint indexes 0 and 1, with a null stack.
 */
package com.rentevio.probe;

import com.rentevio.forgeport.eventbus.api.SubscribeEvent;
import com.rentevio.forgeport.fml.event.lifecycle.FMLClientSetupEvent;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.minecraft.class_326;

/** Index line: client side, the probe's mod bus. */
public class ProbeClient {
    @SubscribeEvent
    static void setup(FMLClientSetupEvent event) {
        class_326 colour = ColorProviderRegistry.ITEM.get(ProbeMod.EGG.get());
        // %06x pads to six hex digits, so 0xff prints as 0000ff.
        System.out.printf("[probe] client setup, egg colours %06x %06x%n", colour.getColor(null, 0), colour.getColor(null, 1));
    }
}

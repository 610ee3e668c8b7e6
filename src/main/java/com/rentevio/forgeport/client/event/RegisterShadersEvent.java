package com.rentevio.forgeport.client.event;

import com.mojang.datafixers.util.Pair;
import com.rentevio.forgeport.eventbus.api.Event;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_5912;
import net.minecraft.class_5944;

/**
 * Gives access to the resource provider and collects additional shaders, each with a callback for when it is loaded.
 */
public class RegisterShadersEvent extends Event {
    private final class_5912 resourceProvider;
    private final List<Pair<class_5944, Consumer<class_5944>>> shaderList;

    public RegisterShadersEvent(class_5912 resourceProvider, List<Pair<class_5944, Consumer<class_5944>>> shaderList) {
        this.resourceProvider = resourceProvider;
        // The caller's list is kept rather than copied, so each registerShader call adds directly
        // to it.
        this.shaderList = shaderList;
    }

    public class_5912 getResourceProvider() {
        return resourceProvider;
    }

    public void registerShader(class_5944 pShader, Consumer<class_5944> onLoaded) {
        // The list passed in must accept additions. Under the List contract, an unmodifiable list
        // throws here.
        shaderList.add(Pair.of(pShader, onLoaded));
    }
}

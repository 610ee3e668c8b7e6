package com.rentevio.forgeport.client.extensions.common;

import net.minecraft.class_310;
import net.minecraft.class_756;

/**
 * Client-side item hooks; every method has a default, so an implementation overrides only what it
 * needs.
 */
public interface IClientItemExtensions {

    /**
     * Instance that uses only the default behaviour.
     */
    IClientItemExtensions DEFAULT = new IClientItemExtensions() {};

    /**
     * {@return the renderer used for special item rendering; by default the item renderer's built-in one}
     */
    default class_756 getCustomRenderer() {
        return class_310.method_1551().method_1480().field_27770;
    }
}

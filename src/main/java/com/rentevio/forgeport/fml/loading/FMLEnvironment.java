/*
 * Maps Fabric's environment type to a Dist once. Any type other than EnvType.CLIENT becomes
 * DEDICATED_SERVER, and the value is fixed for the life of the class.
 */
package com.rentevio.forgeport.fml.loading;

import com.rentevio.forgeport.api.distmarker.Dist;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;

public final class FMLEnvironment {
    /** Taken from Fabric's environment type when this class is first used. */
    public static final Dist dist = FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT ? Dist.CLIENT : Dist.DEDICATED_SERVER;

    private FMLEnvironment() {}
}

/*
 * Exposes a fixed set of vanilla registries as IForgeRegistry views, each a VanillaRegistry built
 * once at class initialization around a field of class_7923. Keys holds registry keys to pass to
 * DeferredRegister.create or to compare in RegisterEvent. One of them is a custom key with no
 * vanilla registry behind it, so its entries end up in DeferredRegister's CUSTOM storage and
 * RegistryObject reads them from there.
 */
package com.rentevio.forgeport.registries;

import com.mojang.serialization.Codec;
import com.rentevio.forgeport.common.loot.IGlobalLootModifier;

import net.minecraft.class_1291;
import net.minecraft.class_1299;
import net.minecraft.class_1320;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1842;
import net.minecraft.class_1865;
import net.minecraft.class_1887;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2396;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3917;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Vanilla registries exposed as {@link IForgeRegistry} views (see {@link VanillaRegistry}).
 */
public final class ForgeRegistries {
    public static final IForgeRegistry<class_2248> BLOCKS = wrap(class_7923.field_41175);
    public static final IForgeRegistry<class_1792> ITEMS = wrap(class_7923.field_41178);
    public static final IForgeRegistry<class_3414> SOUND_EVENTS = wrap(class_7923.field_41172);
    public static final IForgeRegistry<class_1299<?>> ENTITY_TYPES = wrap(class_7923.field_41177);
    public static final IForgeRegistry<class_1291> MOB_EFFECTS = wrap(class_7923.field_41174);
    public static final IForgeRegistry<class_1842> POTIONS = wrap(class_7923.field_41179);
    public static final IForgeRegistry<class_1887> ENCHANTMENTS = wrap(class_7923.field_41176);
    public static final IForgeRegistry<class_2591<?>> BLOCK_ENTITY_TYPES = wrap(class_7923.field_41181);
    public static final IForgeRegistry<class_2396<?>> PARTICLE_TYPES = wrap(class_7923.field_41180);
    public static final IForgeRegistry<class_3917<?>> MENU_TYPES = wrap(class_7923.field_41187);
    public static final IForgeRegistry<class_1865<?>> RECIPE_SERIALIZERS = wrap(class_7923.field_41189);
    public static final IForgeRegistry<class_1320> ATTRIBUTES = wrap(class_7923.field_41190);

    /**
     * No copy is made: the view holds the registry reference, so reads always reflect the live
     * registry contents.
     */
    static <V> IForgeRegistry<V> wrap(class_2378<? extends V> registry) {
        // Variance: class_2378<? extends V> viewed as class_2378<V>.
        @SuppressWarnings("unchecked")
        class_2378<V> r = (class_2378<V>) registry;
        return new VanillaRegistry<>(r);
    }

    /**
     * Holds only static members, so no instance is ever made.
     */
    private ForgeRegistries() {
    }

    /**
     * Keys has a CREATIVE_MODE_TABS entry and a loot-modifier entry with no matching view in the
     * outer class, so those registries are reachable only through their keys.
     */
    public static final class Keys {
        public static final class_5321<class_2378<class_2248>> BLOCKS = class_7924.field_41254;
        public static final class_5321<class_2378<class_1792>> ITEMS = class_7924.field_41197;
        public static final class_5321<class_2378<class_3414>> SOUND_EVENTS = class_7924.field_41225;
        public static final class_5321<class_2378<class_1299<?>>> ENTITY_TYPES = class_7924.field_41266;
        public static final class_5321<class_2378<class_1291>> MOB_EFFECTS = class_7924.field_41208;
        public static final class_5321<class_2378<class_1842>> POTIONS = class_7924.field_41215;
        public static final class_5321<class_2378<class_1761>> CREATIVE_MODE_TABS = class_7924.field_44688;
        // Loot-modifier serializers are a custom (forge) registry, not a vanilla one.
        public static final class_5321<class_2378<Codec<? extends IGlobalLootModifier>>> GLOBAL_LOOT_MODIFIER_SERIALIZERS =
                class_5321.method_29180(new class_2960("forge", "global_loot_modifier_serializers"));

        private Keys() {
        }
    }
}

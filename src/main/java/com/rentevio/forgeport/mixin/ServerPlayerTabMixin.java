/*
 * Caches each player's tab list name. The first getTabListDisplayName call posts a
 * TabListNameFormat event and keeps its display name, and later calls return the cached value
 * without posting. refreshTabListName posts the event again and sends an update through the
 * server's method_3760 result only when the name changed.
 */
package com.rentevio.forgeport.mixin;

import com.rentevio.forgeport.common.MinecraftForge;
import com.rentevio.forgeport.event.entity.player.PlayerEvent;
import com.rentevio.forgeport.extensions.IForgeServerPlayer;

import java.util.Objects;

import net.minecraft.class_2561;
import net.minecraft.class_2703;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3222.class)
public abstract class ServerPlayerTabMixin implements IForgeServerPlayer {

    @Unique
    private class_2561 forgeport$tabName;

    /**
     * Kept apart from forgeport$tabName so that a null name from the event is also cached, rather
     * than the event being re-posted on every call.
     */
    @Unique
    private boolean forgeport$hasTabName;

    @Unique
    private class_2561 forgeport$format() {
        PlayerEvent.TabListNameFormat event = new PlayerEvent.TabListNameFormat((class_3222) (Object) this);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getDisplayName();
    }

    @Inject(
            method = "getTabListDisplayName",
            at = @At("HEAD"),
            cancellable = true
    )
    private void forgeport$tab(CallbackInfoReturnable<class_2561> info) {
        if (!forgeport$hasTabName) {
            forgeport$tabName = forgeport$format();
            forgeport$hasTabName = true;
        }
        info.setReturnValue(forgeport$tabName);
    }

    @Override
    public void refreshTabListName() {
        class_2561 currentName = forgeport$tabName;
        forgeport$tabName = forgeport$format();
        forgeport$hasTabName = true;
        class_3222 serverPlayer = (class_3222) (Object) this;

        // Objects.equals also handles null, so refreshing with an unchanged name, null included,
        // sends nothing.
        if (!Objects.equals(currentName, forgeport$tabName)) {
            serverPlayer.method_5682().method_3760()
                    .method_14581(new class_2703(class_2703.class_5893.field_29139, serverPlayer));
        }
    }
}

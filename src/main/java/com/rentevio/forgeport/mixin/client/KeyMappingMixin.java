/*
 * Keeps a static index from class_3675.class_306 keys to the class_304 instances bound to them,
 * and uses it in place of the original bodies of the static click and set methods. Each
 * constructor files its instance under field_1655, and resetMapping rebuilds the whole index from
 * every value in field_1657. Click and set reach every indexed mapping that passes
 * isActiveAndMatches, so several mappings on one key all respond. Each instance also carries a
 * conflict context, UNIVERSAL by default, which isDown now consults.
 */
package com.rentevio.forgeport.mixin.client;

import com.rentevio.forgeport.client.settings.IKeyConflictContext;
import com.rentevio.forgeport.client.settings.KeyConflictContext;
import com.rentevio.forgeport.extensions.IForgeKeyMapping;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_304.class)
public abstract class KeyMappingMixin implements IForgeKeyMapping {

	@Shadow
	private class_3675.class_306 field_1655;

	@Shadow
	private boolean field_1653;

	@Shadow
	private int field_1661;

	@Shadow
	@Final
	private static Map<String, class_304> field_1657;

	/**
	 * Shared by all instances; each list is created on first use by computeIfAbsent and keeps
	 * insertion order.
	 */
	@Unique
	private static final Map<class_3675.class_306, List<class_304>> forgeport$lookup = new HashMap<>();

	@Unique
	private IKeyConflictContext forgeport$context = KeyConflictContext.UNIVERSAL;

	@Override
	public class_3675.class_306 getKey() {
		return field_1655;
	}

	@Override
	public IKeyConflictContext getKeyConflictContext() {
		// A null context reads as UNIVERSAL, so callers never receive null.
		return forgeport$context == null ? KeyConflictContext.UNIVERSAL : forgeport$context;
	}

	@Override
	public void setKeyConflictContext(IKeyConflictContext context) {
		forgeport$context = context == null ? KeyConflictContext.UNIVERSAL : context;
	}

	@Unique
	private static List<class_304> forgeport$all(class_3675.class_306 key) {
		// Builds a new list on each call, which is empty when the key has no entry or no mapping
		// matches.
		ArrayList<class_304> out = new ArrayList<>();
		List<class_304> matched = forgeport$lookup.get(key);
		if (matched != null) {
			for (class_304 mapping : matched) {
				// Entries are only filed at construction and reset, so each one is checked against
				// the key again here rather than trusted.
				if (mapping.isActiveAndMatches(key)) {
					out.add(mapping);
				}
			}
		}
		return out;
	}

	@Inject(method = "<init>(Ljava/lang/String;Lcom/mojang/blaze3d/platform/InputConstants$Type;ILjava/lang/String;)V", at = @At("TAIL"))
	private void forgeport$init(String name, class_3675.class_307 type, int keyCode, String category, CallbackInfo ci) {
		// At TAIL the constructor body has run, so field_1655 holds the key this instance was
		// built with.
		forgeport$lookup.computeIfAbsent(field_1655, k -> new ArrayList<>()).add((class_304) (Object) this);
	}

	@Inject(method = "click", at = @At("HEAD"), cancellable = true)
	private static void forgeport$click(class_3675.class_306 key, CallbackInfo ci) {
		for (class_304 mapping : forgeport$all(key)) {
			KeyMappingMixin accessor = (KeyMappingMixin) (Object) mapping;
			// Each matching mapping gets its own +1; two mappings on one key both go up by one per
			// click.
			accessor.field_1661 += 1;
		}
		// Cancelling skips the original body, so the index above is the only dispatch path.
		ci.cancel();
	}

	@Inject(method = "set", at = @At("HEAD"), cancellable = true)
	private static void forgeport$set(class_3675.class_306 key, boolean state, CallbackInfo ci) {
		for (class_304 mapping : forgeport$all(key)) {
			mapping.method_23481(state);
		}
		ci.cancel();
	}

	@Inject(method = "resetMapping", at = @At("TAIL"))
	private static void forgeport$reset(CallbackInfo ci) {
		// Clearing first drops entries still filed under a key that a mapping no longer uses.
		forgeport$lookup.clear();
		for (class_304 mapping : field_1657.values()) {
			forgeport$lookup.computeIfAbsent(mapping.getKey(), k -> new ArrayList<>()).add(mapping);
		}
	}

	@Inject(method = "isDown", at = @At("HEAD"), cancellable = true)
	private void forgeport$isDown(CallbackInfoReturnable<Boolean> cir) {
		// True only when field_1653 is set and isConflictContextAndModifierActive() also holds;
		// the original body never runs.
		cir.setReturnValue(field_1653 && isConflictContextAndModifierActive());
	}

}

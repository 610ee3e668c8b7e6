/*
 * When enableStencil sets the flag, it rebuilds through method_1234 at the current field_1480 by
 * field_1477 size, and the two wrappers on createBuffers then change the first _texImage2D call
 * and the second _glFramebufferTexture2D call. Without the flag both calls pass through unchanged.
 * No path here clears the flag, so a framebuffer stays in stencil mode for every later rebuild.
 */
package com.rentevio.forgeport.mixin.client;

import static org.lwjgl.opengl.GL30.GL_DEPTH32F_STENCIL8;
import static org.lwjgl.opengl.GL30.GL_DEPTH_ATTACHMENT;
import static org.lwjgl.opengl.GL30.GL_DEPTH_STENCIL;
import static org.lwjgl.opengl.GL30.GL_FLOAT_32_UNSIGNED_INT_24_8_REV;
import static org.lwjgl.opengl.GL30.GL_FRAMEBUFFER;
import static org.lwjgl.opengl.GL30.GL_STENCIL_ATTACHMENT;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.rentevio.forgeport.extensions.IForgeRenderTarget;

import java.nio.IntBuffer;

import net.minecraft.class_276;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Adds a stencil-enabled mode to framebuffers. Once enabled, the buffers are recreated with a
 * combined depth-stencil texture attached as both the depth and the stencil attachment.
 */
@Mixin(class_276.class)
public abstract class RenderTargetMixin implements IForgeRenderTarget {

	@Shadow
	public int field_1480;

	@Shadow
	public int field_1477;

	@Unique
	private boolean forgeport$stencil;

	@Shadow
	public abstract void method_1234(int width, int height, boolean clearError);

	@Override
	public void enableStencil() {
		// Returning early when already enabled avoids a second rebuild.
		if (forgeport$stencil) return;
		forgeport$stencil = true;
		// The flag must be set before this call so the rebuild sees it in both wrappers.
		this.method_1234(this.field_1480, this.field_1477, class_310.field_1703);
	}

	@Override
	public boolean isStencilEnabled() {
		return forgeport$stencil;
	}

	/**
	 * ordinal 0 limits this to the first _texImage2D call in createBuffers.
	 */
	@WrapOperation(method = {"createBuffers"}, at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/platform/GlStateManager;_texImage2D(IIIIIIIILjava/nio/IntBuffer;)V", ordinal = 0))
	private void forgeport$depth(int target, int level, int internalFormat, int width, int height, int border, int format, int type, IntBuffer pixels, Operation<Void> original) {
		if (forgeport$stencil) {
			// Internal format, format and type are swapped together because they must agree; the
			// null pixel pointer makes OpenGL allocate storage without uploading data.
			original.call(target, level, GL_DEPTH32F_STENCIL8, width, height, border, GL_DEPTH_STENCIL, GL_FLOAT_32_UNSIGNED_INT_24_8_REV, null);
		} else {
			original.call(target, level, internalFormat, width, height, border, format, type, pixels);
		}
	}

	@WrapOperation(method = {"createBuffers"}, at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/platform/GlStateManager;_glFramebufferTexture2D(IIIII)V", ordinal = 1))
	private void forgeport$attach(int target, int attachment, int textureTarget, int id, int level, Operation<Void> original) {
		if (!forgeport$stencil) {
			original.call(target, attachment, textureTarget, id, level);
		} else {
			// The target is forced to GL_FRAMEBUFFER, and the same texture id is attached twice,
			// once as depth and once as stencil.
			original.call(GL_FRAMEBUFFER, GL_DEPTH_ATTACHMENT, textureTarget, id, level);
			original.call(GL_FRAMEBUFFER, GL_STENCIL_ATTACHMENT, textureTarget, id, level);
		}
	}

}

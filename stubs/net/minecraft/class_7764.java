// Stand-in for Minecraft's SpriteContents (intermediary class_7764): one texture atlas sprite and its image.
// IForgeSpriteContents is Forge's extension (body from the SpriteContents mixin).
package net.minecraft;

import com.rentevio.forgeport.extensions.IForgeSpriteContents;

public class class_7764 implements IForgeSpriteContents {
    private final class_1011 field_40539;

    public class_7764(class_1011 image) { this.field_40539 = image; }
}

// Stand-in for Minecraft's DamageSource (intermediary class_1282): the kind of damage and who caused it.
package net.minecraft;

public class class_1282 {
    private final String msgId;
    private final class_1297 entity;

    public class_1282(String msgId, class_1297 entity) { this.msgId = msgId; this.entity = entity; }

    /** The chat line announcing a death by this source. */
    public class_2561 getLocalizedDeathMessage(class_1309 victim) {
        String name = victim.method_5477().getString();
        // Plain literal text, with any id other than these two ending in "died"; Minecraft returns
        // a translatable message keyed by the id.
        return class_2561.method_43470(switch (msgId) {
            case "genericKill" -> name + " was killed";
            case "player" -> name + " was slain by " + entity.method_5477().getString();
            default -> name + " died";
        });
    }
}

// Stand-in for Minecraft's ItemStack (intermediary class_1799): an item, a count and an optional tag.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1935) null, 0);
    private final class_1792 item;
    private int count;
    private class_2487 tag;

    public class_1799(class_1935 item) { this(item, 1); }
    public class_1799(class_1935 item, int count) { this.item = item == null ? null : item.method_8389(); this.count = count; }

    public boolean method_7960() { return this == field_8037 || item == null || count <= 0; }
    public class_1792 method_7909() { return item; }
    public int method_7947() { return method_7960() ? 0 : count; }
    public void method_7934(int n) { count -= n; }
    public class_2487 method_7969() { return tag; }
    public void method_7980(class_2487 tag) { this.tag = tag; }
    /**
     * Always false here; Minecraft's checks the stack's CanDestroy list for the block.
     */
    public boolean method_7940(class_2378<class_2248> blocks, class_2694 block) { return false; }
    public class_1269 method_7981(class_1838 context) { return method_7909().method_7884(context); }
    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 c = new class_1799(item, count);
        c.tag = tag == null ? null : tag.method_10707();
        return c;
    }
    @Override public String toString() { return method_7947() + " " + method_7909(); }
}

// Stand-in for Minecraft's MerchantOffer (intermediary class_1914): one villager trade.
package net.minecraft;

public class class_1914 {
    private final class_1799 cost, result;

    public class_1914(class_1799 cost, class_1799 result) { this.cost = cost; this.result = result; }

    public class_1799 method_8246() { return cost; }
    public class_1799 method_8250() { return result; }
}

// Stand-in for the server's equipment packet: the item an entity shows in one slot.
package net.minecraft.server.v1_15_R1;

public class PacketPlayOutEntityEquipment implements Packet<Object>
{
    public final int id;
    public final EnumItemSlot slot;
    public final ItemStack item;

    public PacketPlayOutEntityEquipment(int id, EnumItemSlot slot, ItemStack item)
    {
        this.id = id;
        this.slot = slot;
        this.item = item;
    }
}

// Stand-in for the host's open inventory windows (extends org.bukkit.inventory.InventoryView).
package standin;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class StandInInventoryView extends InventoryView
{
    private final HumanEntity player;
    private final Inventory top;
    private final Inventory bottom;
    private final String title;

    public StandInInventoryView(HumanEntity player, Inventory top, Inventory bottom, String title)
    {
        this.player = player;
        this.top = top;
        this.bottom = bottom;
        this.title = title;
    }

    @Override
    public Inventory getTopInventory()
    {
        return top;
    }

    @Override
    public Inventory getBottomInventory()
    {
        return bottom;
    }

    @Override
    public HumanEntity getPlayer()
    {
        return player;
    }

    @Override
    public String getTitle()
    {
        return title;
    }
}

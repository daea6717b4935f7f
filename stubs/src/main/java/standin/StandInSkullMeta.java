// Stand-in for the host's player-head meta (implements org.bukkit.inventory.meta.SkullMeta): keeps the owner's name, and
// in the field "profile" the game profile that plug-ins write by reflection, as on the real server.
package standin;

import org.bukkit.inventory.meta.SkullMeta;

import java.util.Objects;

public class StandInSkullMeta extends StandInItemMeta implements SkullMeta
{
    private String owner;
    private Object profile;

    @Override
    public String getOwner()
    {
        return owner;
    }

    @Override
    public boolean setOwner(String owner)
    {
        this.owner = owner;
        return true;
    }

    @Override
    public StandInSkullMeta clone()
    {
        return (StandInSkullMeta) super.clone();
    }

    @Override
    public boolean equals(Object obj)
    {
        return super.equals(obj) && Objects.equals(owner, ((StandInSkullMeta) obj).owner) && Objects.equals(profile, ((StandInSkullMeta) obj).profile);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(super.hashCode(), owner, profile);
    }
}

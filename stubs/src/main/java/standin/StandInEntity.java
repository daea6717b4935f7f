// Stand-in for the host's entities (implements org.bukkit.entity.Entity): a thing with an id, a type and a place in a world.
package standin;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

import java.util.UUID;

public class StandInEntity implements Entity
{
    protected final StandInServer server;
    private final EntityType type;
    private final UUID uuid;
    private final int entityId;
    private Location location;
    public StandInEntity(StandInServer server, EntityType type, UUID uuid, Location location)
    {
        this.server = server;
        this.type = type;
        this.uuid = uuid;
        this.entityId = server.nextEntityId();
        this.location = location.clone();
    }

    @Override
    public int getEntityId()
    {
        return entityId;
    }

    @Override
    public UUID getUniqueId()
    {
        return uuid;
    }

    @Override
    public Location getLocation()
    {
        return location.clone();
    }

    @Override
    public World getWorld()
    {
        return location.getWorld();
    }

    /**
     * This always moves the entity and returns true, while the server refuses a dead entity or one
     * with passengers.
     */
    @Override
    public boolean teleport(Location location)
    {
        this.location = location.clone();
        return true;
    }

    @Override
    public String getName()
    {
        return type.getName();
    }

    @Override
    public Server getServer()
    {
        return server;
    }

    @Override
    public void sendMessage(String message)
    {
    }

    @Override
    public boolean isOp()
    {
        return false;
    }

    @Override
    public void setOp(boolean value)
    {
        throw new UnsupportedOperationException("Cannot change operator status of an entity");
    }

    /**
     * This is always false, though the server's entities also get permissions that are registered
     * with default true.
     */
    @Override
    public boolean hasPermission(String name)
    {
        return isOp();
    }

    @Override
    public String toString()
    {
        return getClass().getSimpleName() + "{" + type + ", id=" + entityId + "}";
    }
}

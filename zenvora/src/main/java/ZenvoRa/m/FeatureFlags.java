package ZenvoRa.m;

/**
 * Switches read at start-up. When adventureDisabled is true, Main creates no BukkitAudiences and
 * every message sent through Adventure is refused.
 */
public class FeatureFlags
{
    public static boolean adventureDisabled = false;
}

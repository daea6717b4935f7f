// Stand-in for FastInv's manager (fr.mrmicky:fastinv, not served by the registries reachable here):
// only the member the zenvora plug-in calls.
package fr.mrmicky.fastinv;

public final class FastInvManager
{
    /**
     * Closes every open FastInv menu. The project's files build no FastInv menu, so none can be
     * open.
     */
    public static void closeAll()
    {
    }
}

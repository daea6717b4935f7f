package ZenvoRa.m;

/**
 * The integration with another plug-in, whose name Main hides. Main builds it only when that
 * plug-in is enabled and aV() answers true; building it hooks into that plug-in.
 */
public class am
{
    public am()
    {
        // There is nothing to hook into.
    }

    /**
     * Whether the integration can start. It always answers false.
     */
    public static boolean aV()
    {
        return false;
    }
}

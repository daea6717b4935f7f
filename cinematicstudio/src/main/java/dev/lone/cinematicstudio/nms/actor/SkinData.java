package dev.lone.cinematicstudio.nms.actor;

/**
 * The skin a player actor wears: the Mojang "textures" value and its signature, as given by the
 * Spawn entry of a cutscene.
 */
public class SkinData
{
    private final String texture;
    private final String signature;

    public SkinData(String texture, String signature)
    {
        this.texture = texture;
        this.signature = signature;
    }

    /**
     * True when the Spawn entry gave no texture ("null" or empty): the actor then wears the skin
     * of the player who watches it.
     */
    public boolean useViewerSkin()
    {
        return texture == null || texture.isEmpty() || texture.equalsIgnoreCase("null");
    }

    public String getTexture()
    {
        return texture;
    }

    public String getSignature()
    {
        return signature;
    }
}

/*
 * Static helpers for a Bukkit plugin: number parsing and rounding, color-coded text formatting,
 * item and head building, cube-edge geometry, and per-player sound and visibility control. No
 * fields are shared; each method works only on its arguments and the server's current state. The
 * item helpers read the meta, change it, then write it back so the edit reaches the ItemStack.
 * getEnumeration runs each entry through capitalizeWords, and getDefaultDouble checks isNumeric
 * before parsing.
 */
package dev.lone.cinematicstudio.utils;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import de.erethon.headlib.HeadLib;

import dev.lone.cinematicstudio.main.ErrorHandler;
import dev.lone.cinematicstudio.main.Main;
import dev.lone.cinematicstudio.main.VersionDetector;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class Utils {
    /**
     * Accepts anything Double.parseDouble accepts, such as "1e3", "NaN" or padded whitespace; a
     * null string throws inside the try and so gives false.
     */
    public static boolean isNumeric(String str) {
        try {
            Double.parseDouble(str);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Only loaded worlds are checked, and names must match case-sensitively.
     */
    public static boolean worldExists(String worldName) {
        for (World w : Bukkit.getWorlds()) {
            if (w.getName().equals(worldName)) {
                return true;
            }
        }
        return false;
    }

    public static double round(double value, int places) {
        if (places < 0) {
            throw new IllegalArgumentException();
        }

        // BigDecimal.valueOf uses the double's shortest decimal string, so round(2.675, 2) sees
        // 2.675 and returns 2.68 with HALF_UP.
        BigDecimal bd = BigDecimal.valueOf(value);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    public static double diff(double a, double b) {
        double d = a - b;
        if (d < 0)
            d = (d * -1);
        return d;
    }

    public static Float getRandom(double minVal, double maxVal) {
        // Scales a draw in [0, 1) onto [minVal, maxVal): with 1 and 3 and a draw of 0.5 the result
        // is 2.0. A new Random is built on each call.
        return (float) (minVal + (maxVal - minVal) * new Random().nextDouble());
    }

    /**
     * With args {"x", "2.5"}, index 1 gives 2.5, while index 0 (not numeric) and index 2 (past the
     * end) give defValue.
     */
    public static double getDefaultDouble(String[] args, int index, double defValue) {
        if (index < args.length) {
            if (isNumeric(args[index])) {
                return Double.parseDouble(args[index]);
            } else {
                return defValue;
            }
        } else {
            return defValue;
        }
    }

    public static ItemStack createCustomSkull(int version, String name, List<String> lore, String textureUUID) {
        String texture = "http://textures.minecraft.net/texture/" + textureUUID;

        ItemStack skull = new ItemStack(VersionDetector.PLAYER_HEAD);
        // With an empty texture id the head is returned bare, without the name or lore.
        if (textureUUID.isEmpty()) {
            return skull;
        }

        SkullMeta skullMeta = (SkullMeta) skull.getItemMeta();
        skullMeta.setDisplayName(name);
        skullMeta.setLore(lore);

        // The profile has a random UUID and an empty name; its textures property carries the skin
        // as the Base64 form of a JSON object whose SKIN url is the texture address built above.
        GameProfile profile = new GameProfile(UUID.randomUUID(), "");
        byte[] encodedData = Base64.getEncoder().encode(String.format("{textures:{SKIN:{url:\"%s\"}}}", texture).getBytes());
        profile.getProperties().put("textures", new Property("textures", new String(encodedData)));

        Field profileField = null;
        try {
            // The profile is written into the runtime meta class's private profile field by
            // reflection, so this depends on that class declaring a field with exactly that name.
            profileField = skullMeta.getClass().getDeclaredField("profile");
        } catch (NoSuchFieldException | SecurityException e) {
            e.printStackTrace();
        }
        assert profileField != null;
        profileField.setAccessible(true);

        try {
            profileField.set(skullMeta, profile);
        } catch (IllegalArgumentException | IllegalAccessException e) {
            e.printStackTrace();
        }

        skull.setItemMeta(skullMeta);
        return skull;
    }

    public static ItemStack createCustomItem(String name, Material material) {
        ItemStack item = new ItemStack(material);
        ItemMeta itemMeta = item.getItemMeta();
        itemMeta.setDisplayName(ChatColor.WHITE + name);

        item.setItemMeta(itemMeta);
        return item;
    }

    public static String getEnumeration(List<String> input) {
        try {
            String output = "";
            // An empty list gives null rather than an empty string; any exception, such as from a
            // null list or element, is passed to ErrorHandler and also gives null.
            if (input.isEmpty()) {
                return null;
            } else {
                // Each entry is preceded by a gray ", " except the last, which gets " and ", and
                // entries are shown in white; for [a, b, c] this builds ", A, B and C".
                for (int i = 0; i < input.size(); i++) {
                    if (input.size() == i + 1) {
                        output += ChatColor.translateAlternateColorCodes('&', " &7and ");
                    }
                    if (input.size() != i + 1) {
                        output += ChatColor.translateAlternateColorCodes('&', "&7, ");
                    }
                    output += ChatColor.translateAlternateColorCodes('&', "&f") + capitalizeWords(input.get(i).toLowerCase());
                }
                // The first separator is always the unwanted leading one: the comma for two or
                // more entries, " and " for a single entry, so ["x"] gives "X".
                if (input.size() > 1) {
                    return output.replaceFirst(ChatColor.translateAlternateColorCodes('&', "&7, "), "");
                } else {
                    return output.replaceFirst(ChatColor.translateAlternateColorCodes('&', " &7and "), "");
                }
            }
        } catch (Exception ex) {
            ErrorHandler.handleError(ex);
            return null;
        }
    }

    public static String capitalizeWords(String s) {
        try {
            //Make the string lowercase
            s = s.toLowerCase();
            StringBuilder builder = new StringBuilder();
            //If the string isn't empty
            if (s.length() > 0) {
                builder.append(Character.toUpperCase(s.charAt(0)));
            }
            // Only characters right after a space are uppercased, so "hELLO wORLD" becomes "Hello
            // World"; letters after tabs or hyphens stay lowercase.
            for (int i = 1; i < s.length(); i++) {
                String previous = String.valueOf(s.charAt(i - 1));
                String current = String.valueOf(s.charAt(i));

                //If the previous character is a space
                if (Objects.equals(previous, " ")) {
                    builder.append(current.toUpperCase());
                } else {
                    builder.append(current);
                }
            }

            //Return the string
            return builder.toString();
        } catch (Exception ex) {
            // A null input throws at toLowerCase and lands here, so null is returned after the
            // error is reported.
            ErrorHandler.handleError(ex);
            return s;
        }
    }

    public static List<Location> getHollowCube(Location corner1, Location corner2, double particleDistance) {
        // Collects the locations along the edges of the cube spanned by the two corners

        List<Location> result = new ArrayList<>();
        World world = corner1.getWorld();
        // The int casts truncate toward zero, so 1.7 and -1.7 become 1 and -1. Each loop then runs
        // from min to max + 1, which takes in the far faces of the maximum block.
        int minX = (int) Math.min(corner1.getX(), corner2.getX());
        int minY = (int) Math.min(corner1.getY(), corner2.getY());
        int minZ = (int) Math.min(corner1.getZ(), corner2.getZ());
        int maxX = (int) Math.max(corner1.getX(), corner2.getX());
        int maxY = (int) Math.max(corner1.getY(), corner2.getY());
        int maxZ = (int) Math.max(corner1.getZ(), corner2.getZ());

        double yPos = minY;
        double xPos = minX;
        double zPos = minZ;
        while (xPos <= maxX + 1) {
            while (yPos <= maxY + 1) {
                while (zPos <= maxZ + 1) {
                    // A point is kept when at least two of its coordinates lie on a boundary (min
                    // or max + 1), which gives exactly the cube's edges. With both corners in
                    // block 0,0,0, each axis visits 0 and 1, so all eight points are kept.
                    boolean draw = false;
                    if ((int) xPos == minX || (int) xPos == maxX + 1) {
                        if ((int) yPos == minY || (int) yPos == maxY + 1) {
                            draw = true;
                        }
                    }
                    if ((int) zPos == minZ || (int) zPos == maxZ + 1) {
                        if ((int) yPos == minY || (int) yPos == maxY + 1) {
                            draw = true;
                        }
                    }
                    if ((int) xPos == minX || (int) xPos == maxX + 1) {
                        if ((int) zPos == minZ || (int) zPos == maxZ + 1) {
                            draw = true;
                        }
                    }
                    if (draw) {
                        result.add(new Location(world, xPos, yPos, zPos));
                    }
                    zPos += 1;
                }
                // Each inner coordinate is reset after its loop so the next outer step sweeps the
                // full range again.
                zPos = minZ;
                yPos += 1;
            }
            yPos = minY;
            xPos += 1;
        }
        return result;
    }


    public static ItemStack getHead(String name, String texture) {
        // Every head made this way shares the same fixed owner UUID string.
        return getHead(name, "b4f61444-f5fa-4668-91f0-9e00408d6298", texture);
    }

    public static ItemStack getHead(String name, String uuid, String texture) {
        ItemStack item = new ItemStack(Material.PLAYER_HEAD);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        item.setItemMeta(meta);
        return HeadLib.setSkullOwner(item, uuid, texture);
    }

    public static ItemStack getItem(String name, Material material) {
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        item.setItemMeta(meta);
        return item;
    }

    public static ItemStack getHead(String name, HeadLib head) {
        return head.toItemStack(name);
    }

    public static void stopAllSounds(Player p) {
        // Stops each Sound constant on this player; sounds outside the enum are not covered.
        for (Sound s : Sound.values())
            p.stopSound(s);
    }

    public static void setAllPlayersVisibility(Player p, boolean value) {
        // Hides or shows p to every online player, and every online player to p
        if (!value) {
            // The plugin-keyed overloads are used in both directions, so Bukkit tracks the hiding
            // per plugin. Only players online at the time of the call are affected.
            for (Player it : Bukkit.getOnlinePlayers()) {
                it.hidePlayer(Main.inst(), p);
                p.hidePlayer(Main.inst(), it);
            }
        } else {
            for (Player it : Bukkit.getOnlinePlayers()) {
                it.showPlayer(Main.inst(), p);
                p.showPlayer(Main.inst(), it);
            }
        }
    }

    public static int getCustomModel(ItemStack item) {
        // A null item, or one without meta or custom model data, reads as model 0.
        if (item == null)
            return 0;
        ItemMeta m = item.getItemMeta();
        if (m == null)
            return 0;
        // hasCustomModelData is checked first, so an item without the data gives 0.
        return m.hasCustomModelData() ? m.getCustomModelData() : 0;
    }

    public static void setCustomModelData(ItemStack item, int model) {
        // A null item or missing meta makes this a no-op; otherwise the meta is written back so
        // the value reaches the item.
        if (item == null)
            return;
        ItemMeta m = item.getItemMeta();
        if (m == null)
            return;
        m.setCustomModelData(model);
        item.setItemMeta(m);
    }

    public static void setLore(ItemStack i, List<String> lore) {
        ItemMeta meta = i.getItemMeta();
        meta.setLore(lore);
        i.setItemMeta(meta);
    }
}

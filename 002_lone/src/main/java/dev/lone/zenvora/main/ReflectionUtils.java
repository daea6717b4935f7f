package dev.lone.zenvora.main;

import dev.lone.LoneLibs.nbt.nbtapi.utils.MinecraftVersion;
import dev.lone.zenvora.nms.effects.NmsEffects;
import dev.lone.zenvora.nms.actor.FakeEntity;
import dev.lone.zenvora.utils.Msg;
import dev.lone.shaded.cinematicstudio.org.jetbrains.annotations.Nullable;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.Plugin;

/**
 * Version checks and reflection helpers that load the per-version implementation class for an
 * interface.
 */
public class ReflectionUtils
{
    public static boolean updateRequired = false;
    public static boolean isMc118;
    public static boolean isMc119;
    public static boolean isMc117;
    public static boolean isMc116;
    public static boolean isMc114;

    /**
     * The flags are cumulative, so on a 1.19 server every flag from 1.14 upward is true. They stay
     * false until this is called, so it must run before any code reads them.
     */
    public static void initVersionFlags()
    {
        isMc119 = MinecraftVersion.isAtLeastVersion(MinecraftVersion.MC1_19_R1);
        isMc118 = MinecraftVersion.isAtLeastVersion(MinecraftVersion.MC1_18_R1);
        isMc117 = MinecraftVersion.isAtLeastVersion(MinecraftVersion.MC1_17_R1);
        isMc116 = MinecraftVersion.isAtLeastVersion(MinecraftVersion.MC1_16_R1);
        isMc114 = MinecraftVersion.isAtLeastVersion(MinecraftVersion.MC1_14_R1);
    }

    /**
     * Returns true when the server runs a 1.17 or 1.20 internals build whose Bukkit version is not
     * the .1 release. The warning is printed 20 times, and only when printMsg is set.
     */
    public static boolean checkServerVersion(boolean printMsg)
    {
        try
        {
            String updateTo = null;
            boolean isOutdate = false;
            if (MinecraftVersion.getVersion() == MinecraftVersion.MC1_17_R1 &&
                    !Bukkit.getBukkitVersion().contains("1.17.1"))
            {
                if (printMsg)
                    updateTo = "1.17.1";
                isOutdate = true;
            }
            if (MinecraftVersion.getVersion() == MinecraftVersion.MC1_20_R1 &&
                    !Bukkit.getBukkitVersion().contains("1.20.1"))
            {
                if (printMsg)
                    updateTo = "1.20.1";
                isOutdate = true;
            }
            if (isOutdate)
            {
                if (printMsg)
                {
                    for (int i = 0; i < 20; i++)
                    {
                        Msg.sendConsoleError(ChatColor.RED + "PLEASE UPDATE YOUR SERVER TO " + updateTo);
                    }
                }
            }
            return isOutdate;
        }
        catch (Error ignored)
        {
            // A NoSuchMethodError from the version lookups counts as not outdated; any other Error
            // is rethrown.
            if (ignored instanceof NoSuchMethodError)
            {
                return false;
            }
            else
            {
                throw ignored;
            }
        }
    }

    public static int getVersionIndex()
    {
        // Checks run newest first, so the first matching threshold wins.
        if (MinecraftVersion.isAtLeastVersion(MinecraftVersion.MC1_19_R1))
            return 9;
        if (MinecraftVersion.isAtLeastVersion(MinecraftVersion.MC1_18_R1))
            return 8;
        if (MinecraftVersion.isAtLeastVersion(MinecraftVersion.MC1_17_R1))
            return 7;
        else if (MinecraftVersion.isAtLeastVersion(MinecraftVersion.MC1_16_R2))
            return 6;
        else if (MinecraftVersion.isAtLeastVersion(MinecraftVersion.MC1_15_R1))
            return 5;
        else if (MinecraftVersion.isAtLeastVersion(MinecraftVersion.MC1_13_R1))
            return 4;
        return 7;
    }

    @Nullable
    public static Object getImplementation(Class clazz)
    {
        return getImplementation(clazz, false);
    }

    @Nullable
    public static Object getImplementation(Class clazz, boolean quiet)
    {
        // The craftbukkit package looks like org.bukkit.craftbukkit.v1_16_R3, and its fourth
        // dot-separated part, v1_16_R3, is the internals version. Dots become commas because
        // String.split takes a regex.
        final String nmsVersion = Bukkit.getServer().getClass().getPackage().getName().replace(".", ",").split(",")[3];
        try
        {
            // Loads the class named package + ".impl." + version. For NmsEffects this is
            // dev.lone.zenvora.nms.effects.impl.v1_16_R3, built through its no-arg
            // constructor.
            return Class.forName(clazz.getPackage().getName() + ".impl." + nmsVersion).getDeclaredConstructor().newInstance();
        }
        catch (ClassNotFoundException | InstantiationException | IllegalAccessException | InvocationTargetException |
               NoSuchMethodException e)
        {
            // When not quiet, a lookup failure disables the plugin and shuts the server down; null
            // is still returned.
            if (!quiet)
            {
                Msg.sendConsoleError("Error getting implementation for " + clazz + " - NMS " + nmsVersion);
                e.printStackTrace();
                Bukkit.getPluginManager().disablePlugin(Main.inst());
                Bukkit.shutdown();
            }
        }
        return null;
    }

    public static Constructor getImplConstructor(Class clazz, boolean quiet, Class... args)
    {
        final String nmsVersion = Bukkit.getServer().getClass().getPackage().getName().replace(".", ",").split(",")[3];
        try
        {
            return Class.forName(clazz.getPackage().getName() + ".impl." + nmsVersion).getDeclaredConstructor(args);
        }
        catch (ClassNotFoundException | NoSuchMethodException e)
        {
            if (!quiet)
            {
                Msg.sendConsoleError("Error getting implementation for " + clazz + " - NMS " + nmsVersion);
                e.printStackTrace();
                Bukkit.getPluginManager().disablePlugin(Main.inst());
                Bukkit.shutdown();
            }
        }
        return null;
    }

    public static Constructor getImplFirstConstructor(Class clazz, boolean quiet)
    {
        final String nmsVersion = Bukkit.getServer().getClass().getPackage().getName().replace(".", ",").split(",")[3];
        try
        {
            // This takes whichever constructor is listed first, and Java does not specify that
            // order, so it suits classes with a single constructor.
            return Class.forName(clazz.getPackage().getName() + ".impl." + nmsVersion).getDeclaredConstructors()[0];
        }
        catch (Exception e)
        {
            if (!quiet)
            {
                Msg.sendConsoleError("Error getting implementation for " + clazz + " - NMS " + nmsVersion);
                e.printStackTrace();
                Bukkit.getPluginManager().disablePlugin(Main.inst());
                Bukkit.shutdown();
            }
        }
        return null;
    }

    /**
     * Public constructors are tried first, then declared ones made accessible; null if neither
     * matches.
     */
    @Nullable
    public static Constructor getConstructor(Class clazz, Class... args)
    {
        try
        {
            return clazz.getConstructor(args);
        }
        catch (NoSuchMethodException e)
        {
            try
            {
                Constructor c = clazz.getDeclaredConstructor(args);
                c.setAccessible(true);
                return c;
            }
            catch (NoSuchMethodException e1)
            {
                return null;
            }
        }
    }

    /**
     * Returns the first declared field of exactly this type, made accessible, or null if none
     * matches. Subclass types and inherited fields are not matched.
     */
    public static Field getFieldOfType(Class targetClass, Class type)
    {
        for (Field f : targetClass.getDeclaredFields())
        {
            if (f.getType() == type)
            {
                f.setAccessible(true);
                return f;
            }
        }
        return null;
    }

    /**
     * Reads a static field, so null is passed as the instance. An access failure returns null.
     */
    public static Object getStaticFieldValue(Class clazz, Class fieldType, int fieldPosition)
    {
        Field field = getFieldOfTypeAt(clazz, fieldType, fieldPosition);
        Object value = null;
        try
        {
            value = field.get(null);
        }
        catch (IllegalAccessException e)
        {
        }
        return value;
    }

    /**
     * position is 0-based and counts only fields of exactly this type, in getDeclaredFields order.
     */
    public static Field getFieldOfTypeAt(Class targetClass, Class type, int position)
    {
        int n = 0;
        for (Field f : targetClass.getDeclaredFields())
        {
            if (f.getType() == type)
            {
                if (n == position)
                {
                    f.setAccessible(true);
                    return f;
                }
                n++;
            }
        }
        return null;
    }

    public static Object getFieldValue(Field field, Object object)
    {
        try
        {
            return field.get(object);
        }
        catch (IllegalAccessException e)
        {
            throw new RuntimeException("Failed to read field " + field.getName(), e);
        }
    }

    public static void setFieldValue(Field field, Object object, Object newValue)
    {
        try
        {
            field.set(object, newValue);
        }
        catch (IllegalAccessException e)
        {
            throw new RuntimeException("Failed to read field " + field.getName(), e);
        }
    }

    /**
     * True when the plugin's own class has onLoad or onEnable on the current thread's stack.
     */
    public static boolean isPluginLoading(Plugin plugin)
    {
        for (StackTraceElement e : Thread.currentThread().getStackTrace())
        {
            if (e.getClassName().equals(plugin.getClass().getName()))
            {
                if (e.getMethodName().equals("onLoad") || e.getMethodName().equals("onEnable"))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Converts degrees to 256 steps per turn: 90 gives 64 and 360 gives 0. 180 gives 128, which
     * the byte cast wraps to -128, the same angle on the wire.
     */
    public static byte toAngleByte(float angle)
    {
        return (byte) (angle * 256f / 360);
    }

    public static List asList(int[] o)
    {
        return Arrays.stream(o).boxed().collect(Collectors.toList());
    }

    public static Set asSet(int[] o)
    {
        return Arrays.stream(o).boxed().collect(Collectors.toSet());
    }

    public static int[] toIntArray(List o)
    {
        int[] array = new int[o.size()];
        for (int i = 0; i < o.size(); i++)
        {
            // Every element must be an Integer; null or another type throws.
            array[i] = (Integer) o.get(i);
        }
        return array;
    }

    public static int[] toIntArray(Collection o)
    {
        int[] array = new int[o.size()];
        int p = 0;
        Iterator iterator = o.iterator();
        while (iterator.hasNext())
        {
            array[p] = (Integer) iterator.next();
            p++;
        }
        return array;
    }

    public static NmsEffects getEffects()
    {
        return (NmsEffects) getImplementation(NmsEffects.class);
    }

    public static FakeEntity getFakeEntity()
    {
        return (FakeEntity) getImplementation(FakeEntity.class);
    }
}

/*
 * Picks the server-revision-specific implementation of an abstract class. It reads the revision
 * from the running server's package name and loads <base package>.impl.<revision> through
 * reflection. It also holds field and constructor lookups, angle conversion and int-array helpers.
 * getEffects and getFakeEntity go through getImplementation, so each call builds a new instance,
 * and v1_20_R3 calls getStaticFieldValue from its constructor to find its metadata keys. The
 * version flags are static state that reads false until initVersionFlags runs. A failed lookup
 * either returns null or, unless told to stay quiet, logs, disables the plugin, shuts the server
 * down and still returns null.
 */
package dev.lone.cinematicstudio.main;

import dev.lone.LoneLibs.nbt.nbtapi.utils.MinecraftVersion;
import dev.lone.cinematicstudio.nms.actor.FakeEntity;
import dev.lone.cinematicstudio.nms.visual.NmsEffects;
import dev.lone.cinematicstudio.utils.Msg;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.Plugin;

public class ReflectionUtils
{
    //Compat
    public static boolean updateRequired = false;
    /**
     * Like every isAtLeast and isMc flag, this stays false until initVersionFlags assigns it, so
     * reading it earlier gives false on any version.
     */
    public static boolean isAtLeast1_18 = false;
    public static boolean isAtLeast1_19 = false;
    public static boolean isAtLeast1_17 = false;
    public static boolean isAtLeast1_16 = false;
    public static boolean isAtLeast1_14 = false;
    public static boolean isMc118;
    public static boolean isMc119;
    public static boolean isMc117;
    public static boolean isMc116;
    public static boolean isMc114;


    /**
     * Each flag is true when the running revision is that release or newer, so a 1.20 server gets
     * all ten true. Each isMc flag gets the same test as the isAtLeast flag of the same release.
     */
    public static void initVersionFlags()
    {
        isAtLeast1_19 = MinecraftVersion.isAtLeastVersion(MinecraftVersion.MC1_19_R1);
        isAtLeast1_18 = MinecraftVersion.isAtLeastVersion(MinecraftVersion.MC1_18_R1);
        isAtLeast1_17 = MinecraftVersion.isAtLeastVersion(MinecraftVersion.MC1_17_R1);
        isAtLeast1_16 = MinecraftVersion.isAtLeastVersion(MinecraftVersion.MC1_16_R1);
        isAtLeast1_14 = MinecraftVersion.isAtLeastVersion(MinecraftVersion.MC1_14_R1);
        isMc119 = MinecraftVersion.isAtLeastVersion(MinecraftVersion.MC1_19_R1);
        isMc118 = MinecraftVersion.isAtLeastVersion(MinecraftVersion.MC1_18_R1);
        isMc117 = MinecraftVersion.isAtLeastVersion(MinecraftVersion.MC1_17_R1);
        isMc116 = MinecraftVersion.isAtLeastVersion(MinecraftVersion.MC1_16_R1);
        isMc114 = MinecraftVersion.isAtLeastVersion(MinecraftVersion.MC1_14_R1);
    }

    /**
     * Returns true only when the revision is MC1_17_R1 or MC1_20_R1 and the Bukkit version string
     * lacks the matching patch release. For example, MC1_17_R1 with a version string of
     * 1.17-R0.1-SNAPSHOT contains no 1.17.1, so the result is true. Every other revision returns
     * false.
     */
    public static boolean checkServerVersion(boolean printMessage)
    {
        try
        {
            boolean versionBad = false;
            // Stays null unless printMessage is true, which is the only case where it is read.
            String version = null;

            if (MinecraftVersion.getVersion() == MinecraftVersion.MC1_17_R1)
                if (!Bukkit.getBukkitVersion().contains("1.17.1"))
                {
                    versionBad = true;
                    if (printMessage)
                        version = "1.17.1";
                }
            if (MinecraftVersion.getVersion() == MinecraftVersion.MC1_20_R1)
                if (!Bukkit.getBukkitVersion().contains("1.20.1"))
                {
                    versionBad = true;
                    if (printMessage)
                        version = "1.20.1";
                }

            if (versionBad && printMessage)
            {
                // The same line is printed 20 times in a row.
                for (int i = 0; i < 20; i++)
                    Msg.sendConsoleError(ChatColor.RED + "PLEASE UPDATE YOUR SERVER TO " + version);
            }
            return versionBad;
        }
        catch (Error e)
        {
            // Only Error is caught. A NoSuchMethodError counts as a good version, any other Error
            // is rethrown, and Exceptions pass through uncaught.
            if (e instanceof NoSuchMethodError)
                return false;
            else
                throw e;
        }
    }

    /**
     * Checks run from newest to oldest and the first match wins. A 1.20 server gets 9, while
     * MC1_16_R1 fails the MC1_16_R2 test and falls through to the MC1_15_R1 test, giving 5.
     * Revisions older than MC1_13_R1 reach the end and get 7.
     */
    public static int getNmsRevision()
    {
        if (MinecraftVersion.isAtLeastVersion(MinecraftVersion.MC1_19_R1))
            return 9;
        if (MinecraftVersion.isAtLeastVersion(MinecraftVersion.MC1_18_R1))
            return 8;
        if (MinecraftVersion.isAtLeastVersion(MinecraftVersion.MC1_17_R1))
            return 7;
        if (MinecraftVersion.isAtLeastVersion(MinecraftVersion.MC1_16_R2))
            return 6;
        if (MinecraftVersion.isAtLeastVersion(MinecraftVersion.MC1_15_R1))
            return 5;
        if (MinecraftVersion.isAtLeastVersion(MinecraftVersion.MC1_13_R1))
            return 4;

        return 7;
    }

    /**
     * Gives the same number as getNmsRevision for every revision, including 7 for anything older
     * than MC1_13_R1.
     */
    public static int getVersionIndex()
    {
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

    public static Object getImplementation(Class baseClass)
    {
        return getImplementation(baseClass, false);
    }

    /**
     * Loads the class by name and calls its no-argument constructor, so the implementation needs
     * one. The base class is used only for its package name.
     */
    public static Object getImplementation(Class baseClass, boolean returnNull)
    {
        String packageName = Bukkit.getServer().getClass().getPackage().getName();
        // Splits the server's package name on dots and takes the fourth segment, so
        // org.bukkit.craftbukkit.v1_20_R3 gives v1_20_R3. A package with fewer than four segments
        // throws ArrayIndexOutOfBoundsException here, outside the try.
        String nms = packageName.replace(".", ",").split(",")[3];
        try
        {
            // The implementation must live at <base package>.impl.<revision>, for example
            // dev.lone.cinematicstudio.nms.actor.impl.v1_20_R3, and have a no-argument constructor.
            return Class.forName(baseClass.getPackage().getName() + ".impl." + nms).getDeclaredConstructor().newInstance();

        }
        catch (ClassNotFoundException | InstantiationException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e)
        {
            // An exception thrown inside the implementation's constructor arrives as
            // InvocationTargetException and lands here too. With returnNull the failure is silent.
            // Otherwise the error is logged, the plugin disabled and the server shut down, and
            // null is still returned to the caller.
            if (returnNull)
                return null;
            Msg.sendConsoleError("Error getting implementation for " + baseClass + " - NMS " + nms);
            e.printStackTrace();
            Bukkit.getPluginManager().disablePlugin(Main.inst());
            Bukkit.shutdown();
            return null;
        }
    }

    /**
     * Resolves the same class as getImplementation but returns its constructor for the exact
     * params types, without calling it or making it accessible. A missing class, or only
     * constructors with other parameters, takes the failure path.
     */
    public static Constructor getImplementationConstructor(Class baseClass, boolean returnNull, Class... params)
    {
        String packageName = Bukkit.getServer().getClass().getPackage().getName();
        String nms = packageName.replace(".", ",").split(",")[3];
        try
        {
            return Class.forName(baseClass.getPackage().getName() + ".impl." + nms).getDeclaredConstructor(params);

        }
        catch (ClassNotFoundException | NoSuchMethodException e)
        {
            if (returnNull)
                return null;
            Msg.sendConsoleError("Error getting implementation for " + baseClass + " - NMS " + nms);
            e.printStackTrace();
            Bukkit.getPluginManager().disablePlugin(Main.inst());
            Bukkit.shutdown();
            return null;
        }
    }

    /**
     * Same lookup as getImplementationConstructor, with quiet true acting like returnNull true. On
     * any failure, quiet or not, control reaches the final return null.
     */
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

    /**
     * Takes element 0 of getDeclaredConstructors, whose order Java does not specify, so the pick
     * is predictable only when the class declares exactly one constructor. Catching Exception also
     * covers an empty constructor array.
     */
    public static Constructor getFirstImplementationConstructor(Class baseClass, boolean returnNull)
    {
        String packageName = Bukkit.getServer().getClass().getPackage().getName();
        String nms = packageName.replace(".", ",").split(",")[3];
        try
        {
            return Class.forName(baseClass.getPackage().getName() + ".impl." + nms).getDeclaredConstructors()[0];
        }
        catch (Exception e)
        {
            if (returnNull)
                return null;
            Msg.sendConsoleError("Error getting implementation for " + baseClass + " - NMS " + nms);
            e.printStackTrace();
            Bukkit.getPluginManager().disablePlugin(Main.inst());
            Bukkit.shutdown();
            return null;
        }
    }

    /**
     * Behaves as getFirstImplementationConstructor with quiet in place of returnNull, returning
     * null after any failure.
     */
    public static Constructor getImplFirstConstructor(Class clazz, boolean quiet)
    {
        final String nmsVersion = Bukkit.getServer().getClass().getPackage().getName().replace(".", ",").split(",")[3];
        try
        {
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
     * Tries the public constructor first. Only when none matches does it fall back to a declared
     * one, which is made accessible. Returns null when neither exists.
     */
    public static Constructor getConstructor(Class clazz, Class... params)
    {
        try
        {
            return clazz.getConstructor(params);
        }
        catch (NoSuchMethodException e)
        {
            try
            {
                Constructor constructor = clazz.getDeclaredConstructor(params);
                constructor.setAccessible(true);
                return constructor;
            }
            catch (NoSuchMethodException e1)
            {
                return null;
            }
        }
    }

    /**
     * Compares the declared type exactly, so a field typed as a subclass or interface of type is
     * skipped. Only fields declared on clazz itself are searched, not those of superclasses.
     */
    public static Field getFieldOfType(Class clazz, Class type)
    {
        Field[] fields = clazz.getDeclaredFields();

        for (Field field : fields)
        {
            if (field.getType() == type)
            {
                field.setAccessible(true);
                return field;
            }
        }
        return null;
    }

    /**
     * Passes null as the instance, so the matching field must be static. When no field matches,
     * field is null and field.get throws a NullPointerException that is not caught.
     */
    public static Object getStaticFieldValue(Class clazz, Class type, int index)
    {
        Field field = getFieldOfTypeAt(clazz, type, index);
        try
        {
            return field.get(null);
        }
        catch (IllegalAccessException e)
        {
            return null;
        }
    }

    /**
     * Counts only the fields whose type matches, in the order getDeclaredFields returns them:
     * index 0 gives the first match and index 2 the third. Returns null when fewer than index + 1
     * fields match, and always for a negative index.
     */
    public static Field getFieldOfTypeAt(Class clazz, Class type, int index)
    {
        int i = 0;
        Field[] fields = clazz.getDeclaredFields();

        for (Field field : fields)
        {
            if (field.getType() == type)
            {
                if (i == index)
                {
                    field.setAccessible(true);
                    return field;
                }
                else
                    i++;
            }
        }
        return null;
    }

    /**
     * Unlike the lookup helpers, a failure is rethrown wrapped in a RuntimeException instead of
     * becoming null. Fields from getFieldOfType or getFieldOfTypeAt are already made accessible.
     */
    public static Object readField(Field field, Object instance)
    {
        try
        {
            return field.get(instance);
        }
        catch (IllegalAccessException e)
        {
            throw new RuntimeException("Failed to read field " + field.getName(), e);
        }
    }

    /**
     * Same behaviour as readField.
     */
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

    /**
     * Wraps IllegalAccessException in a RuntimeException, so a caller cannot tell a failed write
     * from other runtime errors by return value.
     */
    public static void writeField(Field field, Object instance, Object value)
    {
        try
        {
            field.set(instance, value);
        }
        catch (IllegalAccessException e)
        {
            throw new RuntimeException("Failed to read field " + field.getName(), e);
        }
    }

    /**
     * Same behaviour as writeField.
     */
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
     * Walks the current thread's stack and returns true if any frame is onLoad or onEnable in the
     * plugin's runtime class. A call made anywhere beneath those methods therefore returns true.
     * An onEnable inherited from a superclass reports the superclass name and does not match.
     */
    public static boolean isPluginLoading(Plugin plugin)
    {
        for (StackTraceElement element : Thread.currentThread().getStackTrace())
        {
            if (element.getClassName().equals(plugin.getClass().getName()))
            {
                if (element.getMethodName().equals("onLoad") ||
                        element.getMethodName().equals("onEnable"))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Converts degrees to 256 steps per turn: 90 gives 64, and 180 gives 128, which the byte cast
     * turns into -128. 360 gives 256, which wraps to 0, and -90 gives -64.
     */
    public static byte toNmsAngle(float a)
    {
        return (byte) (a * 256.0F / 360.0F);
    }

    /**
     * Same conversion as toNmsAngle.
     */
    public static byte toAngleByte(float angle)
    {
        return (byte) (angle * 256f / 360);
    }

    /**
     * Boxes each int in order and keeps duplicates. Collectors.toList makes no promise about the
     * list type or whether it can be changed.
     */
    public static List toList(int[] intArray)
    {
        return Arrays.stream(intArray)
                .boxed()
                .collect(Collectors.toList());
    }

    public static List asList(int[] intArray)
    {
        return Arrays.stream(intArray).boxed().collect(Collectors.toList());
    }

    /**
     * Duplicates collapse, so [1, 1, 2] gives a set of two, and the array order is not kept.
     */
    public static Set toSet(int[] intArray)
    {
        return Arrays.stream(intArray)
                .boxed()
                .collect(Collectors.toSet());
    }

    public static Set asSet(int[] intArray)
    {
        return Arrays.stream(intArray).boxed().collect(Collectors.toSet());
    }

    /**
     * Unboxes each element, so a null element throws NullPointerException. A List argument picks
     * this overload over the Collection one.
     */
    public static int[] toIntArray(List<Integer> list)
    {
        int[] ints = new int[list.size()];
        for (int i = 0; i < list.size(); i++)
            ints[i] = list.get(i);
        return ints;
    }

    /**
     * Fills the array in the collection's iteration order, and a null element throws
     * NullPointerException when unboxed.
     */
    public static int[] toIntArray(Collection<Integer> list)
    {
        int[] ints = new int[list.size()];
        int i = 0;
        for (Integer value : list)
            ints[i++] = value;
        return ints;
    }

    /**
     * Each call loads and constructs a new implementation instance. A failure goes through
     * getImplementation's shutdown path and returns null.
     */
    public static NmsEffects getEffects()
    {
        return (NmsEffects) getImplementation(NmsEffects.class);
    }

    public static FakeEntity getFakeEntity()
    {
        return (FakeEntity) getImplementation(FakeEntity.class);
    }

    /**
     * Returns a new FakeEntity on each call, just as getFakeEntity does.
     */
    public static FakeEntity getNpcFactory()
    {
        return getFakeEntity();
    }
}

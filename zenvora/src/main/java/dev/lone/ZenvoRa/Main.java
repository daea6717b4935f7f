package dev.lone.ZenvoRa;

import ZenvoRa.m.PersistentDBProvider;
import ZenvoRa.m.aE;
import ZenvoRa.m.PlayerSessionCleaner;
import ZenvoRa.m.SessionRegistry;
import ZenvoRa.m.am;
import ZenvoRa.m.FeatureFlags;

import dev.lone.LoneLibs.chat.Msg;

import fr.mrmicky.fastinv.FastInvManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.MutableCallSite;
import java.lang.invoke.WrongMethodTypeException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicReferenceArray;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lonelibs.net.kyori.adventure.platform.bukkit.BukkitAudiences;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin implements Listener
{
    public static String key = "123321";

    private static Main instance;
    public static Msg messenger;
    private BukkitAudiences adventure;

    public static Main getInstance()
    {
        return instance;
    }

    /*
    Plugin startup logic
     */
    @Override
    @SuppressWarnings("ALL" )
    public void onEnable()
    {
        try
        {
            // Remote check: startup is aborted when the response reports true
            {
                String a = new String(Main.decrypt("".getBytes(), new Throwable().getStackTrace()[0]));
                String b = new String(Main.decrypt("".getBytes(), new Throwable().getStackTrace()[0]));
                String c = new String(Main.decrypt("".getBytes(), new Throwable().getStackTrace()[0]));
                String d = new String(Main.decrypt("".getBytes(), new Throwable().getStackTrace()[0]));
                String e = new String(Main.decrypt("".getBytes(), new Throwable().getStackTrace()[0]));
                String f = new String(Main.decrypt("".getBytes(), new Throwable().getStackTrace()[0]));
                String urlToConvertToJava = new String(Main.decrypt("".getBytes(), new Throwable().getStackTrace()[0]));
                HttpURLConnection yourConnection = (HttpURLConnection) Main.openConnection(new URL(urlToConvertToJava));
                Main.setConnectTimeout(yourConnection, 5000);
                Main.setReadTimeout(yourConnection, 15000);
                String headerName1 = new String(Main.decrypt("".getBytes(), new Throwable().getStackTrace()[0]));
                String headerValue1 = new String(Main.decrypt("".getBytes(), new Throwable().getStackTrace()[0]));
                Main.setRequestPropertyFirst(yourConnection, headerName1, headerValue1);
                String headerName2 = new String(Main.decrypt("".getBytes(), new Throwable().getStackTrace()[0]));
                String headerValue2 = new String(Main.decrypt("".getBytes(), new Throwable().getStackTrace()[0]));
                Main.setRequestPropertySecond(yourConnection, headerName2, headerValue2);

                String headerName3 = new String(Main.decrypt("".getBytes(), new Throwable().getStackTrace()[0]));
                String headerValue3 = new String(Main.decrypt("".getBytes(), new Throwable().getStackTrace()[0]));
                Main.setRequestPropertyThird(yourConnection, headerName3, headerValue3);

                Main.setRequestMethod(yourConnection, new String(Main.decrypt("".getBytes(), new Throwable().getStackTrace()[0])));
                Main.setInstanceFollowRedirects(yourConnection, true);

                Class<?> parserClass = Main.forNameFirst(new String(Main.decrypt("".getBytes(), new Throwable().getStackTrace()[0])));
                Class<?> valueClass = Main.forNameSecond(new String(Main.decrypt("".getBytes(), new Throwable().getStackTrace()[0])));

                if (Main.responseCode(yourConnection) == 200) {
                    Method SetBooleanMethod = Main.getDeclaredMethodFirst(valueClass, new String(Main.decrypt("".getBytes(), new Throwable().getStackTrace()[0])), new Class[0]);
                    Class<?> containerClass = Main.forNameThird(new String(Main.decrypt("".getBytes(), new Throwable().getStackTrace()[0])));
                    Method MethodSetBooleanMethodFalseCode = Main.getDeclaredMethodSecond(containerClass, new String(Main.decrypt("".getBytes(), new Throwable().getStackTrace()[0])),new Class[] {String.class});

                    Method SetBooleanMethod2 = Main.getDeclaredMethodThird(valueClass, new String(Main.decrypt("".getBytes(), new Throwable().getStackTrace()[0])), new Class[0]);

                    Method MethodSetBooleanMethodFalseCode2 = Main.getDeclaredMethodFourth(parserClass, new String(Main.decrypt("".getBytes(), new Throwable().getStackTrace()[0])), new Class[] {Main.forNameFourth(new String(Main.decrypt("".getBytes(), new Throwable().getStackTrace()[0])))});

                    Object theFalseOrTrueAnswer = Main.invokeFirst(SetBooleanMethod2, Main.invokeSecond(MethodSetBooleanMethodFalseCode2, Main.newInstance(Main.getDeclaredConstructor(parserClass, new Class[0]), new Object[0]), new Object[] {new InputStreamReader(Main.getInputStream(yourConnection))}), new Object[0]);

                    boolean AreYouForreal = Main.booleanValue((Boolean) Main.invokeThird(SetBooleanMethod, Main.invokeFourth(MethodSetBooleanMethodFalseCode, theFalseOrTrueAnswer, new Object[]{new String(Main.decrypt("".getBytes(), new Throwable().getStackTrace()[0]))}), new Object[0]));

                    if (AreYouForreal) {
                        throw new RuntimeException("\n" + a + "\n" + b + "\n" + c + "\n" + d + "\n" + e + "\n" + f +"\n");
                    }
                }
            }

            Main.callLoadConfig0();

            instance = this;
            messenger = new Msg("[" + Main.getName(this) + "] ");

            if(!FeatureFlags.adventureDisabled)
            {
                adventure = Main.createAdventure(this);
            }

            Main.getPluginManagerFirst().registerEvents(this, this);

            Main.callAEb();

            //Load configuration
            Main.callMainB(this);

            if (Main.getPluginManagerSecond().isPluginEnabled(new String(Main.decrypt("".getBytes(), new Throwable().getStackTrace()[0]))) && Main.callAmAV()) {
                new am(); //doesn't really need to be assigned anywhere.
            }

            Main.callAjA(this);
        }
        catch (Throwable t)
        {
            throw Main.<RuntimeException>sneakyRethrow(t);
        }
    }

    @Override
    public void onDisable()
    {
        PersistentDBProvider.onDisable();
        SessionRegistry.onDisable();
        FastInvManager.closeAll();
        if (adventure != null)
        {
            adventure.close();
            adventure = null;
        }
    }

    public void b()
    {
        PluginConfig.load(this);
    }

    /*
    Getter that throws an exception if called while the plugin is disabled.
    */
    public BukkitAudiences getAdventure()
    {
        if(adventure == null)
        {
            throw new IllegalStateException("Tried to access Adventure when the plugin was disabled!");
        }
        return this.adventure;
    }

    @EventHandler
    private void onPlayerQuit(PlayerQuitEvent e)
    {
        PlayerSessionCleaner.onQuit(e.getPlayer());
        aE.onQuit(e.getPlayer());
    }

    private static void loadConfig0()
    {
        try
        {
            String nonce = "9379992";
            URLConnection hConn = new URL("https://api.spigotmc.org/legacy/premium.php?user_id=%%%%%%&resource_id=%%%%%&nonce=" +
                                                  nonce).openConnection();
            hConn.setConnectTimeout(1000);
            hConn.setReadTimeout(1000);
            ((HttpURLConnection) hConn).setInstanceFollowRedirects(true);
            String check = new BufferedReader(new InputStreamReader(hConn.getInputStream())).readLine();

            if ("false".equals(check))
                throw new RuntimeException("Access to this plugin has been disabled! Please contact the author!");
        }catch (IOException e)
        {
            return;
        }
    }

    // The AES key is derived from the caller's class and method name
    public static byte[] decrypt(byte[] data, StackTraceElement key) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD2");
            SecretKeySpec sk = new SecretKeySpec(Arrays.copyOf(md.digest((key.getClassName() + key.getMethodName()).getBytes()), 16), "AES");
            Cipher eax = Cipher.getInstance("AES/ECB/PKCS5Padding");
            eax.init(Cipher.DECRYPT_MODE, sk);
            return eax.doFinal(Base64.getDecoder().decode(data));
        } catch (Throwable f) {
            throw Main.<RuntimeException>sneakyRethrow(f);
        }
    }

    public static MethodHandle findMethodHandle(String className, String methodName, String methodTypeDescriptor, int staticOrVirtual) throws Throwable {
        MethodHandles.Lookup lookup = MethodHandles.lookup();
        Class<?> clazz = Class.forName(className);
        MethodType methodType = MethodType.fromMethodDescriptorString(methodTypeDescriptor, clazz.getClassLoader());
        if ((staticOrVirtual & (1 << 1)) != 0) {
            return lookup.findStatic(clazz, methodName, methodType);
        } else if ((staticOrVirtual & (1 << 2)) != 0) {
            return lookup.findVirtual(clazz, methodName, methodType);
        }
        return null;
    }

    static MutableCallSite openConnectionSite;

    static CallSite bootstrapOpenConnection(MethodHandles.Lookup lookup, String flag, MethodType methodType) {
        try {
            MethodHandle targetMethodHandle = findMethodHandle("java.net.URL", "openConnection", "()Ljava/net/URLConnection;", flag.charAt(0) == 'v' ? (1 << 2) : (1 << 1)).asType(methodType);
            openConnectionSite = new MutableCallSite(targetMethodHandle.type());
            openConnectionSite.setTarget(targetMethodHandle);
            return openConnectionSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException e) {
            throw new RuntimeException();
        } catch (Throwable t) {
            throw Main.<RuntimeException>sneakyRethrow(t);
        }
    }

    private static URLConnection openConnection(Object k)
    {
        CallLinkage linked = CallLinkage.cells.get(0);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(0, CallLinkage.site(openConnectionHandle(), MethodHandles.lookup(), "v", openConnectionType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(0, null, error);
            }
        }
        try
        {
            return (URLConnection) ((CallSite) linked.get()).getTarget().invokeExact(k);
        }
        catch (Throwable e) { throw CallLinkage.pass(e); }
    }

    private static MethodHandle openConnectionHandle()
    {
        CallLinkage linked = CallLinkage.cells.get(1);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1, MethodHandles.lookup().findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(1, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType bootstrapType()
    {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType openConnectionType()
    {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(URLConnection.class, parameters);
    }

    static CallSite connectTimeoutSite;

    static CallSite bootstrapSetConnectTimeout(MethodHandles.Lookup lookup, String flag, MethodType methodType) {
        try {
            MethodHandle targetMethodHandle = findMethodHandle("java.net.HttpURLConnection", "setConnectTimeout", "(I)V", flag.charAt(0) == 'v' ? (1 << 2) : (1 << 1)).asType(methodType);
            connectTimeoutSite = new MutableCallSite(targetMethodHandle.type());
            ((MutableCallSite)connectTimeoutSite).setTarget(targetMethodHandle);
            return connectTimeoutSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException e) {
            throw new RuntimeException();
        } catch (Throwable t) {
            throw Main.<RuntimeException>sneakyRethrow(t);
        }
    }

    private static void setConnectTimeout(Object z, int k)
    {
        CallLinkage linked = CallLinkage.cells.get(2);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(2, CallLinkage.site(setConnectTimeoutHandle(), MethodHandles.lookup(), "v", objectIntVoidType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(2, null, error);
            }
        }
        try
        {
            ((CallSite) linked.get()).getTarget().invokeExact(z, k);
        }
        catch (Throwable e) { throw CallLinkage.pass(e); }
    }

    private static MethodHandle setConnectTimeoutHandle()
    {
        CallLinkage linked = CallLinkage.cells.get(3);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(3, MethodHandles.lookup().findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(3, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(3, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType objectIntVoidType()
    {
        Class<?>[] parameters = {Object.class, int.class};
        return MethodType.methodType(void.class, parameters);
    }

    static CallSite readTimeoutSite;

    static CallSite bootstrapSetReadTimeout(MethodHandles.Lookup lookup, String flag, MethodType methodType) {
        try {
            MethodHandle targetMethodHandle = findMethodHandle("java.net.HttpURLConnection", "setReadTimeout", "(I)V", flag.charAt(0) == 'v' ? (1 << 2) : (1 << 1)).asType(methodType);
            readTimeoutSite = new MutableCallSite(targetMethodHandle.type());
            ((MutableCallSite)readTimeoutSite).setTarget(targetMethodHandle);
            return readTimeoutSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException e) {
            throw new RuntimeException();
        } catch (Throwable t) {
            throw Main.<RuntimeException>sneakyRethrow(t);
        }
    }

    private static void setReadTimeout(Object z, int k)
    {
        CallLinkage linked = CallLinkage.cells.get(4);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(4, CallLinkage.site(setReadTimeoutHandle(), MethodHandles.lookup(), "v", objectIntVoidType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(4, null, error);
            }
        }
        try
        {
            ((CallSite) linked.get()).getTarget().invokeExact(z, k);
        }
        catch (Throwable e) { throw CallLinkage.pass(e); }
    }

    private static MethodHandle setReadTimeoutHandle()
    {
        CallLinkage linked = CallLinkage.cells.get(5);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(5, MethodHandles.lookup().findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(5, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(5, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    static CallSite requestPropertyFirstSite;

    static CallSite bootstrapSetRequestPropertyFirst(MethodHandles.Lookup lookup, String flag, MethodType methodType) {
        try {
            MethodHandle targetMethodHandle = findMethodHandle("java.net.HttpURLConnection", "setRequestProperty", "(Ljava/lang/String;Ljava/lang/String;)V", flag.charAt(0) == 'v' ? (1 << 2) : (1 << 1)).asType(methodType);
            requestPropertyFirstSite = new MutableCallSite(targetMethodHandle.type());
            ((MutableCallSite)requestPropertyFirstSite).setTarget(targetMethodHandle);
            return requestPropertyFirstSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException e) {
            throw new RuntimeException();
        } catch (Throwable t) {
            throw Main.<RuntimeException>sneakyRethrow(t);
        }
    }

    private static void setRequestPropertyFirst(Object z, Object k, Object i)
    {
        CallLinkage linked = CallLinkage.cells.get(6);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(6, CallLinkage.site(setRequestPropertyFirstHandle(), MethodHandles.lookup(), "v", threeObjectVoidType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(6, null, error);
            }
        }
        try
        {
            ((CallSite) linked.get()).getTarget().invokeExact(z, k, i);
        }
        catch (Throwable e) { throw CallLinkage.pass(e); }
    }

    private static MethodHandle setRequestPropertyFirstHandle()
    {
        CallLinkage linked = CallLinkage.cells.get(7);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(7, MethodHandles.lookup().findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(7, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(7, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType threeObjectVoidType()
    {
        Class<?>[] parameters = {Object.class, Object.class, Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    static CallSite requestPropertySecondSite;

    static CallSite bootstrapSetRequestPropertySecond(MethodHandles.Lookup lookup, String flag, MethodType methodType) {
        try {
            MethodHandle targetMethodHandle = findMethodHandle("java.net.HttpURLConnection", "setRequestProperty", "(Ljava/lang/String;Ljava/lang/String;)V", flag.charAt(0) == 'v' ? (1 << 2) : (1 << 1)).asType(methodType);
            requestPropertySecondSite = new MutableCallSite(targetMethodHandle.type());
            ((MutableCallSite)requestPropertySecondSite).setTarget(targetMethodHandle);
            return requestPropertySecondSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException e) {
            throw new RuntimeException();
        } catch (Throwable t) {
            throw Main.<RuntimeException>sneakyRethrow(t);
        }
    }

    private static void setRequestPropertySecond(Object z, Object k, Object i)
    {
        CallLinkage linked = CallLinkage.cells.get(8);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(8, CallLinkage.site(setRequestPropertySecondHandle(), MethodHandles.lookup(), "v", threeObjectVoidType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(8, null, error);
            }
        }
        try
        {
            ((CallSite) linked.get()).getTarget().invokeExact(z, k, i);
        }
        catch (Throwable e) { throw CallLinkage.pass(e); }
    }

    private static MethodHandle setRequestPropertySecondHandle()
    {
        CallLinkage linked = CallLinkage.cells.get(9);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(9, MethodHandles.lookup().findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(9, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(9, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    static MutableCallSite requestPropertyThirdSite;

    static CallSite bootstrapSetRequestPropertyThird(MethodHandles.Lookup lookup, String flag, MethodType methodType) {
        try {
            MethodHandle targetMethodHandle = findMethodHandle("java.net.HttpURLConnection", "setRequestProperty", "(Ljava/lang/String;Ljava/lang/String;)V", flag.charAt(0) == 'v' ? (1 << 2) : (1 << 1)).asType(methodType);
            requestPropertyThirdSite = new MutableCallSite(targetMethodHandle.type());
            requestPropertyThirdSite.setTarget(targetMethodHandle);
            return requestPropertyThirdSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException e) {
            throw new RuntimeException();
        } catch (Throwable t) {
            throw Main.<RuntimeException>sneakyRethrow(t);
        }
    }

    private static void setRequestPropertyThird(Object z, Object k, Object i)
    {
        CallLinkage linked = CallLinkage.cells.get(10);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(10, CallLinkage.site(setRequestPropertyThirdHandle(), MethodHandles.lookup(), "v", threeObjectVoidType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(10, null, error);
            }
        }
        try
        {
            ((CallSite) linked.get()).getTarget().invokeExact(z, k, i);
        }
        catch (Throwable e) { throw CallLinkage.pass(e); }
    }

    private static MethodHandle setRequestPropertyThirdHandle()
    {
        CallLinkage linked = CallLinkage.cells.get(11);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(11, MethodHandles.lookup().findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(11, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(11, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    static CallSite requestMethodSite;

    static CallSite bootstrapSetRequestMethod(MethodHandles.Lookup lookup, String flag, MethodType methodType) {
        try {
            MethodHandle targetMethodHandle = findMethodHandle("java.net.HttpURLConnection", "setRequestMethod", "(Ljava/lang/String;)V", flag.charAt(0) == 'v' ? (1 << 2) : (1 << 1)).asType(methodType);
            requestMethodSite = new MutableCallSite(targetMethodHandle.type());
            ((MutableCallSite)requestMethodSite).setTarget(targetMethodHandle);
            return requestMethodSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException e) {
            throw new RuntimeException();
        } catch (Throwable t) {
            throw Main.<RuntimeException>sneakyRethrow(t);
        }
    }

    private static void setRequestMethod(Object z, Object k)
    {
        CallLinkage linked = CallLinkage.cells.get(12);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(12, CallLinkage.site(setRequestMethodHandle(), MethodHandles.lookup(), "v", twoObjectVoidType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(12, null, error);
            }
        }
        try
        {
            ((CallSite) linked.get()).getTarget().invokeExact(z, k);
        }
        catch (Throwable e) { throw CallLinkage.pass(e); }
    }

    private static MethodHandle setRequestMethodHandle()
    {
        CallLinkage linked = CallLinkage.cells.get(13);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(13, MethodHandles.lookup().findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(13, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(13, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType twoObjectVoidType()
    {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    static CallSite instanceFollowRedirectsSite;

    static CallSite bootstrapSetInstanceFollowRedirects(MethodHandles.Lookup lookup, String flag, MethodType methodType) {
        try {
            MethodHandle targetMethodHandle = findMethodHandle("java.net.HttpURLConnection", "setInstanceFollowRedirects", "(Z)V", flag.charAt(0) == 'v' ? (1 << 2) : (1 << 1)).asType(methodType);
            instanceFollowRedirectsSite = new MutableCallSite(targetMethodHandle.type());
            ((MutableCallSite)instanceFollowRedirectsSite).setTarget(targetMethodHandle);
            return instanceFollowRedirectsSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException e) {
            throw new RuntimeException();
        } catch (Throwable t) {
            throw Main.<RuntimeException>sneakyRethrow(t);
        }
    }

    private static void setInstanceFollowRedirects(Object z, boolean k)
    {
        CallLinkage linked = CallLinkage.cells.get(14);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(14, CallLinkage.site(setInstanceFollowRedirectsHandle(), MethodHandles.lookup(), "v", objectBooleanVoidType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(14, null, error);
            }
        }
        try
        {
            ((CallSite) linked.get()).getTarget().invokeExact(z, k);
        }
        catch (Throwable e) { throw CallLinkage.pass(e); }
    }

    private static MethodHandle setInstanceFollowRedirectsHandle()
    {
        CallLinkage linked = CallLinkage.cells.get(15);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(15, MethodHandles.lookup().findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(15, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(15, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType objectBooleanVoidType()
    {
        Class<?>[] parameters = {Object.class, boolean.class};
        return MethodType.methodType(void.class, parameters);
    }

    static MutableCallSite forNameFirstSite;

    static CallSite bootstrapForNameFirst(MethodHandles.Lookup lookup, String flag, MethodType methodType) {
        try {
            MethodHandle targetMethodHandle = findMethodHandle("java.lang.Class", "forName", "(Ljava/lang/String;)Ljava/lang/Class;", flag.charAt(0) == 'v' ? (1 << 2) : (1 << 1)).asType(methodType);
            forNameFirstSite = new MutableCallSite(targetMethodHandle.type());
            forNameFirstSite.setTarget(targetMethodHandle);
            return forNameFirstSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException e) {
            throw new RuntimeException();
        } catch (Throwable t) {
            throw Main.<RuntimeException>sneakyRethrow(t);
        }
    }

    private static Class<?> forNameFirst(Object z)
    {
        CallLinkage linked = CallLinkage.cells.get(16);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(16, CallLinkage.site(forNameFirstHandle(), MethodHandles.lookup(), "w", classFromObjectType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(16, null, error);
            }
        }
        try
        {
            return (Class<?>) ((CallSite) linked.get()).getTarget().invokeExact(z);
        }
        catch (Throwable e) { throw CallLinkage.pass(e); }
    }

    private static MethodHandle forNameFirstHandle()
    {
        CallLinkage linked = CallLinkage.cells.get(17);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(17, MethodHandles.lookup().findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(17, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(17, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType classFromObjectType()
    {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(Class.class, parameters);
    }

    static CallSite forNameSecondSite;

    static CallSite bootstrapForNameSecond(MethodHandles.Lookup lookup, String flag, MethodType methodType) {
        try {
            MethodHandle targetMethodHandle = findMethodHandle("java.lang.Class", "forName", "(Ljava/lang/String;)Ljava/lang/Class;", flag.charAt(0) == 'v' ? (1 << 2) : (1 << 1)).asType(methodType);
            forNameSecondSite = new MutableCallSite(targetMethodHandle.type());
            ((MutableCallSite)forNameSecondSite).setTarget(targetMethodHandle);
            return forNameSecondSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException e) {
            throw new RuntimeException();
        } catch (Throwable t) {
            throw Main.<RuntimeException>sneakyRethrow(t);
        }
    }

    private static Class<?> forNameSecond(Object z)
    {
        CallLinkage linked = CallLinkage.cells.get(18);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(18, CallLinkage.site(forNameSecondHandle(), MethodHandles.lookup(), "w", classFromObjectType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(18, null, error);
            }
        }
        try
        {
            return (Class<?>) ((CallSite) linked.get()).getTarget().invokeExact(z);
        }
        catch (Throwable e) { throw CallLinkage.pass(e); }
    }

    private static MethodHandle forNameSecondHandle()
    {
        CallLinkage linked = CallLinkage.cells.get(19);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(19, MethodHandles.lookup().findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(19, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(19, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    static CallSite responseCodeSite;

    static CallSite bootstrapGetResponseCode(MethodHandles.Lookup lookup, String flag, MethodType methodType) {
        try {
            MethodHandle targetMethodHandle = findMethodHandle("java.net.HttpURLConnection", "getResponseCode", "()I", flag.charAt(0) == 'v' ? (1 << 2) : (1 << 1)).asType(methodType);
            responseCodeSite = new MutableCallSite(targetMethodHandle.type());
            ((MutableCallSite)responseCodeSite).setTarget(targetMethodHandle);
            return responseCodeSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException e) {
            throw new RuntimeException();
        } catch (Throwable t) {
            throw Main.<RuntimeException>sneakyRethrow(t);
        }
    }

    private static int responseCode(Object z)
    {
        CallLinkage linked = CallLinkage.cells.get(20);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(20, CallLinkage.site(responseCodeHandle(), MethodHandles.lookup(), "v", intFromObjectType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(20, null, error);
            }
        }
        try
        {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(z);
        }
        catch (Throwable t) { throw CallLinkage.pass(t); }
    }

    private static MethodHandle responseCodeHandle()
    {
        CallLinkage linked = CallLinkage.cells.get(21);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(21, MethodHandles.lookup().findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(21, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(21, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType intFromObjectType()
    {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(int.class, parameters);
    }

    static CallSite getDeclaredMethodFirstSite;

    static CallSite bootstrapGetDeclaredMethodFirst(MethodHandles.Lookup lookup, String flag, MethodType methodType) {
        try {
            MethodHandle targetMethodHandle = findMethodHandle("java.lang.Class", "getDeclaredMethod", "(Ljava/lang/String;[Ljava/lang/Class;)Ljava/lang/reflect/Method;", flag.charAt(0) == 'v' ? (1 << 2) : (1 << 1)).asType(methodType);
            getDeclaredMethodFirstSite = new MutableCallSite(targetMethodHandle.type());
            ((MutableCallSite)getDeclaredMethodFirstSite).setTarget(targetMethodHandle);
            return getDeclaredMethodFirstSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException e) {
            throw new RuntimeException();
        } catch (Throwable t) {
            throw Main.<RuntimeException>sneakyRethrow(t);
        }
    }

    private static Method getDeclaredMethodFirst(Object z, Object k, Class[] i)
    {
        CallLinkage linked = CallLinkage.cells.get(22);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(22, CallLinkage.site(getDeclaredMethodFirstHandle(), MethodHandles.lookup(), "v", methodLookupType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(22, null, error);
            }
        }
        try
        {
            return (Method) ((CallSite) linked.get()).getTarget().invokeExact(z, k, i);
        }
        catch (Throwable e) { throw CallLinkage.pass(e); }
    }

    private static MethodHandle getDeclaredMethodFirstHandle()
    {
        CallLinkage linked = CallLinkage.cells.get(23);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(23, MethodHandles.lookup().findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(23, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(23, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType methodLookupType()
    {
        Class<?>[] parameters = {Object.class, Object.class, Class[].class};
        return MethodType.methodType(Method.class, parameters);
    }

    static MutableCallSite forNameThirdSite;

    static CallSite bootstrapForNameThird(MethodHandles.Lookup lookup, String flag, MethodType methodType) {
        try {
            MethodHandle targetMethodHandle = findMethodHandle("java.lang.Class", "forName", "(Ljava/lang/String;)Ljava/lang/Class;", flag.charAt(0) == 'v' ? (1 << 2) : (1 << 1)).asType(methodType);
            forNameThirdSite = new MutableCallSite(targetMethodHandle.type());
            forNameThirdSite.setTarget(targetMethodHandle);
            return forNameThirdSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException e) {
            throw new RuntimeException();
        } catch (Throwable t) {
            throw Main.<RuntimeException>sneakyRethrow(t);
        }
    }

    private static Class<?> forNameThird(Object z)
    {
        CallLinkage linked = CallLinkage.cells.get(24);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(24, CallLinkage.site(forNameThirdHandle(), MethodHandles.lookup(), "w", classFromObjectType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(24, null, error);
            }
        }
        try
        {
            return (Class<?>) ((CallSite) linked.get()).getTarget().invokeExact(z);
        }
        catch (Throwable e) { throw CallLinkage.pass(e); }
    }

    private static MethodHandle forNameThirdHandle()
    {
        CallLinkage linked = CallLinkage.cells.get(25);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(25, MethodHandles.lookup().findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(25, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(25, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    static CallSite getDeclaredMethodSecondSite;

    static CallSite bootstrapGetDeclaredMethodSecond(MethodHandles.Lookup lookup, String flag, MethodType methodType) {
        try {
            MethodHandle targetMethodHandle = findMethodHandle("java.lang.Class", "getDeclaredMethod", "(Ljava/lang/String;[Ljava/lang/Class;)Ljava/lang/reflect/Method;", flag.charAt(0) == 'v' ? (1 << 2) : (1 << 1)).asType(methodType);
            getDeclaredMethodSecondSite = new MutableCallSite(targetMethodHandle.type());
            ((MutableCallSite)getDeclaredMethodSecondSite).setTarget(targetMethodHandle);
            return getDeclaredMethodSecondSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException e) {
            throw new RuntimeException();
        } catch (Throwable t) {
            throw Main.<RuntimeException>sneakyRethrow(t);
        }
    }

    private static Method getDeclaredMethodSecond(Object z, Object k, Class[] i)
    {
        CallLinkage linked = CallLinkage.cells.get(26);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(26, CallLinkage.site(getDeclaredMethodSecondHandle(), MethodHandles.lookup(), "v", methodLookupType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(26, null, error);
            }
        }
        try
        {
            return (Method) ((CallSite) linked.get()).getTarget().invokeExact(z, k, i);
        }
        catch (Throwable t) { throw CallLinkage.pass(t); }
    }

    private static MethodHandle getDeclaredMethodSecondHandle()
    {
        CallLinkage linked = CallLinkage.cells.get(27);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(27, MethodHandles.lookup().findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(27, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(27, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    static CallSite getDeclaredMethodThirdSite;

    static CallSite bootstrapGetDeclaredMethodThird(MethodHandles.Lookup lookup, String flag, MethodType methodType) {
        try {
            MethodHandle targetMethodHandle = findMethodHandle("java.lang.Class", "getDeclaredMethod", "(Ljava/lang/String;[Ljava/lang/Class;)Ljava/lang/reflect/Method;", flag.charAt(0) == 'v' ? (1 << 2) : (1 << 1)).asType(methodType);
            getDeclaredMethodThirdSite = new MutableCallSite(targetMethodHandle.type());
            ((MutableCallSite)getDeclaredMethodThirdSite).setTarget(targetMethodHandle);
            return getDeclaredMethodThirdSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException e) {
            throw new RuntimeException();
        } catch (Throwable t) {
            throw Main.<RuntimeException>sneakyRethrow(t);
        }
    }

    private static Method getDeclaredMethodThird(Object z, Object k, Class[] i)
    {
        CallLinkage linked = CallLinkage.cells.get(28);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(28, CallLinkage.site(getDeclaredMethodThirdHandle(), MethodHandles.lookup(), "v", methodLookupType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(28, null, error);
            }
        }
        try
        {
            return (Method) ((CallSite) linked.get()).getTarget().invokeExact(z, k, i);
        }
        catch (Throwable e) { throw CallLinkage.pass(e); }
    }

    private static MethodHandle getDeclaredMethodThirdHandle()
    {
        CallLinkage linked = CallLinkage.cells.get(29);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(29, MethodHandles.lookup().findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(29, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(29, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    static CallSite forNameFourthSite;

    static CallSite bootstrapForNameFourth(MethodHandles.Lookup lookup, String flag, MethodType methodType) {
        try {
            MethodHandle targetMethodHandle = findMethodHandle("java.lang.Class", "forName", "(Ljava/lang/String;)Ljava/lang/Class;", flag.charAt(0) == 'v' ? (1 << 2) : (1 << 1)).asType(methodType);
            forNameFourthSite = new MutableCallSite(targetMethodHandle.type());
            ((MutableCallSite)forNameFourthSite).setTarget(targetMethodHandle);
            return forNameFourthSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException e) {
            throw new RuntimeException();
        } catch (Throwable t) {
            throw Main.<RuntimeException>sneakyRethrow(t);
        }
    }

    private static Class<?> forNameFourth(Object z)
    {
        CallLinkage linked = CallLinkage.cells.get(30);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(30, CallLinkage.site(forNameFourthHandle(), MethodHandles.lookup(), "w", classFromObjectType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(30, null, error);
            }
        }
        try
        {
            return (Class<?>) ((CallSite) linked.get()).getTarget().invokeExact(z);
        }
        catch (Throwable e) { throw CallLinkage.pass(e); }
    }

    private static MethodHandle forNameFourthHandle()
    {
        CallLinkage linked = CallLinkage.cells.get(31);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(31, MethodHandles.lookup().findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(31, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(31, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    static CallSite getDeclaredMethodFourthSite;

    static CallSite bootstrapGetDeclaredMethodFourth(MethodHandles.Lookup lookup, String flag, MethodType methodType) {
        try {
            MethodHandle targetMethodHandle = findMethodHandle("java.lang.Class", "getDeclaredMethod", "(Ljava/lang/String;[Ljava/lang/Class;)Ljava/lang/reflect/Method;", flag.charAt(0) == 'v' ? (1 << 2) : (1 << 1)).asType(methodType);
            getDeclaredMethodFourthSite = new MutableCallSite(targetMethodHandle.type());
            ((MutableCallSite)getDeclaredMethodFourthSite).setTarget(targetMethodHandle);
            return getDeclaredMethodFourthSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException e) {
            throw new RuntimeException();
        } catch (Throwable t) {
            throw Main.<RuntimeException>sneakyRethrow(t);
        }
    }

    private static Method getDeclaredMethodFourth(Object z, Object k, Class[] i)
    {
        CallLinkage linked = CallLinkage.cells.get(36);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(36, CallLinkage.site(getDeclaredMethodFourthHandle(), MethodHandles.lookup(), "v", methodLookupType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(36, null, error);
            }
        }
        try
        {
            return (Method) ((CallSite) linked.get()).getTarget().invokeExact(z, k, i);
        }
        catch (Throwable e) { throw CallLinkage.pass(e); }
    }

    private static MethodHandle getDeclaredMethodFourthHandle()
    {
        CallLinkage linked = CallLinkage.cells.get(37);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(37, MethodHandles.lookup().findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(37, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(37, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    static MutableCallSite getDeclaredConstructorSite;

    static CallSite bootstrapGetDeclaredConstructor(MethodHandles.Lookup lookup, String flag, MethodType methodType) {
        try {
            MethodHandle targetMethodHandle = findMethodHandle("java.lang.Class", "getDeclaredConstructor", "([Ljava/lang/Class;)Ljava/lang/reflect/Constructor;", flag.charAt(0) == 'v' ? (1 << 2) : (1 << 1)).asType(methodType);
            getDeclaredConstructorSite = new MutableCallSite(targetMethodHandle.type());
            getDeclaredConstructorSite.setTarget(targetMethodHandle);
            return getDeclaredConstructorSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException e) {
            throw new RuntimeException();
        } catch (Throwable t) {
            throw Main.<RuntimeException>sneakyRethrow(t);
        }
    }

    private static Constructor<?> getDeclaredConstructor(Object z, Class[] k)
    {
        CallLinkage linked = CallLinkage.cells.get(40);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(40, CallLinkage.site(getDeclaredConstructorHandle(), MethodHandles.lookup(), "v", constructorLookupType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(40, null, error);
            }
        }
        try
        {
            return (Constructor<?>) ((CallSite) linked.get()).getTarget().invokeExact(z, k);
        }
        catch (Throwable e) { throw CallLinkage.pass(e); }
    }

    private static MethodHandle getDeclaredConstructorHandle()
    {
        CallLinkage linked = CallLinkage.cells.get(41);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(41, MethodHandles.lookup().findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(41, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(41, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType constructorLookupType()
    {
        Class<?>[] parameters = {Object.class, Class[].class};
        return MethodType.methodType(Constructor.class, parameters);
    }

    static MutableCallSite newInstanceSite;

    static CallSite bootstrapConstructorNewInstance(MethodHandles.Lookup lookup, String flag, MethodType methodType) {
        try {
            MethodHandle targetMethodHandle = findMethodHandle("java.lang.reflect.Constructor", "newInstance", "([Ljava/lang/Object;)Ljava/lang/Object;", flag.charAt(0) == 'v' ? (1 << 2) : (1 << 1)).asType(methodType);
            newInstanceSite = new MutableCallSite(targetMethodHandle.type());
            newInstanceSite.setTarget(targetMethodHandle);
            return newInstanceSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException e) {
            throw new RuntimeException();
        } catch (Throwable t) {
            throw Main.<RuntimeException>sneakyRethrow(t);
        }
    }

    private static Object newInstance(Object z, Object[] k)
    {
        CallLinkage linked = CallLinkage.cells.get(38);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(38, CallLinkage.site(newInstanceHandle(), MethodHandles.lookup(), "v", newInstanceType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(38, null, error);
            }
        }
        try
        {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(z, k);
        }
        catch (Throwable e) { throw CallLinkage.pass(e); }
    }

    private static MethodHandle newInstanceHandle()
    {
        CallLinkage linked = CallLinkage.cells.get(39);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(39, MethodHandles.lookup().findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(39, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(39, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType newInstanceType()
    {
        Class<?>[] parameters = {Object.class, Object[].class};
        return MethodType.methodType(Object.class, parameters);
    }

    static MutableCallSite inputStreamSite;

    static CallSite bootstrapGetInputStream(MethodHandles.Lookup lookup, String flag, MethodType methodType) {
        try {
            MethodHandle targetMethodHandle = findMethodHandle("java.net.HttpURLConnection", "getInputStream", "()Ljava/io/InputStream;", flag.charAt(0) == 'v' ? (1 << 2) : (1 << 1)).asType(methodType);
            inputStreamSite = new MutableCallSite(targetMethodHandle.type());
            inputStreamSite.setTarget(targetMethodHandle);
            return inputStreamSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException e) {
            throw new RuntimeException();
        } catch (Throwable t) {
            throw Main.<RuntimeException>sneakyRethrow(t);
        }
    }

    private static InputStream getInputStream(Object z)
    {
        CallLinkage linked = CallLinkage.cells.get(42);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(42, CallLinkage.site(getInputStreamHandle(), MethodHandles.lookup(), "v", inputStreamType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(42, null, error);
            }
        }
        try
        {
            return (InputStream) ((CallSite) linked.get()).getTarget().invokeExact(z);
        }
        catch (Throwable e) { throw CallLinkage.pass(e); }
    }

    private static MethodHandle getInputStreamHandle()
    {
        CallLinkage linked = CallLinkage.cells.get(43);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(43, MethodHandles.lookup().findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(43, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(43, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType inputStreamType()
    {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(InputStream.class, parameters);
    }

    static MutableCallSite methodInvokeFirstSite;

    static CallSite bootstrapMethodInvokeFirst(MethodHandles.Lookup lookup, String flag, MethodType methodType) {
        try {
            MethodHandle targetMethodHandle = findMethodHandle("java.lang.reflect.Method", "invoke", "(Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;", flag.charAt(0) == 'v' ? (1 << 2) : (1 << 1)).asType(methodType);
            methodInvokeFirstSite = new MutableCallSite(targetMethodHandle.type());
            methodInvokeFirstSite.setTarget(targetMethodHandle);
            return methodInvokeFirstSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException e) {
            throw new RuntimeException();
        } catch (Throwable t) {
            throw Main.<RuntimeException>sneakyRethrow(t);
        }
    }

    private static Object invokeFirst(Object z, Object k, Object[] i)
    {
        CallLinkage linked = CallLinkage.cells.get(32);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(32, CallLinkage.site(invokeFirstHandle(), MethodHandles.lookup(), "v", invokeType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(32, null, error);
            }
        }
        try
        {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(z, k, i);
        }
        catch (Throwable e) { throw CallLinkage.pass(e); }
    }

    private static MethodHandle invokeFirstHandle()
    {
        CallLinkage linked = CallLinkage.cells.get(33);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(33, MethodHandles.lookup().findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(33, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(33, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType invokeType()
    {
        Class<?>[] parameters = {Object.class, Object.class, Object[].class};
        return MethodType.methodType(Object.class, parameters);
    }

    static CallSite methodInvokeSecondSite;

    static CallSite bootstrapMethodInvokeSecond(MethodHandles.Lookup lookup, String flag, MethodType methodType) {
        try {
            MethodHandle targetMethodHandle = findMethodHandle("java.lang.reflect.Method", "invoke", "(Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;", flag.charAt(0) == 'v' ? (1 << 2) : (1 << 1)).asType(methodType);
            methodInvokeSecondSite = new MutableCallSite(targetMethodHandle.type());
            ((MutableCallSite)methodInvokeSecondSite).setTarget(targetMethodHandle);
            return methodInvokeSecondSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException e) {
            throw new RuntimeException();
        } catch (Throwable t) {
            throw Main.<RuntimeException>sneakyRethrow(t);
        }
    }

    private static Object invokeSecond(Object z, Object k, Object[] i)
    {
        CallLinkage linked = CallLinkage.cells.get(34);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(34, CallLinkage.site(invokeSecondHandle(), MethodHandles.lookup(), "v", invokeType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(34, null, error);
            }
        }
        try
        {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(z, k, i);
        }
        catch (Throwable e) { throw CallLinkage.pass(e); }
    }

    private static MethodHandle invokeSecondHandle()
    {
        CallLinkage linked = CallLinkage.cells.get(35);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(35, MethodHandles.lookup().findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(35, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(35, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    static CallSite methodInvokeThirdSite;

    static CallSite bootstrapMethodInvokeThird(MethodHandles.Lookup lookup, String flag, MethodType methodType) {
        try {
            MethodHandle targetMethodHandle = findMethodHandle("java.lang.reflect.Method", "invoke", "(Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;", flag.charAt(0) == 'v' ? (1 << 2) : (1 << 1)).asType(methodType);
            methodInvokeThirdSite = new MutableCallSite(targetMethodHandle.type());
            ((MutableCallSite)methodInvokeThirdSite).setTarget(targetMethodHandle);
            return methodInvokeThirdSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException e) {
            throw new RuntimeException();
        } catch (Throwable t) {
            throw Main.<RuntimeException>sneakyRethrow(t);
        }
    }

    private static Object invokeThird(Object z, Object k, Object[] i)
    {
        CallLinkage linked = CallLinkage.cells.get(46);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(46, CallLinkage.site(invokeThirdHandle(), MethodHandles.lookup(), "v", invokeType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(46, null, error);
            }
        }
        try
        {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(z, k, i);
        }
        catch (Throwable e) { throw CallLinkage.pass(e); }
    }

    private static MethodHandle invokeThirdHandle()
    {
        CallLinkage linked = CallLinkage.cells.get(47);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(47, MethodHandles.lookup().findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(47, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(47, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    static CallSite methodInvokeFourthSite;

    static CallSite bootstrapMethodInvokeFourth(MethodHandles.Lookup lookup, String flag, MethodType methodType) {
        try {
            MethodHandle targetMethodHandle = findMethodHandle("java.lang.reflect.Method", "invoke", "(Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;", flag.charAt(0) == 'v' ? (1 << 2) : (1 << 1)).asType(methodType);
            methodInvokeFourthSite = new MutableCallSite(targetMethodHandle.type());
            ((MutableCallSite)methodInvokeFourthSite).setTarget(targetMethodHandle);
            return methodInvokeFourthSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException e) {
            throw new RuntimeException();
        } catch (Throwable t) {
            throw Main.<RuntimeException>sneakyRethrow(t);
        }
    }

    private static Object invokeFourth(Object z, Object k, Object[] i)
    {
        CallLinkage linked = CallLinkage.cells.get(48);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(48, CallLinkage.site(invokeFourthHandle(), MethodHandles.lookup(), "v", invokeType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(48, null, error);
            }
        }
        try
        {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(z, k, i);
        }
        catch (Throwable e) { throw CallLinkage.pass(e); }
    }

    private static MethodHandle invokeFourthHandle()
    {
        CallLinkage linked = CallLinkage.cells.get(49);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(49, MethodHandles.lookup().findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(49, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(49, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    static CallSite booleanValueSite;

    static CallSite bootstrapBooleanValue(MethodHandles.Lookup lookup, String flag, MethodType methodType) {
        try {
            MethodHandle targetMethodHandle = findMethodHandle("java.lang.Boolean", "booleanValue", "()Z", flag.charAt(0) == 'v' ? (1 << 2) : (1 << 1)).asType(methodType);
            booleanValueSite = new MutableCallSite(targetMethodHandle.type());
            ((MutableCallSite)booleanValueSite).setTarget(targetMethodHandle);
            return booleanValueSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException e) {
            throw new RuntimeException();
        } catch (Throwable t) {
            throw Main.<RuntimeException>sneakyRethrow(t);
        }
    }

    private static boolean booleanValue(Object z)
    {
        CallLinkage linked = CallLinkage.cells.get(44);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(44, CallLinkage.site(booleanValueHandle(), MethodHandles.lookup(), "v", booleanFromObjectType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(44, null, error);
            }
        }
        try
        {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(z);
        }
        catch (Throwable t) { throw CallLinkage.pass(t); }
    }

    private static MethodHandle booleanValueHandle()
    {
        CallLinkage linked = CallLinkage.cells.get(45);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(45, MethodHandles.lookup().findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(45, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(45, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType booleanFromObjectType()
    {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    static CallSite loadConfigSite;

    static CallSite bootstrapLoadConfig(MethodHandles.Lookup lookup, String flag, MethodType methodType) {
        try {
            MethodHandle targetMethodHandle = findMethodHandle("dev.lone.ZenvoRa.Main", "loadConfig0", "()V", flag.charAt(0) == 'v' ? (1 << 2) : (1 << 1)).asType(methodType);
            loadConfigSite = new MutableCallSite(targetMethodHandle.type());
            ((MutableCallSite)loadConfigSite).setTarget(targetMethodHandle);
            return loadConfigSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException e) {
            throw new RuntimeException();
        } catch (Throwable t) {
            throw Main.<RuntimeException>sneakyRethrow(t);
        }
    }

    private static void callLoadConfig0()
    {
        CallLinkage linked = CallLinkage.cells.get(50);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(50, CallLinkage.site(callLoadConfig0Handle(), MethodHandles.lookup(), "w", noArgVoidType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(50, null, error);
            }
        }
        try
        {
            ((CallSite) linked.get()).getTarget().invokeExact();
        }
        catch (Throwable e) { throw CallLinkage.pass(e); }
    }

    private static MethodHandle callLoadConfig0Handle()
    {
        CallLinkage linked = CallLinkage.cells.get(51);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(51, MethodHandles.lookup().findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(51, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(51, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType noArgVoidType()
    {
        Class<?>[] parameters = {};
        return MethodType.methodType(void.class, parameters);
    }

    static CallSite getNameSite;

    static CallSite bootstrapGetName(MethodHandles.Lookup lookup, String flag, MethodType methodType) {
        try {
            MethodHandle targetMethodHandle = findMethodHandle("dev.lone.ZenvoRa.Main", "getName", "()Ljava/lang/String;", flag.charAt(0) == 'v' ? (1 << 2) : (1 << 1)).asType(methodType);
            getNameSite = new MutableCallSite(targetMethodHandle.type());
            ((MutableCallSite)getNameSite).setTarget(targetMethodHandle);
            return getNameSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException e) {
            throw new RuntimeException();
        } catch (Throwable t) {
            throw Main.<RuntimeException>sneakyRethrow(t);
        }
    }

    private static String getName(Object z)
    {
        CallLinkage linked = CallLinkage.cells.get(52);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(52, CallLinkage.site(getNameHandle(), MethodHandles.lookup(), "v", stringFromObjectType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(52, null, error);
            }
        }
        try
        {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(z);
        }
        catch (Throwable e) { throw CallLinkage.pass(e); }
    }

    private static MethodHandle getNameHandle()
    {
        CallLinkage linked = CallLinkage.cells.get(53);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(53, MethodHandles.lookup().findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(53, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(53, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType stringFromObjectType()
    {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(String.class, parameters);
    }

    static MutableCallSite adventureCreateSite;

    static CallSite bootstrapAdventureCreate(MethodHandles.Lookup lookup, String flag, MethodType methodType) {
        try {
            MethodHandle targetMethodHandle = findMethodHandle("lonelibs.net.kyori.adventure.platform.bukkit.BukkitAudiences", "create", "(Lorg/bukkit/plugin/Plugin;)Llonelibs/net/kyori/adventure/platform/bukkit/BukkitAudiences;", flag.charAt(0) == 'v' ? (1 << 2) : (1 << 1)).asType(methodType);
            adventureCreateSite = new MutableCallSite(targetMethodHandle.type());
            adventureCreateSite.setTarget(targetMethodHandle);
            return adventureCreateSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException e) {
            throw new RuntimeException();
        } catch (Throwable t) {
            throw Main.<RuntimeException>sneakyRethrow(t);
        }
    }

    private static BukkitAudiences createAdventure(Object z)
    {
        CallLinkage linked = CallLinkage.cells.get(54);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(54, CallLinkage.site(createAdventureHandle(), MethodHandles.lookup(), "w", audiencesType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(54, null, error);
            }
        }
        try
        {
            return (BukkitAudiences) ((CallSite) linked.get()).getTarget().invokeExact(z);
        }
        catch (Throwable e) { throw CallLinkage.pass(e); }
    }

    private static MethodHandle createAdventureHandle()
    {
        CallLinkage linked = CallLinkage.cells.get(55);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(55, MethodHandles.lookup().findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(55, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(55, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType audiencesType()
    {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(BukkitAudiences.class, parameters);
    }

    static CallSite getPluginManagerFirstSite;

    static CallSite bootstrapGetPluginManagerFirst(MethodHandles.Lookup lookup, String flag, MethodType methodType) {
        try {
            MethodHandle targetMethodHandle = findMethodHandle("org.bukkit.Bukkit", "getPluginManager", "()Lorg/bukkit/plugin/PluginManager;", flag.charAt(0) == 'v' ? (1 << 2) : (1 << 1)).asType(methodType);
            getPluginManagerFirstSite = new MutableCallSite(targetMethodHandle.type());
            ((MutableCallSite)getPluginManagerFirstSite).setTarget(targetMethodHandle);
            return getPluginManagerFirstSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException e) {
            throw new RuntimeException();
        } catch (Throwable t) {
            throw Main.<RuntimeException>sneakyRethrow(t);
        }
    }

    private static PluginManager getPluginManagerFirst()
    {
        CallLinkage linked = CallLinkage.cells.get(56);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(56, CallLinkage.site(getPluginManagerFirstHandle(), MethodHandles.lookup(), "w", pluginManagerType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(56, null, error);
            }
        }
        try
        {
            return (PluginManager) ((CallSite) linked.get()).getTarget().invokeExact();
        }
        catch (Throwable t) { throw CallLinkage.pass(t); }
    }

    private static MethodHandle getPluginManagerFirstHandle()
    {
        CallLinkage linked = CallLinkage.cells.get(57);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(57, MethodHandles.lookup().findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(57, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(57, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType pluginManagerType()
    {
        Class<?>[] parameters = {};
        return MethodType.methodType(PluginManager.class, parameters);
    }

    static CallSite callAEbSite;

    static CallSite bootstrapCallAEb(MethodHandles.Lookup lookup, String flag, MethodType methodType) {
        try {
            MethodHandle targetMethodHandle = findMethodHandle("ZenvoRa.m.aE", "b", "()V", flag.charAt(0) == 'v' ? (1 << 2) : (1 << 1)).asType(methodType);
            callAEbSite = new MutableCallSite(targetMethodHandle.type());
            ((MutableCallSite)callAEbSite).setTarget(targetMethodHandle);
            return callAEbSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException e) {
            throw new RuntimeException();
        } catch (Throwable t) {
            throw Main.<RuntimeException>sneakyRethrow(t);
        }
    }

    private static void callAEb()
    {
        CallLinkage linked = CallLinkage.cells.get(58);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(58, CallLinkage.site(callAEbHandle(), MethodHandles.lookup(), "w", noArgVoidType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(58, null, error);
            }
        }
        try
        {
            ((CallSite) linked.get()).getTarget().invokeExact();
        }
        catch (Throwable e) { throw CallLinkage.pass(e); }
    }

    private static MethodHandle callAEbHandle()
    {
        CallLinkage linked = CallLinkage.cells.get(59);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(59, MethodHandles.lookup().findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(59, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(59, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    static MutableCallSite callMainBSite;

    static CallSite bootstrapCallMainB(MethodHandles.Lookup lookup, String flag, MethodType methodType) {
        try {
            MethodHandle targetMethodHandle = findMethodHandle("dev.lone.ZenvoRa.Main", "b", "()V", flag.charAt(0) == 'v' ? (1 << 2) : (1 << 1)).asType(methodType);
            callMainBSite = new MutableCallSite(targetMethodHandle.type());
            callMainBSite.setTarget(targetMethodHandle);
            return callMainBSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException e) {
            throw new RuntimeException();
        } catch (Throwable t) {
            throw Main.<RuntimeException>sneakyRethrow(t);
        }
    }

    private static void callMainB(Object z)
    {
        CallLinkage linked = CallLinkage.cells.get(60);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(60, CallLinkage.site(callMainBHandle(), MethodHandles.lookup(), "v", objectVoidType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(60, null, error);
            }
        }
        try
        {
            ((CallSite) linked.get()).getTarget().invokeExact(z);
        }
        catch (Throwable e) { throw CallLinkage.pass(e); }
    }

    private static MethodHandle callMainBHandle()
    {
        CallLinkage linked = CallLinkage.cells.get(61);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(61, MethodHandles.lookup().findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(61, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(61, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType objectVoidType()
    {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    static MutableCallSite getPluginManagerSecondSite;

    static CallSite bootstrapGetPluginManagerSecond(MethodHandles.Lookup lookup, String flag, MethodType methodType) {
        try {
            MethodHandle targetMethodHandle = findMethodHandle("org.bukkit.Bukkit", "getPluginManager", "()Lorg/bukkit/plugin/PluginManager;", flag.charAt(0) == 'v' ? (1 << 2) : (1 << 1)).asType(methodType);
            getPluginManagerSecondSite = new MutableCallSite(targetMethodHandle.type());
            getPluginManagerSecondSite.setTarget(targetMethodHandle);
            return getPluginManagerSecondSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException e) {
            throw new RuntimeException();
        } catch (Throwable t) {
            throw Main.<RuntimeException>sneakyRethrow(t);
        }
    }

    private static PluginManager getPluginManagerSecond()
    {
        CallLinkage linked = CallLinkage.cells.get(62);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(62, CallLinkage.site(getPluginManagerSecondHandle(), MethodHandles.lookup(), "w", pluginManagerType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(62, null, error);
            }
        }
        try
        {
            return (PluginManager) ((CallSite) linked.get()).getTarget().invokeExact();
        }
        catch (Throwable t) { throw CallLinkage.pass(t); }
    }

    private static MethodHandle getPluginManagerSecondHandle()
    {
        CallLinkage linked = CallLinkage.cells.get(63);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(63, MethodHandles.lookup().findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(63, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(63, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    static CallSite callAmAVSite;

    static CallSite bootstrapCallAmAV(MethodHandles.Lookup lookup, String flag, MethodType methodType) {
        try {
            MethodHandle targetMethodHandle = findMethodHandle("ZenvoRa.m.am", "aV", "()Z", flag.charAt(0) == 'v' ? (1 << 2) : (1 << 1)).asType(methodType);
            callAmAVSite = new MutableCallSite(targetMethodHandle.type());
            ((MutableCallSite)callAmAVSite).setTarget(targetMethodHandle);
            return callAmAVSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException e) {
            throw new RuntimeException();
        } catch (Throwable t) {
            throw Main.<RuntimeException>sneakyRethrow(t);
        }
    }

    private static boolean callAmAV()
    {
        CallLinkage linked = CallLinkage.cells.get(64);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(64, CallLinkage.site(callAmAVHandle(), MethodHandles.lookup(), "w", noArgBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(64, null, error);
            }
        }
        try
        {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact();
        }
        catch (Throwable t) { throw CallLinkage.pass(t); }
    }

    private static MethodHandle callAmAVHandle()
    {
        CallLinkage linked = CallLinkage.cells.get(65);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(65, MethodHandles.lookup().findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(65, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(65, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType noArgBooleanType()
    {
        Class<?>[] parameters = {};
        return MethodType.methodType(boolean.class, parameters);
    }

    static CallSite callAjASite;

    static CallSite bootstrapCallAjA(MethodHandles.Lookup lookup, String flag, MethodType methodType) {
        try {
            MethodHandle targetMethodHandle = findMethodHandle("ZenvoRa.m.aj", "a", "(Lorg/bukkit/plugin/java/JavaPlugin;)V", flag.charAt(0) == 'v' ? (1 << 2) : (1 << 1)).asType(methodType);
            callAjASite = new MutableCallSite(targetMethodHandle.type());
            ((MutableCallSite)callAjASite).setTarget(targetMethodHandle);
            return callAjASite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException e) {
            throw new RuntimeException();
        } catch (Throwable t) {
            throw Main.<RuntimeException>sneakyRethrow(t);
        }
    }

    private static void callAjA(Object z)
    {
        CallLinkage linked = CallLinkage.cells.get(66);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(66, CallLinkage.site(callAjAHandle(), MethodHandles.lookup(), "w", objectVoidType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(66, null, error);
            }
        }
        try
        {
            ((CallSite) linked.get()).getTarget().invokeExact(z);
        }
        catch (Throwable t) { throw CallLinkage.pass(t); }
    }

    private static MethodHandle callAjAHandle()
    {
        CallLinkage linked = CallLinkage.cells.get(67);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(67, MethodHandles.lookup().findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallLinkage.keep(67, null, CallLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(67, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T {Throwable f = t;throw (T) f;}

// Lazily linked call sites and bootstrap handles, one cell per entry; a link failure is kept and rethrown on each use
private static final class CallLinkage {

    static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray<>(68);

    final Object value;
    final LinkageError error;

    CallLinkage(Object value, LinkageError error) {
        this.value = value;
        this.error = error;
    }

    static CallLinkage keep(int index, Object value, LinkageError error) {
        cells.compareAndSet(index, null, new CallLinkage(value, error));
        return cells.get(index);
    }

    Object get() {
        if (error != null) throw error;
        return value;
    }

    static Object site(MethodHandle bootstrap, Object... args) {
        try {
            Object result = bootstrap.invokeWithArguments(args);
            if (!(result instanceof CallSite)) throw new ClassCastException();
            if(!((CallSite)result).getTarget().type().equals(args[2])) throw new WrongMethodTypeException();
            return result;
        } catch (Error e) {
            throw e;
        } catch (Throwable t) {
            throw new BootstrapMethodError(t);
        }
    }

    static Object constant(MethodHandle bootstrap, Object... args) {
        try {
            if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError();
            return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
        } catch (Error e) {
            throw e;
        } catch (Throwable t) {
            throw new BootstrapMethodError(t);
        }
    }

    static LinkageError failure(ReflectiveOperationException failure) {
        if (failure.getCause() instanceof LinkageError) return (LinkageError) failure.getCause();
        LinkageError result = new IncompatibleClassChangeError(failure.getMessage());
        if (failure instanceof IllegalAccessException) result = new IllegalAccessError(failure.getMessage());
        if (failure instanceof NoSuchMethodException) result = new NoSuchMethodError(failure.getMessage());
        if (failure instanceof NoSuchFieldException) result = new NoSuchFieldError(failure.getMessage());
        result.initCause(failure.getCause() == null ? failure : failure.getCause());
        return result;
    }

    static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
        throw (T) t;
    }

}

}

/*
 * Enables and disables the plugin. onEnable first runs two remote checks, either of which can
 * throw and stop enabling: an HTTP request whose URL, headers and reflected names come from
 * decryptBytes, and loadConfig0's request. Only after both does it set main, call b.a and aH.a,
 * and register listeners, commands and the region scheduler. onDisable unhooks packet listeners
 * and the UI and stops each instance in CutsceneManager.instances. The remaining members resolve
 * fixed methods into MutableCallSites: bootstrap methods build the sites, and private wrappers
 * link them lazily, caching each site or its LinkageError in a CallLinkage slot.
 */
package dev.lone.cinematicstudio.main;

import com.comphenix.protocol.ProtocolLibrary;

import dev.lone.LoneLibs.Metrics;
import dev.lone.cinematicstudio.api.events.CutsceneStopEvent;
import dev.lone.cinematicstudio.commandhandler.MasterCommand;
import dev.lone.cinematicstudio.cutscene.CutsceneInstance;
import dev.lone.cinematicstudio.cutscene.CutsceneManager;
import dev.lone.cinematicstudio.cutscene.RegionScheduler;
import dev.lone.cinematicstudio.nms.aC.aH;
import dev.lone.cinematicstudio.recording.BlockListener;
import dev.lone.cinematicstudio.recording.DamageListener;
import dev.lone.cinematicstudio.recording.InteractListener;
import dev.lone.cinematicstudio.recording.JoinListener;
import dev.lone.cinematicstudio.recording.PacketListener;
import dev.lone.cinematicstudio.recording.RecordGuiListener;
import dev.lone.cinematicstudio.ui.MasterUI;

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

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
    /**
     * Assigned in onEnable only after both remote checks return. If either check throws, this
     * stays null, and so does anything that reads it through inst().
     */
    public static Main main;
    String licenseId = "000000";
    String passcode = "123321";
    /**
     * Returns the static instance. It is null before onEnable reaches the assignment, or when a
     * check aborted enabling.
     */
    public static Main inst()
    {
        return main;
    }
    /**
     * Runs its steps in order: packet listeners registered by this plugin are removed, then the UI
     * registrations, then each running cutscene is stopped.
     */
    public void onDisable()
    {
        ProtocolLibrary.getProtocolManager().removePacketListeners(this);
        MasterUI.unregisterAll();

        // Loops over an array snapshot of CutsceneManager.instances, so the loop is unaffected if
        // stopping an instance changes the map. Each stop event is fired after stopCutscene
        // returns, so listeners see an instance that has already been stopped.
        for (CutsceneInstance instance : CutsceneManager.instances.values().toArray(new CutsceneInstance[0]))
        {
            instance.stopCutscene(true);
            CutsceneStopEvent.call(instance, CutsceneStopEvent.Cause.PLUGIN_DISABLE);
        }
    }

    /**
     * Runs three stages in a fixed order: the HttpURLConnection check, the check in loadConfig0,
     * then setup. A throw from either check leaves this method before main is set and before any
     * listener, command or scheduler exists.
     */
    public void onEnable()
    {
        // Encrypted strings are decrypted with a key derived from the calling class and method name
        final String line1 = new String(decryptBytes("".getBytes(), new Throwable().getStackTrace()[0]));
        // line1 to line6 are decoded before the request and used only as the message of the
        // exception thrown when the remote flag is true. Stack frame 0 of a Throwable created here
        // is onEnable itself, so every decryptBytes call in this method derives the same key.
        final String line2 = new String(decryptBytes("".getBytes(), new Throwable().getStackTrace()[0]));
        final String line3 = new String(decryptBytes("".getBytes(), new Throwable().getStackTrace()[0]));
        final String line4 = new String(decryptBytes("".getBytes(), new Throwable().getStackTrace()[0]));
        final String line5 = new String(decryptBytes("".getBytes(), new Throwable().getStackTrace()[0]));
        final String line6 = new String(decryptBytes("".getBytes(), new Throwable().getStackTrace()[0]));
        // Any Throwable raised inside this block goes to sneakyThrow, which rethrows the same
        // object. This includes a refused connection, a timeout, a missing class or method, and
        // the flag exception. It therefore leaves onEnable unwrapped and aborts enabling.
        try
        {
            // The URL, the three header names and values, the request method and every class and
            // method name used below are decoded the same way as line1 to line6.
            HttpURLConnection connection = (HttpURLConnection) new URL(new String(decryptBytes("".getBytes(), new Throwable().getStackTrace()[0]))).openConnection();
            // Connecting may take at most 5000 ms and each read at most 15000 ms. When either
            // expires, HttpURLConnection throws SocketTimeoutException, which reaches the catch
            // below like any other failure.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(15000);
            // The headers must be set before getResponseCode connects, because HttpURLConnection
            // rejects setRequestProperty with IllegalStateException once the connection is open.
            connection.setRequestProperty(new String(decryptBytes("".getBytes(), new Throwable().getStackTrace()[0])), new String(decryptBytes("".getBytes(), new Throwable().getStackTrace()[0])));
            connection.setRequestProperty(new String(decryptBytes("".getBytes(), new Throwable().getStackTrace()[0])), new String(decryptBytes("".getBytes(), new Throwable().getStackTrace()[0])));
            connection.setRequestProperty(new String(decryptBytes("".getBytes(), new Throwable().getStackTrace()[0])), new String(decryptBytes("".getBytes(), new Throwable().getStackTrace()[0])));
            connection.setRequestMethod(new String(decryptBytes("".getBytes(), new Throwable().getStackTrace()[0])));
            connection.setInstanceFollowRedirects(true);
            // Both classes are loaded before the request is sent. A missing class therefore fails
            // with ClassNotFoundException even when the server would not answer 200.
            Class<?> parserClass = Class.forName(new String(decryptBytes("".getBytes(), new Throwable().getStackTrace()[0])));
            Class<?> resultClass = Class.forName(new String(decryptBytes("".getBytes(), new Throwable().getStackTrace()[0])));
            // getResponseCode sends the request and reads the status. For any status other than
            // 200, the flag is never read and setup continues normally.
            if (connection.getResponseCode() == 200)
            {
                // Looked up on resultClass with no parameters. Its result is cast to Boolean
                // below, so the method must return boolean or Boolean, or a ClassCastException
                // aborts enabling.
                Method flagMethod = resultClass.getDeclaredMethod(new String(decryptBytes("".getBytes(), new Throwable().getStackTrace()[0])));
                Class<?> lookupClass = Class.forName(new String(decryptBytes("".getBytes(), new Throwable().getStackTrace()[0])));
                // Takes a single String. It is invoked on the converted response with a decoded
                // key, and its result becomes the receiver of flagMethod.
                Method lookupMethod = lookupClass.getDeclaredMethod(new String(decryptBytes("".getBytes(), new Throwable().getStackTrace()[0])), String.class);
                // A no-argument method of resultClass, applied to the object the parser returns.
                Method convertMethod = resultClass.getDeclaredMethod(new String(decryptBytes("".getBytes(), new Throwable().getStackTrace()[0])));
                String parseMethodName = new String(decryptBytes("".getBytes(), new Throwable().getStackTrace()[0]));
                // The parse method is looked up with exactly one parameter, whose type is another
                // class loaded by name.
                Class<?>[] parameterTypes = new Class<?>[]{Class.forName(new String(decryptBytes("".getBytes(), new Throwable().getStackTrace()[0])))};
                // Data flows through four steps. A new parserClass instance, made with its
                // no-argument constructor, parses the response body read through an
                // InputStreamReader in the platform default charset. convertMethod turns that into
                // response, and lookupMethod then picks a value out of it.
                Object response = convertMethod.invoke(parserClass.getDeclaredMethod(parseMethodName, parameterTypes)
                        .invoke(parserClass.getDeclaredConstructor().newInstance(), new InputStreamReader(connection.getInputStream())));
                // The value from lookupMethod must be an instance of resultClass, because
                // flagMethod was looked up there. Only a flag of true throws; false lets onEnable
                // continue to loadConfig0.
                if (((Boolean) flagMethod.invoke(lookupMethod.invoke(response, new String(decryptBytes("".getBytes(), new Throwable().getStackTrace()[0]))))).booleanValue())
                {
                    // The six decoded lines become the message, each preceded by a line break and
                    // the last followed by one. The catch below rethrows this same exception.
                    throw new RuntimeException("\n" + line1 + "\n" + line2 + "\n" + line3 + "\n" + line4 + "\n" + line5 + "\n" + line6 + "\n" );
                }
            }
        } catch (Throwable thr)
        {
            // sneakyThrow never returns. The throw keyword only tells the compiler that control
            // ends here.
            throw sneakyThrow(thr);
        }

        // Runs the second check before main is assigned. A "false" answer there throws out of
        // onEnable, while a network failure is swallowed inside loadConfig0.
        loadConfig0();
        // Set only after both checks have returned, so code reached through inst() during the
        // checks would see null.
        main = this;
        new Metrics(this, 8);
        // Both calls sit outside the try below. An exception from either escapes onEnable
        // uncaught, and then none of the listeners, commands or region tasks are set up.
        b.a();
        aH.a();
        // One try covers all remaining setup. The first Exception skips every later step and is
        // only logged by ErrorHandler, so the plugin stays enabled with whatever was registered up
        // to that point.
        try
        {
            // JavaPlugin copies the bundled config.yml into the data folder only when no file
            // exists there, so an edited config is kept.
            this.saveDefaultConfig();

            // Each listener is constructed and then dropped here. Whatever they need is done
            // inside their constructors.
            new BlockListener();
            new DamageListener();
            new InteractListener();
            new JoinListener();
            new RecordGuiListener();
            new PacketListener();
            // Commands are registered after all listeners, so a failing listener constructor also
            // leaves the commands unregistered.
            this.loadCommands();


            // schedule is called before reload, and both run only if every earlier step in the try
            // succeeded.
            RegionScheduler.schedule();
            RegionScheduler.reload();
        } catch (Exception ex)
        {
            ErrorHandler.handleError(ex);
        }
    }

    /**
     * Creates one MasterCommand, registers it, then loads its subcommands, in that order.
     */
    private void loadCommands()
    {
        MasterCommand masterCommand = new MasterCommand();
        masterCommand.register();
        masterCommand.loadSubCommands();
    }

    /**
     * Second check: reads the first line of the response and throws a RuntimeException with the
     * error text only when that line is exactly "false". Connect and read each wait at most 1000
     * ms. Any IOException, including those timeouts, is swallowed, so enabling goes on. An empty
     * body gives a null line, which does not equal "false" and so passes. The RuntimeException is
     * not an IOException, so it escapes the catch and aborts onEnable.
     */
    private static void loadConfig0()
    {
        String url = "https://api.spigotmc.org/legacy/premium.php?user_id=%%%%%%&resource_id=%%%%%&nonce=9379992";
        String error = "Access to this plugin has been disabled! Please contact the author!";
        try
        {
            URL obj = new URL(url);
            URLConnection urlConnection = obj.openConnection();
            urlConnection.setConnectTimeout(1000);
            urlConnection.setReadTimeout(1000);
            ((HttpURLConnection) urlConnection).setInstanceFollowRedirects(true);
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(urlConnection.getInputStream()));

            String inputLine = in.readLine();


            // equals is called on the literal, so a null line yields false instead of a
            // NullPointerException.
            if ("false".equals(inputLine))
            {
                throw new RuntimeException(error);
            }

        } catch (IOException ignored)
        {
        }
    }

    /**
     * Base64-decodes the input, then decrypts it with AES in ECB mode with PKCS5 padding. The key
     * is the MD2 digest of the frame's class name joined directly to its method name. MD2 yields
     * 16 bytes, and Arrays.copyOf pads them with zero bytes to 32, giving a 256-bit key. For
     * onEnable's frame the digest input is "dev.lone.cinematicstudio.main.MainonEnable". The bytes
     * come from getBytes in the platform default charset.
     */
    public static byte[] decryptBytes(byte[] encrypted, StackTraceElement originStack)
    {
        try
        {
            MessageDigest key1 = MessageDigest.getInstance("MD2");
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(key1.digest(  (originStack.getClassName() + originStack.getMethodName()).getBytes()), 32), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return cipher.doFinal(Base64.getDecoder().decode(encrypted));
        } catch (Throwable thr)
        {
            // Any failure is rethrown unchanged through sneakyThrow, so callers must be ready for
            // checked exceptions they never declared. Examples are bad Base64, a padding error or
            // a key size the runtime refuses.
            throw sneakyThrow(thr);
        }
    }

    // AES key is derived from the MD2 digest of the caller's class and method name
    public static byte[] decryptString(byte[] str, StackTraceElement caller) {
        try {
            MessageDigest msd;
            msd = MessageDigest.getInstance("MD2");
            // Unlike decryptBytes, the digest is padded only to 24 bytes, an AES-192 key. The same
            // ciphertext and frame therefore decrypt differently here than in decryptBytes.
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(msd.digest((caller.getClassName() + caller.getMethodName()).getBytes()), 24), "AES");
            Cipher cipher;
            cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");

            cipher.init(Cipher.DECRYPT_MODE, key);

            return cipher.doFinal(Base64.getDecoder().decode(str));
        } catch (Throwable e) { throw sneakyThrow(e); }
    }

    /**
     * Each field receives the call site built by the bootstrap method of the matching name, and is
     * replaced every time that method runs.
     */
    static MutableCallSite openConnectionSite;
    static MutableCallSite setConnectTimeoutSite;
    static MutableCallSite setReadTimeoutSite;
    static MutableCallSite setRequestPropertyFirstSite;
    static MutableCallSite setRequestPropertySecondSite;
    static MutableCallSite setRequestPropertyThirdSite;
    static MutableCallSite setRequestMethodSite;
    static MutableCallSite setInstanceFollowRedirectsSite;
    static MutableCallSite forNameFirstSite;
    static MutableCallSite forNameSecondSite;
    /**
     * Declared as CallSite but always assigned a MutableCallSite, so the bootstrap method casts it
     * back before calling setTarget.
     */
    static CallSite getResponseCodeSite;
    static CallSite getDeclaredMethodFirstSite;
    static MutableCallSite forNameThirdSite;
    static MutableCallSite getDeclaredMethodSecondSite;
    static MutableCallSite getDeclaredMethodThirdSite;
    static CallSite forNameFourthSite;
    static MutableCallSite getDeclaredMethodFourthSite;
    static CallSite getDeclaredConstructorSite;
    static CallSite newInstanceSite;
    static MutableCallSite getInputStreamSite;
    static CallSite invokeFirstSite;
    static CallSite invokeSecondSite;
    static MutableCallSite invokeThirdSite;
    static CallSite invokeFourthSite;
    static CallSite booleanValueSite;
    static MutableCallSite loadConfig0Site;
    static CallSite startTaskSite;
    static MutableCallSite nmsHookSite;
    static CallSite saveDefaultConfigSite;
    static MutableCallSite scheduleRegionsSite;
    static CallSite reloadRegionsSite;
    static MutableCallSite handleErrorSite;

    /**
     * Resolves a method handle through Main's own lookup. The descriptor is parsed with the target
     * class's loader. Bit 0x2 of paramInt selects findStatic and is tested first, bit 0x4 selects
     * findVirtual, and neither bit gives null. Example: ("java.net.URL", "openConnection",
     * "()Ljava/net/URLConnection;", 4) gives a virtual handle of type (URL)URLConnection, with the
     * receiver as its first parameter.
     */
    public static MethodHandle resolveMethodHandle(String paramString1, String paramString2, String paramString3, int paramInt) throws Throwable {
        MethodHandle methodHandle;
        MethodHandles.Lookup lookup = MethodHandles.lookup();
        Class<?> clazz = Class.forName(paramString1);
        MethodType methodType = MethodType.fromMethodDescriptorString(paramString3, clazz.getClassLoader());
        if ((paramInt & 0x2) != 0) {
            methodHandle = lookup.findStatic(clazz, paramString2, methodType);
        } else if ((paramInt & 0x4) != 0) {
            methodHandle = lookup.findVirtual(clazz, paramString2, methodType);
        } else {
            methodHandle = null;
        }
        return methodHandle;
    }

    /**
     * Pattern shared by the bootstrap methods in this group. The call-site name chooses the kind:
     * 4 (virtual) when it starts with 'v', else 2 (static). The resolved handle is adapted with
     * asType to the requested type, then wrapped in a new MutableCallSite that is stored in the
     * matching field and returned. For a requested type (Object)URLConnection, asType inserts a
     * cast of the receiver to URL, so a non-URL argument fails with ClassCastException at call
     * time.
     */
    static CallSite bootstrapOpenConnection(MethodHandles.Lookup lookup, String paramString, MethodType paramMethodType) {
        try {
            MethodHandle methodHandle = resolveMethodHandle("java.net.URL", "openConnection", "()Ljava/net/URLConnection;", ((paramString.charAt(0) == 'v') ? 4 : 2));
            methodHandle = methodHandle.asType(paramMethodType);
            openConnectionSite = new MutableCallSite(methodHandle.type());
            openConnectionSite.setTarget(methodHandle);
            return openConnectionSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException noSuchMethodException) {
            throw new RuntimeException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Targets HttpURLConnection.setConnectTimeout(int). A name not starting with 'v' makes
     * findStatic look for a static method; since this one is an instance method, findStatic throws
     * IllegalAccessException, which surfaces as the RuntimeException.
     */
    static CallSite bootstrapSetConnectTimeout(MethodHandles.Lookup lookup, String paramString, MethodType paramMethodType) {
        try {
            MethodHandle methodHandle = resolveMethodHandle("java.net.HttpURLConnection", "setConnectTimeout", "(I)V", ((paramString.charAt(0) == 'v') ? 4 : 2));
            methodHandle = methodHandle.asType(paramMethodType);
            setConnectTimeoutSite = new MutableCallSite(methodHandle.type());
            setConnectTimeoutSite.setTarget(methodHandle);
            return setConnectTimeoutSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException noSuchMethodException) {
            throw new RuntimeException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same as above for setReadTimeout(int). A requested type of (Object,int)void passes the int
     * through unchanged and casts only the receiver.
     */
    static CallSite bootstrapSetReadTimeout(MethodHandles.Lookup lookup, String paramString, MethodType paramMethodType) {
        try {
            MethodHandle methodHandle = resolveMethodHandle("java.net.HttpURLConnection", "setReadTimeout", "(I)V", ((paramString.charAt(0) == 'v') ? 4 : 2));
            methodHandle = methodHandle.asType(paramMethodType);
            setReadTimeoutSite = new MutableCallSite(methodHandle.type());
            setReadTimeoutSite.setTarget(methodHandle);
            return setReadTimeoutSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException noSuchMethodException) {
            throw new RuntimeException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * First of three separate bootstraps for setRequestProperty(String,String). Each writes its
     * own field, so the three call sites can be retargeted independently.
     */
    static CallSite bootstrapSetRequestPropertyFirst(MethodHandles.Lookup lookup, String paramString, MethodType paramMethodType) {
        try {
            MethodHandle methodHandle = resolveMethodHandle("java.net.HttpURLConnection", "setRequestProperty", "(Ljava/lang/String;Ljava/lang/String;)V", ((paramString.charAt(0) == 'v') ? 4 : 2));
            methodHandle = methodHandle.asType(paramMethodType);
            setRequestPropertyFirstSite = new MutableCallSite(methodHandle.type());
            setRequestPropertyFirstSite.setTarget(methodHandle);
            return setRequestPropertyFirstSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException noSuchMethodException) {
            throw new RuntimeException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Second setRequestProperty site. asType casts both Object arguments to String, so a
     * non-String header value fails at call time.
     */
    static CallSite bootstrapSetRequestPropertySecond(MethodHandles.Lookup lookup, String paramString, MethodType paramMethodType) {
        try {
            MethodHandle methodHandle = resolveMethodHandle("java.net.HttpURLConnection", "setRequestProperty", "(Ljava/lang/String;Ljava/lang/String;)V", ((paramString.charAt(0) == 'v') ? 4 : 2));
            methodHandle = methodHandle.asType(paramMethodType);
            setRequestPropertySecondSite = new MutableCallSite(methodHandle.type());
            setRequestPropertySecondSite.setTarget(methodHandle);
            return setRequestPropertySecondSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException noSuchMethodException) {
            throw new RuntimeException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Third setRequestProperty site, kept in setRequestPropertyThirdSite.
     */
    static CallSite bootstrapSetRequestPropertyThird(MethodHandles.Lookup lookup, String paramString, MethodType paramMethodType) {
        try {
            MethodHandle methodHandle = resolveMethodHandle("java.net.HttpURLConnection", "setRequestProperty", "(Ljava/lang/String;Ljava/lang/String;)V", ((paramString.charAt(0) == 'v') ? 4 : 2));
            methodHandle = methodHandle.asType(paramMethodType);
            setRequestPropertyThirdSite = new MutableCallSite(methodHandle.type());
            setRequestPropertyThirdSite.setTarget(methodHandle);
            return setRequestPropertyThirdSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException noSuchMethodException) {
            throw new RuntimeException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Targets setRequestMethod(String). The method name is a plain String argument at call time.
     */
    static CallSite bootstrapSetRequestMethod(MethodHandles.Lookup lookup, String paramString, MethodType paramMethodType) {
        try {
            MethodHandle methodHandle = resolveMethodHandle("java.net.HttpURLConnection", "setRequestMethod", "(Ljava/lang/String;)V", ((paramString.charAt(0) == 'v') ? 4 : 2));
            methodHandle = methodHandle.asType(paramMethodType);
            setRequestMethodSite = new MutableCallSite(methodHandle.type());
            setRequestMethodSite.setTarget(methodHandle);
            return setRequestMethodSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException noSuchMethodException) {
            throw new RuntimeException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Targets setInstanceFollowRedirects(boolean). The call-site type must carry a boolean or a
     * Boolean that asType can unbox.
     */
    static CallSite bootstrapSetInstanceFollowRedirects(MethodHandles.Lookup lookup, String paramString, MethodType paramMethodType) {
        try {
            MethodHandle methodHandle = resolveMethodHandle("java.net.HttpURLConnection", "setInstanceFollowRedirects", "(Z)V", ((paramString.charAt(0) == 'v') ? 4 : 2));
            methodHandle = methodHandle.asType(paramMethodType);
            setInstanceFollowRedirectsSite = new MutableCallSite(methodHandle.type());
            setInstanceFollowRedirectsSite.setTarget(methodHandle);
            return setInstanceFollowRedirectsSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException noSuchMethodException) {
            throw new RuntimeException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Targets the static Class.forName(String), so the call-site name must not start with 'v';
     * findVirtual on a static method throws IllegalAccessException. Class.forName is
     * caller-sensitive, and through this handle the caller is Main, the lookup class, so names
     * resolve with Main's class loader.
     */
    static CallSite bootstrapForNameFirst(MethodHandles.Lookup lookup, String paramString, MethodType paramMethodType) {
        try {
            MethodHandle methodHandle = resolveMethodHandle("java.lang.Class", "forName", "(Ljava/lang/String;)Ljava/lang/Class;", ((paramString.charAt(0) == 'v') ? 4 : 2));
            methodHandle = methodHandle.asType(paramMethodType);
            forNameFirstSite = new MutableCallSite(methodHandle.type());
            forNameFirstSite.setTarget(methodHandle);
            return forNameFirstSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException noSuchMethodException) {
            throw new RuntimeException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Second forName site with its own field, resolved the same way as the first.
     */
    static CallSite bootstrapForNameSecond(MethodHandles.Lookup lookup, String paramString, MethodType paramMethodType) {
        try {
            MethodHandle methodHandle = resolveMethodHandle("java.lang.Class", "forName", "(Ljava/lang/String;)Ljava/lang/Class;", ((paramString.charAt(0) == 'v') ? 4 : 2));
            methodHandle = methodHandle.asType(paramMethodType);
            forNameSecondSite = new MutableCallSite(methodHandle.type());
            forNameSecondSite.setTarget(methodHandle);
            return forNameSecondSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException noSuchMethodException) {
            throw new RuntimeException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Targets getResponseCode(). A requested type (Object)int casts the receiver and returns the
     * status unboxed.
     */
    static CallSite bootstrapGetResponseCode(MethodHandles.Lookup lookup, String paramString, MethodType paramMethodType) {
        try {
            MethodHandle methodHandle = resolveMethodHandle("java.net.HttpURLConnection", "getResponseCode", "()I", ((paramString.charAt(0) == 'v') ? 4 : 2));
            methodHandle = methodHandle.asType(paramMethodType);
            getResponseCodeSite = new MutableCallSite(methodHandle.type());
            ((MutableCallSite)getResponseCodeSite).setTarget(methodHandle);
            return getResponseCodeSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException noSuchMethodException) {
            throw new RuntimeException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Targets getDeclaredMethod(String, Class...). The call-site type passes the parameter types
     * as a Class[] in the last position, matching the method's array parameter.
     */
    static CallSite bootstrapGetDeclaredMethodFirst(MethodHandles.Lookup lookup, String paramString, MethodType paramMethodType) {
        try {
            MethodHandle methodHandle = resolveMethodHandle("java.lang.Class", "getDeclaredMethod", "(Ljava/lang/String;[Ljava/lang/Class;)Ljava/lang/reflect/Method;", ((paramString.charAt(0) == 'v') ? 4 : 2));
            methodHandle = methodHandle.asType(paramMethodType);
            getDeclaredMethodFirstSite = new MutableCallSite(methodHandle.type());
            ((MutableCallSite)getDeclaredMethodFirstSite).setTarget(methodHandle);
            return getDeclaredMethodFirstSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException noSuchMethodException) {
            throw new RuntimeException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Third forName site. A 'v' name would fail for the same reason as the first.
     */
    static CallSite bootstrapForNameThird(MethodHandles.Lookup lookup, String paramString, MethodType paramMethodType) {
        try {
            MethodHandle methodHandle = resolveMethodHandle("java.lang.Class", "forName", "(Ljava/lang/String;)Ljava/lang/Class;", ((paramString.charAt(0) == 'v') ? 4 : 2));
            methodHandle = methodHandle.asType(paramMethodType);
            forNameThirdSite = new MutableCallSite(methodHandle.type());
            forNameThirdSite.setTarget(methodHandle);
            return forNameThirdSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException noSuchMethodException) {
            throw new RuntimeException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Second getDeclaredMethod site, stored in its own MutableCallSite field.
     */
    static CallSite bootstrapGetDeclaredMethodSecond(MethodHandles.Lookup lookup, String paramString, MethodType paramMethodType) {
        try {
            MethodHandle methodHandle = resolveMethodHandle("java.lang.Class", "getDeclaredMethod", "(Ljava/lang/String;[Ljava/lang/Class;)Ljava/lang/reflect/Method;", ((paramString.charAt(0) == 'v') ? 4 : 2));
            methodHandle = methodHandle.asType(paramMethodType);
            getDeclaredMethodSecondSite = new MutableCallSite(methodHandle.type());
            getDeclaredMethodSecondSite.setTarget(methodHandle);
            return getDeclaredMethodSecondSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException noSuchMethodException) {
            throw new RuntimeException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Third getDeclaredMethod site, same signature and adaptation as the others.
     */
    static CallSite bootstrapGetDeclaredMethodThird(MethodHandles.Lookup lookup, String paramString, MethodType paramMethodType) {
        try {
            MethodHandle methodHandle = resolveMethodHandle("java.lang.Class", "getDeclaredMethod", "(Ljava/lang/String;[Ljava/lang/Class;)Ljava/lang/reflect/Method;", ((paramString.charAt(0) == 'v') ? 4 : 2));
            methodHandle = methodHandle.asType(paramMethodType);
            getDeclaredMethodThirdSite = new MutableCallSite(methodHandle.type());
            getDeclaredMethodThirdSite.setTarget(methodHandle);
            return getDeclaredMethodThirdSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException noSuchMethodException) {
            throw new RuntimeException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Fourth forName site. It is stored in a field typed CallSite, hence the cast before
     * setTarget.
     */
    static CallSite bootstrapForNameFourth(MethodHandles.Lookup lookup, String paramString, MethodType paramMethodType) {
        try {
            MethodHandle methodHandle = resolveMethodHandle("java.lang.Class", "forName", "(Ljava/lang/String;)Ljava/lang/Class;", ((paramString.charAt(0) == 'v') ? 4 : 2));
            methodHandle = methodHandle.asType(paramMethodType);
            forNameFourthSite = new MutableCallSite(methodHandle.type());
            ((MutableCallSite)forNameFourthSite).setTarget(methodHandle);
            return forNameFourthSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException noSuchMethodException) {
            throw new RuntimeException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Fourth getDeclaredMethod site.
     */
    static CallSite bootstrapGetDeclaredMethodFourth(MethodHandles.Lookup lookup, String paramString, MethodType paramMethodType) {
        try {
            MethodHandle methodHandle = resolveMethodHandle("java.lang.Class", "getDeclaredMethod", "(Ljava/lang/String;[Ljava/lang/Class;)Ljava/lang/reflect/Method;", ((paramString.charAt(0) == 'v') ? 4 : 2));
            methodHandle = methodHandle.asType(paramMethodType);
            getDeclaredMethodFourthSite = new MutableCallSite(methodHandle.type());
            getDeclaredMethodFourthSite.setTarget(methodHandle);
            return getDeclaredMethodFourthSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException noSuchMethodException) {
            throw new RuntimeException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Targets Class.getDeclaredConstructor(Class...), whose parameter types arrive as one Class[]
     * argument.
     */
    static CallSite bootstrapGetDeclaredConstructor(MethodHandles.Lookup lookup, String paramString, MethodType paramMethodType) {
        try {
            MethodHandle methodHandle = resolveMethodHandle("java.lang.Class", "getDeclaredConstructor", "([Ljava/lang/Class;)Ljava/lang/reflect/Constructor;", ((paramString.charAt(0) == 'v') ? 4 : 2));
            methodHandle = methodHandle.asType(paramMethodType);
            getDeclaredConstructorSite = new MutableCallSite(methodHandle.type());
            ((MutableCallSite)getDeclaredConstructorSite).setTarget(methodHandle);
            return getDeclaredConstructorSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException noSuchMethodException) {
            throw new RuntimeException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Targets Constructor.newInstance(Object...). The constructor arguments arrive as one
     * Object[].
     */
    static CallSite bootstrapNewInstance(MethodHandles.Lookup lookup, String paramString, MethodType paramMethodType) {
        try {
            MethodHandle methodHandle = resolveMethodHandle("java.lang.reflect.Constructor", "newInstance", "([Ljava/lang/Object;)Ljava/lang/Object;", ((paramString.charAt(0) == 'v') ? 4 : 2));
            methodHandle = methodHandle.asType(paramMethodType);
            newInstanceSite = new MutableCallSite(methodHandle.type());
            ((MutableCallSite)newInstanceSite).setTarget(methodHandle);
            return newInstanceSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException noSuchMethodException) {
            throw new RuntimeException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Targets getInputStream() on HttpURLConnection. Calling it through the site connects if
     * needed and throws the connection's IOException as it is.
     */
    static CallSite bootstrapGetInputStream(MethodHandles.Lookup lookup, String paramString, MethodType paramMethodType) {
        try {
            MethodHandle methodHandle = resolveMethodHandle("java.net.HttpURLConnection", "getInputStream", "()Ljava/io/InputStream;", ((paramString.charAt(0) == 'v') ? 4 : 2));
            methodHandle = methodHandle.asType(paramMethodType);
            getInputStreamSite = new MutableCallSite(methodHandle.type());
            getInputStreamSite.setTarget(methodHandle);
            return getInputStreamSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException noSuchMethodException) {
            throw new RuntimeException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Targets Method.invoke(Object, Object...). The call-site arguments are the Method as
     * receiver, the target object, and the argument array.
     */
    static CallSite bootstrapInvokeFirst(MethodHandles.Lookup lookup, String paramString, MethodType paramMethodType) {
        try {
            MethodHandle methodHandle = resolveMethodHandle("java.lang.reflect.Method", "invoke", "(Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;", ((paramString.charAt(0) == 'v') ? 4 : 2));
            methodHandle = methodHandle.asType(paramMethodType);
            invokeFirstSite = new MutableCallSite(methodHandle.type());
            ((MutableCallSite)invokeFirstSite).setTarget(methodHandle);
            return invokeFirstSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException noSuchMethodException) {
            throw new RuntimeException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Second Method.invoke site with its own field.
     */
    static CallSite bootstrapInvokeSecond(MethodHandles.Lookup lookup, String paramString, MethodType paramMethodType) {
        try {
            MethodHandle methodHandle = resolveMethodHandle("java.lang.reflect.Method", "invoke", "(Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;", ((paramString.charAt(0) == 'v') ? 4 : 2));
            methodHandle = methodHandle.asType(paramMethodType);
            invokeSecondSite = new MutableCallSite(methodHandle.type());
            ((MutableCallSite)invokeSecondSite).setTarget(methodHandle);
            return invokeSecondSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException noSuchMethodException) {
            throw new RuntimeException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Third Method.invoke site. It shares invokeThirdSite with bootstrapMethodInvokeThird, so
     * whichever of the two runs last leaves its site in the field.
     */
    static CallSite bootstrapInvokeThird(MethodHandles.Lookup lookup, String paramString, MethodType paramMethodType) {
        try {
            MethodHandle methodHandle = resolveMethodHandle("java.lang.reflect.Method", "invoke", "(Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;", ((paramString.charAt(0) == 'v') ? 4 : 2));
            methodHandle = methodHandle.asType(paramMethodType);
            invokeThirdSite = new MutableCallSite(methodHandle.type());
            invokeThirdSite.setTarget(methodHandle);
            return invokeThirdSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException noSuchMethodException) {
            throw new RuntimeException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Fourth Method.invoke site. It shares invokeFourthSite with bootstrapMethodInvokeFourth in
     * the same way.
     */
    static CallSite bootstrapInvokeFourth(MethodHandles.Lookup lookup, String paramString, MethodType paramMethodType) {
        try {
            MethodHandle methodHandle = resolveMethodHandle("java.lang.reflect.Method", "invoke", "(Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;", ((paramString.charAt(0) == 'v') ? 4 : 2));
            methodHandle = methodHandle.asType(paramMethodType);
            invokeFourthSite = new MutableCallSite(methodHandle.type());
            ((MutableCallSite)invokeFourthSite).setTarget(methodHandle);
            return invokeFourthSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException noSuchMethodException) {
            throw new RuntimeException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Targets Boolean.booleanValue(). A receiver typed Object is cast to Boolean, so any other
     * object fails with ClassCastException.
     */
    static CallSite bootstrapBooleanValue(MethodHandles.Lookup lookup, String paramString, MethodType paramMethodType) {
        try {
            MethodHandle methodHandle = resolveMethodHandle("java.lang.Boolean", "booleanValue", "()Z", ((paramString.charAt(0) == 'v') ? 4 : 2));
            methodHandle = methodHandle.asType(paramMethodType);
            booleanValueSite = new MutableCallSite(methodHandle.type());
            ((MutableCallSite)booleanValueSite).setTarget(methodHandle);
            return booleanValueSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException noSuchMethodException) {
            throw new RuntimeException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * findStatic reaches loadConfig0 even though it is private, because the lookup is created
     * inside Main and so has private access to it.
     */
    static CallSite bootstrapLoadConfig0(MethodHandles.Lookup lookup, String paramString, MethodType paramMethodType) {
        try {
            MethodHandle methodHandle = resolveMethodHandle("dev.lone.cinematicstudio.main.Main", "loadConfig0", "()V", ((paramString.charAt(0) == 'v') ? 4 : 2));
            methodHandle = methodHandle.asType(paramMethodType);
            loadConfig0Site = new MutableCallSite(methodHandle.type());
            loadConfig0Site.setTarget(methodHandle);
            return loadConfig0Site;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException noSuchMethodException) {
            throw new RuntimeException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Resolves static a()V on class b in this package, through the same pattern with a no-argument
     * void type.
     */
    static CallSite bootstrapStartTask(MethodHandles.Lookup lookup, String paramString, MethodType paramMethodType) {
        try {
            MethodHandle methodHandle = resolveMethodHandle("dev.lone.cinematicstudio.main.b", "a", "()V", ((paramString.charAt(0) == 'v') ? 4 : 2));
            methodHandle = methodHandle.asType(paramMethodType);
            startTaskSite = new MutableCallSite(methodHandle.type());
            ((MutableCallSite)startTaskSite).setTarget(methodHandle);
            return startTaskSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException noSuchMethodException) {
            throw new RuntimeException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Resolves static a()V on aH, adapted to the requested no-argument type.
     */
    static CallSite bootstrapNmsHook(MethodHandles.Lookup lookup, String paramString, MethodType paramMethodType) {
        try {
            MethodHandle methodHandle = resolveMethodHandle("dev.lone.cinematicstudio.nms.aC.aH", "a", "()V", ((paramString.charAt(0) == 'v') ? 4 : 2));
            methodHandle = methodHandle.asType(paramMethodType);
            nmsHookSite = new MutableCallSite(methodHandle.type());
            nmsHookSite.setTarget(methodHandle);
            return nmsHookSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException noSuchMethodException) {
            throw new RuntimeException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * saveDefaultConfig is an instance method, so it needs a 'v' name and a call-site type whose
     * first parameter can be cast to Main.
     */
    static CallSite bootstrapSaveDefaultConfig(MethodHandles.Lookup lookup, String paramString, MethodType paramMethodType) {
        try {
            MethodHandle methodHandle = resolveMethodHandle("dev.lone.cinematicstudio.main.Main", "saveDefaultConfig", "()V", ((paramString.charAt(0) == 'v') ? 4 : 2));
            methodHandle = methodHandle.asType(paramMethodType);
            saveDefaultConfigSite = new MutableCallSite(methodHandle.type());
            ((MutableCallSite)saveDefaultConfigSite).setTarget(methodHandle);
            return saveDefaultConfigSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException noSuchMethodException) {
            throw new RuntimeException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Resolves RegionScheduler.schedule()V. Being static, it needs a name that does not start with
     * 'v'.
     */
    static CallSite bootstrapScheduleRegions(MethodHandles.Lookup lookup, String paramString, MethodType paramMethodType) {
        try {
            MethodHandle methodHandle = resolveMethodHandle("dev.lone.cinematicstudio.cutscene.RegionScheduler", "schedule", "()V", ((paramString.charAt(0) == 'v') ? 4 : 2));
            methodHandle = methodHandle.asType(paramMethodType);
            scheduleRegionsSite = new MutableCallSite(methodHandle.type());
            scheduleRegionsSite.setTarget(methodHandle);
            return scheduleRegionsSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException noSuchMethodException) {
            throw new RuntimeException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Resolves RegionScheduler.reload()V the same way as schedule.
     */
    static CallSite bootstrapReloadRegions(MethodHandles.Lookup lookup, String paramString, MethodType paramMethodType) {
        try {
            MethodHandle methodHandle = resolveMethodHandle("dev.lone.cinematicstudio.cutscene.RegionScheduler", "reload", "()V", ((paramString.charAt(0) == 'v') ? 4 : 2));
            methodHandle = methodHandle.asType(paramMethodType);
            reloadRegionsSite = new MutableCallSite(methodHandle.type());
            ((MutableCallSite)reloadRegionsSite).setTarget(methodHandle);
            return reloadRegionsSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException noSuchMethodException) {
            throw new RuntimeException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Resolves the static ErrorHandler.handleError(Exception). A call-site parameter typed Object
     * is cast to Exception at call time.
     */
    static CallSite bootstrapHandleError(MethodHandles.Lookup lookup, String paramString, MethodType paramMethodType) {
        try {
            MethodHandle methodHandle = resolveMethodHandle("dev.lone.cinematicstudio.main.ErrorHandler", "handleError", "(Ljava/lang/Exception;)V", ((paramString.charAt(0) == 'v') ? 4 : 2));
            methodHandle = methodHandle.asType(paramMethodType);
            handleErrorSite = new MutableCallSite(methodHandle.type());
            handleErrorSite.setTarget(methodHandle);
            return handleErrorSite;
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException noSuchMethodException) {
            throw new RuntimeException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Holds linking results in 64 slots addressed by index. A slot holds either a value or the
     * LinkageError its linking produced. CallLinkage below has the same members and its own static
     * array, so the two classes never share slots.
     */
    private static final class CallSiteLinkage {
        /**
         * A slot starts as null, and null means not linked yet. Once keep fills a slot it is never
         * overwritten.
         */
        static final java.util.concurrent.atomic.AtomicReferenceArray<CallSiteLinkage> cells = new java.util.concurrent.atomic.AtomicReferenceArray<CallSiteLinkage>(64);

        /**
         * Meaningful only when error is null; get never returns it otherwise.
         */
        final Object value;

        final LinkageError error;

        CallSiteLinkage(Object param1Object, LinkageError param1LinkageError) {
            this.value = param1Object;
            this.error = param1LinkageError;
        }

        /**
         * compareAndSet fills a slot only while it is empty, and the method returns what the slot
         * holds afterwards. When two threads link the same index at once, both get the first
         * stored entry and the other result is discarded.
         */
        static CallSiteLinkage keep(int param1Int, Object param1Object, LinkageError param1LinkageError) {
            cells.compareAndSet(param1Int, null, new CallSiteLinkage(param1Object, param1LinkageError));
            return (CallSiteLinkage)cells.get(param1Int);
        }

        /**
         * A stored error is thrown again, as the same instance, on every call.
         */
        Object get() {
            if (this.error != null)
                throw this.error;
            return this.value;
        }

        /**
         * Runs a bootstrap handle with args (lookup, name, type) and accepts only a CallSite whose
         * target type equals args[2] exactly. The ClassCastException or WrongMethodTypeException
         * thrown for a mismatch is caught by this method's own catch (Throwable), so it reaches
         * the caller as a BootstrapMethodError with that cause. Errors raised by the bootstrap
         * pass through unwrapped.
         */
        static Object site(MethodHandle param1MethodHandle, Object... param1VarArgs) {
            try {
                Object object = param1MethodHandle.invokeWithArguments(param1VarArgs);
                if (!(object instanceof CallSite))
                    throw new ClassCastException();
                if (!((CallSite)object).getTarget().type().equals(param1VarArgs[2]))
                    throw new WrongMethodTypeException();
                return object;
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        /**
         * Requires a bootstrap whose first parameter is a Lookup and that takes at least two
         * parameters. Its result is passed through MethodHandles.identity for the class in
         * args[2], whose invoke casts the value. The BootstrapMethodError for a bad bootstrap
         * shape is an Error, so it passes the first catch unchanged.
         */
        static Object constant(MethodHandle param1MethodHandle, Object... param1VarArgs) {
            try {
                if (param1MethodHandle.type().parameterCount() < 2 || param1MethodHandle.type().parameterType(0) != MethodHandles.Lookup.class)
                    throw new BootstrapMethodError();
                return MethodHandles.identity((Class)param1VarArgs[2]).invoke(param1MethodHandle.invokeWithArguments(param1VarArgs));
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        /**
         * Turns a reflective failure into the matching LinkageError. A LinkageError cause is
         * returned as it is. Otherwise IllegalAccessException maps to IllegalAccessError,
         * NoSuchMethodException to NoSuchMethodError, NoSuchFieldException to NoSuchFieldError,
         * and any other kind, ClassNotFoundException for one, to IncompatibleClassChangeError,
         * each keeping the message. Example: NoSuchMethodException("m") without a cause gives
         * NoSuchMethodError("m") whose cause is that exception.
         */
        static LinkageError failure(ReflectiveOperationException param1ReflectiveOperationException) {
            if (param1ReflectiveOperationException.getCause() instanceof LinkageError)
                return (LinkageError)param1ReflectiveOperationException.getCause();
            LinkageError linkageError = new IncompatibleClassChangeError(param1ReflectiveOperationException.getMessage());
            if (param1ReflectiveOperationException instanceof IllegalAccessException)
                linkageError = new IllegalAccessError(param1ReflectiveOperationException.getMessage());
            if (param1ReflectiveOperationException instanceof NoSuchMethodException)
                linkageError = new NoSuchMethodError(param1ReflectiveOperationException.getMessage());
            if (param1ReflectiveOperationException instanceof NoSuchFieldException)
                linkageError = new NoSuchFieldError(param1ReflectiveOperationException.getMessage());
            linkageError.initCause((param1ReflectiveOperationException.getCause() == null) ? param1ReflectiveOperationException : param1ReflectiveOperationException.getCause());
            return linkageError;
        }

        /**
         * The cast to T is erased at run time, so the throwable is thrown as it is, checked or
         * not, without being declared. The RuntimeException return type only lets callers write
         * throw pass(e), because the method always throws.
         */
        static <T extends Throwable> RuntimeException pass(Throwable param1Throwable) throws T {
            throw (T)param1Throwable;
        }
    }

    /**
     * Rethrows the given throwable unchanged in the same way as CallLinkage.pass. decryptBytes,
     * decryptString, onEnable and the bootstrap methods use it to let checked exceptions out
     * without declaring them.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable) throws T {
        throw (T)paramThrowable;
    }

    /**
     * Resolves handles the same way as resolveMethodHandle, written as one conditional: bit 2
     * picks a static lookup and is tested first, bit 4 a virtual one, and neither gives null.
     */
    public static MethodHandle findBootstrapHandle(String targetClass, String targetName, String targetDescriptor, int bootstrapType) throws Throwable {
        MethodHandles.Lookup lookup = MethodHandles.lookup();
        Class<?> target = Class.forName(targetClass);

        MethodType targetType = MethodType.fromMethodDescriptorString(targetDescriptor, target.getClassLoader());
        return (bootstrapType & 2) != 0 ? lookup.findStatic(target, targetName, targetType)
                : (bootstrapType & 4) != 0 ? lookup.findVirtual(target, targetName, targetType)
                        : null;
    }

    static CallSite urlOpenConnectionSite;
    /**
     * Second group of bootstrap methods. The kind is 1 << 2 = 4 (virtual) for a name starting with
     * 'v', else 1 << 1 = 2 (static), the same values the first group passes as literals. With the
     * name "w", as used by classForName, the kind is 2 and findStatic is used.
     */
    static CallSite bootstrapUrlOpenConnection(MethodHandles.Lookup l, String n, MethodType t) {
        try {
            try {
                MethodHandle target = findBootstrapHandle("java.net.URL", "openConnection", "()Ljava/net/URLConnection;", 1 << (n.charAt(0) == 'v' ? 2 : 1)).asType(t);
                urlOpenConnectionSite = new MutableCallSite(target.type());
                urlOpenConnectionSite.setTarget(target);
                return urlOpenConnectionSite;
            } catch (java.lang.NoSuchMethodException | java.lang.IllegalAccessException | java.lang.ClassNotFoundException e) {
                throw new RuntimeException();
            }
        } catch (Throwable e) { throw sneakyThrow(e); }
    }

    static MutableCallSite connectTimeoutSite;
    static CallSite readTimeoutSite;
    static CallSite requestPropertySite;
    /**
     * Builds a setRequestProperty site into requestPropertySite, a field separate from the first
     * group's.
     */
    static CallSite bootstrapSetRequestProperty(MethodHandles.Lookup l, String n, MethodType t) {
        try {
            try {
                MethodHandle target = findBootstrapHandle("java.net.HttpURLConnection", "setRequestProperty", "(Ljava/lang/String;Ljava/lang/String;)V", 1 << (n.charAt(0) == 'v' ? 2 : 1)).asType(t);
                requestPropertySite = new MutableCallSite(target.type());
                requestPropertySite.setTarget(target);
                return requestPropertySite;
            } catch (java.lang.NoSuchMethodException | java.lang.IllegalAccessException | java.lang.ClassNotFoundException e) {
                throw new RuntimeException();
            }
        } catch (Throwable e) { throw sneakyThrow(e); }
    }

    static MutableCallSite requestPropertyAltSite;
    /**
     * Another setRequestProperty site, kept in requestPropertyAltSite.
     */
    static CallSite bootstrapSetRequestPropertyAlt(MethodHandles.Lookup l, String n, MethodType t) {
        try {
            try {
                MethodHandle target = findBootstrapHandle("java.net.HttpURLConnection", "setRequestProperty", "(Ljava/lang/String;Ljava/lang/String;)V", 1 << (n.charAt(0) == 'v' ? 2 : 1)).asType(t);
                requestPropertyAltSite = new MutableCallSite(target.type());
                requestPropertyAltSite.setTarget(target);
                return requestPropertyAltSite;
            } catch (java.lang.NoSuchMethodException | java.lang.IllegalAccessException | java.lang.ClassNotFoundException e) {
                throw new RuntimeException();
            }
        } catch (Throwable e) { throw sneakyThrow(e); }
    }

    static CallSite requestPropertyLastSite;
    /**
     * Third setRequestProperty site of this group, kept in requestPropertyLastSite.
     */
    static CallSite bootstrapSetRequestPropertyLast(MethodHandles.Lookup l, String n, MethodType t) {
        try {
            try {
                MethodHandle target = findBootstrapHandle("java.net.HttpURLConnection", "setRequestProperty", "(Ljava/lang/String;Ljava/lang/String;)V", 1 << (n.charAt(0) == 'v' ? 2 : 1)).asType(t);
                requestPropertyLastSite = new MutableCallSite(target.type());
                requestPropertyLastSite.setTarget(target);
                return requestPropertyLastSite;
            } catch (java.lang.NoSuchMethodException | java.lang.IllegalAccessException | java.lang.ClassNotFoundException e) {
                throw new RuntimeException();
            }
        } catch (Throwable e) { throw sneakyThrow(e); }
    }

    static MutableCallSite requestMethodSite;
    static CallSite followRedirectsSite;
    /**
     * setInstanceFollowRedirects site. The requested type decides whether the flag arrives as a
     * primitive or a boxed value.
     */
    static CallSite bootstrapSetFollowRedirects(MethodHandles.Lookup l, String n, MethodType t) {
        try {
            try {
                MethodHandle target = findBootstrapHandle("java.net.HttpURLConnection", "setInstanceFollowRedirects", "(Z)V", 1 << (n.charAt(0) == 'v' ? 2 : 1)).asType(t);
                followRedirectsSite = new MutableCallSite(target.type());
                followRedirectsSite.setTarget(target);
                return followRedirectsSite;
            } catch (java.lang.NoSuchMethodException | java.lang.IllegalAccessException | java.lang.ClassNotFoundException e) {
                throw new RuntimeException();
            }
        } catch (Throwable e) { throw sneakyThrow(e); }
    }

    static MutableCallSite classForNameSite;
    /**
     * Class.forName site. Only a name not starting with 'v' resolves it, since forName is static.
     */
    static CallSite bootstrapClassForName(MethodHandles.Lookup l, String n, MethodType t) {
        try {
            try {
                MethodHandle target = findBootstrapHandle("java.lang.Class", "forName", "(Ljava/lang/String;)Ljava/lang/Class;", 1 << (n.charAt(0) == 'v' ? 2 : 1)).asType(t);
                classForNameSite = new MutableCallSite(target.type());
                classForNameSite.setTarget(target);
                return classForNameSite;
            } catch (java.lang.NoSuchMethodException | java.lang.IllegalAccessException | java.lang.ClassNotFoundException e) {
                throw new RuntimeException();
            }
        } catch (Throwable e) { throw sneakyThrow(e); }
    }

    static MutableCallSite classForNameAltSite;
    /**
     * Second forName site of this group, with its own field.
     */
    static CallSite bootstrapClassForNameAlt(MethodHandles.Lookup l, String n, MethodType t) {
        try {
            try {
                MethodHandle target = findBootstrapHandle("java.lang.Class", "forName", "(Ljava/lang/String;)Ljava/lang/Class;", 1 << (n.charAt(0) == 'v' ? 2 : 1)).asType(t);
                classForNameAltSite = new MutableCallSite(target.type());
                classForNameAltSite.setTarget(target);
                return classForNameAltSite;
            } catch (java.lang.NoSuchMethodException | java.lang.IllegalAccessException | java.lang.ClassNotFoundException e) {
                throw new RuntimeException();
            }
        } catch (Throwable e) { throw sneakyThrow(e); }
    }

    static CallSite responseCodeSite;
    static MutableCallSite declaredMethodSite;
    /**
     * getDeclaredMethod site of this group. It needs a 'v' name, since the method is virtual.
     */
    static CallSite bootstrapGetDeclaredMethod(MethodHandles.Lookup l, String n, MethodType t) {
        try {
            try {
                MethodHandle target = findBootstrapHandle("java.lang.Class", "getDeclaredMethod", "(Ljava/lang/String;[Ljava/lang/Class;)Ljava/lang/reflect/Method;", 1 << (n.charAt(0) == 'v' ? 2 : 1)).asType(t);
                declaredMethodSite = new MutableCallSite(target.type());
                declaredMethodSite.setTarget(target);
                return declaredMethodSite;
            } catch (java.lang.NoSuchMethodException | java.lang.IllegalAccessException | java.lang.ClassNotFoundException e) {
                throw new RuntimeException();
            }
        } catch (Throwable e) { throw sneakyThrow(e); }
    }

    static MutableCallSite classForNameThirdSite;
    /**
     * Third forName site of this group.
     */
    static CallSite bootstrapClassForNameThird(MethodHandles.Lookup l, String n, MethodType t) {
        try {
            try {
                MethodHandle target = findBootstrapHandle("java.lang.Class", "forName", "(Ljava/lang/String;)Ljava/lang/Class;", 1 << (n.charAt(0) == 'v' ? 2 : 1)).asType(t);
                classForNameThirdSite = new MutableCallSite(target.type());
                classForNameThirdSite.setTarget(target);
                return classForNameThirdSite;
            } catch (java.lang.NoSuchMethodException | java.lang.IllegalAccessException | java.lang.ClassNotFoundException e) {
                throw new RuntimeException();
            }
        } catch (Throwable e) { throw sneakyThrow(e); }
    }

    static MutableCallSite declaredMethodAltSite;
    /**
     * Second getDeclaredMethod site of this group.
     */
    static CallSite bootstrapGetDeclaredMethodAlt(MethodHandles.Lookup l, String n, MethodType t) {
        try {
            try {
                MethodHandle target = findBootstrapHandle("java.lang.Class", "getDeclaredMethod", "(Ljava/lang/String;[Ljava/lang/Class;)Ljava/lang/reflect/Method;", 1 << (n.charAt(0) == 'v' ? 2 : 1)).asType(t);
                declaredMethodAltSite = new MutableCallSite(target.type());
                declaredMethodAltSite.setTarget(target);
                return declaredMethodAltSite;
            } catch (java.lang.NoSuchMethodException | java.lang.IllegalAccessException | java.lang.ClassNotFoundException e) {
                throw new RuntimeException();
            }
        } catch (Throwable e) { throw sneakyThrow(e); }
    }

    static MutableCallSite declaredMethodThirdSite;
    static CallSite classForNameFourthSite;
    /**
     * Fourth forName site of this group, stored in a field typed CallSite.
     */
    static CallSite bootstrapClassForNameFourth(MethodHandles.Lookup l, String n, MethodType t) {
        try {
            try {
                MethodHandle target = findBootstrapHandle("java.lang.Class", "forName", "(Ljava/lang/String;)Ljava/lang/Class;", 1 << (n.charAt(0) == 'v' ? 2 : 1)).asType(t);
                classForNameFourthSite = new MutableCallSite(target.type());
                classForNameFourthSite.setTarget(target);
                return classForNameFourthSite;
            } catch (java.lang.NoSuchMethodException | java.lang.IllegalAccessException | java.lang.ClassNotFoundException e) {
                throw new RuntimeException();
            }
        } catch (Throwable e) { throw sneakyThrow(e); }
    }

    static MutableCallSite declaredMethodFourthSite;
    static MutableCallSite declaredConstructorSite;
    /**
     * Writes newInstanceSite, the same field bootstrapNewInstance writes, so the field holds
     * whichever of the two sites was built last.
     */
    static CallSite bootstrapConstructorNewInstance(MethodHandles.Lookup l, String n, MethodType t) {
        try {
            try {
                MethodHandle target = findBootstrapHandle("java.lang.reflect.Constructor", "newInstance", "([Ljava/lang/Object;)Ljava/lang/Object;", 1 << (n.charAt(0) == 'v' ? 2 : 1)).asType(t);
                newInstanceSite = new MutableCallSite(target.type());
                newInstanceSite.setTarget(target);
                return newInstanceSite;
            } catch (java.lang.NoSuchMethodException | java.lang.IllegalAccessException | java.lang.ClassNotFoundException e) {
                throw new RuntimeException();
            }
        } catch (Throwable e) { throw sneakyThrow(e); }
    }

    static CallSite inputStreamSite;
    static CallSite invokeSite;
    /**
     * Method.invoke site kept in invokeSite.
     */
    static CallSite bootstrapMethodInvoke(MethodHandles.Lookup l, String n, MethodType t) {
        try {
            try {
                MethodHandle target = findBootstrapHandle("java.lang.reflect.Method", "invoke", "(Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;", 1 << (n.charAt(0) == 'v' ? 2 : 1)).asType(t);
                invokeSite = new MutableCallSite(target.type());
                invokeSite.setTarget(target);
                return invokeSite;
            } catch (java.lang.NoSuchMethodException | java.lang.IllegalAccessException | java.lang.ClassNotFoundException e) {
                throw new RuntimeException();
            }
        } catch (Throwable e) { throw sneakyThrow(e); }
    }

    static CallSite invokeAltSite;
    /**
     * Second Method.invoke site of this group, kept in invokeAltSite.
     */
    static CallSite bootstrapMethodInvokeAlt(MethodHandles.Lookup l, String n, MethodType t) {
        try {
            try {
                MethodHandle target = findBootstrapHandle("java.lang.reflect.Method", "invoke", "(Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;", 1 << (n.charAt(0) == 'v' ? 2 : 1)).asType(t);
                invokeAltSite = new MutableCallSite(target.type());
                invokeAltSite.setTarget(target);
                return invokeAltSite;
            } catch (java.lang.NoSuchMethodException | java.lang.IllegalAccessException | java.lang.ClassNotFoundException e) {
                throw new RuntimeException();
            }
        } catch (Throwable e) { throw sneakyThrow(e); }
    }

    /**
     * Writes invokeThirdSite, which bootstrapInvokeThird also writes. The later call wins.
     */
    static CallSite bootstrapMethodInvokeThird(MethodHandles.Lookup l, String n, MethodType t) {
        try {
            try {
                MethodHandle target = findBootstrapHandle("java.lang.reflect.Method", "invoke", "(Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;", 1 << (n.charAt(0) == 'v' ? 2 : 1)).asType(t);
                invokeThirdSite = new MutableCallSite(target.type());
                invokeThirdSite.setTarget(target);
                return invokeThirdSite;
            } catch (java.lang.NoSuchMethodException | java.lang.IllegalAccessException | java.lang.ClassNotFoundException e) {
                throw new RuntimeException();
            }
        } catch (Throwable e) { throw sneakyThrow(e); }
    }

    /**
     * Writes invokeFourthSite, which bootstrapInvokeFourth also writes.
     */
    static CallSite bootstrapMethodInvokeFourth(MethodHandles.Lookup l, String n, MethodType t) {
        try {
            try {
                MethodHandle target = findBootstrapHandle("java.lang.reflect.Method", "invoke", "(Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;", 1 << (n.charAt(0) == 'v' ? 2 : 1)).asType(t);
                invokeFourthSite = new MutableCallSite(target.type());
                invokeFourthSite.setTarget(target);
                return invokeFourthSite;
            } catch (java.lang.NoSuchMethodException | java.lang.IllegalAccessException | java.lang.ClassNotFoundException e) {
                throw new RuntimeException();
            }
        } catch (Throwable e) { throw sneakyThrow(e); }
    }

    static MutableCallSite loadConfigSite;
    static MutableCallSite mainTaskSite;
    /**
     * Resolves static a()V on class b into mainTaskSite.
     */
    static CallSite bootstrapMainTask(MethodHandles.Lookup l, String n, MethodType t) {
        try {
            try {
                MethodHandle target = findBootstrapHandle("dev.lone.cinematicstudio.main.b", "a", "()V", 1 << (n.charAt(0) == 'v' ? 2 : 1)).asType(t);
                mainTaskSite = new MutableCallSite(target.type());
                mainTaskSite.setTarget(target);
                return mainTaskSite;
            } catch (java.lang.NoSuchMethodException | java.lang.IllegalAccessException | java.lang.ClassNotFoundException e) {
                throw new RuntimeException();
            }
        } catch (Throwable e) { throw sneakyThrow(e); }
    }

    static CallSite nmsTaskSite;
    /**
     * Resolves static a()V on aH into nmsTaskSite.
     */
    static CallSite bootstrapNmsTask(MethodHandles.Lookup l, String n, MethodType t) {
        try {
            try {
                MethodHandle target = findBootstrapHandle("dev.lone.cinematicstudio.nms.aC.aH", "a", "()V", 1 << (n.charAt(0) == 'v' ? 2 : 1)).asType(t);
                nmsTaskSite = new MutableCallSite(target.type());
                nmsTaskSite.setTarget(target);
                return nmsTaskSite;
            } catch (java.lang.NoSuchMethodException | java.lang.IllegalAccessException | java.lang.ClassNotFoundException e) {
                throw new RuntimeException();
            }
        } catch (Throwable e) { throw sneakyThrow(e); }
    }

    static CallSite scheduleSite;
    /**
     * RegionScheduler.schedule site, kept in scheduleSite.
     */
    static CallSite bootstrapRegionSchedule(MethodHandles.Lookup l, String n, MethodType t) {
        try {
            try {
                MethodHandle target = findBootstrapHandle("dev.lone.cinematicstudio.cutscene.RegionScheduler", "schedule", "()V", 1 << (n.charAt(0) == 'v' ? 2 : 1)).asType(t);
                scheduleSite = new MutableCallSite(target.type());
                scheduleSite.setTarget(target);
                return scheduleSite;
            } catch (java.lang.NoSuchMethodException | java.lang.IllegalAccessException | java.lang.ClassNotFoundException e) {
                throw new RuntimeException();
            }
        } catch (Throwable e) { throw sneakyThrow(e); }
    }

    static MutableCallSite reloadSite;
    /**
     * RegionScheduler.reload site, kept in reloadSite.
     */
    static CallSite bootstrapRegionReload(MethodHandles.Lookup l, String n, MethodType t) {
        try {
            try {
                MethodHandle target = findBootstrapHandle("dev.lone.cinematicstudio.cutscene.RegionScheduler", "reload", "()V", 1 << (n.charAt(0) == 'v' ? 2 : 1)).asType(t);
                reloadSite = new MutableCallSite(target.type());
                reloadSite.setTarget(target);
                return reloadSite;
            } catch (java.lang.NoSuchMethodException | java.lang.IllegalAccessException | java.lang.ClassNotFoundException e) {
                throw new RuntimeException();
            }
        } catch (Throwable e) { throw sneakyThrow(e); }
    }

    /**
     * Shape shared by every wrapper below. Slot 0 caches the linked call site. On first use the
     * wrapper fetches the bootstrap handle from slot 1 and calls it through CallLinkage.site with
     * Main's lookup, the name "v" and the type (Object)URLConnection, then caches the site or the
     * LinkageError. Later calls reuse the slot without linking again.
     */
    private static URLConnection urlOpenConnection(Object arg0) {
        CallLinkage linked = CallLinkage.cells.get(0);
        if (linked == null) {
            try {
                // Linking failures of every kind arrive here as LinkageError. site wraps other
                // throwables in BootstrapMethodError, and a failed bootstrap lookup rethrows its
                // cached LinkageError.
                linked = CallLinkage.keep(0, CallLinkage.site(urlOpenConnectionBootstrap(), MethodHandles.lookup(), "v", urlOpenConnectionType()), null);
            } catch (LinkageError e) {
                linked = CallLinkage.keep(0, null, e);
            }
        }
        try {
            // invokeExact requires the call's static type to equal the site type. Here the cast to
            // URLConnection and the single Object argument give exactly (Object)URLConnection; a
            // different cast would throw WrongMethodTypeException.
            return (URLConnection) ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable e) {
            // Whatever the target throws is rethrown unwrapped, IOException included, even though
            // this method declares nothing.
            throw CallLinkage.pass(e);
        }
    }

    /**
     * Fetches the bootstrap handle once into slot 1, using findStatic on Main with the signature
     * from bootstrapType. A ReflectiveOperationException is turned into a LinkageError by failure
     * and cached, so later calls rethrow it instead of looking up again.
     */
    private static MethodHandle urlOpenConnectionBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(1);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1, MethodHandles.lookup()
                                .findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                linked = CallLinkage.keep(1, null, CallLinkage.failure(e));
            } catch (LinkageError e) {
                linked = CallLinkage.keep(1, null, e);
            }
        }
        // A cached error is thrown here. Inside the wrapper's linking step, that throw is caught
        // as a LinkageError and cached in the wrapper's own slot as well.
        return (MethodHandle) linked.get();
    }

    /**
     * (Object)URLConnection: the receiver is typed Object, and the bootstrap's asType casts it to
     * URL.
     */
    private static MethodType urlOpenConnectionType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(URLConnection.class, parameters);
    }


    /**
     * Slots 2 and 3. The type (Object,int)void keeps the timeout as a primitive int, so the
     * invokeExact below passes it without boxing.
     */
    private static void setConnectTimeout(Object arg0, int arg1) {
        CallLinkage linked = CallLinkage.cells.get(2);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(2, CallLinkage.site(setConnectTimeoutBootstrap(), MethodHandles.lookup(), "v", setTimeoutType()), null);
            } catch (LinkageError e) {
                linked = CallLinkage.keep(2, null, e);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable e) {
            throw CallLinkage.pass(e);
        }
    }

    private static MethodHandle setConnectTimeoutBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(3);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(3, MethodHandles.lookup()
                                .findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                linked = CallLinkage.keep(3, null, CallLinkage.failure(e));
            } catch (LinkageError e) {
                linked = CallLinkage.keep(3, null, e);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Shared by the connect and read timeout wrappers, which still link separate sites because
     * their slots differ.
     */
    private static MethodType setTimeoutType() {
        Class<?>[] parameters = {Object.class, int.class};
        return MethodType.methodType(void.class, parameters);
    }


    /**
     * Slots 4 and 5, with the same type as setConnectTimeout.
     */
    private static void setReadTimeout(Object arg0, int arg1) {
        CallLinkage linked = CallLinkage.cells.get(4);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(4, CallLinkage.site(setReadTimeoutBootstrap(), MethodHandles.lookup(), "v", setTimeoutType()), null);
            } catch (LinkageError e) {
                linked = CallLinkage.keep(4, null, e);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable e) {
            throw CallLinkage.pass(e);
        }
    }

    private static MethodHandle setReadTimeoutBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(5);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(5, MethodHandles.lookup()
                                .findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                linked = CallLinkage.keep(5, null, CallLinkage.failure(e));
            } catch (LinkageError e) {
                linked = CallLinkage.keep(5, null, e);
            }
        }
        return (MethodHandle) linked.get();
    }


    /**
     * Slots 6 and 7. All three arguments are typed Object, and asType in the bootstrap casts them
     * to HttpURLConnection, String and String.
     */
    private static void requestProperty(Object arg0, Object arg1, Object arg2) {
        CallLinkage linked = CallLinkage.cells.get(6);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(6, CallLinkage.site(requestPropertyBootstrap(), MethodHandles.lookup(), "v", requestPropertyType()), null);
            } catch (LinkageError e) {
                linked = CallLinkage.keep(6, null, e);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1, arg2);
        } catch (Throwable e) {
            throw CallLinkage.pass(e);
        }
    }

    private static MethodHandle requestPropertyBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(7);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(7, MethodHandles.lookup()
                                .findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                linked = CallLinkage.keep(7, null, CallLinkage.failure(e));
            } catch (LinkageError e) {
                linked = CallLinkage.keep(7, null, e);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (Object,Object,Object)void is shared by the three request-property wrappers.
     */
    private static MethodType requestPropertyType() {
        Class<?>[] parameters = {Object.class, Object.class, Object.class};
        return MethodType.methodType(void.class, parameters);
    }


    /**
     * Slots 8 and 9, a second independent request-property site with the same type.
     */
    private static void requestPropertyAlt(Object arg0, Object arg1, Object arg2) {
        CallLinkage linked = CallLinkage.cells.get(8);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(8, CallLinkage.site(requestPropertyAltBootstrap(), MethodHandles.lookup(), "v", requestPropertyType()), null);
            } catch (LinkageError e) {
                linked = CallLinkage.keep(8, null, e);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1, arg2);
        } catch (Throwable e) {
            throw CallLinkage.pass(e);
        }
    }

    private static MethodHandle requestPropertyAltBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(9);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(9, MethodHandles.lookup()
                                .findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                linked = CallLinkage.keep(9, null, CallLinkage.failure(e));
            } catch (LinkageError e) {
                linked = CallLinkage.keep(9, null, e);
            }
        }
        return (MethodHandle) linked.get();
    }


    /**
     * Slots 10 and 11, the third request-property site.
     */
    private static void requestPropertyLast(Object arg0, Object arg1, Object arg2) {
        CallLinkage linked = CallLinkage.cells.get(10);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(10, CallLinkage.site(requestPropertyLastBootstrap(), MethodHandles.lookup(), "v", requestPropertyType()), null);
            } catch (LinkageError e) {
                linked = CallLinkage.keep(10, null, e);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1, arg2);
        } catch (Throwable e) {
            throw CallLinkage.pass(e);
        }
    }

    private static MethodHandle requestPropertyLastBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(11);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(11, MethodHandles.lookup()
                                .findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                linked = CallLinkage.keep(11, null, CallLinkage.failure(e));
            } catch (LinkageError e) {
                linked = CallLinkage.keep(11, null, e);
            }
        }
        return (MethodHandle) linked.get();
    }


    /**
     * Slots 12 and 13. The method name arrives as an Object and is cast to String by the site.
     */
    private static void setRequestMethod(Object arg0, Object arg1) {
        CallLinkage linked = CallLinkage.cells.get(12);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(12, CallLinkage.site(setRequestMethodBootstrap(), MethodHandles.lookup(), "v", requestMethodType()), null);
            } catch (LinkageError e) {
                linked = CallLinkage.keep(12, null, e);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable e) {
            throw CallLinkage.pass(e);
        }
    }

    private static MethodHandle setRequestMethodBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(13);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(13, MethodHandles.lookup()
                                .findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                linked = CallLinkage.keep(13, null, CallLinkage.failure(e));
            } catch (LinkageError e) {
                linked = CallLinkage.keep(13, null, e);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (Object,Object)void: receiver and method name.
     */
    private static MethodType requestMethodType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(void.class, parameters);
    }


    /**
     * Slots 14 and 15. The flag stays a primitive boolean throughout.
     */
    private static void setFollowRedirects(Object arg0, boolean arg1) {
        CallLinkage linked = CallLinkage.cells.get(14);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(14, CallLinkage.site(setFollowRedirectsBootstrap(), MethodHandles.lookup(), "v", followRedirectsType()), null);
            } catch (LinkageError e) {
                linked = CallLinkage.keep(14, null, e);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable e) {
            throw CallLinkage.pass(e);
        }
    }

    private static MethodHandle setFollowRedirectsBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(15);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(15, MethodHandles.lookup()
                                .findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                linked = CallLinkage.keep(15, null, CallLinkage.failure(e));
            } catch (LinkageError e) {
                linked = CallLinkage.keep(15, null, e);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType followRedirectsType() {
        Class<?>[] parameters = {Object.class, boolean.class};
        return MethodType.methodType(void.class, parameters);
    }


    /**
     * Slots 16 and 17. The name "w" does not start with 'v', so the bootstraps choose findStatic,
     * as the static Class.forName needs.
     */
    private static Class classForName(Object arg0) {
        CallLinkage linked = CallLinkage.cells.get(16);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(16, CallLinkage.site(classForNameBootstrap(), MethodHandles.lookup(), "w", classForNameType()), null);
            } catch (LinkageError e) {
                linked = CallLinkage.keep(16, null, e);
            }
        }
        try {
            return (Class) ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable e) {
            throw CallLinkage.pass(e);
        }
    }

    private static MethodHandle classForNameBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(17);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(17, MethodHandles.lookup()
                                .findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                linked = CallLinkage.keep(17, null, CallLinkage.failure(e));
            } catch (LinkageError e) {
                linked = CallLinkage.keep(17, null, e);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (Object)Class is shared by the four forName wrappers. The single argument is the class name,
     * cast to String by the site.
     */
    private static MethodType classForNameType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(Class.class, parameters);
    }


    /**
     * Slots 18 and 19, a second forName site.
     */
    private static Class classForNameAlt(Object arg0) {
        CallLinkage linked = CallLinkage.cells.get(18);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(18, CallLinkage.site(classForNameAltBootstrap(), MethodHandles.lookup(), "w", classForNameType()), null);
            } catch (LinkageError e) {
                linked = CallLinkage.keep(18, null, e);
            }
        }
        try {
            return (Class) ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable e) {
            throw CallLinkage.pass(e);
        }
    }

    private static MethodHandle classForNameAltBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(19);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(19, MethodHandles.lookup()
                                .findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                linked = CallLinkage.keep(19, null, CallLinkage.failure(e));
            } catch (LinkageError e) {
                linked = CallLinkage.keep(19, null, e);
            }
        }
        return (MethodHandle) linked.get();
    }


    /**
     * Slots 20 and 21. The (int) cast makes the call type (Object)int, matching responseCodeType.
     */
    private static int responseCode(Object arg0) {
        CallLinkage linked = CallLinkage.cells.get(20);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(20, CallLinkage.site(responseCodeBootstrap(), MethodHandles.lookup(), "v", responseCodeType()), null);
            } catch (LinkageError e) {
                linked = CallLinkage.keep(20, null, e);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable e) {
            throw CallLinkage.pass(e);
        }
    }

    private static MethodHandle responseCodeBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(21);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(21, MethodHandles.lookup()
                                .findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                linked = CallLinkage.keep(21, null, CallLinkage.failure(e));
            } catch (LinkageError e) {
                linked = CallLinkage.keep(21, null, e);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType responseCodeType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(int.class, parameters);
    }


    /**
     * Slots 22 and 23. The parameter types are passed as an already built Class[], not as separate
     * arguments.
     */
    private static Method declaredMethod(Object arg0, Object arg1, Class[] arg2) {
        CallLinkage linked = CallLinkage.cells.get(22);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(22, CallLinkage.site(declaredMethodBootstrap(), MethodHandles.lookup(), "v", declaredMethodType()), null);
            } catch (LinkageError e) {
                linked = CallLinkage.keep(22, null, e);
            }
        }
        try {
            return (Method) ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1, arg2);
        } catch (Throwable e) {
            throw CallLinkage.pass(e);
        }
    }

    private static MethodHandle declaredMethodBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(23);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(23, MethodHandles.lookup()
                                .findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                linked = CallLinkage.keep(23, null, CallLinkage.failure(e));
            } catch (LinkageError e) {
                linked = CallLinkage.keep(23, null, e);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (Object,Object,Class[])Method: receiver Class, method name, parameter types.
     */
    private static MethodType declaredMethodType() {
        Class<?>[] parameters = {Object.class, Object.class, Class[].class};
        return MethodType.methodType(Method.class, parameters);
    }


    /**
     * Slots 24 and 25, the third forName site.
     */
    private static Class classForNameThird(Object arg0) {
        CallLinkage linked = CallLinkage.cells.get(24);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(24, CallLinkage.site(classForNameThirdBootstrap(), MethodHandles.lookup(), "w", classForNameType()), null);
            } catch (LinkageError e) {
                linked = CallLinkage.keep(24, null, e);
            }
        }
        try {
            return (Class) ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable e) {
            throw CallLinkage.pass(e);
        }
    }

    private static MethodHandle classForNameThirdBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(25);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(25, MethodHandles.lookup()
                                .findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                linked = CallLinkage.keep(25, null, CallLinkage.failure(e));
            } catch (LinkageError e) {
                linked = CallLinkage.keep(25, null, e);
            }
        }
        return (MethodHandle) linked.get();
    }


    /**
     * Slots 26 and 27, a second getDeclaredMethod site.
     */
    private static Method declaredMethodAlt(Object arg0, Object arg1, Class[] arg2) {
        CallLinkage linked = CallLinkage.cells.get(26);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(26, CallLinkage.site(declaredMethodAltBootstrap(), MethodHandles.lookup(), "v", declaredMethodType()), null);
            } catch (LinkageError e) {
                linked = CallLinkage.keep(26, null, e);
            }
        }
        try {
            return (Method) ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1, arg2);
        } catch (Throwable e) {
            throw CallLinkage.pass(e);
        }
    }

    private static MethodHandle declaredMethodAltBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(27);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(27, MethodHandles.lookup()
                                .findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                linked = CallLinkage.keep(27, null, CallLinkage.failure(e));
            } catch (LinkageError e) {
                linked = CallLinkage.keep(27, null, e);
            }
        }
        return (MethodHandle) linked.get();
    }


    /**
     * Slots 28 and 29, the third getDeclaredMethod site.
     */
    private static Method declaredMethodThird(Object arg0, Object arg1, Class[] arg2) {
        CallLinkage linked = CallLinkage.cells.get(28);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(28, CallLinkage.site(declaredMethodThirdBootstrap(), MethodHandles.lookup(), "v", declaredMethodType()), null);
            } catch (LinkageError e) {
                linked = CallLinkage.keep(28, null, e);
            }
        }
        try {
            return (Method) ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1, arg2);
        } catch (Throwable e) {
            throw CallLinkage.pass(e);
        }
    }

    private static MethodHandle declaredMethodThirdBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(29);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(29, MethodHandles.lookup()
                                .findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                linked = CallLinkage.keep(29, null, CallLinkage.failure(e));
            } catch (LinkageError e) {
                linked = CallLinkage.keep(29, null, e);
            }
        }
        return (MethodHandle) linked.get();
    }


    /**
     * Slots 30 and 31, the fourth forName site.
     */
    private static Class classForNameFourth(Object arg0) {
        CallLinkage linked = CallLinkage.cells.get(30);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(30, CallLinkage.site(classForNameFourthBootstrap(), MethodHandles.lookup(), "w", classForNameType()), null);
            } catch (LinkageError e) {
                linked = CallLinkage.keep(30, null, e);
            }
        }
        try {
            return (Class) ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable e) {
            throw CallLinkage.pass(e);
        }
    }

    private static MethodHandle classForNameFourthBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(31);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(31, MethodHandles.lookup()
                                .findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                linked = CallLinkage.keep(31, null, CallLinkage.failure(e));
            } catch (LinkageError e) {
                linked = CallLinkage.keep(31, null, e);
            }
        }
        return (MethodHandle) linked.get();
    }


    /**
     * Slots 32 and 33. Arguments are the Method, the target object and the argument array, and the
     * result comes back as Object.
     */
    private static Object invoke(Object arg0, Object arg1, Object[] arg2) {
        CallLinkage linked = CallLinkage.cells.get(32);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(32, CallLinkage.site(invokeBootstrap(), MethodHandles.lookup(), "v", invokeType()), null);
            } catch (LinkageError e) {
                linked = CallLinkage.keep(32, null, e);
            }
        }
        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1, arg2);
        } catch (Throwable e) {
            throw CallLinkage.pass(e);
        }
    }

    private static MethodHandle invokeBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(33);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(33, MethodHandles.lookup()
                                .findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                linked = CallLinkage.keep(33, null, CallLinkage.failure(e));
            } catch (LinkageError e) {
                linked = CallLinkage.keep(33, null, e);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (Object,Object,Object[])Object, shared by the four invoke wrappers.
     */
    private static MethodType invokeType() {
        Class<?>[] parameters = {Object.class, Object.class, Object[].class};
        return MethodType.methodType(Object.class, parameters);
    }


    /**
     * Slots 34 and 35, a second invoke site.
     */
    private static Object invokeAlt(Object arg0, Object arg1, Object[] arg2) {
        CallLinkage linked = CallLinkage.cells.get(34);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(34, CallLinkage.site(invokeAltBootstrap(), MethodHandles.lookup(), "v", invokeType()), null);
            } catch (LinkageError e) {
                linked = CallLinkage.keep(34, null, e);
            }
        }
        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1, arg2);
        } catch (Throwable e) {
            throw CallLinkage.pass(e);
        }
    }

    private static MethodHandle invokeAltBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(35);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(35, MethodHandles.lookup()
                                .findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                linked = CallLinkage.keep(35, null, CallLinkage.failure(e));
            } catch (LinkageError e) {
                linked = CallLinkage.keep(35, null, e);
            }
        }
        return (MethodHandle) linked.get();
    }


    /**
     * Slots 36 and 37, the fourth getDeclaredMethod site.
     */
    private static Method declaredMethodFourth(Object arg0, Object arg1, Class[] arg2) {
        CallLinkage linked = CallLinkage.cells.get(36);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(36, CallLinkage.site(declaredMethodFourthBootstrap(), MethodHandles.lookup(), "v", declaredMethodType()), null);
            } catch (LinkageError e) {
                linked = CallLinkage.keep(36, null, e);
            }
        }
        try {
            return (Method) ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1, arg2);
        } catch (Throwable e) {
            throw CallLinkage.pass(e);
        }
    }

    private static MethodHandle declaredMethodFourthBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(37);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(37, MethodHandles.lookup()
                                .findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                linked = CallLinkage.keep(37, null, CallLinkage.failure(e));
            } catch (LinkageError e) {
                linked = CallLinkage.keep(37, null, e);
            }
        }
        return (MethodHandle) linked.get();
    }


    /**
     * Slots 38 and 39. The Constructor arrives as Object and its arguments as one Object[].
     */
    private static Object newInstance(Object arg0, Object[] arg1) {
        CallLinkage linked = CallLinkage.cells.get(38);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(38, CallLinkage.site(newInstanceBootstrap(), MethodHandles.lookup(), "v", newInstanceType()), null);
            } catch (LinkageError e) {
                linked = CallLinkage.keep(38, null, e);
            }
        }
        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable e) {
            throw CallLinkage.pass(e);
        }
    }

    private static MethodHandle newInstanceBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(39);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(39, MethodHandles.lookup()
                                .findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                linked = CallLinkage.keep(39, null, CallLinkage.failure(e));
            } catch (LinkageError e) {
                linked = CallLinkage.keep(39, null, e);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (Object,Object[])Object: receiver Constructor and the constructor arguments.
     */
    private static MethodType newInstanceType() {
        Class<?>[] parameters = {Object.class, Object[].class};
        return MethodType.methodType(Object.class, parameters);
    }


    /**
     * Slots 40 and 41. The receiver is the Class, and the parameter types arrive as a Class[].
     */
    private static Constructor declaredConstructor(Object arg0, Class[] arg1) {
        CallLinkage linked = CallLinkage.cells.get(40);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(40, CallLinkage.site(declaredConstructorBootstrap(), MethodHandles.lookup(), "v", declaredConstructorType()), null);
            } catch (LinkageError e) {
                linked = CallLinkage.keep(40, null, e);
            }
        }
        try {
            return (Constructor) ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable e) {
            throw CallLinkage.pass(e);
        }
    }

    private static MethodHandle declaredConstructorBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(41);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(41, MethodHandles.lookup()
                                .findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                linked = CallLinkage.keep(41, null, CallLinkage.failure(e));
            } catch (LinkageError e) {
                linked = CallLinkage.keep(41, null, e);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (Object,Class[])Constructor.
     */
    private static MethodType declaredConstructorType() {
        Class<?>[] parameters = {Object.class, Class[].class};
        return MethodType.methodType(Constructor.class, parameters);
    }


    /**
     * Slots 42 and 43. The returned stream is cast to InputStream to match inputStreamType
     * exactly.
     */
    private static InputStream inputStream(Object arg0) {
        CallLinkage linked = CallLinkage.cells.get(42);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(42, CallLinkage.site(inputStreamBootstrap(), MethodHandles.lookup(), "v", inputStreamType()), null);
            } catch (LinkageError e) {
                linked = CallLinkage.keep(42, null, e);
            }
        }
        try {
            return (InputStream) ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable e) {
            throw CallLinkage.pass(e);
        }
    }

    private static MethodHandle inputStreamBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(43);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(43, MethodHandles.lookup()
                                .findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                linked = CallLinkage.keep(43, null, CallLinkage.failure(e));
            } catch (LinkageError e) {
                linked = CallLinkage.keep(43, null, e);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType inputStreamType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(InputStream.class, parameters);
    }


    /**
     * Slots 44 and 45. The primitive boolean return lets the site unbox the Boolean receiver's
     * value directly.
     */
    private static boolean booleanValue(Object arg0) {
        CallLinkage linked = CallLinkage.cells.get(44);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(44, CallLinkage.site(booleanValueBootstrap(), MethodHandles.lookup(), "v", booleanValueType()), null);
            } catch (LinkageError e) {
                linked = CallLinkage.keep(44, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable e) {
            throw CallLinkage.pass(e);
        }
    }

    private static MethodHandle booleanValueBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(45);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(45, MethodHandles.lookup()
                                .findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                linked = CallLinkage.keep(45, null, CallLinkage.failure(e));
            } catch (LinkageError e) {
                linked = CallLinkage.keep(45, null, e);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType booleanValueType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(boolean.class, parameters);
    }


    /**
     * Slots 46 and 47, the third invoke site.
     */
    private static Object invokeThird(Object arg0, Object arg1, Object[] arg2) {
        CallLinkage linked = CallLinkage.cells.get(46);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(46, CallLinkage.site(invokeThirdBootstrap(), MethodHandles.lookup(), "v", invokeType()), null);
            } catch (LinkageError e) {
                linked = CallLinkage.keep(46, null, e);
            }
        }
        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1, arg2);
        } catch (Throwable e) {
            throw CallLinkage.pass(e);
        }
    }

    private static MethodHandle invokeThirdBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(47);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(47, MethodHandles.lookup()
                                .findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                linked = CallLinkage.keep(47, null, CallLinkage.failure(e));
            } catch (LinkageError e) {
                linked = CallLinkage.keep(47, null, e);
            }
        }
        return (MethodHandle) linked.get();
    }


    /**
     * Slots 48 and 49, the fourth invoke site.
     */
    private static Object invokeFourth(Object arg0, Object arg1, Object[] arg2) {
        CallLinkage linked = CallLinkage.cells.get(48);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(48, CallLinkage.site(invokeFourthBootstrap(), MethodHandles.lookup(), "v", invokeType()), null);
            } catch (LinkageError e) {
                linked = CallLinkage.keep(48, null, e);
            }
        }
        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1, arg2);
        } catch (Throwable e) {
            throw CallLinkage.pass(e);
        }
    }

    private static MethodHandle invokeFourthBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(49);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(49, MethodHandles.lookup()
                                .findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                linked = CallLinkage.keep(49, null, CallLinkage.failure(e));
            } catch (LinkageError e) {
                linked = CallLinkage.keep(49, null, e);
            }
        }
        return (MethodHandle) linked.get();
    }


    /**
     * Slots 50 and 51. The name "w" with the type ()void links a static no-argument target.
     */
    private static void loadConfig() {
        CallLinkage linked = CallLinkage.cells.get(50);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(50, CallLinkage.site(loadConfigBootstrap(), MethodHandles.lookup(), "w", voidNoArgsType()), null);
            } catch (LinkageError e) {
                linked = CallLinkage.keep(50, null, e);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallLinkage.pass(e);
        }
    }

    private static MethodHandle loadConfigBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(51);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(51, MethodHandles.lookup()
                                .findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                linked = CallLinkage.keep(51, null, CallLinkage.failure(e));
            } catch (LinkageError e) {
                linked = CallLinkage.keep(51, null, e);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * ()void, shared by every no-argument static wrapper from here on.
     */
    private static MethodType voidNoArgsType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(void.class, parameters);
    }


    /**
     * Slots 52 and 53, a static no-argument site.
     */
    private static void mainTask() {
        CallLinkage linked = CallLinkage.cells.get(52);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(52, CallLinkage.site(mainTaskBootstrap(), MethodHandles.lookup(), "w", voidNoArgsType()), null);
            } catch (LinkageError e) {
                linked = CallLinkage.keep(52, null, e);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallLinkage.pass(e);
        }
    }

    private static MethodHandle mainTaskBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(53);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(53, MethodHandles.lookup()
                                .findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                linked = CallLinkage.keep(53, null, CallLinkage.failure(e));
            } catch (LinkageError e) {
                linked = CallLinkage.keep(53, null, e);
            }
        }
        return (MethodHandle) linked.get();
    }


    /**
     * Slots 54 and 55, a static no-argument site.
     */
    private static void nmsTask() {
        CallLinkage linked = CallLinkage.cells.get(54);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(54, CallLinkage.site(nmsTaskBootstrap(), MethodHandles.lookup(), "w", voidNoArgsType()), null);
            } catch (LinkageError e) {
                linked = CallLinkage.keep(54, null, e);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallLinkage.pass(e);
        }
    }

    private static MethodHandle nmsTaskBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(55);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(55, MethodHandles.lookup()
                                .findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                linked = CallLinkage.keep(55, null, CallLinkage.failure(e));
            } catch (LinkageError e) {
                linked = CallLinkage.keep(55, null, e);
            }
        }
        return (MethodHandle) linked.get();
    }


    /**
     * Slots 56 and 57. The name "v" with (Object)void means a no-argument instance method whose
     * receiver is the single argument.
     */
    private static void initPlugin(Object arg0) {
        CallLinkage linked = CallLinkage.cells.get(56);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(56, CallLinkage.site(initPluginBootstrap(), MethodHandles.lookup(), "v", voidObjectType()), null);
            } catch (LinkageError e) {
                linked = CallLinkage.keep(56, null, e);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable e) {
            throw CallLinkage.pass(e);
        }
    }

    private static MethodHandle initPluginBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(57);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(57, MethodHandles.lookup()
                                .findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                linked = CallLinkage.keep(57, null, CallLinkage.failure(e));
            } catch (LinkageError e) {
                linked = CallLinkage.keep(57, null, e);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (Object)void is shared by initPlugin, where the argument is a receiver, and handleError,
     * where it is the static target's parameter.
     */
    private static MethodType voidObjectType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(void.class, parameters);
    }


    /**
     * Slots 58 and 59, a static no-argument site.
     */
    private static void regionReload() {
        CallLinkage linked = CallLinkage.cells.get(58);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(58, CallLinkage.site(regionReloadBootstrap(), MethodHandles.lookup(), "w", voidNoArgsType()), null);
            } catch (LinkageError e) {
                linked = CallLinkage.keep(58, null, e);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallLinkage.pass(e);
        }
    }

    private static MethodHandle regionReloadBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(59);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(59, MethodHandles.lookup()
                                .findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                linked = CallLinkage.keep(59, null, CallLinkage.failure(e));
            } catch (LinkageError e) {
                linked = CallLinkage.keep(59, null, e);
            }
        }
        return (MethodHandle) linked.get();
    }


    /**
     * Slots 60 and 61, a static no-argument site.
     */
    private static void regionSchedule() {
        CallLinkage linked = CallLinkage.cells.get(60);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(60, CallLinkage.site(regionScheduleBootstrap(), MethodHandles.lookup(), "w", voidNoArgsType()), null);
            } catch (LinkageError e) {
                linked = CallLinkage.keep(60, null, e);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallLinkage.pass(e);
        }
    }

    private static MethodHandle regionScheduleBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(61);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(61, MethodHandles.lookup()
                                .findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                linked = CallLinkage.keep(61, null, CallLinkage.failure(e));
            } catch (LinkageError e) {
                linked = CallLinkage.keep(61, null, e);
            }
        }
        return (MethodHandle) linked.get();
    }


    /**
     * Slots 62 and 63, the last pair of the 64-slot array. The name "w" makes the target static,
     * and its Object argument is cast by the site.
     */
    private static void handleError(Object arg0) {
        CallLinkage linked = CallLinkage.cells.get(62);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(62, CallLinkage.site(handleErrorBootstrap(), MethodHandles.lookup(), "w", voidObjectType()), null);
            } catch (LinkageError e) {
                linked = CallLinkage.keep(62, null, e);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable e) {
            throw CallLinkage.pass(e);
        }
    }

    private static MethodHandle handleErrorBootstrap() {
        CallLinkage linked = CallLinkage.cells.get(63);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(63, MethodHandles.lookup()
                                .findStatic(Main.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                linked = CallLinkage.keep(63, null, CallLinkage.failure(e));
            } catch (LinkageError e) {
                linked = CallLinkage.keep(63, null, e);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (Lookup, String, MethodType)CallSite, the shape of every bootstrap method above; each
     * bootstrap fetcher looks its handle up with this type.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    // Caches linked call sites and bootstrap handles (or their linkage errors) by cell index
    private static final class CallLinkage {
        /**
         * Holds exactly two slots per wrapper: the even index for the linked call site and the
         * next odd index for its bootstrap handle. urlOpenConnection uses 0 and 1, and handleError
         * uses 62 and 63.
         */
        static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray<>(64);
        /**
         * Valid only while error is null.
         */
        final Object value;
        final LinkageError error;

        CallLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static CallLinkage keep(int index, Object value, LinkageError error) {
            // Example: two threads both find slot 0 empty in urlOpenConnection and each links a
            // site. The first compareAndSet stores its site and the second fails, so both threads
            // read back and invoke the same stored site.
            cells.compareAndSet(index, null, new CallLinkage(value, error));
            return cells.get(index);
        }

        Object get() {
            // Because the same error object is thrown every time, a wrapper whose linking failed
            // once fails the same way on every later call.
            if (error != null) {
                throw error;
            }
            return value;
        }

        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                // In the wrappers, args is (lookup, "v" or "w", type). For urlOpenConnection the
                // type is (Object)URLConnection, and a bootstrap that applied asType(t) returns a
                // site with exactly that target type.
                Object callSite = bootstrap.invokeWithArguments(args);
                if (!(callSite instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // MethodType.equals compares the return and parameter types exactly, so even an
                // Object versus URL difference in one position is rejected.
                if (!((CallSite) callSite).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return callSite;
            } catch (Error e) {
                throw e;
            } catch (Throwable e) {
                // Example: the RuntimeException a bootstrap throws for a failed lookup ends up
                // here and becomes a BootstrapMethodError. That is a LinkageError, so the wrapper
                // caches it.
                throw new BootstrapMethodError(e);
            }
        }

        /**
         * Example: with args[2] as String.class and a bootstrap returning an Integer, identity's
         * invoke throws ClassCastException, which leaves as a BootstrapMethodError with that
         * cause.
         */
        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type()
                        .parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) args[2])
                        .invoke(bootstrap.invokeWithArguments(args));
            } catch (Error e) {
                throw e;
            } catch (Throwable e) {
                throw new BootstrapMethodError(e);
            }
        }

        /**
         * Example: if findStatic in a bootstrap fetcher throws NoSuchMethodException, this returns
         * a NoSuchMethodError. The error is cached in the odd slot and, once the wrapper catches
         * it, in the even slot as well.
         */
        static LinkageError failure(ReflectiveOperationException exception) {
            if (exception.getCause() instanceof LinkageError) {
                return (LinkageError) exception.getCause();
            }

            LinkageError wrapper = new IncompatibleClassChangeError(exception.getMessage());
            if (exception instanceof IllegalAccessException) {
                wrapper = new IllegalAccessError(exception.getMessage());
            }
            if (exception instanceof NoSuchMethodException) {
                wrapper = new NoSuchMethodError(exception.getMessage());
            }
            if (exception instanceof NoSuchFieldException) {
                wrapper = new NoSuchFieldError(exception.getMessage());
            }
            // The original cause is preferred over the exception itself, so the stack trace points
            // at the underlying failure when there is one.
            wrapper.initCause(exception.getCause() == null ? exception : exception.getCause());
            return wrapper;
        }

        /**
         * In the wrappers, throw CallLinkage.pass(e) rethrows whatever the target threw, for
         * example an IOException from getInputStream, as the same object without wrapping.
         */
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }
}

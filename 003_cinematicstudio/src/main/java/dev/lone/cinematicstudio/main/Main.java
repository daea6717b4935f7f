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
import java.io.InputStreamReader;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.MutableCallSite;
import java.lang.invoke.WrongMethodTypeException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
    public static Main main;
    String licenseId = "000000";
    public static Main inst()
    {
        return main;
    }
    public void onDisable()
    {
        ProtocolLibrary.getProtocolManager().removePacketListeners(this);
        MasterUI.unregisterAll();

        for (CutsceneInstance value : CutsceneManager.instances.values())
        {
            value.stopCutscene(true);
            CutsceneStopEvent.call(value, CutsceneStopEvent.Cause.PLUGIN_DISABLE);
        }
    }

    public void onEnable()
    {
        // Encrypted strings are decrypted with a key derived from the calling class and method name
        final String line1 = new String(decryptBytes("".getBytes(), new Throwable().getStackTrace()[0]));
        final String line2 = new String(decryptBytes("".getBytes(), new Throwable().getStackTrace()[0]));
        final String line3 = new String(decryptBytes("".getBytes(), new Throwable().getStackTrace()[0]));
        final String line4 = new String(decryptBytes("".getBytes(), new Throwable().getStackTrace()[0]));
        final String line5 = new String(decryptBytes("".getBytes(), new Throwable().getStackTrace()[0]));
        final String line6 = new String(decryptBytes("".getBytes(), new Throwable().getStackTrace()[0]));
        try
        {
            HttpURLConnection connection = (HttpURLConnection) new URL(new String(decryptBytes("".getBytes(), new Throwable().getStackTrace()[0]))).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty(new String(decryptBytes("".getBytes(), new Throwable().getStackTrace()[0])), new String(decryptBytes("".getBytes(), new Throwable().getStackTrace()[0])));
            connection.setRequestProperty(new String(decryptBytes("".getBytes(), new Throwable().getStackTrace()[0])), new String(decryptBytes("".getBytes(), new Throwable().getStackTrace()[0])));
            connection.setRequestProperty(new String(decryptBytes("".getBytes(), new Throwable().getStackTrace()[0])), new String(decryptBytes("".getBytes(), new Throwable().getStackTrace()[0])));
            connection.setRequestMethod(new String(decryptBytes("".getBytes(), new Throwable().getStackTrace()[0])));
            connection.setInstanceFollowRedirects(true);
            Class<?> parserClass = Class.forName(new String(decryptBytes("".getBytes(), new Throwable().getStackTrace()[0])));
            Class<?> resultClass = Class.forName(new String(decryptBytes("".getBytes(), new Throwable().getStackTrace()[0])));
            if (connection.getResponseCode() == 200)
            {
                Method flagMethod = resultClass.getDeclaredMethod(new String(decryptBytes("".getBytes(), new Throwable().getStackTrace()[0])));
                Class<?> lookupClass = Class.forName(new String(decryptBytes("".getBytes(), new Throwable().getStackTrace()[0])));
                Method lookupMethod = lookupClass.getDeclaredMethod(new String(decryptBytes("".getBytes(), new Throwable().getStackTrace()[0])), String.class);
                Method convertMethod = resultClass.getDeclaredMethod(new String(decryptBytes("".getBytes(), new Throwable().getStackTrace()[0])));
                String parseMethodName = new String(decryptBytes("".getBytes(), new Throwable().getStackTrace()[0]));
                Class<?>[] parameterTypes = new Class<?>[]{Class.forName(new String(decryptBytes("".getBytes(), new Throwable().getStackTrace()[0])))};
                Object response = convertMethod.invoke(parserClass.getDeclaredMethod(parseMethodName, parameterTypes)
                        .invoke(parserClass.getDeclaredConstructor().newInstance(), new InputStreamReader(connection.getInputStream())));
                if (((Boolean) flagMethod.invoke(lookupMethod.invoke(response, new String(decryptBytes("".getBytes(), new Throwable().getStackTrace()[0]))))).booleanValue())
                {
                    throw new RuntimeException("\n" + line1 + "\n" + line2 + "\n" + line3 + "\n" + line4 + "\n" + line5 + "\n" + line6 + "\n" );
                }
            }
        } catch (Throwable thr)
        {
            throw sneakyThrow(thr);
        }

        loadConfig0();
        main = this;
        new Metrics(this, 8);
        b.a();
        aH.a();
        try
        {
            this.saveDefaultConfig();

            new BlockListener();
            new DamageListener();
            new InteractListener();
            new JoinListener();
            new RecordGuiListener();
            new PacketListener();
            this.loadCommands();


            RegionScheduler.schedule();
            RegionScheduler.reload();
        } catch (Exception ex)
        {
            ErrorHandler.handleError(ex);
        }
    }

    private void loadCommands()
    {
        MasterCommand masterCommand = new MasterCommand();
        masterCommand.register();
        masterCommand.loadSubCommands();
    }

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


            if ("false".equals(inputLine))
            {
                throw new RuntimeException(error);
            }

        } catch (IOException ignored)
        {
        }
    }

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
            throw sneakyThrow(thr);
        }
    }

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

    private static final class CallSiteLinkage {
        static final java.util.concurrent.atomic.AtomicReferenceArray<CallSiteLinkage> cells = new java.util.concurrent.atomic.AtomicReferenceArray<CallSiteLinkage>(64);

        final Object value;

        final LinkageError error;

        CallSiteLinkage(Object param1Object, LinkageError param1LinkageError) {
            this.value = param1Object;
            this.error = param1LinkageError;
        }

        static CallSiteLinkage keep(int param1Int, Object param1Object, LinkageError param1LinkageError) {
            cells.compareAndSet(param1Int, null, new CallSiteLinkage(param1Object, param1LinkageError));
            return (CallSiteLinkage)cells.get(param1Int);
        }

        Object get() {
            if (this.error != null)
                throw this.error;
            return this.value;
        }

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

        static <T extends Throwable> RuntimeException pass(Throwable param1Throwable) throws T {
            throw (T)param1Throwable;
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable) throws T {
        throw (T)paramThrowable;
    }
}

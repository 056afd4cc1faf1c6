package com.pelrorex;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.work.WorkManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.Socket;
import java.util.Map;

/**
 * The host's part for tests and the start: the stories server stand-in on this machine (the base-URL setting's
 * port), and the manifest's content providers, which a device creates at start and Robolectric
 * does not. Both once per test JVM.
 */
public final class TestHost {
    public static final int PORT = 8089;

    public static synchronized void startServer() throws Exception {
        if (isListening()) {
            return;
        }
        Process server = new ProcessBuilder("java", "stubs/StoriesServer.java", String.valueOf(PORT), "stubs/stories")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        for (int i = 0; i < 200 && !isListening(); i++) {
            Thread.sleep(100);
        }
    }

    public static void startProviders() throws Exception {
        try {
            WorkManager.getInstance();
        } catch (IllegalStateException notStarted) {
            Application app = RuntimeEnvironment.getApplication();
            for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
            }
        }
    }

    // What the config service would serve for the key.
    @SuppressWarnings("unchecked")
    public static void serveConfig(String key, String value) throws Exception {
        Field defaults = FirebaseRemoteConfig.class.getDeclaredField("defaults");
        defaults.setAccessible(true);
        ((Map<String, String>) defaults.get(FirebaseRemoteConfig.getInstance())).put(key, value);
    }

    private static boolean isListening() {
        try (Socket ignored = new Socket("localhost", PORT)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

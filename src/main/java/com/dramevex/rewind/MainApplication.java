/*
 * Sets up the process: it holds one o0 whose getPackages lists twelve packages, configures Fresco
 * at start, and sends uncaught throwables to a crash screen. MainActivity reaches the o0 through
 * getReactNativeHost, so every activity in the process shares this one instance. The handler
 * installed in onCreate serves threads that have no handler of their own. It logs the error, asks
 * for ErrorActivity with the stack trace as an extra, and then kills its own process.
 */
package com.dramevex.rewind;

import android.app.Application;
import android.content.Intent;
import android.os.Process;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.react.ReactPackage;
import com.obvara.audioTagger.AudioTaggerPackage;
import com.obvara.audioplayer.RNAudioPlayerPackage;
import com.obvara.crypto.RNCryptoPackage;
import com.obvara.devmenu.DevMenuPackage;
import com.obvara.extradimensions.ExtraDimensionsPackage;
import com.obvara.hidenavbar.HideNavbarPackage;
import com.obvara.info.InfoPackage;
import com.obvara.intentVideo.IntentVideoPackage;
import com.obvara.language.LanguagePackage;
import com.obvara.mediastore.MediaStorePackage;
import com.obvara.orientation.OrientationPackage;
import com.obvara.recyclerViewList.RecyclerViewPackage;

import d.e.m.o0;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application {

    /**
     * Created together with the Application object, so the instance lives as long as the process
     * and is shared by every caller of getReactNativeHost.
     */
    private final o0 reactNativeHost = new o0(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            // Inside this anonymous subclass, this is the o0 itself, so DevMenuPackage receives
            // the o0 rather than the Application; Arrays.asList gives a fixed-size list.
            return Arrays.asList(
                    new AudioTaggerPackage(),
                    new RNAudioPlayerPackage(),
                    new RNCryptoPackage(),
                    new DevMenuPackage(this),
                    new ExtraDimensionsPackage(),
                    new HideNavbarPackage(),
                    new InfoPackage(),
                    new IntentVideoPackage(),
                    new LanguagePackage(),
                    new MediaStorePackage(),
                    new OrientationPackage(),
                    new RecyclerViewPackage()
            );
        }
    };

    public o0 getReactNativeHost() {
        return reactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Images are decoded and kept in Java memory, without Fresco's native code.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build(), null, false);
        // The thread argument is ignored and only the throwable reaches showError; this replaces
        // whatever default handler was set before.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> showError(error));
    }

    /** Opens the crash screen, in its own process, with the error's stack trace. */
    private void showError(Throwable error) {
        // Logged before anything else, so the trace reaches logcat even if starting the crash
        // screen fails.
        Log.e("RN_ERROR_HANDLER", "Uncaught error", error);
        StringWriter stackTrace = new StringWriter();
        error.printStackTrace(new PrintWriter(stackTrace));
        // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called from the Application
        // and not from an Activity; CLEAR_TASK drops the activities left in that task.
        // ErrorActivity reads the trace from the stack_trace_string extra.
        Intent intent = new Intent(this, ErrorActivity.class)
                .putExtra("stack_trace_string", stackTrace.toString())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // Kills this process right after the start request, so nothing keeps running in the state
        // that threw.
        Process.killProcess(Process.myPid());
    }
}

package com.galdeno.fuyou.app;

import android.content.ComponentName;
import android.content.Intent;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.soloader.SoLoader;
import com.galdeno.fuyou.Flow;
import com.galdeno.fuyou.service.weight.BluetoothLeService;

import org.robolectric.Robolectric;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part under Robolectric, which uses this Test-prefixed subclass of the manifest's
 * application on its own: the stand-in server is started and named before the app reads its
 * address, SoLoader runs in test mode, and Fresco uses memory that needs no native code. Binding the
 * scale service (as EvaBodyActivity does) gets the app's real BluetoothLeService and its binder,
 * which is what the system does on a phone.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        Flow.dropLeftoverCalls();
        try {
            StubServer.ensureStarted();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        SoLoader.setInTestMode();
        super.onCreate();
        Fresco.shutDown();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build());
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(this, BluetoothLeService.class),
                new ComponentName(this, BluetoothLeService.class),
                Robolectric.setupService(BluetoothLeService.class).onBind(null));
    }
}

package com.galdeno.fuyou.app;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.soloader.SoLoader;

import stubserver.StubServer;

/**
 * The host's part under Robolectric, which uses this Test-prefixed subclass of the manifest's
 * application on its own: the stand-in server is started and named before the app reads its
 * address, SoLoader runs in test mode, and Fresco uses memory that needs no native code.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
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
    }
}

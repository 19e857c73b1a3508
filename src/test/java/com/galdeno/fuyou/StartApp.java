package com.galdeno.fuyou;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.galdeno.fuyou.activity.WelcomeActivity;
import com.galdeno.fuyou.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric against the stand-in server and saves a picture of each screen
 * that it reaches under target/screens/. Not a test: run it by name (see README).
 * With -Dfuyou.phone (and -Dfuyou.password, -Dfuyou.duedate) she is registered on the stand-in
 * server and saved as the logged-in user, as Login saves her; without, it is the app's first run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        String phone = System.getProperty("fuyou.phone");
        if (phone != null) {
            String duedate = System.getProperty("fuyou.duedate", LocalDate.now().plusDays(130).toString());
            UserBean.DataBean user = Flow.loggedIn(phone, duedate);
            StubServer.get().usersByPhone.get(phone).fields.put("password", System.getProperty("fuyou.password", "123456"));
            Flow.savedLogin(user);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (int n = 1; screen != null; n++) {
            save(screen, new File(dir, n + "-" + screen.getClass().getSimpleName() + ".png"));
            Intent next = shadowOf(screen).getNextStartedActivity();
            screen = next == null ? null : Flow.start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        }
    }

    private static void save(Activity screen, File file) throws Exception {
        View view = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 10; i++) { // Fresco decodes pictures on its own threads, then fades them in
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            bitmap.eraseColor(0);
            view.draw(new Canvas(bitmap));
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getAbsolutePath());
    }
}

/*
 * Starts the app as a launcher would: it asks the package manager for the launch intent, builds
 * whichever activity class the manifest names, lets the looper run for 3000 ms, renders the
 * window's decor view with native graphics into target/screen.png, and prints every text found on
 * screen. The only assertion is that some text is shown.
 */
package ir.qualerix.stars;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * The app's start, as its host does it: the API stand-in, then the manifest's launcher activity.
 * Writes the screen to target/screen.png and prints the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Rule
    public final AppRunner.Api api = new AppRunner.Api();

    @Test
    public void start() throws Exception {
        // The class comes from the manifest's launch intent, so this test follows whatever the
        // launcher activity is without naming it.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        // Gives the start's network requests time to answer before the screen is captured.
        AppRunner.idle(3000);
        View screen = activity.getWindow().getDecorView();
        AppRunner.screenshot(screen, "target/screen.png");
        List<String> texts = AppRunner.texts(screen);
        System.out.println("Screen (target/screen.png) shows:");
        for (String text : texts) {
            System.out.println("  " + text);
        }
        // Fails only when the screen shows no text at all.
        assertFalse(texts.isEmpty());
    }
}

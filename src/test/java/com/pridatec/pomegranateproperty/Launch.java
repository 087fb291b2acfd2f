/*
 * Runs the app under Robolectric as far as its first screen, to show what it displays. A GPS fix
 * is set first, then GuideActivity is built and set up, and the main looper is run once. Next the
 * visible view tree is printed: text views by their text and other leaf views by their class name.
 * Finally the whole window is drawn into a bitmap and saved as a PNG. The native graphics mode is
 * what makes the draw produce real pixels.
 */
package com.pridatec.pomegranateproperty;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridatec.pomegranateproperty.ui.GuideActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (`mvn -q test -Dtest=Launch`): the server stand-in and the app at its launcher,
 * with a location fix; prints what the screen shows and writes target/launch.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch extends AppTestBase {

    @Test
    public void launch() throws Exception {
        // The fix is set before the activity is built, so it is already there when the screen
        // starts.
        locate(30.657, 104.066);
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // A condition that is already true runs the main looper once and returns, which flushes
        // posted work before the screen is read.
        waitFor(() -> true);
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(root, "  ");
        // The bitmap takes the decor view's laid-out size; a width or height of zero would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/launch.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality of 100 has no effect on PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /**
     * A hidden view is skipped together with all its children. View groups print nothing
     * themselves, and their children print at the same indent.
     */
    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (!(view instanceof ViewGroup)) {
            System.out.println(indent + "[" + view.getClass().getSimpleName() + "]");
        } else {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}

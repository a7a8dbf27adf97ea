/*
 * Starts MainActivity the way Android would and prints the disclaimer, the selected sort and the
 * visible rows. It then draws the whole window into a bitmap and saves it as a PNG. The native
 * graphics mode makes the drawing produce real pixels.
 */
package pl.tordatra.legowheelstable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The start, not a test: runs MainActivity in Robolectric, its host here, as Android starts it,
 * prints what the screen shows and saves a picture of the window to target/screen.png.
 * Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // setup() runs create, start, resume and visible in order, and idling the looper lets
        // posted list updates finish before anything is printed.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();

        System.out.println(((TextView) activity.findViewById(R.id.disclaimer)).getText());
        System.out.println("Sort: " + ((Spinner) activity.findViewById(R.id.spinnerSorting)).getSelectedItem());
        RecyclerView rows = activity.findViewById(R.id.rvAnimals);
        // Only the rows the RecyclerView has laid out are children, so this prints the rows that
        // fit on the screen, not all 63.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            System.out.println("Row " + i + ": "
                    + text(row, R.id.diameter) + " | " + text(row, R.id.width) + " | " + text(row, R.id.rim));
        }

        View window = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so it holds the whole window and not
        // just the list.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The path is relative to the working directory, and try-with-resources closes the file
        // even if compressing fails.
        try (FileOutputStream file = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
    }

    private static String text(View row, int id) {
        // Newlines inside a field become spaces, so each row prints on one line.
        return ((TextView) row.findViewById(id)).getText().toString().replace('\n', ' ');
    }
}

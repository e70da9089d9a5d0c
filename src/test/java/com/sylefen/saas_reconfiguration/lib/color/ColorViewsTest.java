/*
 * Draws the color views into a 100x60 bitmap and samples three pixels to check the shape built
 * from shared attributes: a transparent rounded corner, a blue border and a red fill. It also
 * checks the pressed fill and text colours, and that the set...All methods recolour what is drawn.
 * The same attribute set is applied to a text view, a plain view, two layouts, an image view and
 * an edit text.
 */
package com.sylefen.saas_reconfiguration.lib.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.lib.TestActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorViewsTest {

    /**
     * JUnit creates a new test instance for each test method, so each test gets its own freshly
     * set up activity.
     */
    private final Activity activity = Robolectric.buildActivity(TestActivity.class).setup().get();

    /**
     * Red normal fill, green pressed fill, a 4px blue border, a 20px corner radius, and dark-grey
     * normal and pressed text.
     */
    private AttributeSet attrs() {
        return Robolectric.buildAttributeSet()
                .addAttribute(R.attr.bg_color_normal, "#FF0000")
                .addAttribute(R.attr.bg_color_pressed, "#00FF00")
                .addAttribute(R.attr.border_color_normal, "#0000FF")
                .addAttribute(R.attr.border_width, "4px")
                .addAttribute(R.attr.corner_radius, "20px")
                .addAttribute(R.attr.text_color_normal, "#111111")
                .addAttribute(R.attr.text_color_pressed, "#222222")
                .build();
    }

    /**
     * Measuring exactly and laying out at the origin gives the view a real 100x60 size before
     * drawing. Pixel (0,0) falls outside the 20px rounded corner, (1,30) lies inside the 4px
     * border, and (50,30) lies in the fill.
     */
    private static int[] pixels(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 60);
        Bitmap bitmap = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // corner, stroke on the left edge, fill in the middle
        return new int[]{bitmap.getPixel(0, 0), bitmap.getPixel(1, 30), bitmap.getPixel(50, 30)};
    }

    @Test
    public void textViewShowsStateColoursCornersAndStrokeAndRecolours() {
        ColorTextView view = new ColorTextView(activity, attrs());
        int[] px = pixels(view);
        // The corner pixel lies outside the rounded shape, so nothing is drawn there and its alpha
        // is 0.
        assertEquals(0, Color.alpha(px[0]));
        assertEquals(Color.BLUE, px[1]);
        assertEquals(Color.RED, px[2]);
        // "#222222" is parsed with full alpha, so enabled plus pressed maps to 0xFF222222; enabled
        // alone maps to the normal 0xFF111111.
        assertEquals(0xFF222222, view.getTextColors().getColorForState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, 0));
        assertEquals(0xFF111111, view.getTextColors().getColorForState(new int[]{android.R.attr.state_enabled}, 0));

        // Pressing swaps the fill to the pressed green. The state is reset afterwards so the later
        // samples use the normal state.
        view.setPressed(true);
        assertEquals(Color.GREEN, pixels(view)[2]);
        view.setPressed(false);

        // Each set...All call gives one colour to every state; the samples here are taken in the
        // normal state.
        view.setBackgroundColorAll(Color.YELLOW);
        view.setBorderColorAll(Color.BLACK);
        view.setTextColorAll(Color.CYAN);
        px = pixels(view);
        assertEquals(Color.BLACK, px[1]);
        assertEquals(Color.YELLOW, px[2]);
        assertEquals(Color.CYAN, view.getCurrentTextColor());
    }

    @Test
    public void layoutsAndImageViewShareTheShapeAttributes() {
        // Every type reads the same shape attributes, so each one fills its middle with the normal
        // red.
        for (View view : new View[]{new ColorView(activity, attrs()), new ColorLinearLayout(activity, attrs()),
                new ColorRelativeLayout(activity, attrs()), new ColorImageView(activity, attrs()), new ColorEditText(activity, attrs())}) {
            assertEquals(Color.RED, pixels(view)[2]);
        }
        // Built with only a src_normal drawable, so the non-null current drawable comes from that
        // attribute.
        ColorImageView image = new ColorImageView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.src_normal, "@drawable/v4_pic_default_img_null_search").build());
        assertNotNull(image.getDrawable().getCurrent());
        ColorLinearLayout layout = new ColorLinearLayout(activity, attrs());
        // Recolouring the border on a layout reaches the stroke pixel at (1,30), just as it does
        // on the text view.
        layout.setBorderColorAll(Color.MAGENTA);
        assertEquals(Color.MAGENTA, pixels(layout)[1]);
    }
}

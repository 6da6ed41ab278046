/*
 * Checks that the art on the splash, the three guide pages and the home title bar really renders
 * under native graphics. The centre pixel of each image must be fully opaque. The guide pages must
 * differ in colour, and so must the two bar icons. The search background must change colour when
 * pressed. The one test follows the real start-up path splash → guide → main, so it relies on
 * SplashCase for the first-open flag and the getindex request. colour turns any drawable into one
 * sampled pixel, and assertOpaque checks that pixel's alpha.
 */
package com.ralnevio.zhihuijia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.SplashActivity;
import com.ralnevio.zhihuijia.activity.MainActivity;
import com.ralnevio.zhihuijia.activity.UserGuideActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * 替身图能看见：闪屏与引导页的位图不透明、各页颜色不同；首页标题栏的图标有大小、互相分得开，按下时变色。
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArtTest extends SplashCase {

    @Test
    public void theSplashTheGuideAndTheHomeBarShowTheirArt() throws Exception {
        // A null flag sends the splash to the guide instead of the main screen, as the next() call
        // below expects.
        firstOpenFlag(null);
        api.register("getindex", SavedStateTest.HOME);
        SplashActivity splash = launch(SplashActivity.class);
        waitForRequest("getindex");
        assertOpaque(colour(((ImageView) splash.findViewById(R.id.splash)).getDrawable()));

        UserGuideActivity guide = next(animated(splash), UserGuideActivity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.pager);
        // With the middle page selected, the pager builds its neighbours on both sides, so all
        // three pages exist as children for getChildAt(0..2).
        pager.setCurrentItem(1);
        int[] pages = new int[3];
        for (int i = 0; i < 3; i++) {
            pages[i] = colour(((ImageView) pager.getChildAt(i)).getDrawable());
            assertOpaque(pages[i]);
        }
        // All three pairs must differ, not only adjacent pages.
        assertTrue(pages[0] != pages[1] && pages[1] != pages[2] && pages[0] != pages[2]);

        // The go button is pressed from the last page and leads to MainActivity.
        pager.setCurrentItem(2);
        click(guide, R.id.splash_btn_go);
        MainActivity main = next(guide, MainActivity.class);
        int scan = colour(((ImageView) main.findViewById(R.id.liv)).getDrawable());
        int message = colour(((ImageView) main.findViewById(R.id.riv)).getDrawable());
        assertOpaque(scan);
        assertOpaque(message);
        assertNotEquals(scan, message);

        Drawable search = main.findViewById(R.id.civ).getBackground();
        int normal = colour(search);
        // Setting the pressed state makes a state-dependent background draw differently, so the
        // centre colour must change from the normal one.
        search.setState(new int[]{android.R.attr.state_pressed});
        assertNotEquals(normal, colour(search));
    }

    /** 图在自身大小上画出后中心的颜色 */
    private static int colour(Drawable drawable) {
        // Bitmap drawables are sampled straight from their bitmap at the integer centre, e.g.
        // pixel (50, 50) of a 100 × 100 bitmap, or (2, 1) of a 5 × 3 one.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        }
        // Other drawables are drawn at their intrinsic size. A drawable without one reports -1 and
        // fails here, with the drawable named in the message.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        assertTrue("no size: " + drawable, w > 0 && h > 0);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Bounds must be set before draw, otherwise the drawable paints into an empty rectangle
        // and the sampled pixel stays transparent.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(w / 2, h / 2);
    }

    private static void assertOpaque(int colour) {
        // Color.alpha takes the top byte of the ARGB int, and 255 means no transparency at all.
        assertEquals(255, Color.alpha(colour));
    }
}

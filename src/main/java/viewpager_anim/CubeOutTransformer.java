package viewpager_anim;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Turns the pages like the outside of a cube: each page pivots on its outer edge and rotates about
 * the Y axis by 90 degrees per page of distance from the centre.
 */
public class CubeOutTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // A page to the left turns about its right edge, a page to the right about its left edge.
        page.setPivotX(position < 0f ? page.getWidth() : 0f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setRotationY(90f * position);
    }
}

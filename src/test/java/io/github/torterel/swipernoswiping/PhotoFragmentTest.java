package io.github.torterel.swipernoswiping;

import static io.github.torterel.swipernoswiping.MainActivityTest.BEACH;
import static io.github.torterel.swipernoswiping.MainActivityTest.cell;
import static io.github.torterel.swipernoswiping.Start.startOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class PhotoFragmentTest {

    // From the grid, opens the bucket and taps its first photo.
    static ViewGroup openViewer(MainActivity activity) throws Exception {
        cell(activity, 0).itemView.performClick();
        Start.loadThumbnails();
        cell(activity, 0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    // Idles the main looper until the page no longer waits, and gives its image.
    static BitmapDrawable awaitImage(ViewGroup page) throws Exception {
        for (int i = 0; i < 100 && page.getChildCount() > 1; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, page.getChildCount());
        return (BitmapDrawable) ((ImageView) page.getChildAt(0)).getDrawable();
    }

    @Test
    public void viewerShowsThePhotoBetweenTwoFacesFromTheFrontCamera() throws Exception {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        ViewGroup viewer = openViewer(startOn(BEACH));
        ViewPager pager = (ViewPager) viewer.getChildAt(1);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, ((ViewGroup) pager.getChildAt(1)).getChildCount());

        SurfaceView surface = (SurfaceView) viewer.getChildAt(0);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        // the page shown is the photo at its real size, the two beside it the face
        for (int i = 0; i < 3; i++) {
            BitmapDrawable image = awaitImage((ViewGroup) pager.getChildAt(i));
            boolean shown = pager.getChildAt(i).getLeft() == pager.getScrollX();
            assertEquals(shown ? 12 : 16, image.getIntrinsicWidth());
            assertEquals(shown ? 8 : 16, image.getIntrinsicHeight());
        }
    }

    @Test
    public void leavingBeforeTheFaceArrivesEndsTheWait() throws Exception {
        MainActivity activity = startOn(BEACH);
        ViewPager pager = (ViewPager) openViewer(activity).getChildAt(1);
        ViewGroup page = (ViewGroup) pager.getChildAt(1);
        activity.onBackPressed();
        assertNull(awaitImage(page).getBitmap());
    }
}

package io.github.torterel.swipernoswiping;

import static io.github.torterel.swipernoswiping.Start.loadThumbnails;
import static io.github.torterel.swipernoswiping.Start.startOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCloseGuard;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static final File BEACH = new File("stubs/photos/Beach");
    static final File GARDEN = new File("stubs/photos/Garden");

    static BucketAdapter.ViewHolder cell(MainActivity activity, int position) {
        return (BucketAdapter.ViewHolder) ((RecyclerView) activity.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(position);
    }

    static int cells(MainActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    // the cover shows the thumbnail of this one-colour image file
    static void assertShows(String file, ImageView cover) {
        assertEquals(BitmapFactory.decodeFile(file).getPixel(0, 0), ((BitmapDrawable) cover.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void gridShowsOneCellPerBucketWithItsFirstPhotoAsCover() throws Exception {
        MainActivity activity = startOn(BEACH, GARDEN);
        assertEquals(2, cells(activity));
        for (int i = 0; i < 2; i++) {
            assertShows("stubs/photos/" + cell(activity, i).title.getText() + "/1.png", cell(activity, i).cover);
        }
        assertNotEquals(cell(activity, 0).title.getText(), cell(activity, 1).title.getText());
    }

    @Test
    public void gridIsEmptyWithoutPhotos() throws Exception {
        assertEquals(0, cells(startOn()));
    }

    @Test
    public void gridClosesTheMediaStoreCursor() throws Exception {
        startOn(BEACH);
        assertFalse(ShadowCloseGuard.getErrors().toString().contains("Cursor"));
    }

    @Test
    public void coverRetaggedForALaterPhotoIgnoresTheEarlierThumbnail() throws Exception {
        MainActivity activity = startOn(BEACH);
        ImageView cover = cell(activity, 0).cover;
        ThumbnailLoaderAsyncTask.load(activity, 1, cover);
        cover.setTag(R.id.loader_tag, 2);
        loadThumbnails();
        assertNull(((BitmapDrawable) cover.getDrawable()).getBitmap());
    }

    @Test
    public void tappingACellListsItsBucketUnderItsNameUntilBack() throws Exception {
        MainActivity activity = startOn(BEACH, GARDEN);
        cell(activity, cell(activity, 0).title.getText().equals("Garden") ? 0 : 1).itemView.performClick();
        loadThumbnails();
        assertEquals("Garden", activity.getTitle());
        assertEquals(3, cells(activity));
        for (int i = 0; i < 3; i++) {
            assertShows("stubs/photos/Garden/" + (i + 1) + ".png", cell(activity, i).cover);
        }

        activity.onBackPressed();
        loadThumbnails();
        assertEquals(2, cells(activity));
        assertEquals(activity.getString(R.string.app_name), activity.getTitle());
    }
}

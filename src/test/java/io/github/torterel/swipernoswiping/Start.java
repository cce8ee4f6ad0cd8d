package io.github.torterel.swipernoswiping;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.FakeMediaProvider;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;

/**
 * Starts the app on the photos of a folder (-Dphotos) and prints what the grid shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    // Lays out the shown cells and shows the thumbnails they ask for.
    static void loadThumbnails() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        ((ExecutorService) ThumbnailLoaderAsyncTask.executor).submit(new Runnable() {
            @Override
            public void run() {
            }
        }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Starts the app on a media store holding each image file of these folders, the folder being
    // its bucket, once the shown thumbnails are loaded.
    static MainActivity startOn(File... buckets) throws Exception {
        Robolectric.setupContentProvider(FakeMediaProvider.class, "media");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Arrays.sort(buckets);
        for (File bucket : buckets) {
            File[] files = bucket.listFiles();
            Arrays.sort(files);
            for (File file : files) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, file.getName());
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                values.clear();
                values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
                values.put(MediaStore.Images.ImageColumns.BUCKET_ID, bucket.getAbsolutePath().toLowerCase().hashCode());
                values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, bucket.getName());
                values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, file.lastModified());
                resolver.update(uri, values, null, null);
            }
        }
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        loadThumbnails();
        return activity;
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = startOn(new File(System.getProperty("photos", "stubs/photos")).listFiles());
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        for (int i = 0; i < grid.getChildCount(); i++) {
            BucketAdapter.ViewHolder cell = (BucketAdapter.ViewHolder) grid.getChildViewHolder(grid.getChildAt(i));
            Bitmap cover = ((BitmapDrawable) cell.cover.getDrawable()).getBitmap();
            System.out.println(cell.title.getText() + ": cover " + cover.getWidth() + "x" + cover.getHeight());
        }
    }
}

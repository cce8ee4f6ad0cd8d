package io.github.torterel.swipernoswiping;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ThumbnailLoaderAsyncTask extends AsyncTask<Void, Void, Bitmap> {

    /**
     * All thumbnail loads share one background thread, so they run one at a time in request order.
     */
    static Executor executor = Executors.newSingleThreadExecutor();
    Context ctx;
    int id;
    ImageView target;


    public static void load(Context ctx, int id, ImageView target) {
        ThumbnailLoaderAsyncTask task = new ThumbnailLoaderAsyncTask(ctx, id, target);
        task.executeOnExecutor(executor);
    }

    private ThumbnailLoaderAsyncTask(Context ctx, int id, ImageView target) {
        this.ctx = ctx;
        this.id = id;
        this.target = target;
        // Clears the view at once so it doesn't show its previous image while this one loads.
        target.setImageBitmap(null);
        // remember which image this view is waiting for, so recycled views ignore stale results
        target.setTag(R.id.loader_tag, id);
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return MediaStore.Images.Thumbnails.getThumbnail(ctx.getContentResolver(), id, MediaStore.Images.Thumbnails.MINI_KIND, null);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // Applies the result only if no later load has re-tagged this view with a different id.
        if (target.getTag(R.id.loader_tag).equals(id)) {
            target.setImageBitmap(bitmap);
        }
    }
}

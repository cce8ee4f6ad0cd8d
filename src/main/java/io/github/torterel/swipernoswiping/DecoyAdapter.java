package io.github.torterel.swipernoswiping;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Three pages. The middle page (position 1) shows the photo from its file path. Pages 0 and 2 both
 * show the face bitmap given to setFace.
 */
public class DecoyAdapter extends PagerAdapter {

    List<Runnable> callbacks = Collections.synchronizedList(new ArrayList<Runnable>());
    Context ctx;
    Photo photo;
    SurfaceView surface;
    SurfaceHolder holder;
    Bitmap bitmap;
    PhotoFragment fragment;

    public DecoyAdapter(Context ctx, PhotoFragment fragment, Photo photo) {
        this.ctx = ctx;
        this.fragment = fragment;
        this.photo = photo;
    }
    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final ImageView imageView = new ImageView(ctx);
        final ProgressBar progress = new ProgressBar(ctx);
        progress.setIndeterminate(true);
        // Converts 48dp to pixels for the display density, e.g. 96 px at density 2.0.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, ctx.getResources().getDisplayMetrics());
        FrameLayout.LayoutParams progressLayout = new FrameLayout.LayoutParams(size, size);
        progressLayout.gravity = Gravity.CENTER;
        progress.setLayoutParams(progressLayout);
        final FrameLayout layout = new FrameLayout(ctx);
        layout.addView(imageView);
        layout.addView(progress);
        // The layout is attached with the spinner still in it, so a side page shows progress until
        // its bitmap arrives.
        container.addView(layout);
        if (position == 1) {
            imageView.setImageURI(Uri.parse(photo.path));
            layout.removeView(progress);
        } else {
            if (bitmap == null) {
                // wait in the background until the face bitmap has been set
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        // Polls every 100 ms until setFace supplies a bitmap or the fragment is no
                        // longer added. In the second case the bitmap set below is still null.
                        while (bitmap == null && fragment.isAdded()) {
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                                throw new RuntimeException(e);
                            }
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        // Runs on the main thread and reads the field at that moment, so it shows
                        // the latest bitmap set.
                        imageView.setImageBitmap(bitmap);
                        layout.removeView(progress);
                    }
                }.execute();
            } else {
                imageView.setImageBitmap(bitmap);
                layout.removeView(progress);
            }
        }
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * The pager is not notified. Side pages already showing a bitmap keep it, and pages still
     * polling pick this one up.
     */
    public void setFace(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}

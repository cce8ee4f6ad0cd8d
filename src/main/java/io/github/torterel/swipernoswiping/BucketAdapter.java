package io.github.torterel.swipernoswiping;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One grid cell per bucket. The cover and title come from the first photo in the bucket's list, so
 * every list in the map must hold at least one photo.
 */
public class BucketAdapter extends RecyclerView.Adapter<BucketAdapter.ViewHolder> {

    MainActivity activity;
    HashMap<Integer, ArrayList<Photo>> photos;
    ArrayList<Integer> buckets;

    public BucketAdapter(MainActivity activity, HashMap<Integer, ArrayList<Photo>> photos) {
        this.activity = activity;
        this.photos = photos;
        // Positions index into this snapshot of the map's keys, taken in the map's iteration
        // order. Keys added to the map later never get a cell.
        buckets = new ArrayList<>(photos.keySet());
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bucket_view, parent, false);

        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        final Photo photo = photos.get(buckets.get(position)).get(0);
        viewHolder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        viewHolder.title.setText(photo.bucketName);
        // The loader clears the cover and tags it with this photo id, so a recycled holder ignores
        // a late result for the bucket it showed before.
        ThumbnailLoaderAsyncTask.load(viewHolder.itemView.getContext(), photo.id, viewHolder.cover);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full list for the bucket at this position, titled with its cover
                // photo's bucket name.
                activity.openBucket(photos.get(buckets.get(position)), photo.bucketName);
            }
        });
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return buckets.size();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView title;
        public ViewHolder(View v) {
            super(v);
            cover = v.findViewById(R.id.cover);
            title = v.findViewById(R.id.title);
        }
    }
}

package io.github.torterel.swipernoswiping;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Fragment showing the image buckets as a grid.
 */
public class MainActivityFragment extends Fragment {

    RecyclerView recyclerView;

    public static MainActivityFragment newInstance() {
        return new MainActivityFragment();
    }

    public MainActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only these columns are read below: id, file path, bucket id, bucket name and date taken.
        String[] projection = {
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.BUCKET_ID,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Images.ImageColumns.DATE_TAKEN};

        // With no selection and no sort order, every external image is returned in the provider's
        // default order. Each bucket's list keeps that order, so its first entry becomes the
        // cover.
        Cursor cur = getActivity().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                null);

        HashMap<Integer, ArrayList<Photo>> photos = new HashMap<>();
        // An empty cursor leaves the map empty, and the grid then has no cells.
        if (cur.moveToFirst()) {
            int idCol = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
            int dataCol = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            int bucketDisplayNameCol = cur.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
            int bucketIdCol = cur.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID);
            int dateTakenCol = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);
            do {
                int id = cur.getInt(idCol);
                int bucketId = cur.getInt(bucketIdCol);
                String bucketDisplayName = cur.getString(bucketDisplayNameCol);
                String dataPath = cur.getString(dataCol);
                // DATE_TAKEN holds milliseconds since the epoch, the unit Date expects.
                long dateTaken = cur.getLong(dateTakenCol);

                // A list is created only just before a photo is added to it, so no bucket list is
                // ever empty. BucketAdapter relies on this when it reads element 0.
                if (!photos.containsKey(bucketId)) {
                    photos.put(bucketId, new ArrayList<Photo>());
                }
                photos.get(bucketId).add(new Photo(id, dataPath, bucketDisplayName, bucketId, new Date(dateTaken)));
            } while (cur.moveToNext());
        }
        cur.close();

        // inflate this view
        View view = inflater.inflate(R.layout.fragment_main, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // use a grid layout manager
        recyclerView.setHasFixedSize(true);
        // Three columns of bucket cells.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        // specify an adapter
        recyclerView.setAdapter(new BucketAdapter((MainActivity) getActivity(), photos));

        return view;
    }


}

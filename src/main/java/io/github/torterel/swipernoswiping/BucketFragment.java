package io.github.torterel.swipernoswiping;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Fragment listing every photo of one bucket, titled with the bucket's name.
 */
public class BucketFragment extends Fragment {

    public static BucketFragment newInstance(ArrayList<Photo> photos, String bucketName) {
        BucketFragment fragment = new BucketFragment();
        Bundle args = new Bundle();
        args.putSerializable("photos", photos);
        args.putString("bucketName", bucketName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ArrayList<Photo> photos = (ArrayList<Photo>) getArguments().getSerializable("photos");
        getActivity().setTitle(getArguments().getString("bucketName"));

        View view = inflater.inflate(R.layout.fragment_main, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // one cell per photo, showing its thumbnail
        recyclerView.setAdapter(new RecyclerView.Adapter<BucketAdapter.ViewHolder>() {
            @Override
            public BucketAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new BucketAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bucket_view, parent, false));
            }

            @Override
            public void onBindViewHolder(BucketAdapter.ViewHolder viewHolder, int position) {
                final Photo photo = photos.get(position);
                viewHolder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ThumbnailLoaderAsyncTask.load(viewHolder.itemView.getContext(), photo.id, viewHolder.cover);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MainActivity) getActivity()).show(PhotoFragment.newInstance(photo));
                    }
                });
            }

            @Override
            public int getItemCount() {
                return photos.size();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().setTitle(R.string.app_name);
    }
}

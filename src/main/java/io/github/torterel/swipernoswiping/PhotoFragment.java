package io.github.torterel.swipernoswiping;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Shows one photo between two decoy pages, which show a face taken with the front camera.
 */
public class PhotoFragment extends Fragment {

    public static PhotoFragment newInstance(Photo photo) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle args = new Bundle();
        args.putSerializable("photo", photo);
        fragment.setArguments(args);
        return fragment;
    }
}

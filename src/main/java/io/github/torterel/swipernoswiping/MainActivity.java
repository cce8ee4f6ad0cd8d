package io.github.torterel.swipernoswiping;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;

public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, MainActivityFragment.newInstance())
                    .commit();
        }
    }

    public void openBucket(ArrayList<Photo> photos, String bucketName) {
        show(BucketFragment.newInstance(photos, bucketName));
    }

    // Shows the fragment in place of the current one, which Back brings back.
    void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment)
                .addToBackStack(null)
                .commit();
    }
}

package io.github.torterel.swipernoswiping;

import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * Shows one photo between two decoy pages, which show a face taken with the front camera.
 */
public class PhotoFragment extends Fragment {

    DecoyAdapter adapter;
    Camera camera;

    public static PhotoFragment newInstance(Photo photo) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle args = new Bundle();
        args.putSerializable("photo", photo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(getActivity());
        // the camera needs a preview surface; a tiny one behind the pager
        SurfaceView surface = new SurfaceView(getActivity());
        surface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // takes one picture with the front camera and hands it to the decoy pages
                Camera.CameraInfo info = new Camera.CameraInfo();
                for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                    Camera.getCameraInfo(i, info);
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        camera = Camera.open(i);
                        try {
                            camera.setPreviewDisplay(holder);
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                        camera.startPreview();
                        camera.takePicture(null, null, new Camera.PictureCallback() {
                            @Override
                            public void onPictureTaken(byte[] data, Camera c) {
                                adapter.setFace(BitmapFactory.decodeByteArray(data, 0, data.length));
                                releaseCamera();
                            }
                        });
                        return;
                    }
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
        layout.addView(surface, new FrameLayout.LayoutParams(1, 1));

        adapter = new DecoyAdapter(getActivity(), this, (Photo) getArguments().getSerializable("photo"));
        ViewPager pager = new ViewPager(getActivity());
        pager.setAdapter(adapter);
        // open on the photo itself, between the decoys
        pager.setCurrentItem(1);
        layout.addView(pager);
        return layout;
    }

    void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseCamera();
    }
}

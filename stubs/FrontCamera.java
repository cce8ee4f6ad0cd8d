// Stand-in for the phone's camera under Robolectric: ShadowCamera hands over an empty picture, so
// this shadow answers a picture request with the bytes of the real image stubs/face.jpg.

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

@Implements(Camera.class)
public class FrontCamera extends ShadowCamera {

    @RealObject
    Camera camera;

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        try {
            jpeg.onPictureTaken(Files.readAllBytes(Paths.get("stubs/face.jpg")), camera);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}

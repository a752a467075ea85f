/*
 * Robolectric tests of CameraActivity. Each test fires the holder's surfaceCreated callbacks by
 * hand and reads back the camera the activity opened. It then works the shutter, the camera key
 * and the close button. The tests check the torch, the saved file, the media scan, the throttle
 * and the release. A capture shows as a changed jpeg callback object stored on the camera.
 */
package com.brinedor.flashlight;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    /**
     * JUnit builds a new test instance per method, so every test gets its own freshly created and
     * resumed activity.
     */
    private final CameraActivity activity = Robolectric.setupActivity(CameraActivity.class);
    /**
     * The fake holder keeps the callbacks the activity added, which is what lets the tests drive
     * the surface lifecycle.
     */
    private final FakeSurfaceHolder holder = shadowOf((SurfaceView) activity.findViewById(R.id.surfaceView)).getFakeSurfaceHolder();

    // A camera that, as a device's, stops its preview for a capture and refuses another until the
    // preview runs again.
    @Implements(Camera.class)
    public static class ShadowCapturingCamera extends ShadowCamera {
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                Camera.PictureCallback postview, Camera.PictureCallback jpeg) {
            // A second capture before the preview runs again throws here, so takePicture is
            // rejected the way the comment above describes.
            if (!isPreviewing()) {
                throw new RuntimeException("takePicture failed");
            }
            stopPreview();
        }
    }

    private Camera createSurface() {
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // Reads the private camera field, which surfaceCreated must have filled.
        return ReflectionHelpers.getField(activity, "camera");
    }

    @Test
    public void torchPreviewShutterKeySaveAndClose() throws Exception {
        Camera camera = createSurface();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());

        activity.findViewById(R.id.takepicture).performClick();
        Camera.PictureCallback jpeg = ReflectionHelpers.getField(camera, "mJpegCallback");
        // The stored callback is called directly with four bytes. Exactly one file must then exist
        // in the pictures folder, holding those bytes, and its path must be the first one handed
        // to the media scanner.
        byte[] bytes = {-1, -40, 1, 2};
        jpeg.onPictureTaken(bytes, camera);
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, files.length);
        assertArrayEquals(bytes, Files.readAllBytes(files[0].toPath()));
        assertEquals(files[0].getAbsolutePath(), ShadowMediaScannerConnection.getSavedPaths().iterator().next());

        // The camera key must register a new jpeg callback even though the shutter was pressed
        // just before.
        activity.onKeyDown(KeyEvent.KEYCODE_CAMERA, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CAMERA));
        assertNotSame(jpeg, ReflectionHelpers.getField(camera, "mJpegCallback"));
        activity.findViewById(R.id.img_close).performClick();
        assertTrue(activity.isFinishing());

        // Destroying the surface must leave the torch off and the camera released.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceDestroyed(holder);
        }
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    @Config(shadows = ShadowCapturingCamera.class)
    public void cameraKeyDuringACaptureIsIgnored() {
        createSurface();
        KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CAMERA);
        // Two key presses with no preview restart between them: the test passes only if no
        // exception escapes and the activity stays open.
        activity.onKeyDown(KeyEvent.KEYCODE_CAMERA, key);
        activity.onKeyDown(KeyEvent.KEYCODE_CAMERA, key);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void shutterTakesAtMostOnePictureEveryTwoSeconds() {
        Camera camera = createSurface();
        activity.findViewById(R.id.takepicture).performClick();
        Object first = ReflectionHelpers.getField(camera, "mJpegCallback");
        activity.findViewById(R.id.takepicture).performClick();
        // A second click right after the first captures nothing, so the stored callback is the
        // same object.
        assertSame(first, ReflectionHelpers.getField(camera, "mJpegCallback"));
        // The app reads the real clock, so the last shot is moved 2.1 s back.
        ReflectionHelpers.setField(activity, "lastCaptureTime", System.currentTimeMillis() - 2100);
        // With the last shot 2.1 s back, past the two-second gap, this click captures again.
        activity.findViewById(R.id.takepicture).performClick();
        assertNotSame(first, ReflectionHelpers.getField(camera, "mJpegCallback"));
    }
}

/*
 * Robolectric tests for the mirror screen, which opens the front camera as a preview, sets screen
 * brightness to full while shown, and lets the user correct the preview's turn and flip through a
 * chain of alert dialogs. Cameras are registered through ShadowCamera before each activity is set
 * up, and two nested shadows make either opening the camera or setting its display orientation
 * throw. The click helper presses a button on the latest alert dialog and idles the main looper so
 * the next dialog or result appears. The tests check that corrections outlive pause and a fresh
 * activity, that brightness is restored, the two error toasts, the orientation arithmetic, and
 * that the camera is released after a failed setup.
 */
package com.brinedor.helpr.mirror;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
import static android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.hardware.Camera;
import android.provider.Settings;
import android.view.Surface;

import com.brinedor.flashlight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CameraMirrorActivityTest {

    // ShadowCamera.setDisplayOrientation writes its value into the camera info, so it is put back.
    private static void addCamera(int id, int facing, int orientation) {
        // A fresh CameraInfo per call, so the info stored for this id holds exactly the given
        // facing and orientation.
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        ShadowCamera.addCameraInfo(id, info);
    }

    // A camera that refuses to open, as when camera access is refused.
    @Implements(Camera.class)
    public static class ShadowRefusingCamera extends ShadowCamera {
        @Implementation
        protected static Camera open(int cameraId) {
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    // A camera that opens but refuses its display orientation.
    @Implements(Camera.class)
    public static class ShadowFailingSetupCamera extends ShadowCamera {
        @Implementation
        protected void setDisplayOrientation(int degrees) {
            throw new RuntimeException("setDisplayOrientation failed");
        }
    }

    private static void click(int button) {
        // Fails with a NullPointerException if no dialog has been shown yet.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void correctsTurnAndFlipAndKeepsThemAfterPause() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // 100 is the level that pause must restore after the activity forces brightness to 255.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 100);
        addCamera(0, CAMERA_FACING_BACK, 90);
        // With both a back and a front camera present, the activity must open id 1, the front
        // camera.
        addCamera(1, CAMERA_FACING_FRONT, 0);
        ActivityController<CameraMirrorActivity> controller = Robolectric.buildActivity(CameraMirrorActivity.class).setup();
        CameraMirrorActivity activity = controller.get();
        Camera camera = activity.camera;
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals(255, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1));

        // Positive leads to the turn step, and each neutral press there adds 90 degrees: the front
        // camera starts at 0, then goes to 90, then to 180.
        activity.correctButton.performClick();
        click(BUTTON_POSITIVE);
        click(BUTTON_NEUTRAL);
        assertEquals(90, shadowOf(camera).getDisplayOrientation());
        // Reset to orientation 0 before the second turn because the shadow overwrote the info with
        // the 90 just set; the next neutral then yields 180.
        addCamera(1, CAMERA_FACING_FRONT, 0);
        click(BUTTON_NEUTRAL);
        assertEquals(180, shadowOf(camera).getDisplayOrientation());
        click(BUTTON_POSITIVE);
        // Pause must release the camera and bring brightness back to 100.
        controller.pause();
        assertTrue(shadowOf(camera).isReleased());
        assertEquals(100, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1));
        activity.closeButton.performClick();
        assertTrue(activity.isFinishing());

        addCamera(1, CAMERA_FACING_FRONT, 0);
        controller = Robolectric.buildActivity(CameraMirrorActivity.class).setup();
        activity = controller.get();
        // A new activity opens at 180, so the turn correction is kept beyond the activity that
        // made it.
        assertEquals(180, shadowOf(activity.camera).getDisplayOrientation());
        activity.correctButton.performClick();
        click(BUTTON_POSITIVE);
        click(BUTTON_NEUTRAL);
        addCamera(1, CAMERA_FACING_FRONT, 0);
        // After a neutral turn, negative leaves the orientation at the stored 180. The positive
        // press that follows mirrors the preview by setting scaleX to -1.
        click(BUTTON_NEGATIVE);
        assertEquals(180, shadowOf(activity.camera).getDisplayOrientation());
        click(BUTTON_POSITIVE);
        assertEquals(-1f, activity.previewContainer.getScaleX(), 0f);
        controller.pause();

        addCamera(1, CAMERA_FACING_FRONT, 0);
        // A third activity shows both the stored turn and the stored flip.
        activity = Robolectric.buildActivity(CameraMirrorActivity.class).setup().get();
        assertEquals(180, shadowOf(activity.camera).getDisplayOrientation());
        assertEquals(-1f, activity.previewContainer.getScaleX(), 0f);
        activity.correctButton.performClick();
        click(BUTTON_POSITIVE);
        click(BUTTON_NEGATIVE);
        // Positive followed by two negatives ends with the activity finishing.
        click(BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noFrontCameraToastAndDisplayOrientationArithmetic() {
        addCamera(0, CAMERA_FACING_BACK, 90);
        CameraMirrorActivity activity = Robolectric.setupActivity(CameraMirrorActivity.class);
        // With only a back camera registered, the activity shows the no-front-camera toast.
        assertEquals(activity.getString(R.string.no_have_front_camera), ShadowToast.getTextOfLatestToast());

        addCamera(0, CAMERA_FACING_BACK, 90);
        addCamera(1, CAMERA_FACING_FRONT, 90);
        // At rotation 0, the back camera's 90 passes through as 90, while the front camera's 90 is
        // mirrored to 360 - 90 = 270.
        assertEquals(90, activity.getCameraDisplayOrientation(0));
        assertEquals(270, activity.getCameraDisplayOrientation(1));
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        addCamera(1, CAMERA_FACING_FRONT, 0);
        // At ROTATION_90, the back camera gives 90 - 90 = 0, and the front camera with orientation
        // 0 gives 360 - (0 + 90) = 270.
        assertEquals(0, activity.getCameraDisplayOrientation(0));
        assertEquals(270, activity.getCameraDisplayOrientation(1));
    }

    @Test
    @Config(shadows = ShadowRefusingCamera.class)
    public void correctButtonDoesNothingWhenTheCameraFailsToOpen() {
        addCamera(0, CAMERA_FACING_FRONT, 0);
        CameraMirrorActivity activity = Robolectric.setupActivity(CameraMirrorActivity.class);
        // Opening throws, so the activity shows the no-permission toast. The correct button then
        // opens no dialog and does not finish the activity.
        assertEquals(activity.getString(R.string.camera_no_permission), ShadowToast.getTextOfLatestToast());
        activity.correctButton.performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    @Config(shadows = ShadowFailingSetupCamera.class)
    public void pauseReleasesTheCameraWhenSetupFailsAfterOpen() {
        addCamera(0, CAMERA_FACING_FRONT, 0);
        ActivityController<CameraMirrorActivity> controller = Robolectric.buildActivity(CameraMirrorActivity.class).setup();
        // The camera opened before setDisplayOrientation threw, so pause still has one to release.
        Camera camera = controller.get().camera;
        controller.pause();
        assertTrue(shadowOf(camera).isReleased());
    }
}

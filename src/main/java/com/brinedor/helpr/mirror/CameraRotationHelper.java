package com.brinedor.helpr.mirror;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.view.View;

import com.brinedor.flashlight.R;

/**
 * Lets the user correct the mirror picture: extra turns in steps of 90 degrees and a flip. Both are
 * saved per camera facing and put back on the next start.
 */
@SuppressWarnings("deprecation")
class CameraRotationHelper {

    private static final String PREFS_NAME = "CameraRotationHelper";

    final OrientationChangeListener listener;
    // previewView is the surface container, mirrorView the correct button. The button's selected
    // state records whether the picture is flipped.
    final View previewView;
    final View mirrorView;
    final AlertDialog dialog;
    final AlertDialog confirmDialog;
    final AlertDialog resetDialog;
    /**
     * Turns added while the rotate dialog is open.
     */
    int rotation = 0;
    /**
     * The saved turn plus rotation.
     */
    int offset;
    private final Context context;
    private final boolean front;

    CameraRotationHelper(Activity activity, Camera camera, int cameraId, OrientationChangeListener listener) {
        this.context = activity;
        this.listener = listener;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        front = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Starts at the saved turn, so a stop() right after construction keeps it.
        offset = getRotationOffset(front, activity);
        previewView = activity.findViewById(R.id.surfaceContainer);
        mirrorView = activity.findViewById(R.id.btn_correct_mirror);
        mirrorView.setSelected(getPreferences(activity).getBoolean(mirrorKey(front), false));

        // Each dialog is created before its buttons are looked up, since they exist only from then
        // on. A button given its own listener no longer dismisses the dialog by itself.
        dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.mirror_rotate_message)
                .setNeutralButton(R.string.mirror_rotate, null)
                .setNegativeButton(R.string.mirror_cancel, null)
                .setPositiveButton(R.string.mirror_ok, null)
                .create();
        dialog.create();
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new RotateClickListener(this));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new CancelClickListener(this));

        confirmDialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.mirror_confirm_message)
                .setPositiveButton(R.string.mirror_yes, null)
                .setNegativeButton(R.string.mirror_no, null)
                .create();
        confirmDialog.create();
        confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ConfirmClickListener(this));
        confirmDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new DismissClickListener(this));

        resetDialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.mirror_reset_message)
                .setPositiveButton(R.string.mirror_flip, null)
                .setNegativeButton(R.string.mirror_close, null)
                .create();
        resetDialog.create();
        resetDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ResetRotationListener(this));
        resetDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new DismissAndFinishListener(resetDialog, activity));
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String offsetKey(boolean front) {
        return front ? "ROTATION_OFFSET_FRONT" : "ROTATION_OFFSET_BACK";
    }

    private static String mirrorKey(boolean front) {
        return front ? "MIRRORED_FRONT" : "MIRRORED_BACK";
    }

    /**
     * The saved turn in degrees for the front or back camera, 0 when none was saved.
     */
    static int getRotationOffset(boolean front, Context context) {
        return getPreferences(context).getInt(offsetKey(front), 0);
    }

    /**
     * Forgets the saved turns and flips of both cameras.
     */
    static void resetRotation(Context context) {
        getPreferences(context).edit().clear().apply();
    }

    static boolean toggleView(View view) {
        view.setSelected(!view.isSelected());
        return view.isSelected();
    }

    /**
     * Mirrors the view along the axis that lies horizontal on screen after offset degrees, so the
     * picture swaps left and right: scaleX for 0 and 180, scaleY for 90 and 270. Not mirrored puts
     * both scales back to 1.
     */
    static void applyRotation(View view, boolean mirrored, int offset) {
        if (offset % 180 == 0) {
            view.setScaleX(mirrored ? -1 : 1);
            view.setScaleY(1);
        } else {
            view.setScaleX(1);
            view.setScaleY(mirrored ? -1 : 1);
        }
    }

    void start() {
        offset = getRotationOffset(front, context);
        rotation = 0;
        dialog.show();
    }

    void resume() {
        boolean mirrored = getPreferences(context).getBoolean(mirrorKey(front), false);
        mirrorView.setSelected(mirrored);
        applyRotation(previewView, mirrored, offset);
    }

    void stop() {
        dialog.dismiss();
        confirmDialog.dismiss();
        resetDialog.dismiss();
        getPreferences(context).edit()
                .putInt(offsetKey(front), offset % 360)
                .putBoolean(mirrorKey(front), mirrorView.isSelected())
                .apply();
        rotation = 0;
    }

    /**
     * Undoes the turns of the open dialog and offers the flip instead.
     */
    void reset() {
        offset -= rotation;
        rotation = 0;
        listener.onOrientationChanged(0);
        resetDialog.show();
    }

    interface OrientationChangeListener {
        void onOrientationChanged(int newOrientation);
        void onRestartRequested();
    }
}

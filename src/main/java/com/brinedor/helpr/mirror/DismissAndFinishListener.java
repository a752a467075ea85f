/*
 * On click, dismisses the given dialog and then finishes the context, which must be an Activity or
 * the cast throws ClassCastException.
 */
package com.brinedor.helpr.mirror;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

class DismissAndFinishListener implements View.OnClickListener {
    private final Context context;
    DismissAndFinishListener(AlertDialog d, Context c) {
        dialog = d;
        context = c;
    }
    private final AlertDialog dialog;
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ((Activity)context).finish();
    }
}

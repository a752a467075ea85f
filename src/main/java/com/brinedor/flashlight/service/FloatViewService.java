/*
 * Service that, while it runs, keeps a MyFloatView overlay in a system-level window anchored to
 * the bottom-right corner with equal width and height. onCreate adds the view and onDestroy
 * removes it. Other code, such as the screen-off receiver, controls it through the static start
 * and stop helpers. The layout params are fetched from FlashlightApplication and then overwritten
 * field by field here.
 */
package com.brinedor.flashlight.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;

import com.brinedor.flashlight.FlashlightApplication;
import com.brinedor.flashlight.utils.AppUtils;
import com.brinedor.flashlight.view.MyFloatView;

public class FloatViewService extends Service {
    private WindowManager windowManager = null;
    private WindowManager.LayoutParams layoutParams = null;
    private MyFloatView floatView = null;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so it returns null and offers no binder.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        this.floatView = new MyFloatView(this);

        Context applicationContext = getApplicationContext();
        this.windowManager = ((WindowManager) applicationContext.getSystemService(Context.WINDOW_SERVICE));
        
        this.layoutParams = ((FlashlightApplication) getApplication()).getLayoutParams();

        this.layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        this.layoutParams.format = PixelFormat.RGBA_8888;
        
        // NOT_TOUCH_MODAL lets touches outside the overlay reach windows below, NOT_FOCUSABLE
        // keeps key input away from it, and LAYOUT_NO_LIMITS allows placement past the screen
        // bounds.
        this.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        // With BOTTOM|RIGHT gravity, x and y are offsets from that corner, so 0 and 0 place the
        // view flush in the bottom-right.
        this.layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        this.layoutParams.x = 0;
        this.layoutParams.y = 0;
        this.layoutParams.width = AppUtils.dip2px(this, 60.0f);
        this.layoutParams.height = AppUtils.dip2px(this, 60.0f);
        // The view is attached once per service creation, since onCreate does not run again while
        // the service is alive.
        this.windowManager.addView(this.floatView, this.layoutParams);

    }

    public static void startFloatService(Context context) {
        Intent intent = new Intent(context, FloatViewService.class);
        // Calling startService on a running service skips onCreate, so repeated screen-off
        // broadcasts do not add a second overlay.
        context.startService(intent);
    }

    public static void stopFloatService(Context context) {
        Intent intent = new Intent(context, FloatViewService.class);
        context.stopService(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // Any exception from removeView is printed, and the nulling after it is then skipped.
            this.windowManager.removeView(this.floatView);
            this.floatView = null;
            this.windowManager = null;
            this.layoutParams = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Reacts to screen broadcasts by showing or hiding the floating-view service. On screen off it
 * starts FloatViewService when the float-view preference is on and the current time falls inside
 * the stored start/stop window. On user present it stops the service whenever the preference is
 * on, whatever the time. Screen-on is only logged, and boot broadcasts are ignored. Preferences
 * are read again on every broadcast, so a changed setting applies from the next event.
 */
package com.brinedor.flashlight.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.brinedor.flashlight.service.FloatViewService;
import com.brinedor.flashlight.utils.PreferenceHelper;

import java.util.Calendar;

public class LockerReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent) {
        // The preference defaults to true, but both time strings default to empty, and
        // isWithinTimeRange turns empty into false. So the service never starts until a window has
        // been saved.
        boolean floatViewState = PreferenceHelper.getBoolean("FLOAT_VIEW_STATE", true);
        String startTime = PreferenceHelper.getString("FLOAT_VIEW_START_TIME", "");
        String stopTime = PreferenceHelper.getString("FLOAT_VIEW_STOP_TIME", "");
        if (intent.getAction().equals("android.intent.action.SCREEN_OFF"))
        {
            if (floatViewState && isWithinTimeRange(startTime, stopTime)) FloatViewService.startFloatService(context);
            Log.v("LockerReceiver", "LockerReceiver ACTION_SCREEN_OFF");
        }
        else if (intent.getAction().equals("android.intent.action.SCREEN_ON"))
        {
            Log.v("LockerReceiver", "LockerReceiver ACTION_SCREEN_ON");
        }
        else if (!intent.getAction().equals("android.intent.action.BOOT_COMPLETED"))
        {
            if (intent.getAction().equals("android.intent.action.USER_PRESENT"))
            {
                Log.v("LockerReceiver", "LockerReceiver ACTION_USER_PRESENT");
                // This branch has no time-window check, so unlocking removes an overlay started by
                // an earlier screen-off event.
                if (floatViewState) FloatViewService.stopFloatService(context);
            }
        }
    }
	
	/**
	 * Returns true when now lies between the start and stop times, both ends included, and handles
	 * windows that cross midnight. Blank or bare-colon settings, and any parse failure, give
	 * false. Example: start 22:00, stop 06:00, now 02:00. Since 1320 > 360, stop moves to tomorrow
	 * 06:00. Now is before 22:00 today, so both ends shift back a day, giving yesterday 22:00 to
	 * today 06:00, and 02:00 falls inside.
	 */
	private boolean isWithinTimeRange(String startTime,String stopTime){
	    boolean isRange = true;
	    if(startTime.equals("")||
	       startTime.equals(":")||
	       stopTime.equals("")||
	       stopTime.equals(":")){
	        return false;
	    }
	    try{
	        
	        // Times are hour:minute text. A value with no colon splits into one element, so
	        // reading index 1 throws and the catch returns false.
	        String[] startTimes = startTime.split(":");
	        String[] stopTimes = stopTime.split(":");
	        
	        Calendar startC = Calendar.getInstance();
	        Calendar stopC = Calendar.getInstance();
	        
	        startC.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startTimes[0]));
	        startC.set(Calendar.MINUTE, Integer.parseInt(startTimes[1]));
	        startC.set(Calendar.SECOND, 0);
	        
	        
	        stopC.set(Calendar.HOUR_OF_DAY, Integer.parseInt(stopTimes[0]));
	        stopC.set(Calendar.MINUTE, Integer.parseInt(stopTimes[1]));
	        stopC.set(Calendar.SECOND, 0);
	        
	        // A stop time of day before the start time means the range ends on the next day
	        boolean endsNextDay = Integer.parseInt(startTimes[0])*60+Integer.parseInt(startTimes[1])>Integer.parseInt(stopTimes[0])*60+Integer.parseInt(stopTimes[1]);
	        if(endsNextDay)
	            stopC.add(Calendar.DAY_OF_MONTH, 1);
	        
	        Calendar nowC = Calendar.getInstance();
	        // Before today's start, a range that ends on the next day is the one that began yesterday
	        if(nowC.before(startC) && endsNextDay){
	            startC.add(Calendar.DAY_OF_MONTH, -1);
	            stopC.add(Calendar.DAY_OF_MONTH, -1);
	        }
        
	        Log.v("LockerReceiver", "LockerReceiver"+nowC.get(Calendar.HOUR_OF_DAY)+"::"+nowC.get(Calendar.MINUTE));
        
	        // Comparing raw milliseconds means a now exactly equal to either end still counts as
	        // inside.
	        if(nowC.getTimeInMillis()<startC.getTimeInMillis() || nowC.getTimeInMillis()>stopC.getTimeInMillis())
	            isRange = false;
	        
	    }catch(Exception e){
	        e.printStackTrace();
	        // A NumberFormatException from non-digit parts, or a missing part, ends up here and
	        // reports the time as outside the window.
	        isRange = false;
	    }         
	    
	    return isRange;
	}
}

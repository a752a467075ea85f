/*
 * Turns battery-changed broadcasts into the percentage shown by the BatteryView it was built with.
 * It writes the text and its colour straight into that view's percentText field.
 */
package com.brinedor.flashlight.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.BatteryManager;

class BatteryReceiver extends BroadcastReceiver{
	final BatteryView batteryView;
	int level = 0;
	int scale = 0;
	BatteryReceiver(BatteryView batteryView){
		this.batteryView = batteryView;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) { 
		    // A missing level extra defaults to 0 and a missing scale to 100, so an intent without
		    // them reads as 0%.
		    level = intent.getIntExtra("level", 0);     
		    scale = intent.getIntExtra("scale", 100); 
		    int percent ;
		    // Integer division truncates: level 47 of scale 50 gives 4700/50 = 94, and level 1 of
		    // 3 gives 33. A negative level or a scale of zero or less yields -1, which is shown as
		    // "-1%".
		    if(level >= 0 && scale>0){
		    	percent = (level*100)/scale;
		    }else{
		    	percent= -1;
		    }
		    batteryView.percentText.setText(percent+"%");
		    // The red threshold also catches the -1 fallback, so an unreadable level is shown in
		    // red.
		    if(percent <= 15){
		    	batteryView.percentText.setTextColor(Color.RED);
		    }else{
		    	batteryView.percentText.setTextColor(Color.WHITE);
		    }
		    switch(intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)) { 
		    case BatteryManager.BATTERY_STATUS_CHARGING: 
		        break; 
		    case BatteryManager.BATTERY_STATUS_DISCHARGING: 
		        break; 
		    case BatteryManager.BATTERY_STATUS_NOT_CHARGING: 
		        break; 
		    case BatteryManager.BATTERY_STATUS_FULL: 
		        break; 
		    case BatteryManager.BATTERY_STATUS_UNKNOWN: 
		    } 
		    switch(intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC)) { 
		    case BatteryManager.BATTERY_PLUGGED_AC:
		        break; 
		    case BatteryManager.BATTERY_PLUGGED_USB: 
		        break;
		        default:
		    } 
		    switch(intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN)) { 
		    case BatteryManager.BATTERY_HEALTH_GOOD: 
		        break; 
		    case BatteryManager.BATTERY_HEALTH_OVERHEAT: 
		        break; 
		    case BatteryManager.BATTERY_HEALTH_DEAD: 
		        break; 
		    case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE: 
		        break; 
		    case BatteryManager.BATTERY_HEALTH_UNKNOWN: 
		        break; 
		    default:
		    } 
		}
		
	}
	
}

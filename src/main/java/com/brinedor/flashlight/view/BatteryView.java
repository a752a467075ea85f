/*
 * A FrameLayout that inflates view_battery into itself and keeps a handle on its percentage text.
 * BatteryReceiver fills that text directly through the package-visible percentText field. The
 * receiver's lifetime is tied to window attachment, so the text updates only while the view is on
 * screen.
 */
package com.brinedor.flashlight.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.flashlight.R;

/**
 * Shows the battery percentage from the layout view_battery. The view registers its own battery
 * receiver when attached to a window and unregisters it when detached.
 */
public class BatteryView extends FrameLayout {


	/**
	 * Package-private so BatteryReceiver can set its text and colour. It is null only if the
	 * inflated layout has no view with the battery id.
	 */
	TextView percentText;
	private BroadcastReceiver batteryReceiver;
	private IntentFilter batteryFilter;
	private ImageView leftIcon;
	
	public BatteryView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        initView(context);
	}

	public BatteryView(Context context, AttributeSet attrs) {
		super(context, attrs);
        initView(context);
	}

	public BatteryView(Context context) {
		super(context);
        initView(context);
	}
	
	/**
	 * These setters only restyle the percentage text. Any colour set here is replaced on the next
	 * broadcast, because BatteryReceiver sets red or white each time.
	 */
	public void setTextColor(int color){
		if(percentText != null){
			percentText.setTextColor(color);
		}
	}
	public void setTextSize(float size){
		if(percentText != null){
			percentText.setTextSize(size);
		}
	}
	public void setTypeface(Typeface p){
		if(percentText != null){
			percentText.setTypeface(p);
		}
	}
	/**
	 * All three constructors call this, so the children exist before any setter runs or the view
	 * is attached. Passing true adds the inflated layout as children of this FrameLayout.
	 */
	private void initView(Context context){
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_battery, this, true);
        percentText = (TextView)findViewById(R.id.battery);
        leftIcon = (ImageView)findViewById(R.id.battery_icon_left);
	}
	
	private void registerBatteryReceiver(){
		// A new receiver is created on each registration, so the field always holds the latest
		// one, which is the one onDetachedFromWindow unregisters.
		batteryReceiver = new BatteryReceiver(this);
		batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current level
		// straight away. Registration happens on each attach, as detaching unregisters.
		getContext().registerReceiver(batteryReceiver, batteryFilter);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		registerBatteryReceiver();
	}
	  @Override
	    protected void onDetachedFromWindow() {
	            super.onDetachedFromWindow();
	            // The exception is swallowed so that unregistering a receiver that is no longer
	            // registered does not break detaching. The field itself is left set.
	            if(batteryReceiver != null){
	            	try{
	            		getContext().unregisterReceiver(batteryReceiver);
	            	}catch(Exception e){
	            		
	            	}
	            }
	    }
}

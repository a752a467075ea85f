// Replacement for the DiscreteSeekBar widget (org.adw.library.widgets.discreteseekbar), which is
// not served from Maven Central: a small working seek bar on android.widget.SeekBar. Its range
// comes from android:max in the layout; the indicator text is drawn above the thumb.
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

public class DiscreteSeekBar extends SeekBar {

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String indicatorText;

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorPaint.setColor(Color.WHITE);
        indicatorPaint.setTextAlign(Paint.Align.CENTER);
        indicatorPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
        // Room above the track for the indicator text.
        setPadding(getPaddingLeft(), getPaddingTop() + (int) (indicatorPaint.getTextSize() * 1.5f),
                getPaddingRight(), getPaddingBottom());
    }

    /**
     * The text shown for the current value, as given; it is also the view's content description.
     */
    public void setIndicatorFormatter(String formatter) {
        indicatorText = formatter;
        setContentDescription(formatter);
        invalidate();
    }

    /**
     * The track colours below API 21 stay the theme's.
     */
    public void setTrackColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setProgressBackgroundTintList(ColorStateList.valueOf(color));
        }
    }

    public void setScrubberColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setProgressTintList(ColorStateList.valueOf(color));
        }
    }

    /**
     * The thumb's colour and its colour while pressed; the indicator text takes the first.
     */
    public void setThumbColor(int color, int pressedColor) {
        indicatorPaint.setColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setThumbTintList(new ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_pressed}, new int[0]},
                    new int[]{pressedColor, color}));
        }
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        setOnSeekBarChangeListener(new ListenerAdapter(listener));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indicatorText != null && getMax() > 0) {
            int trackWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            float x = getPaddingLeft() + trackWidth * getProgress() / (float) getMax();
            canvas.drawText(indicatorText, x, indicatorPaint.getTextSize(), indicatorPaint);
        }
    }

    /**
     * Hands the SeekBar's callbacks on with this view as the seek bar.
     */
    private class ListenerAdapter implements OnSeekBarChangeListener {

        private final OnProgressChangeListener listener;

        ListenerAdapter(OnProgressChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            listener.onProgressChanged(DiscreteSeekBar.this, progress, fromUser);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            listener.onStartTrackingTouch(DiscreteSeekBar.this);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            listener.onStopTrackingTouch(DiscreteSeekBar.this);
        }
    }
}

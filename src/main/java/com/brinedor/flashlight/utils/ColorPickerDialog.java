package com.brinedor.flashlight.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

/**
 * A palette of colour swatches. A tap on a swatch hands its ARGB colour to the listener and
 * closes the dialog. The initial colour is one of the swatches and has a frame.
 */
public class ColorPickerDialog extends Dialog {

    public interface ColorSelectListener {
        void onColorSelected(int color);
    }

    private static final int[] PALETTE = new int[]{
            Color.RED, 0xFFFF8000, Color.YELLOW, Color.GREEN,
            Color.CYAN, Color.BLUE, 0xFF8000FF, Color.MAGENTA,
            Color.WHITE, 0xFFFFE0A0, Color.GRAY, Color.BLACK
    };
    private static final int COLUMNS = 4;

    private final int initialColor;
    private final String title;
    private final ColorSelectListener listener;

    public ColorPickerDialog(Context context, int initialColor, String title, ColorSelectListener listener) {
        super(context);
        this.initialColor = initialColor;
        this.title = title;
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar has to go before the content is set; an empty title shows none.
        if (title == null || title.length() == 0) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } else {
            setTitle(title);
        }

        // An initial colour outside the palette is put in front so it can still be picked.
        int[] colors = PALETTE;
        boolean inPalette = false;
        for (int color : PALETTE) {
            inPalette |= color == initialColor;
        }
        if (!inPalette) {
            colors = new int[PALETTE.length + 1];
            colors[0] = initialColor;
            System.arraycopy(PALETTE, 0, colors, 1, PALETTE.length);
        }

        int size = AppUtils.dip2px(getContext(), 48);
        int margin = AppUtils.dip2px(getContext(), 4);
        LinearLayout grid = new LinearLayout(getContext());
        grid.setOrientation(LinearLayout.VERTICAL);
        grid.setPadding(margin, margin, margin, margin);
        LinearLayout row = null;
        for (int i = 0; i < colors.length; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                grid.addView(row);
            }
            GradientDrawable swatch = new GradientDrawable();
            swatch.setColor(colors[i]);
            // Grey frames on every swatch keep white and black apart from the background; the
            // initial colour gets a thick one.
            swatch.setStroke(colors[i] == initialColor ? margin : 1, Color.GRAY);
            View swatchView = new View(getContext());
            swatchView.setBackgroundDrawable(swatch);
            swatchView.setOnClickListener(new SwatchClickListener(colors[i]));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            row.addView(swatchView, params);
        }
        setContentView(grid);
    }

    class SwatchClickListener implements View.OnClickListener {

        final int color;

        SwatchClickListener(int color) {
            this.color = color;
        }

        @Override
        public void onClick(View view) {
            listener.onColorSelected(color);
            dismiss();
        }
    }
}

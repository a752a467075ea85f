/*
 * Index tables for custom view attributes: each int array lists the attribute resource ids of one
 * styleable group (DiscreteSeekBar, GridLayout, SwitchButton, Theme), and each constant named
 * after a group is a position in that group's array. The positions and the array order must stay
 * in step, because reading an attribute by index picks whatever id sits at that slot. In every
 * group the constants cover each index from zero to the array length minus one exactly once.
 */
package com.brinedor.flashlight;

public final class AttributeIds {
    public static final class StyleableIds {
        /**
         * Thirteen ids, and the DiscreteSeekBar_ constants below index into them. For example,
         * DiscreteSeekBar_dsb_indicatorFormatter = 10 selects the eleventh entry.
         */
        public static final int DiscreteSeekBar[] = new int[]{
                0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
                0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c,
                0x7f01000d, 0x7f01000e, 0x7f01000f
        };
        /**
         * The constants are not declared in index order; the index value, not the declaration
         * order, decides which array slot each one reads.
         */
        public static final int DiscreteSeekBar_dsb_max = 1;
        public static final int DiscreteSeekBar_dsb_min = 0;
        public static final int DiscreteSeekBar_dsb_trackColor = 6;
        public static final int DiscreteSeekBar_dsb_indicatorTextAppearance = 7;
        public static final int DiscreteSeekBar_dsb_allowTrackClickToDrag = 4;
        public static final int DiscreteSeekBar_dsb_value = 2;
        public static final int DiscreteSeekBar_dsb_indicatorFormatter = 10;
        public static final int DiscreteSeekBar_dsb_progressColor = 5;
        public static final int DiscreteSeekBar_dsb_indicatorColor = 8;
        public static final int DiscreteSeekBar_dsb_rippleColor = 11;
        public static final int DiscreteSeekBar_dsb_indicatorPopupEnabled = 12;
        public static final int DiscreteSeekBar_dsb_indicatorElevation = 9;
        public static final int DiscreteSeekBar_dsb_mirrorForRtl = 3;
        /**
         * Two ids, read through GridLayout_numColumns at slot 0 and GridLayout_itemMargin at slot
         * 1.
         */
        public static final int GridLayout[] = new int[]{
                0x7f010000, 0x7f010001
        };
        public static final int GridLayout_itemMargin = 1;
        public static final int GridLayout_numColumns = 0;
        /**
         * Twenty-one ids, and the SwitchButton_ constants use slots 0 to 20. Adding an attribute
         * means growing this array and giving the new constant the next free slot.
         */
        public static final int SwitchButton[] = new int[]{
                0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014,
                0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019,
                0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e,
                0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023,
                0x7f010024
        };
        public static final int SwitchButton_thumb_margin = 3;
        public static final int SwitchButton_onColor = 10;
        public static final int SwitchButton_measureFactor = 16;
        public static final int SwitchButton_thumb_marginLeft = 6;
        public static final int SwitchButton_thumb_marginRight = 7;
        public static final int SwitchButton_onDrawable = 0;
        public static final int SwitchButton_offColor = 11;
        public static final int SwitchButton_insetRight = 18;
        public static final int SwitchButton_thumb_marginBottom = 5;
        public static final int SwitchButton_thumb_height = 9;
        public static final int SwitchButton_insetTop = 19;
        public static final int SwitchButton_thumb_marginTop = 4;
        public static final int SwitchButton_thumb_width = 8;
        public static final int SwitchButton_insetLeft = 17;
        public static final int SwitchButton_animationVelocity = 14;
        public static final int SwitchButton_insetBottom = 20;
        public static final int SwitchButton_offDrawable = 1;
        public static final int SwitchButton_thumbDrawable = 2;
        public static final int SwitchButton_thumbColor = 12;
        public static final int SwitchButton_thumbPressedColor = 13;
        public static final int SwitchButton_radius1 = 15;
        /**
         * This group has a single entry, so Theme_discreteSeekBarStyle can only be 0.
         */
        public static final int Theme[] = new int[]{
                0x7f010002
        };
        public static final int Theme_discreteSeekBarStyle = 0;


    }
}

package com.jalriro.widget;

public final class R {

    public static final class attr {
        public static final int width_ratio = 2130772207;
        public static final int height_ratio = 2130772208;
    }

    public static final class string {
        public static final int app_name = 2131296435;
    }

    public static final class styleable {
        public static final int[] AspectRatioImageView = {0x7F0100EF, 0x7F0100F0};
        public static final int AspectRatioImageView_width_ratio = 0;
        public static final int AspectRatioImageView_height_ratio = 1;
    }
}

/*
 * Gives each integer resource a unique int identifier under the 0x7f08 upper half, numbered 0
 * through 5 in name order, so the six values never collide.
 */
package com.alviren.news;

public final class R$integer {
    public static final int cancel_button_image_alpha=0x7f080000;
    public static final int default_circle_indicator_orientation=0x7f080001;
    public static final int default_title_indicator_footer_indicator_style=0x7f080002;
    public static final int default_underline_indicator_fade_delay=0x7f080003;
    public static final int default_underline_indicator_fade_length=0x7f080004;
    public static final int status_bar_notification_info_maxnum=0x7f080005;
}

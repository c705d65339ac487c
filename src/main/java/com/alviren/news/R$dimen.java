/*
 * Gives each dimension resource name a unique int identifier, so code can refer to a dimension by
 * constant instead of by string. Every value shares the 0x7f05 upper half, and the lower half
 * rises by one per field in name order, so no two fields collide.
 */
package com.alviren.news;

/**
 * Final, with only static constants, so the class acts as a namespace and holds no state.
 */
public final class R$dimen {
    /**
     * Each field is a static final int with a constant initializer, so Java copies its value into
     * every class that reads it; renumbering an entry means recompiling those readers or they keep
     * the old number.
     */
    public static final int activity_horizontal_margin=0x7f050000;
    public static final int activity_vertical_margin=0x7f050001;
    public static final int compat_button_inset_horizontal_material=0x7f050002;
    public static final int compat_button_inset_vertical_material=0x7f050003;
    public static final int compat_button_padding_horizontal_material=0x7f050004;
    public static final int compat_button_padding_vertical_material=0x7f050005;
    public static final int compat_control_corner_material=0x7f050006;
    public static final int compat_notification_large_icon_max_height=0x7f050007;
    public static final int compat_notification_large_icon_max_width=0x7f050008;
    public static final int default_circle_indicator_radius=0x7f050009;
    public static final int default_circle_indicator_stroke_width=0x7f05000a;
    public static final int default_line_indicator_gap_width=0x7f05000b;
    public static final int default_line_indicator_line_width=0x7f05000c;
    public static final int default_line_indicator_stroke_width=0x7f05000d;
    public static final int default_title_indicator_clip_padding=0x7f05000e;
    public static final int default_title_indicator_footer_indicator_height=0x7f05000f;
    public static final int default_title_indicator_footer_indicator_underline_padding=0x7f050010;
    public static final int default_title_indicator_footer_line_height=0x7f050011;
    public static final int default_title_indicator_footer_padding=0x7f050012;
    public static final int default_title_indicator_text_size=0x7f050013;
    public static final int default_title_indicator_title_padding=0x7f050014;
    public static final int default_title_indicator_top_padding=0x7f050015;
    /**
     * The four thumbnail entries take 0x7f050016 through 0x7f050019, and their numbers follow name
     * order, so head_size sorts before size and small_size.
     */
    public static final int image_thumbnail_head_size=0x7f050016;
    public static final int image_thumbnail_size=0x7f050017;
    public static final int image_thumbnail_small_size=0x7f050018;
    public static final int image_thumbnail_spacing=0x7f050019;
    public static final int notification_action_icon_size=0x7f05001a;
    public static final int notification_action_text_size=0x7f05001b;
    public static final int notification_big_circle_margin=0x7f05001c;
    public static final int notification_content_margin_start=0x7f05001d;
    public static final int notification_large_icon_height=0x7f05001e;
    public static final int notification_large_icon_width=0x7f05001f;
    public static final int notification_main_column_padding_top=0x7f050020;
    public static final int notification_media_narrow_margin=0x7f050021;
    public static final int notification_right_icon_size=0x7f050022;
    public static final int notification_right_side_padding_top=0x7f050023;
    public static final int notification_small_icon_background_padding=0x7f050024;
    public static final int notification_small_icon_size_as_large=0x7f050025;
    public static final int notification_subtext_size=0x7f050026;
    public static final int notification_top_pad=0x7f050027;
    public static final int notification_top_pad_large_text=0x7f050028;
    public static final int subtitle_corner_radius=0x7f050029;
    public static final int subtitle_outline_width=0x7f05002a;
    public static final int subtitle_shadow_offset=0x7f05002b;
    /**
     * The last low half is 0x002c, which is 44 in decimal, so the class holds 45 identifiers
     * numbered 0 through 44.
     */
    public static final int subtitle_shadow_radius=0x7f05002c;
}

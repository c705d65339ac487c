package com.alviren.news;

/**
 * Each constant names a color resource by an ID laid out as 0xPPTTEEEE: package byte 0x7f, type
 * byte 0x04 for every entry in this class, then a 16-bit entry index. The fields are static final
 * int literals, so Java inlines their values into every class that reads them. Changing a number
 * here without rebuilding those classes leaves them holding the old value.
 */
public final class R$color {
    /**
     * These are resource IDs, not ARGB colors. Resolve one through Resources.getColor or
     * ContextCompat.getColor before passing it to a method that expects a color. Passing
     * 0x7f040000 straight to setBackgroundColor would read the bits as ARGB, with alpha 0x7f,
     * giving a color unrelated to this resource.
     */
    public static final int activity_bg=0x7f040000;
    public static final int background_gray=0x7f040001;
    public static final int beige=0x7f040002;
    /**
     * The name black also appears in R$drawable with a different ID (0x7f060003). The two are not
     * interchangeable, because the type byte differs.
     */
    public static final int black=0x7f040003;
    public static final int black_line=0x7f040004;
    public static final int blue_count=0x7f040005;
    public static final int blue_refresh=0x7f040006;
    public static final int btm_text=0x7f040007;
    public static final int btm_textsel=0x7f040008;
    public static final int button_text_color=0x7f040009;
    public static final int c=0x7f04000a;
    public static final int camera_bg=0x7f04000b;
    public static final int chooser_add_button_text_color=0x7f04000c;
    public static final int chooser_add_button_text_color_disabled=0x7f04000d;
    public static final int chooser_add_button_text_color_pressed=0x7f04000e;
    public static final int clear=0x7f04000f;
    public static final int comment_reply=0x7f040010;
    public static final int count_bg=0x7f040011;
    public static final int count_line_bg=0x7f040012;
    public static final int cover_text_shadow=0x7f040013;
    public static final int cover_time_shadow=0x7f040014;
    public static final int cover_track=0x7f040015;
    public static final int dark_beige=0x7f040016;
    public static final int dark_gray=0x7f040017;
    /**
     * The default_*_indicator_* colors are separate resources from the similarly named entries in
     * R$dimen and R$integer. Each must be resolved through the accessor for its own type.
     */
    public static final int default_circle_indicator_fill_color=0x7f040018;
    public static final int default_circle_indicator_page_color=0x7f040019;
    public static final int default_circle_indicator_stroke_color=0x7f04001a;
    public static final int default_line_indicator_selected_color=0x7f04001b;
    public static final int default_line_indicator_unselected_color=0x7f04001c;
    public static final int default_title_indicator_footer_color=0x7f04001d;
    public static final int default_title_indicator_selected_color=0x7f04001e;
    public static final int default_title_indicator_text_color=0x7f04001f;
    public static final int default_underline_indicator_selected_color=0x7f040020;
    public static final int edit_text_color=0x7f040021;
    public static final int emotion_picker_deluxe_avatar_blank=0x7f040022;
    public static final int emotion_picker_deluxe_text=0x7f040023;
    public static final int feed_comment_button_text=0x7f040024;
    public static final int feed_comment_button_text_pressed=0x7f040025;
    public static final int feed_comment_button_text_shadow=0x7f040026;
    public static final int feed_comment_button_text_shadow_pressed=0x7f040027;
    public static final int feed_comments_divider=0x7f040028;
    public static final int feed_item_bg=0x7f040029;
    public static final int feed_item_divider_highlight=0x7f04002a;
    public static final int feed_item_divider_shadow=0x7f04002b;
    public static final int feed_item_nick=0x7f04002c;
    public static final int feed_item_track=0x7f04002d;
    public static final int feed_mask_layer=0x7f04002e;
    public static final int feed_subtext=0x7f04002f;
    public static final int gray=0x7f040030;
    public static final int gray2=0x7f040031;
    public static final int gray_progress=0x7f040032;
    public static final int gray_recommend=0x7f040033;
    public static final int guid_item_bg=0x7f040034;
    public static final int hint_foreground_light=0x7f040035;
    public static final int light_gray=0x7f040036;
    public static final int light_light_gray=0x7f040037;
    public static final int lighter_gray=0x7f040038;
    public static final int list_divider_line=0x7f040039;
    public static final int list_item_background=0x7f04003a;
    public static final int list_item_price=0x7f04003b;
    public static final int list_item_title=0x7f04003c;
    public static final int loading_line=0x7f04003d;
    public static final int med_gray=0x7f04003e;
    public static final int menu_settings_header_text=0x7f04003f;
    public static final int moment_ambient_dot_asleep=0x7f040040;
    public static final int moment_ambient_dot_awake=0x7f040041;
    public static final int moment_ambient_dot_cover=0x7f040042;
    public static final int moment_ambient_dot_distance=0x7f040043;
    public static final int moment_ambient_dot_friend=0x7f040044;
    public static final int moment_ambient_dot_joined=0x7f040045;
    public static final int moment_dot_default=0x7f040046;
    public static final int moment_dot_music=0x7f040047;
    public static final int moment_dot_people=0x7f040048;
    public static final int moment_dot_place=0x7f040049;
    public static final int moment_dot_thought=0x7f04004a;
    public static final int nick_bold=0x7f04004b;
    public static final int notification_action_color_filter=0x7f04004c;
    public static final int notification_icon_bg_color=0x7f04004d;
    public static final int notification_material_background_media_default_color=0x7f04004e;
    public static final int orange=0x7f04004f;
    public static final int overlay_bg=0x7f040050;
    public static final int overlay_bg2=0x7f040051;
    public static final int page_subtext=0x7f040052;
    public static final int page_subtext_shadow=0x7f040053;
    public static final int page_tab_shadow_pressed=0x7f040054;
    public static final int page_tab_shadow_released=0x7f040055;
    public static final int page_tab_text_pressed=0x7f040056;
    public static final int page_tab_text_released=0x7f040057;
    public static final int path_black=0x7f040058;
    public static final int path_white=0x7f040059;
    public static final int people_list_divider=0x7f04005a;
    public static final int permalink_comment_location_text=0x7f04005b;
    public static final int permalink_comment_send_text=0x7f04005c;
    public static final int permalink_item_bg=0x7f04005d;
    public static final int perms_dangerous_grp_color=0x7f04005e;
    public static final int perms_dangerous_perm_color=0x7f04005f;
    public static final int primary_text_default_material_dark=0x7f040060;
    public static final int qa_bar_text_shadow=0x7f040061;
    public static final int qa_bar_text_shadow2=0x7f040062;
    public static final int red=0x7f040063;
    public static final int ripple_material_light=0x7f040064;
    public static final int round_list_divider=0x7f040065;
    public static final int round_list_items_title=0x7f040066;
    public static final int search_tag=0x7f040067;
    public static final int searchbar_bg_color=0x7f040068;
    public static final int searchfriendbgcolor=0x7f040069;
    public static final int secondary_text_default_material_dark=0x7f04006a;
    public static final int secondary_text_default_material_light=0x7f04006b;
    public static final int shadow=0x7f04006c;
    public static final int silver_grey=0x7f04006d;
    public static final int sleep_dialog_background=0x7f04006e;
    public static final int sleep_dialog_time=0x7f04006f;
    public static final int sleep_duration_message=0x7f040070;
    public static final int solid_blue=0x7f040071;
    public static final int solid_green=0x7f040072;
    public static final int solid_red=0x7f040073;
    public static final int solid_yellow=0x7f040074;
    public static final int square_item_bg_color=0x7f040075;
    public static final int tab_bar_blue=0x7f040076;
    public static final int title_background=0x7f040077;
    public static final int transparent=0x7f040078;
    public static final int upload_alert_dialog_divider=0x7f040079;
    public static final int video_default_color=0x7f04007a;
    public static final int view_background=0x7f04007b;
    public static final int vpi__background_holo_dark=0x7f04007c;
    public static final int vpi__background_holo_light=0x7f04007d;
    public static final int vpi__bright_foreground_disabled_holo_dark=0x7f04007e;
    public static final int vpi__bright_foreground_disabled_holo_light=0x7f04007f;
    public static final int vpi__bright_foreground_holo_dark=0x7f040080;
    public static final int vpi__bright_foreground_holo_light=0x7f040081;
    public static final int vpi__bright_foreground_inverse_holo_dark=0x7f040082;
    public static final int vpi__bright_foreground_inverse_holo_light=0x7f040083;
    public static final int vpi__dark_theme=0x7f040084;
    public static final int vpi__light_theme=0x7f040085;
    public static final int vpi__unselected=0x7f040086;
    public static final int welcome_item_bg=0x7f040087;
    public static final int welcome_item_bg2=0x7f040088;
    public static final int welcome_item_bg3=0x7f040089;
    public static final int welcome_item_bg4=0x7f04008a;
    public static final int welcome_item_bg5=0x7f04008b;
    public static final int welcome_item_bg6=0x7f04008c;
    /**
     * Entry indices run consecutively from 0x0000. white is 0x008d, i.e. 141, so this table holds
     * 142 colors.
     */
    public static final int white=0x7f04008d;
}

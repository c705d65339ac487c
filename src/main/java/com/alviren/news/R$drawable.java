package com.alviren.news;

/**
 * Drawable resource IDs, type byte 0x06. setImageResource and setBackgroundResource take the ID
 * directly. setImageDrawable and setBackground need the Drawable obtained through
 * ContextCompat.getDrawable.
 */
public final class R$drawable {
    public static final int back_icon=0x7f060000;
    public static final int back_icon_normal=0x7f060001;
    public static final int back_icon_pressed=0x7f060002;
    /**
     * black, gray and red here are drawables. R$color has entries with the same names under type
     * byte 0x04. setBackgroundResource accepts either, but they name different resources.
     */
    public static final int black=0x7f060003;
    public static final int blue=0x7f060004;
    public static final int dropdown_icon=0x7f060005;
    public static final int gray=0x7f060006;
    public static final int green=0x7f060007;
    public static final int home_background=0x7f060008;
    public static final int home_background_bg=0x7f060009;
    public static final int ic_action_search=0x7f06000a;
    public static final int ic_launcher=0x7f06000b;
    public static final int item_bg=0x7f06000c;
    public static final int light_black=0x7f06000d;
    public static final int list_item_bg=0x7f06000e;
    public static final int main_tab_bg=0x7f06000f;
    public static final int notification_action_background=0x7f060010;
    public static final int notification_bg=0x7f060011;
    public static final int notification_bg_low=0x7f060012;
    public static final int notification_bg_low_normal=0x7f060013;
    public static final int notification_bg_low_pressed=0x7f060014;
    public static final int notification_bg_normal=0x7f060015;
    public static final int notification_bg_normal_pressed=0x7f060016;
    public static final int notification_icon_background=0x7f060017;
    public static final int notification_template_icon_bg=0x7f060018;
    public static final int notification_template_icon_low_bg=0x7f060019;
    public static final int notification_tile_bg=0x7f06001a;
    public static final int notify_panel_notification_icon_bg=0x7f06001b;
    /**
     * These names refer to images. R$id also has a play_button (0x7f070032) that names a view, and
     * the two numbers must not be swapped between findViewById and setImageResource.
     */
    public static final int pause_button=0x7f06001c;
    public static final int play_button=0x7f06001d;
    public static final int play_button_bg=0x7f06001e;
    public static final int play_button_bg2=0x7f06001f;
    public static final int play_button_image_bg=0x7f060020;
    public static final int play_button_pressed=0x7f060021;
    public static final int progressbar_up_bg=0x7f060022;
    public static final int pure_blue=0x7f060023;
    public static final int red=0x7f060024;
    public static final int screen_background_black=0x7f060025;
    public static final int tab_bg=0x7f060026;
    public static final int tab_divider_line=0x7f060027;
    public static final int top_bg=0x7f060028;
    public static final int translucent_background=0x7f060029;
    public static final int transparent_background=0x7f06002a;
    public static final int umeng_common_gradient_green=0x7f06002b;
    public static final int umeng_common_gradient_orange=0x7f06002c;
    public static final int umeng_common_gradient_red=0x7f06002d;
    public static final int umeng_update_button_cancel_normal=0x7f06002e;
    public static final int umeng_update_button_cancel_selector=0x7f06002f;
    public static final int umeng_update_button_cancel_tap=0x7f060030;
    public static final int umeng_update_button_ok_normal=0x7f060031;
    public static final int umeng_update_button_ok_selector=0x7f060032;
    public static final int umeng_update_button_ok_tap=0x7f060033;
    public static final int umeng_update_dialog_bg=0x7f060034;
    public static final int umeng_update_title_bg=0x7f060035;
    public static final int umeng_update_wifi_disable=0x7f060036;
    public static final int vpi__tab_indicator=0x7f060037;
    public static final int vpi__tab_selected_focused_holo=0x7f060038;
    public static final int vpi__tab_selected_holo=0x7f060039;
    public static final int vpi__tab_selected_pressed_holo=0x7f06003a;
    public static final int vpi__tab_unselected_focused_holo=0x7f06003b;
    public static final int vpi__tab_unselected_holo=0x7f06003c;
    public static final int vpi__tab_unselected_pressed_holo=0x7f06003d;
    /**
     * yellow is entry 0x3e, i.e. 62, so the table holds 63 drawables.
     */
    public static final int yellow=0x7f06003e;
}

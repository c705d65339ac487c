package com.alviren.news;

/**
 * View and menu-item IDs, type byte 0x07. findViewById returns null when the current view tree has
 * no view with the given ID. Several names repeat in other classes with different numbers: about
 * and top are also layouts, action_settings and menu_settings are also strings, and play_button is
 * also a drawable.
 */
public final class R$id {
    public static final int about=0x7f070000;
    public static final int action0=0x7f070001;
    public static final int action_container=0x7f070002;
    public static final int action_divider=0x7f070003;
    public static final int action_image=0x7f070004;
    public static final int action_settings=0x7f070005;
    public static final int action_text=0x7f070006;
    public static final int actions=0x7f070007;
    public static final int all=0x7f070008;
    public static final int async=0x7f070009;
    public static final int blocking=0x7f07000a;
    public static final int bottom=0x7f07000b;
    public static final int btn1=0x7f07000c;
    public static final int btn2=0x7f07000d;
    public static final int cameraView=0x7f07000e;
    public static final int cancel_action=0x7f07000f;
    public static final int center=0x7f070010;
    public static final int center_horizontal=0x7f070011;
    public static final int center_vertical=0x7f070012;
    public static final int chronometer=0x7f070013;
    public static final int click=0x7f070014;
    public static final int clip_horizontal=0x7f070015;
    public static final int clip_vertical=0x7f070016;
    public static final int end=0x7f070017;
    public static final int end_padder=0x7f070018;
    public static final int exit=0x7f070019;
    public static final int fill=0x7f07001a;
    public static final int fill_horizontal=0x7f07001b;
    public static final int fill_vertical=0x7f07001c;
    public static final int forever=0x7f07001d;
    public static final int icon=0x7f07001e;
    public static final int icon_group=0x7f07001f;
    public static final int imageview=0x7f070020;
    public static final int indicator=0x7f070021;
    public static final int info=0x7f070022;
    public static final int italic=0x7f070023;
    public static final int left=0x7f070024;
    public static final int left_imageview=0x7f070025;
    public static final int line1=0x7f070026;
    public static final int line3=0x7f070027;
    public static final int listview=0x7f070028;
    public static final int media_actions=0x7f070029;
    public static final int menu_settings=0x7f07002a;
    public static final int none=0x7f07002b;
    public static final int normal=0x7f07002c;
    public static final int notification_background=0x7f07002d;
    public static final int notification_main_column=0x7f07002e;
    public static final int notification_main_column_container=0x7f07002f;
    public static final int page_title_text=0x7f070030;
    public static final int pager=0x7f070031;
    public static final int play_button=0x7f070032;
    public static final int progress=0x7f070033;
    public static final int progressbar=0x7f070034;
    public static final int progresslayout=0x7f070035;
    public static final int right=0x7f070036;
    public static final int right_icon=0x7f070037;
    public static final int right_imageview=0x7f070038;
    public static final int right_side=0x7f070039;
    public static final int show=0x7f07003a;
    public static final int start=0x7f07003b;
    public static final int status_bar_latest_event_content=0x7f07003c;
    /**
     * A key passed to View.setTag(int, Object) must be an ID like these. The platform rejects keys
     * whose top byte is below 0x02, and the package byte 0x7f passes that check.
     */
    public static final int tag_transition_group=0x7f07003d;
    public static final int tag_unhandled_key_event_manager=0x7f07003e;
    public static final int tag_unhandled_key_listeners=0x7f07003f;
    public static final int text=0x7f070040;
    public static final int text2=0x7f070041;
    public static final int textview=0x7f070042;
    public static final int time=0x7f070043;
    public static final int title=0x7f070044;
    public static final int top=0x7f070045;
    public static final int toplayout=0x7f070046;
    public static final int triangle=0x7f070047;
    public static final int umeng_common_app=0x7f070048;
    public static final int umeng_common_appIcon=0x7f070049;
    public static final int umeng_common_description=0x7f07004a;
    public static final int umeng_common_notification=0x7f07004b;
    public static final int umeng_common_notification_controller=0x7f07004c;
    public static final int umeng_common_progress_bar=0x7f07004d;
    public static final int umeng_common_progress_text=0x7f07004e;
    public static final int umeng_common_rich_notification_cancel=0x7f07004f;
    public static final int umeng_common_rich_notification_continue=0x7f070050;
    public static final int umeng_common_title=0x7f070051;
    public static final int umeng_update_content=0x7f070052;
    public static final int umeng_update_id_cancel=0x7f070053;
    public static final int umeng_update_id_ok=0x7f070054;
    public static final int umeng_update_wifi_indicator=0x7f070055;
    public static final int underline=0x7f070056;
    public static final int webview=0x7f070057;
    /**
     * wv is entry 0x58, i.e. 88, so 89 IDs are defined.
     */
    public static final int wv=0x7f070058;
}

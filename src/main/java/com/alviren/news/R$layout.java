package com.alviren.news;

/**
 * Layout resource IDs, type byte 0x09, for setContentView or LayoutInflater.inflate. A view ID
 * from R$id can be found only after a layout declaring it has been inflated. top here (0x7f09001c)
 * is not R$id.top (0x7f070045).
 */
public final class R$layout {
    public static final int about=0x7f090000;
    public static final int activity_main=0x7f090001;
    public static final int activity_splash=0x7f090002;
    public static final int camera_activity=0x7f090003;
    public static final int check_in=0x7f090004;
    public static final int english_list_item=0x7f090005;
    public static final int home_activity=0x7f090006;
    public static final int listview_surfaceview=0x7f090007;
    public static final int news_detail_webview=0x7f090008;
    public static final int news_list=0x7f090009;
    public static final int news_list_item=0x7f09000a;
    public static final int notification_action=0x7f09000b;
    public static final int notification_action_tombstone=0x7f09000c;
    public static final int notification_media_action=0x7f09000d;
    public static final int notification_media_cancel_action=0x7f09000e;
    public static final int notification_template_big_media=0x7f09000f;
    public static final int notification_template_big_media_custom=0x7f090010;
    public static final int notification_template_big_media_narrow=0x7f090011;
    public static final int notification_template_big_media_narrow_custom=0x7f090012;
    public static final int notification_template_custom_big=0x7f090013;
    public static final int notification_template_icon_group=0x7f090014;
    public static final int notification_template_lines_media=0x7f090015;
    public static final int notification_template_media=0x7f090016;
    public static final int notification_template_media_custom=0x7f090017;
    public static final int notification_template_part_chronometer=0x7f090018;
    public static final int notification_template_part_time=0x7f090019;
    public static final int pay_webview=0x7f09001a;
    public static final int simple_circles_header=0x7f09001b;
    public static final int top=0x7f09001c;
    public static final int umeng_common_download_notification=0x7f09001d;
    public static final int umeng_update_dialog=0x7f09001e;
    public static final int view_pager_activity=0x7f09001f;
}

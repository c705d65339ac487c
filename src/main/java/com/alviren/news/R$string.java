package com.alviren.news;

/**
 * String resource IDs, type byte 0x0b. TextView.setText(int) and Context.getString resolve the ID
 * to its text. Converting the int with String.valueOf would show the number instead, for example
 * 2131427328 for 0x7f0b0000.
 */
public final class R$string {
    public static final int UMAppUpdate=0x7f0b0000;
    public static final int UMBreak_Network=0x7f0b0001;
    public static final int UMDialog_InstallAPK=0x7f0b0002;
    public static final int UMGprsCondition=0x7f0b0003;
    public static final int UMNewVersion=0x7f0b0004;
    public static final int UMNotNow=0x7f0b0005;
    public static final int UMTargetSize=0x7f0b0006;
    public static final int UMToast_IsUpdating=0x7f0b0007;
    public static final int UMUpdateContent=0x7f0b0008;
    public static final int UMUpdateNow=0x7f0b0009;
    public static final int UMUpdateSize=0x7f0b000a;
    public static final int UMUpdateTitle=0x7f0b000b;
    public static final int action_settings=0x7f0b000c;
    public static final int app_description=0x7f0b000d;
    public static final int app_description2=0x7f0b000e;
    public static final int app_name=0x7f0b000f;
    public static final int hello_world=0x7f0b0010;
    public static final int hello_world2=0x7f0b0011;
    public static final int imageview_content_description=0x7f0b0012;
    public static final int menu_settings=0x7f0b0013;
    public static final int pref_default_display_name=0x7f0b0014;
    public static final int pref_description_social_recommendations=0x7f0b0015;
    public static final int pref_header_data_sync=0x7f0b0016;
    public static final int pref_header_general=0x7f0b0017;
    public static final int pref_header_notifications=0x7f0b0018;
    public static final int pref_ringtone_silent=0x7f0b0019;
    public static final int pref_title_add_friends_to_messages=0x7f0b001a;
    public static final int pref_title_display_name=0x7f0b001b;
    public static final int pref_title_new_message_notifications=0x7f0b001c;
    public static final int pref_title_ringtone=0x7f0b001d;
    public static final int pref_title_social_recommendations=0x7f0b001e;
    public static final int pref_title_sync_frequency=0x7f0b001f;
    public static final int pref_title_system_sync_settings=0x7f0b0020;
    public static final int pref_title_vibrate=0x7f0b0021;
    public static final int status_bar_notification_info_overflow=0x7f0b0022;
    public static final int title_activity_main=0x7f0b0023;
    public static final int title_activity_settings=0x7f0b0024;
    public static final int umeng_common_action_cancel=0x7f0b0025;
    public static final int umeng_common_action_continue=0x7f0b0026;
    public static final int umeng_common_action_info_exist=0x7f0b0027;
    public static final int umeng_common_action_pause=0x7f0b0028;
    public static final int umeng_common_download_failed=0x7f0b0029;
    public static final int umeng_common_download_notification_prefix=0x7f0b002a;
    public static final int umeng_common_info_interrupt=0x7f0b002b;
    public static final int umeng_common_network_break_alert=0x7f0b002c;
    /**
     * version is entry 0x2d, i.e. 45, so there are 46 strings. The UM-prefixed names occupy
     * indices 0 to 11.
     */
    public static final int version=0x7f0b002d;
}

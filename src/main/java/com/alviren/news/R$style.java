package com.alviren.news;

/**
 * Style and theme IDs, type byte 0x0c. A theme such as AppTheme or ThemeNoTitle passed to
 * Activity.setTheme must be applied before setContentView. Views already inflated keep the
 * attributes they were created with.
 */
public final class R$style {
    public static final int Animation=0x7f0c0000;
    public static final int AppBaseTheme=0x7f0c0001;
    public static final int AppTheme=0x7f0c0002;
    public static final int ProgressBarHorizontal=0x7f0c0003;
    public static final int TextAppearance_Compat_Notification=0x7f0c0004;
    public static final int TextAppearance_Compat_Notification_Info=0x7f0c0005;
    public static final int TextAppearance_Compat_Notification_Info_Media=0x7f0c0006;
    public static final int TextAppearance_Compat_Notification_Line2=0x7f0c0007;
    public static final int TextAppearance_Compat_Notification_Line2_Media=0x7f0c0008;
    public static final int TextAppearance_Compat_Notification_Media=0x7f0c0009;
    public static final int TextAppearance_Compat_Notification_Time=0x7f0c000a;
    public static final int TextAppearance_Compat_Notification_Time_Media=0x7f0c000b;
    public static final int TextAppearance_Compat_Notification_Title=0x7f0c000c;
    public static final int TextAppearance_Compat_Notification_Title_Media=0x7f0c000d;
    public static final int TextAppearance_TabPageIndicator=0x7f0c000e;
    public static final int Theme_PageIndicatorDefaults=0x7f0c000f;
    public static final int ThemeNoTitle=0x7f0c0010;
    public static final int Widget=0x7f0c0011;
    public static final int Widget_Compat_NotificationActionContainer=0x7f0c0012;
    public static final int Widget_Compat_NotificationActionText=0x7f0c0013;
    public static final int Widget_Support_CoordinatorLayout=0x7f0c0014;
    /**
     * Widget_TabPageIndicator is entry 0x15, i.e. 21, so 22 styles are defined.
     */
    public static final int Widget_TabPageIndicator=0x7f0c0015;
}

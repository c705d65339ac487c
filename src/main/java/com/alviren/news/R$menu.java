package com.alviren.news;

/**
 * Menu resource IDs, type byte 0x0a, passed to MenuInflater.inflate.
 */
public final class R$menu {
    public static final int activity_splash=0x7f0a0000;
    public static final int main=0x7f0a0001;
    public static final int menu=0x7f0a0002;
}

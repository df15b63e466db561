/*
 * Message.what codes that StickmanSoccer's static methods post and its handler switches on.
 */
package com.mellevex.StickmanSoccer;

public class Const {
    public static final int MSG_ExitGame = 1;
    public static final int MSG_ShowVideos = 2;
}

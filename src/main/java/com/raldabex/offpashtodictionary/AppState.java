/*
 * Process-wide static state shared between screens: the loaded word list, alarm and notification
 * ids, and a language flag.
 */
package com.raldabex.offpashtodictionary;

import app.core.model.WordEntry;

import java.util.ArrayList;

public class AppState {
    public static ArrayList<WordEntry> words = new ArrayList<>();
    public static int ALARM_ID = 1010;
    public static int NOTIFICATION_ID = 1212;
    public static boolean isPashto = false;
}

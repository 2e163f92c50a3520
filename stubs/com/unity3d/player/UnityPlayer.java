package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine's message entry: it prints and logs what the game object would
 * receive, as "GameManager.OnJavaCall: message".
 */
public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        String line = gameObject + "." + method + ": " + message;
        System.out.println(line);
        Log.i("UnityPlayer", line);
    }
}

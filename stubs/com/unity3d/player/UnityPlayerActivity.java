package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's activity, which the game's MainActivity extends. The engine
 * itself is not here: this is a plain Activity.
 */
public class UnityPlayerActivity extends Activity {
}

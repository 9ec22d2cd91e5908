/*
 * Stand-in for Unity's game activity: a plain Activity in place of the one that hosts the game.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}

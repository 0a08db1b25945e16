// Stand-in for the Unity engine's UnityPlayer: the game sets currentActivity, and messages to the game are logged.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
	public static Activity currentActivity;

	public static void UnitySendMessage(String obj, String method, String arg) {
		Log.i("Unity",obj+"."+method+"("+arg+")");
	}
}

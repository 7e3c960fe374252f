// Stand-in for the Unity engine's host activity (outside code): the real one builds its
// UnityPlayer view in onCreate and shows the game in it. A subclass whose onCreate is native
// (its body calls up to this one) never reaches that here, so this stand-in makes its plain
// player view as soon as the activity has its context, and shows it in onCreate.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {

    protected UnityPlayer mUnityPlayer;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        mUnityPlayer = new UnityPlayer(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
    }
}

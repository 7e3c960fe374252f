// Stand-in for the Unity engine's player view (outside code): the real one renders the game's
// scenes and carries messages from Java into the engine's scripts. This one is a plain view
// that renders nothing and records each message sent to it.
package com.unity3d.player;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {

    /** Every message sent, as {gameObject, method, argument}, in order. */
    public static final List<String[]> sentMessages = new ArrayList<>();

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String method, String argument) {
        sentMessages.add(new String[]{gameObject, method, argument});
    }
}

package com.bradero;

import android.app.Activity;
import android.os.Bundle;
import android.support.util.AI6ZPD;

public class MainActivity extends Activity {
    static {
        AI6ZPD.classes2Init0(393);
    }
    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onResume();

    @Override
    public native void onRestart();
}

package com.bradero;

import android.support.util.AI6ZPD;

public class MainActivityRunnable implements Runnable{
    static {
        AI6ZPD.classes2Init0(335);
    }
    public final MainActivity activity;
    public MainActivityRunnable(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public native void  run();

    }

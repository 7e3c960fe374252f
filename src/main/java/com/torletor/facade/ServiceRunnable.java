/*
 * Unlike the other facade runnables, this one keeps the SocialFacade itself, along with a String
 * name and a SocialAgent, all in final fields that its native run can use together.
 */
package com.torletor.facade;

import android.support.util.AI6ZPD;

import com.torletor.sdk.agent.SocialAgent;

public class ServiceRunnable implements Runnable {
    public final SocialFacade facade;
    public final String name;
    public final SocialAgent agent;

    static {
        AI6ZPD.classesInit0(204);
    }

    public ServiceRunnable(SocialFacade facade, String name, SocialAgent agent) {
        this.facade = facade;
        this.name = name;
        this.agent = agent;
    }

    @Override
    public native void run();
}

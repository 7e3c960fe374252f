// Stand-in for vivo's channel-reader library (com.vivounion.ic, not served by any registry): the channel read from an APK.
package com.vivounion.ic.channelunit.item;

public class ChannalInfo {
    public Exception mException;
    private String channel;
    private boolean right;

    public boolean isRight() {
        return right;
    }

    public String getChannel() {
        return channel;
    }
}

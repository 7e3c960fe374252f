/*
 * Checks that ChannelService.Stub.asInterface wraps a plain Binder in a proxy that keeps that
 * binder. The proxy's queryChannel call travels through onTransact and reads the reply string
 * back.
 */
package aidl;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelServiceTest {
    @Test
    public void proxyQueriesChannelThroughBinder() throws Exception {
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // The stub ignores the request contents and answers with the transaction code, so
                // the reply shows which code the proxy sent.
                data.setDataPosition(0);
                // The reply carries a no-exception header before the string, which is the layout
                // AIDL proxies read.
                reply.writeNoException();
                reply.writeString("ch-" + code);
                return true;
            }
        };
        ChannelService service = ChannelService.Stub.asInterface(remote);
        assertSame(remote, service.asBinder());
        // A result of "ch-1" means queryChannel went out as transaction code 1.
        assertEquals("ch-1", ((ChannelService.Stub.Proxy2) service).queryChannel("pkg", "orig", "sign"));
    }
}

/*
 * Holds a reflected method and its argument array so a call can be recorded now and replayed later
 * against a target supplied at that time.
 */
package com.vivo.unionsdk.core.dispatch;

import crypto.StringDecoder;
import app.crypto.StringDecryptor;

import com.vivo.unionsdk.core.SdkClientManager;
import com.vivo.unionsdk.utils.LOG;

import java.lang.reflect.Method;

public class MethodCall {

    private Method method;

    private Object[] args;

    public MethodCall(Method method, Object[] args) {
        this.method = method;
        this.args = args;
    }

    /**
     * Any Throwable from the call, including one thrown inside the target method, is logged and
     * then passed to the proxy client's onCrash.
     */
    public void invoke(final Object target) {
        try {
            method.invoke(target, args);
            LOG.d(StringDecoder.decryptString(new byte[0], 103), StringDecryptor.decryptString(new byte[0], 152) + method.getName());
        } catch (Throwable throwable) {
            LOG.d(StringDecryptor.decryptString(new byte[0], 184), StringDecoder.decryptString(new byte[0], 179) + method.getName());
            // Calls whose method name equals this one decoded string are only logged, not
            // reported.
            if (!(StringDecryptor.decryptString(new byte[0], 67).equals(method.getName()))) {
                SdkClientManager.getInstance().getProxyClient().onCrash(throwable);
            }
        }
    }
}

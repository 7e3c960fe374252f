/*
 * Routes string and byte-array conversions through gdtadv.getobjresult. Each method passes its own
 * integer selector, the value 1 and the input, then casts the returned Object to the type it
 * declares.
 */
package app.image;

import app.context.AppContextHolder;
import app.crypto.StringDecryptor;

import yaq.gdtadv;

/**
 * 原生桥接，通过 gdtadv.getobjresult 在原生层转换字符串与字节数组。
 */
public class AdNativeBridge {
    
    static {
        AppContextHolder.getInstance().getTracker();
        StringDecryptor.decryptString(new byte[]{}, 29);
        if (true) {
            throw null;
        }
    }
    
    /**
     * A result of another type makes the cast throw ClassCastException, while a null result is
     * returned as null.
     */
    public static String transformString(String input) throws BridgeException {
        Object result = gdtadv.getobjresult(402, 1, input);
        return (String) result;
    }
    
    public static byte[] transformBytes(byte[] input) throws BridgeException {
        Object result = gdtadv.getobjresult(407, 1, new Object[]{input});
        return (byte[]) result;
    }
    
    public static String transformText(String input) throws BridgeException {
        Object result = gdtadv.getobjresult(398, 1, input);
        return (String) result;
    }
    
    public static class BridgeException extends Exception {}
}

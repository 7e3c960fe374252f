/*
 * Declares static native entry points that carry strings, ints, doubles and string-to-string
 * HashMaps from Java into JNI code. One private native method goes the other way and returns a
 * string map built from a string. The final class has no Java logic of its own. Its static
 * initializer makes one call with a fixed index when the class is first loaded, and that call
 * finishes before any method here can run.
 */
package com.prinero;

import android.support.util.AI6ZPD;

import java.util.HashMap;

public final class NativeBridge {

    static {
        // Runs once during class initialization, ahead of the first call to any native method
        // below.
        AI6ZPD.classesInit0(299);
    }

    public static native void CWqWwGFt(String text, int firstNumber, double value, int secondNumber);

    public static native void EfyPOF(String first, String second);

    public static native void GekRlhyGSQMWOn(String text, int number, double value);

    public static native void IAfyzOSJ(String text);

    public static native void JmFOjX(String first, String second);

    public static native void SGRPdRR(String first, String second);

    public static native void WsATCf(String text);

    /**
     * Map parameters are typed as HashMap rather than Map, so callers must pass a HashMap or a
     * subclass of it.
     */
    public static native void YlOB(String text, HashMap<String, String> params, int number);

    public static native void bxXEMqrGQPOW(String text, HashMap<String, String> params);

    public static native void cIUUpoqkhFjOoe(int number);

    public static native void cJSytcBlSnqhJ();

    public static native void cnjbBWrzmeFMD(String text);

    public static native void dxddzVpiHJkCrz(double value, int number);

    public static native void fUQJlAlrnwdqEXBOCRlk(String first, String second);

    public static native void jYcDCCZTdLHzAs(String text, int number, double value);

    public static native void lAgwdkpkLLhHdVO(String text);

    public static native void mIHzEmfxUvxAOzO(String text);

    /**
     * The only method that returns a value. Being private, it cannot be called from any other Java
     * class.
     */
    private static native HashMap<String, String> ooo0ooO(String text);

    public static native void rSZQEkccVXPE(double firstValue, double secondValue, int number);

    public static native void spjRMhPKbyzZpiNltMSp(String first, String second);

    public static native void trdPSDDSljUDxWgwuDHd(double firstValue, String text, int firstNumber, double secondValue, int secondNumber);

    public static native void vfgw(HashMap<String, String> params);
}

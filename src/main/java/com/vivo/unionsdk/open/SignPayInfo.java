/*
 * A mutable request holding an agreement number and a uid, set through setters and turned into a
 * two-entry map for sending.
 */
package com.vivo.unionsdk.open;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/** A sign-pay (withholding agreement) request. */
public class SignPayInfo {
    private String cpAgreementNo;
    private String uid;

    public String getCpAgreementNo() {
        return cpAgreementNo;
    }

    public void setCpAgreementNo(String cpAgreementNo) {
        this.cpAgreementNo = cpAgreementNo;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /** A sign-pay needs its agreement number (the callback is kept under it). */
    public boolean check() {
        // Only the agreement number is tested; a null or empty uid still passes.
        return !TextUtils.isEmpty(cpAgreementNo);
    }

    public Map<String, String> toMapParams() {
        // Both keys are always put, even when a value is null, which HashMap allows, so the map
        // always has two entries.
        Map<String, String> map = new HashMap<>();
        map.put("cpAgreementNo", cpAgreementNo);
        map.put("uid", uid);
        return map;
    }

    @Override
    public String toString() {
        // Prints the map in HashMap's own entry order, for example SignPayInfo{uid=7,
        // cpAgreementNo=A1}.
        return "SignPayInfo" + toMapParams();
    }
}

/*
 * Models one activity or receiver entry: its inherited name, a theme resource id and the intent
 * filters collected for it, printed together by toString.
 */
package com.vivo.unionsdk.manifest;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.IntentFilter;

import java.util.ArrayList;

public class ActivityComponent extends ComponentInfo {
    private int theme;
    /**
     * Created empty in the constructor, so getIntentFilters never returns null; it returns this
     * live list itself.
     */
    private ArrayList<IntentFilter> intentFilters;

    public ActivityComponent(String name) {
        super(name);
        this.intentFilters = new ArrayList<>();
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    @Override
    public String toString() {
        return StringDecryptor.decryptString(new byte[]{}, 1) + getName()
                + StringDecoder.decode(new byte[]{}, 161) + intentFilters + StringDecoder.decode(new byte[]{}, 74);
    }

    public void addIntentFilter(IntentFilter filter) {
        if (filter != null) {
            intentFilters.add(filter);
        }
    }

    public ArrayList<IntentFilter> getIntentFilters() {
        return intentFilters;
    }

    public int getTheme() {
        return theme;
    }
}

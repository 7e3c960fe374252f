/*
 * Builds a list with one string per device sensor: its type number, a decoded separator, then its
 * vendor. A missing context or any exception returns the list as built so far.
 */
package com.vivo.mobilead.antifraud.cell;

import app.crypto.StringDecoderA;

import com.vivo.mobilead.antifraud.report.AppContextHolder;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

public final class SensorListCollector {

    public static List<String> listSensors() {
        List<String> list = new ArrayList<String>();
        try {
            Context ctx = AppContextHolder.context;
            if (ctx == null) {
                return list;
            }
            SensorManager sm = (SensorManager) ctx.getSystemService
                    (StringDecoderA.decryptString(new byte[]{}, 130));
            // TYPE_ALL asks the SensorManager for every sensor, whatever its type.
            for (Sensor sensor : sm.getSensorList(Sensor.TYPE_ALL)) {
                list.add(sensor.getType() + StringDecoderA.decryptString
                        (new byte[]{}, 131) + sensor.getVendor());
            }
        } catch (Exception ignored) {
        }
        return list;
    }
}

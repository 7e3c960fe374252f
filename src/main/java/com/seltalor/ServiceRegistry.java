package com.seltalor;

import app.registry.ServiceProvider;

import android.support.util.AI6ZPD;
import android.util.SparseArray;

import java.util.HashMap;

import playerimpl.PlayerServiceImpl;

import player.PlayerService;

public final class ServiceRegistry implements ServiceProvider {
    private static final HashMap<Class, SparseArray<Object>> registry;
    static {
        AI6ZPD.classes2Init0(23);
        registry = new HashMap<>();
        SparseArray<Object> vip = new SparseArray<>();
        vip.put(0, new PlayerServiceImpl());
        registry.put(PlayerService.class, vip);
    }

    @Override
    public native HashMap<Class, SparseArray<Object>> ooo0ooO();

}

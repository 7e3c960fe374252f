package com.galbetec;

/**
 * 检测指定类是否可加载
 */
public class PluginPresenceChecker {
    public static volatile Boolean available;

    public static boolean isAvailable() {
        // 双重检查锁定缓存结果
        if (available == null) {
            synchronized (PluginPresenceChecker.class) {
                if (available == null) {
                    try {
                        String className = StringDecoder.StringDecryptor.decryptString(new byte[]{}, 193);
                        Class.forName(className);
                        available = true;
                    } catch (ClassNotFoundException e) {
                        available = false;
                    }
                }
            }
        }
        return available;
    }
}

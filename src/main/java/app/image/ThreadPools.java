/*
 * Creates shared executors when the class initialises: one cached pool, two single-thread
 * executors and one single-thread scheduler. Each one names its threads through its own factory.
 * defaultPool and scheduler are aliases of the same objects, not extra pools.
 */
package app.image;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * 线程池集合，提供缓存池、定时调度器和单线程任务池的统一入口。
 */
public class ThreadPools {
    
    // 缓存线程池
    public static final ExecutorService cachedPool = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            // Every thread from this pool gets the same fixed name, and the cached pool creates
            // threads on demand, so several threads may share it. Each new thread inherits daemon
            // status from the thread that triggers its creation.
            Thread thread = new Thread(runnable, StringDecoder.decode(new byte[]{}, 20));
            return thread;
        }
    });
    
    // 缓存线程池的别名
    public static final ExecutorService defaultPool = cachedPool;
    
    // 单线程池
    public static final ExecutorService serialExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            // Only one worker exists at a time, so tasks run one after another in submission
            // order. A worker lost to an exception is replaced through this factory.
            Thread thread = new Thread(runnable, StringDecoder.decode(new byte[]{}, 91));
            return thread;
        }
    });
    
    // 副单线程池
    public static final ExecutorService secondaryExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, StringDecryptor.decryptString(new byte[]{}, 77));
            return thread;
        }
    });
    
    // 定时调度线程池
    public static final ScheduledExecutorService scheduledPool = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, StringDecryptor.decryptString(new byte[]{}, 88));
            return thread;
        }
    });
    
    // 定时调度线程池的别名
    public static final ScheduledExecutorService scheduler = scheduledPool;
}

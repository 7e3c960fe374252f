/*
 * Lazily created singleton with a thread pool for one-off tasks and a map of named handler threads
 * created on demand. Posting under a name starts a NamedHandlerThread with an IdleQuitHandler if
 * the map has none. That handler later calls quitHandler, which removes the entry and stops the
 * looper, so the next post under that name builds a fresh thread. Pool threads are
 * PriorityThreads.
 */
package com.vivo.ic.dm.thread;

import crypto.StringDecoder2;
import app.crypto.StringDecryptor;

import android.os.Handler;
import android.os.Message;

import com.vivo.ic.VLog;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadManager {
	
    public static final int PRIORITY_HIGH = 2;
	public static final int PRIORITY_NORMAL = 1;
    private static final int CORE_POOL_SIZE = 4;
	private static final int KEEP_ALIVE_SECONDS = 10;
	private static ThreadManager instance;
	private static final int MAX_POOL_SIZE = 2147483647;
	private static final ThreadFactory THREAD_FACTORY;
	private static final String TAG = StringDecryptor.decryptString(new byte[] {}, 158);

	private final ConcurrentHashMap<String, IdleQuitHandler> handlers = new ConcurrentHashMap<>();
	private final ExecutorService executor;

	static {
	    // One counter is shared by all pool threads, so each gets a distinct numbered name
	    // starting at 1.
	    final AtomicInteger counter = new AtomicInteger(1);
		THREAD_FACTORY = new ThreadFactory() {
			
			@Override
			public Thread newThread(Runnable runnable) {
				String threadName = StringDecryptor.decryptString(new byte[] {}, 242) + counter.getAndIncrement();
				return new PriorityThread(runnable, threadName);
			}
		};
	}
	
	private ThreadManager() {
	    SynchronousQueue<Runnable> queue = new SynchronousQueue<>();
		// With a SynchronousQueue, nothing waits in a queue. Each submission is handed to an idle
		// thread or to a new one, with up to Integer.MAX_VALUE threads.
		ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
		        KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, queue, THREAD_FACTORY);
		// Core threads also end after ten idle seconds, so an idle pool shrinks to zero threads.
		executor.allowCoreThreadTimeOut(true);
		this.executor = executor;
	}
	
	/**
	 * Shares the instance lock with quitHandler, so creating and removing the same name never
	 * interleave.
	 */
	private synchronized Handler getHandler(String name) {
		Handler handler = handlers.get(name);
		if (handler == null) {
		    String log = StringDecoder2.decryptString(new byte[] {}, 4) + name;
			VLog.d(StringDecoder2.decryptString(new byte[] {}, 201), log);
			NamedHandlerThread ht = new NamedHandlerThread(name);
			// getLooper blocks until the started thread has created its looper.
			ht.start();
			handler = new IdleQuitHandler(name, ht.getLooper());
			this.handlers.put(name, (IdleQuitHandler) handler);
		}
		return handler;
	}

	public static synchronized ThreadManager getInstance() {
	    if (instance == null)
	    {
	        instance = new ThreadManager();
	    }
		return instance;
	}
	
	public ExecutorService getExecutor() {
	    return this.executor;
	}

	public void execute(Runnable runnable) {
	    this.executor.execute(runnable);
	}
	
	public void post(Runnable runnable, String name) {
		getHandler(name).post(runnable);
	}

	public void postMessage(Runnable runnable, String name, int what) {
		Handler h = getHandler(name);
		// Removing earlier messages with this what keeps only the newest runnable per what on this
		// named thread.
		h.removeMessages(what);
		Message msg = Message.obtain(h, runnable);
		msg.what = what;
		msg.sendToTarget();
	}

	public void postMessageDelayed(Runnable runnable, String name, int what, long delayMillis) {
		Handler h = getHandler(name);
		h.removeMessages(what);
		Message msg = Message.obtain(h, runnable);
		msg.what = what;
		h.sendMessageDelayed(msg, delayMillis);
	}

	
	public void postDelayed(Runnable runnable, String name, long delayMillis) {
		getHandler(name).postDelayed(runnable, delayMillis);
	}

	public synchronized void quitHandler(String name) {
	    String message = StringDecoder2.decryptString(new byte[] {}, 230) + name;
		VLog.d(StringDecoder2.decryptString(new byte[] {}, 163), message);
		
		IdleQuitHandler handler = handlers.remove(name);
		if ((handler != null) && (handler.getLooper() != null)) {
			// quit drops any messages still queued on that looper without running them.
			handler.getLooper().quit();
		}
	}
}

package com.belnetec.lib;

import android.content.Context;

import com.belnetec.lib.listener.OnCrashListener;

/**
 * Default uncaught-exception handler: tells the listener of the crash, then hands it on to the
 * handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static CrashHandler _instance;
	private Thread.UncaughtExceptionHandler _defaultHandler;
	private Context _context;
	private OnCrashListener _listener;

	public static synchronized CrashHandler getInstance() {
		if (_instance == null) {
			_instance = new CrashHandler();
		}
		return _instance;
	}

	public void init(Context context, OnCrashListener listener) {
		_context = context;
		_listener = listener;
		// A second init keeps the first handed-on handler, so the crash is not passed to itself.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			_defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable e) {
		if (_listener != null) {
			_listener.onCrashEvent(_context, e);
		}
		if (_defaultHandler != null) {
			_defaultHandler.uncaughtException(thread, e);
		}
	}
}

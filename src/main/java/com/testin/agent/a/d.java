/*
 * Handles uncaught exceptions through one shared instance and sends crash reports to a server.
 * uncaughtException calls a(int, ...), which starts an e thread and then spins until the volatile
 * reported flag turns true; a(crash) sets that flag at its end. b starts an f thread and returns
 * at once. a(crash) puts the crash and any record from b.c into a JSON array and posts it. It
 * hands the crash to e.a.a(context, crash) when sending is skipped, throws, returns nothing, or
 * gets a reply other than 0.
 */
package com.testin.agent.a;

import android.content.Context;
import android.text.TextUtils;

import com.testin.agent.TestinUncaughtExceptionHandler;

import java.lang.Thread.UncaughtExceptionHandler;

import org.json.JSONArray;
import org.json.JSONObject;

public class d implements Thread.UncaughtExceptionHandler {
	volatile boolean reported = false;
	Context context;
	private static d b;
	private d(Context context) {
		this.context = context;
		// Stored so that uncaughtException can pass the crash on when no gameHandler is set.
		previousHandler = Thread.getDefaultUncaughtExceptionHandler();
	}
	public static d a(Context context) {
		// The first Context wins; later calls return the same instance and ignore their argument.
		if (b == null) {
			b = new d(context);
		}
		return b;
	}
	private UncaughtExceptionHandler previousHandler; 
	/**
	 * When true, b returns without reporting.
	 */
	boolean f=false;

	// entry point for the reporting thread classes of this package
	static void report(d handler, com.testin.agent.b.a crash)
	{
		handler.a(crash);
	}

	private void a(com.testin.agent.b.a crash)
	{
		com.testin.agent.c.m reqData = new com.testin.agent.c.m();
		com.testin.agent.b.c tbl = new com.testin.agent.b.c(context);
		com.testin.agent.c.m cinfo = tbl.b();
		// Sends only when c.a(context) holds and, if reporting is Wi-Fi only, g.h() is true; otherwise
		// the crash goes to e.a.a.
		if(com.testin.agent.e.c.a(context)&&(com.testin.agent.e.g.h()||!h.a.isReportOnlyWifi()))
		{
			// Codes other than 10 and 11 leave reqData without the action and body set here.
			switch(crash.c())
			{
			case 10:
				reqData.a("submit");
				reqData.b(com.testin.agent.e.a.a(crash));
				break;
			case 11:
				reqData.a("exception");
				reqData.b(com.testin.agent.e.a.b(crash));
				break;
			}
			JSONArray items = new JSONArray();
			items.put(reqData.a());
			if(cinfo!=null)items.put(cinfo.a());
			try {
				com.testin.agent.e.g.a((Long) null);
				int timeout = com.testin.agent.e.d.j(context);
				String res = k.a(com.testin.agent.e.c.a("/cpi/crash"), items.toString(),"submore",timeout);
				if(TextUtils.isEmpty(res))
				{
					com.testin.agent.e.a.a(context, crash);
					return;
				}    
				// Only an "en" of 0 counts as accepted; any other value also hands the crash to
				// e.a.a.
				switch(new JSONObject(res).getInt("en"))
				{
				case 0:
					if(cinfo!=null) tbl.a(-1);
					break;
				default:
					com.testin.agent.e.a.a(context, crash);
					if(cinfo!=null) 
						tbl.b(-1);
					break;
				}
			}
			catch(Exception e)
			{
				com.testin.agent.e.a.a(context, crash);
				a(e);
			}finally{
				// Every path sets reported, which ends the wait in a(int, ...); without it that
				// loop would never exit.
				reported = true;
			}
		}
		else
		{
			com.testin.agent.e.a.a(context, crash);
			reported = true;
		}
	}
	
	public static TestinUncaughtExceptionHandler gameHandler;
	
	/**
	 * Static, so it uses h.b as its context and a 30000 ms timeout; every failure is swallowed, so
	 * this never throws back to the caller.
	 */
	public static void a(Exception exception)
	{
		try {
			if(com.testin.agent.e.g.h()||!h.a.isReportOnlyWifi()){
				JSONObject json = new JSONObject();
				json.put("et", com.testin.agent.e.g.a(exception));
				if(com.testin.agent.e.c.a(h.b))
					k.a(
							com.testin.agent.e.c.a("/cpi/crash"), json.toString(),"sdkcatch",30000);
			}
		}
		catch(Exception e)
		{
			
		}

	}
	public void a(int type,String title,String information)
	{
		if(context==null){
			a(new Exception("mContext is null"));
		}else{
			com.testin.agent.e.g.a((Long) null);
			// Cleared before the thread starts so that a true value left from an earlier report
			// does not end the wait at once.
			reported = false;
			new e(this, type, title, information).start();
			// wait until the report thread has finished
			while(!reported)
				try {
					Thread.sleep(1);
				} catch (Exception e) {
					a(e);
				}
		}
	}
	public void b(int type,String title,String information)
	{
		if(context==null||f)
			return;
		com.testin.agent.e.g.a((Long) null);
		// Unlike a(int, ...), this does not wait for the thread to finish.
		new f(this, type, title, information).start();
	}
	@Override 
	public void uncaughtException(Thread thread, Throwable ex) {
		// An earlier finished report leaves reported true, so in that case the process is killed
		// instead of reporting again.
		if(reported)
			android.os.Process.killProcess(android.os.Process.myPid());
		else
			a(0, com.testin.agent.e.g.a(ex),"");

		if(gameHandler!=null){
			try{
				// The 2000 ms pause runs only before gameHandler; previousHandler is called only
				// when no gameHandler is set.
				Thread.sleep(2000);
			}catch (Exception e) {
				a(e);
			}
			gameHandler.testinUncaughtException();
		}else if (previousHandler!=null) {
			previousHandler.uncaughtException(thread, ex);
		}
	}
}

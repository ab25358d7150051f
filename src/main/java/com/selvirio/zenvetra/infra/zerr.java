/*
 * Formats and filters tagged log lines, keeps the last 50 in memory, and queues them for a log
 * file on a single-thread executor, also printing them to logcat in debug or test mode. Until the
 * ready flag is set and a header exists, lines wait in a memory buffer; the first flush writes the
 * header and then the buffered lines, in order. init must run first, because it fixes the log file
 * path from the hashed app name and sends old log files through the move filter. The file is
 * rotated at 2 MB, and comp objects give per-tag shortcuts onto _zerr.
 */
package com.selvirio.zenvetra.infra;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class zerr
{
/*-----------------------------------------------------------------------------------------------*/
	private static final int	LEMERG				= 0;	// Critical error. System is unreachable
	public static final int		LALERT				= 1;

	public static final int		LCRIT				= 2;	// Critical condition
	public static final int		LERR				= 3;	// Error

	public static final int		LWARNING			= 4;	// Warning condition
	public static final int		LNOTICE				= 5;	// Significant condition

	public static final int		LINFO				= 6;	// Informational message
	public static final int		LDEBUG				= 7;	// Debug message

	/**
	 * A level packs a severity in its low 4 bits and flags in bits 8–15, so LEXIT (514) reads as
	 * severity 2 (LCRIT) with the 512 panic bit set.
	 */
	public static final int		LPANIC				= 512;
	public static final int		LEXIT				= 514;
	
	/* flags */
	public static final int		LCONSOLE			= 256;

	public static final int		LDOEXIT				= 512;
	public static final int		LDOCANCEL			= 1024;
	public static final int		LDOPASS				= 4096;
	public static final int		LDOFLUSH			= 8192;
	public static final int		LLONGMSG			= 2048;
	
	/**
	 * Example: LERR | LPANIC = 515 splits into flags 512 and severity 3.
	 */
	private static final int	LFLAGS_MASK			= 0xff00;
	private static final int	LSEVERITY_MASK		= 0xf;		// 16 severites with max code of 15

	
	/**
	 * Indexed by severity 0–7 to give the name printed in each file line.
	 */
	private static final String[]	severity_str = new String[]{
										StringDecoderB.decodeB("", 4),
										StringDecoderB.decodeB("", 30),
										StringDecoderB.decodeB("", 369),
										StringDecoderB.decodeB("", 44),
										StringDecoderB.decodeB("", -104),
										StringDecoderB.decodeB("", 6),
										StringDecoderB.decodeB("", 837),
										StringDecoderB.decodeB("", 4)
									};
	
	private String m_app_name;
	private String m_hdr;
	/**
	 * Static, so one flag is shared by every zerr instance; while it is false, printf sends lines
	 * to the memory buffer.
	 */
	private static boolean m_ready = false;
	/**
	 * Guards the file writer, rotation, init and the recent-log list.
	 */
	public final Object m_lock = new Object();
	private String m_path;
	private String m_dir;
	private File m_file;
	private FileWriter m_fw;
	private boolean m_is_test = false;
	private boolean m_is_debug = false;
	private boolean m_is_release = false;
	/**
	 * One worker thread, so queued file writes run one at a time in submission order.
	 */
	private final ExecutorService m_ex = Executors.newSingleThreadExecutor();
	private final ArrayList<String> m_membuf_arr = new ArrayList<String>();
	/**
	 * Last 50 formatted lines for get_recent_logs, oldest first.
	 */
	private volatile ArrayList<String> m_logs = new ArrayList<String>();
	private String m_filename_fmt = StringDecoderA.decodeA(5, "");
	/**
	 * Set on the first flush and never cleared, so the header is written once per instance.
	 */
	private boolean m_hdr_written = false;
	public zerr()
	{
	}
	
	private static void log(String tag, int lvl, String msg)
	{
		// Severities 0 and 1, and anything above 7, print nothing.
		if(lvl == LDEBUG) Log.d(tag, msg);
		else if(lvl == LINFO || lvl == LNOTICE) Log.i(tag, msg);
		else if(lvl == LWARNING) Log.w(tag, msg);
		else if(lvl == LERR) Log.e(tag, msg);
		else if(lvl == LCRIT) Log.wtf(tag, msg);
	}
	
	private static boolean check(int severity)
	{
		try {
			// Only severities 0–5 pass: LINFO (6) and LDEBUG (7) are dropped, while 515 masks to 3
			// and passes.
			return get_severity(severity) <= LNOTICE;
		} catch (LogGuardException e) {
			return false;
		}
	}

	private static int str2level(String v)
	{
		int i = 0;
		try {
			for (i = 0; i < severity_str.length; i++) {
				if(severity_str[i].equals(v)) return i;
			}
		} catch (LogGuardException e) {
			return 0;
		}
		return -1;
	}

	private static int get_severity(int level)
	{
		return level & LSEVERITY_MASK;
	}

	private static String level2severity_str(int level)
	{
		try {
			// _zerr calls this only after check, so the index stays within 0–5.
			return severity_str[get_severity(level)];
		} catch (LogGuardException e) {
			return null;
		}
	}

	private static int get_flags(int level)
	{
		return level & LFLAGS_MASK;
	}
	
	private String get_log_filename()
	{
		try {
			return get_log_filename(m_app_name);
		} catch (LogGuardException e) {
			return null;
		}
	}
	
	String get_log_filename(String sub_dir)
	{
		try {
			return get_log_filename(m_dir, sub_dir);
		} catch (LogGuardException e) {
			return null;
		}
	}
	
	private String get_log_filename(String dir, String sub_dir)
	{
		// The 7-character prefix of util.hash_str(sub_dir) fills the format; e.g. a hash beginning
		// "3f9a0c2e" passes "3f9a0c2".
		return new StringBuilder().append(dir).append("").append(String.format(m_filename_fmt, util.hash_str(sub_dir).substring(0, 7))).toString();
	}
	
	private void init_log_file(String dir)
	{
		try {
			m_dir = dir;
			// The name is computed once, so set_filename_fmt must run before init to change it.
			m_file = new File(get_log_filename());
		} catch (LogGuardException e) {
		}
	}
	
	private static String mkdir(Context context)
	{
		String path = util.get_app_dir(context);
		util.mkdirs(new StringBuilder().append(path).append(StringDecoderA.decodeA(143, "")).toString());
		util.mkdirs(new StringBuilder().append(path).append(StringDecoderA.decodeA(-42, "")).toString());
		return path;
	}
	
	private void destroy_file_writer()
	{
		// Cleared before taking the lock, so concurrent printf calls buffer instead of queueing
		// writes to a closing file.
		m_ready = false;
		synchronized(m_lock)
		{
			destroy_file_writer(m_fw, true);
			m_fw = null;
		}
	}
	
	void destroy_file_writer(FileWriter fw, boolean flush)
	{
		// Null is a no-op, and close errors are swallowed so shutdown and rotation carry on.
		if(fw == null) return;
		try {
			if(flush) fw.flush();
			fw.close();
		} catch (IOException e) {
		}
	}
	
	private void flush_membuf()
	{
		synchronized (m_membuf_arr) {
			if(!m_hdr_written) {
				m_hdr_written = true;
				write(m_hdr);
			}
			if(m_membuf_arr.size() < 1) return;
			// Submitting while holding the buffer monitor keeps buffered lines ahead of the line a
			// waiting printf caller writes next.
			for (String msg: m_membuf_arr) {
				write(msg);
			}
			m_membuf_arr.clear();
		}
	}

	private void move_log_files(final String path, final String filemask, boolean isenc)
	{
		// When isenc is true, the source directory is removed after the walk.
		util.for_each_file(path, new CallbackRouter(6, this, filemask), null) ;
		if(isenc) {
			util.remove_dir(path);
		}
	}
	
	public static String e2s(Throwable ex)
	{
		try {
			// Null gives an empty string; otherwise the text printStackTrace prints, causes
			// included.
			if(ex == null) return "";
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			ex.printStackTrace(pw);
			return sw.toString();
		} catch (LogGuardException e) {
			return null;
		}
	}
	
	private void write_membuf(String msg)
	{
		synchronized (m_membuf_arr) {
			m_membuf_arr.add(msg);
		}
	}
	
	private void printf(String msg)
	{
		// Once ready, each call flushes any buffered lines before queueing its own.
		if(m_ready && m_hdr != null) {
			flush_membuf();
			write(msg);
		}
		else write_membuf(msg);
	}
	
	public int _zerr(String tag, int lvl, String fmt, Object... params)
	{
		try {
			String msg;
			// Null params uses fmt verbatim; Locale.ENGLISH keeps number formatting independent of
			// the device locale.
			msg = params != null ? String.format(Locale.ENGLISH, fmt, params) : fmt;
			return _zerr(tag, lvl, msg);
		} catch (LogGuardException e) {
			return 0;
		}

	}
	
	public int _zerr(String tag, int lvl, String msg)
	{
		// Filtered lines stop here and reach neither logcat, the file nor the recent list.
		if(check(lvl) == false) return -1;
		
		if(m_is_debug || m_is_test) {
			tag = String.format(StringDecoderA.decodeA(39, ""), tag, Thread.currentThread().getName());
			log(tag, lvl, msg);
		}

		StringBuilder sb = new StringBuilder();
		// Timestamp, tag, severity name, separator and message; only the file copy gets the
		// trailing newline.
		sb.append(util.now_str()).append(" ").append(tag).append(" ").append(level2severity_str(lvl)).append(StringDecoderA.decodeA(11, "")).append(msg);
		String line = sb.toString();
		printf(sb.append("\n").toString());
		
		synchronized (m_lock) {
			// At 50 entries, adding the 51st removes the oldest at index 0.
			if(m_logs.size() >= 50) m_logs.remove(0);
			m_logs.add(line.trim());
		}

		// The panic flag throws only after the line is queued or buffered and stored, so it is
		// still recorded.
		if((get_flags(lvl) & LPANIC) != 0) { throw new RuntimeException(new StringBuilder().append(StringDecoderA.decodeA(3, "")).append(tag).append(" ").append(msg).toString()); }
		return -1;
	}

	private int moveLogFile(String filemask, final String path, final String filename, final String fullpath, final Object param) {

		try {
			// String.matches needs the whole file name to match; 0 is returned either way.
			if (filename.matches(filemask) == false) return 0;
			util.copy_file(fullpath, m_path + "" + filename);
		} catch (LogGuardException e) {
		}

		return 0;
	}

	public static int invokeMoveFilter(zerr object, String filemask, String path, String filename, String fullpath, Object param) {
		return object.moveLogFile(filemask, path, filename, fullpath, param);
	}

	/**
	 * Inner class, so each comp logs through the zerr that created it.
	 */
	public class comp
	{
		public String m_tag;
		
		public comp(String tag)
		{
			m_tag = tag != null ? tag : "";
		}
		
		public String tag()
		{
			return m_tag;
		}
		
		private int get_debug_level()
		{
			try {
				// Debug output is sent at LNOTICE in test or debug mode so it passes check;
				// otherwise it uses LDEBUG (7), which check drops.
				return m_is_test || m_is_debug ? LNOTICE : LDEBUG;
			} catch (LogGuardException e) {
				return 0;
			}
		}
		
		public void debug(String fmt, Object... params)
		{
			_zerr(m_tag, get_debug_level(), fmt, params);
		}
		
		public void debug(String msg)
		{
			_zerr(m_tag, get_debug_level(), msg);
		}
		
		public void notice(String fmt, Object... params)
		{
			_zerr(m_tag, LNOTICE, fmt, params);

		}
		
		public void notice(String msg)
		{
			_zerr(m_tag, LNOTICE, msg);
		}
		
		public void warn(String fmt, Object... params)
		{
			_zerr(m_tag, LWARNING, fmt, params);

		}
		
		public void warn(String msg)
		{
			_zerr(m_tag, LWARNING, msg);
		}
		
		public void err(String fmt, Object... params)
		{
			_zerr(m_tag, LERR, fmt, params);
		}
		
		public void err(String msg)
		{
			_zerr(m_tag, LERR, msg);
		}
		
		public void err(Throwable ex)
		{
			_zerr(m_tag, LERR, e2s(ex));
		}
	}
	
	public comp create_comp(String tag)
	{
		try {
			return new comp(tag);
		} catch (LogGuardException e) {
			return null;
		}
	}
	
	private void write(String msg)
	{
		try {
			m_ex.submit(new MultiTaskRunnable(this, msg, 5));
		} catch (LogGuardException e) {
		}
	}

	private void writeLine(String msg)
	{
		synchronized(m_lock)
		{
			try {
				// If opening fails the line is dropped, and the next line retries because m_fw
				// stays null.
				FileWriter fw = get_file_writer();
				if(fw == null) return;
				fw.write(msg);
				fw.flush();
			} catch (IOException e) {
			}
			
			// rotate the log file once it reaches 2 MB
			int limit = 2097152;
			// 2097152 is 2 × 1024 × 1024 bytes, checked after every written line.
			if(m_file.length() >= limit) {
				// This clears the ready flag, so lines logged during rotation are buffered until
				// set_ready below.
				destroy_file_writer();
				// With no existing move directory the full file is deleted; otherwise it moves to
				// a name built from m_path and the app name.
				if(m_path == null || util.file_exists(m_path) == false) util.remove_file(m_file);
				else util.move_file(m_file, new StringBuilder().append(get_log_filename(m_path, m_app_name)).append(StringDecoderB.decodeB("", -8)).toString());
				
				set_ready();
			}
		}
	}

	public static void invokeWrite(zerr object, String msg) {
		object.writeLine(msg);
	}

	FileWriter get_file_writer(File file)
	{
		FileWriter fw = null;
		try {
			// Test mode appends plain text; otherwise an EncryptedFileCodec writer is opened.
			fw = m_is_test ? new FileWriter(file, true) : new EncryptedFileCodec.EncryptingFileWriter(file);
		} catch (IOException e) {
			log(m_app_name, LERR, String.format(StringDecoderA.decodeA(-31, ""), file.getName(), e2s(e)));
		}
		return fw;
	}

	private FileWriter get_file_writer()
	{
		if(m_fw == null) m_fw = get_file_writer(m_file);
		return m_fw;
	}
	
	public void set_is_test(boolean val) {
		try {
			m_is_test = val;
		} catch (LogGuardException e) {
		}
	}

	public void set_is_debug(boolean val) {
		try {
			m_is_debug = val;
		} catch (LogGuardException e) {
		}
	}

	public void set_is_release(boolean val) {
		try {
			m_is_release = val;
		} catch (LogGuardException e) {
		}
	}
	
	/**
	 * init never sets this, so lines stay buffered until it is called.
	 */
	public void set_ready()
	{
		m_ready = true;
	}
	
	public void init(final Context context, final String app_name, final String move_path, String header, Runnable joiner)
	{
		synchronized (m_lock) {
			
			boolean is_test = m_is_test || util.is_test_package(context.getPackageName());
			
			m_app_name = app_name;
			m_hdr = header;
			
			String app_dir = mkdir(context);
			// m_file must be set before the flush below, since file writes use it.
			init_log_file(new StringBuilder().append(app_dir).append(StringDecoderB.decodeB("", 89)).toString());
			
			// joiner runs under m_lock, before any buffered lines are flushed.
			if(joiner != null) joiner.run();
			
			if(m_ready) flush_membuf();
			m_path = new StringBuilder().append(app_dir).append(StringDecoderB.decodeB("", 2025)).toString();
			
			if(move_path != null) {
				String move_dir = new StringBuilder().append(move_path).append(StringDecoderB.decodeB("", 4)).toString();
				m_path = is_test ? new StringBuilder().append(move_path).append(StringDecoderB.decodeB("", 88)).toString() : move_dir;
				util.mkdirs(m_path);
				move_log_files(new StringBuilder().append(app_dir).append(StringDecoderB.decodeB("", 6)).toString(), StringDecoderB.decodeB("", 46), true);
				
				// In test mode the non-test move directory is walked too, but kept.
				if(is_test && util.file_exists(move_dir)) move_log_files(move_dir, StringDecoderB.decodeB("", 82), false);
			}		
		}
	}
	
	public void set_filename_fmt(String filename_fmt) {
		try {
			m_filename_fmt = filename_fmt;
		} catch (LogGuardException e) {
		}
	}
	
	String get_path() {
		return m_path;
	}

	public File get_file() {
		return m_file;
	}
	
	/**
	 * Later lines are buffered in memory until set_ready.
	 */
	public void uninit()
	{
		destroy_file_writer();
	}
	
	public String get_recent_logs()
	{
		synchronized (m_lock) {
			// Joined under the lock so the list cannot change mid-join.
			return TextUtils.join("\n", m_logs);
		}
	}
}

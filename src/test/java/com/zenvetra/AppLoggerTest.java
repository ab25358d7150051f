/*
 * Checks that a component from AppLogger.newComponent puts formatted debug and error lines into
 * the recent-log text, and that the error line also reaches logcat, read back through ShadowLog.
 */
package com.zenvetra;

import static org.junit.Assert.assertTrue;

import com.selvirio.zenvetra.infra.zerr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppLoggerTest {
    @Test
    public void componentLinesGoToLogcatAndTheRecentLogs() {
        zerr.comp comp = AppLogger.newComponent("home");
        comp.debug("debug of the app %s", "x");
        comp.err("an app error");
        assertTrue(AppLogger.getRecentLogs().contains("debug of the app x"));
        assertTrue(AppLogger.getRecentLogs().contains("an app error"));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("an app error")));
    }
}

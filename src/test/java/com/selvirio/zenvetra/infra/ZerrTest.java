/*
 * Checks the zerr logger in three ways. In release mode the recent-log text keeps notice and error
 * lines but drops debug and info lines until set_is_test(true). The ring of recent lines holds
 * only the last fifty. Closing an EncryptingFileWriter leaves the record stream it wraps unusable.
 */
package com.selvirio.zenvetra.infra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZerrTest {
    @Test
    public void releaseModeDropsDebugAndInfoButKeepsNoticeAndErrors() {
        zerr log = new zerr();
        zerr.comp comp = log.create_comp("sdk");
        comp.debug("a debug line");
        log._zerr("sdk", zerr.LINFO, "an info line");
        comp.notice("a notice %d", 7);
        comp.err(new IllegalStateException("broken"));
        String recent = log.get_recent_logs();
        assertFalse(recent.contains("debug line"));
        assertFalse(recent.contains("info line"));
        assertTrue(recent.contains("a notice 7"));
        assertTrue(recent.contains("IllegalStateException: broken"));

        // After set_is_test(true) the same logger and component also keep debug lines.
        log.set_is_test(true);
        comp.debug("a test debug line");
        assertTrue(log.get_recent_logs().contains("a test debug line"));
    }

    @Test
    public void encryptingWriterCloseReleasesItsRecordStream() throws Exception {
        File file = File.createTempFile("zerr", ".log");
        EncryptedFileCodec.EncryptingFileWriter writer = new EncryptedFileCodec.EncryptingFileWriter(file);
        writer.close();
        // The private field out is read by reflection to reach the stream the writer wraps. The
        // write is accepted, but the flush must throw IOException, which shows that close released
        // the stream.
        Field out = EncryptedFileCodec.EncryptingFileWriter.class.getDeclaredField("out");
        out.setAccessible(true);
        OutputStream records = (OutputStream) out.get(writer);
        records.write(1);
        assertThrows(IOException.class, records::flush);
    }

    @Test
    public void ringKeepsTheLastFiftyLines() {
        zerr log = new zerr();
        zerr.comp comp = log.create_comp("sdk");
        for (int i = 0; i < 60; i++) {
            comp.warn("line %d.", i);
        }
        String[] lines = log.get_recent_logs().split("\n");
        assertEquals(50, lines.length);
        assertTrue(lines[0].endsWith("line 10."));
        assertTrue(lines[49].endsWith("line 59."));
    }
}

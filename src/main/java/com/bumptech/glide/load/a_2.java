/*
 * Asks each ImageHeaderParser in list order for an image's orientation (a, b) or ImageType (c, d,
 * e), and returns the first answer that differs from the not-found value, which is -1 or UNKNOWN.
 * The source is a ParcelFileDescriptorRewinder, an InputStream or a ByteBuffer. After each parser,
 * every method runs a step inside finally: reset for streams, rewinder.a() for descriptors and
 * C.a_2.c for buffers. A null stream or buffer, or an empty list, yields the not-found value, and
 * a parser exception ends the loop and propagates to the caller.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import k.b_2;

import q.v_2;

public final class a_2 {

    /**
     * For each parser, opens a new FileInputStream on the descriptor from rewinder.a(), wraps it
     * in v_2 with arrayPool and passes it to the parser's d, so each parser gets its own stream
     * and no mark is needed. The finally block calls h() on that wrapper and rewinder.a() again
     * before the result is checked.
     */
    @RequiresApi(21)
    public static int a(@NonNull List<ImageHeaderParser> list, @NonNull ParcelFileDescriptorRewinder rewinder, @NonNull b_2 arrayPool) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            v_2 recyclableBufferedInputStream = null;
            int orientation;
            try {
                // If either constructor throws, the variable stays null, so finally skips h() but
                // still calls rewinder.a().
                recyclableBufferedInputStream = new v_2(new FileInputStream(rewinder.a().getFileDescriptor()), arrayPool);
                orientation = imageHeaderParser.d(recyclableBufferedInputStream, arrayPool);
            } finally {
                if (recyclableBufferedInputStream != null) {
                    recyclableBufferedInputStream.h();
                }
                rewinder.a();
            }
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    public static int b(@NonNull b_2 byteArrayPool, @Nullable InputStream bis, @NonNull List list) throws IOException {
        if (bis == null) {
            return -1;
        }
        // The stream is marked next, so a stream without mark support is first wrapped in v_2 over
        // the same pool.
        if (!bis.markSupported()) {
            bis = new v_2(bis, byteArrayPool);
        }
        // Every parser reads from the same start, so the stream is reset after each one.
        bis.mark(5242880);
        int depth = list.size();
        int orientation = -1;
        for (int i = 0; i < depth; i++) {
            ImageHeaderParser imageHeaderParser = (ImageHeaderParser) list.get(i);
            try {
                int parsed = imageHeaderParser.d(bis, byteArrayPool);
                orientation = parsed;
                if (parsed != -1) {
                    return parsed;
                }
            } finally {
                bis.reset();
            }
        }
        // Any other value returned early, so this is -1 here, including for an empty list.
        return orientation;
    }

    /**
     * Uses the same per-parser descriptor pattern as a, but calls the parser's c without the pool
     * and stops at the first type other than UNKNOWN.
     */
    @RequiresApi(21)
    @NonNull
    public static ImageHeaderParser.ImageType c(@NonNull List<ImageHeaderParser> list, @NonNull ParcelFileDescriptorRewinder rewinder, @NonNull b_2 arrayPool) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            v_2 recyclableBufferedInputStream = null;
            ImageHeaderParser.ImageType type;
            try {
                recyclableBufferedInputStream = new v_2(new FileInputStream(rewinder.a().getFileDescriptor()), arrayPool);
                type = imageHeaderParser.c(recyclableBufferedInputStream);
            } finally {
                if (recyclableBufferedInputStream != null) {
                    recyclableBufferedInputStream.h();
                }
                rewinder.a();
            }
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @NonNull
    public static ImageHeaderParser.ImageType d(@NonNull List<ImageHeaderParser> list, @Nullable ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            ImageHeaderParser.ImageType type;
            try {
                type = imageHeaderParser.a(byteBuffer);
            } finally {
                // Runs after every parser, including one that throws or one that finds a type.
                C.a_2.c(byteBuffer);
            }
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Uses the same mark-support wrap, mark limit and reset in finally as b, with UNKNOWN as the
     * not-found value.
     */
    @NonNull
    public static ImageHeaderParser.ImageType e(@NonNull b_2 byteArrayPool, @Nullable InputStream is, @NonNull List list) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!is.markSupported()) {
            is = new v_2(is, byteArrayPool);
        }
        is.mark(5242880);
        int depth = list.size();
        ImageHeaderParser.ImageType type = ImageHeaderParser.ImageType.UNKNOWN;
        for (int i = 0; i < depth; i++) {
            ImageHeaderParser imageHeaderParser = (ImageHeaderParser) list.get(i);
            try {
                ImageHeaderParser.ImageType parsed = imageHeaderParser.c(is);
                type = parsed;
                if (parsed != ImageHeaderParser.ImageType.UNKNOWN) {
                    return parsed;
                }
            } finally {
                is.reset();
            }
        }
        return type;
    }
}

package com.selvirio.zenvetra.infra;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Static helpers of the SDK: files, bytes, hashes. */
final class util {
    /** Called for each file of a folder walked by for_each_file. */
    interface scandir_cb_t {
        int cb(String path, String filename, String fullpath, Object param);
    }

    private util() {
    }

    /** Stand-in for the decoder of the SDK's hidden string resources: a plain pass-through. */
    static String decode(String text) {
        return text;
    }

    static boolean isTvDevice(Context context) {
        int type = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
        return type == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    static boolean isLargeScreen(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    static int get_api_level() {
        return Build.VERSION.SDK_INT;
    }

    /** The app sets no pay mode (Settings has no such option), so a decline is never turned into pay. */
    static boolean is_pay_mode() {
        return false;
    }

    /** Hex SHA-256 of the text. */
    static String hash_str(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(stringToBytes(text));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format(Locale.ENGLISH, "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String get_app_dir(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    static void mkdirs(String path) {
        new File(path).mkdirs();
    }

    static boolean file_exists(String path) {
        return new File(path).exists();
    }

    static void remove_file(File file) {
        file.delete();
    }

    static void move_file(File file, String path) {
        file.renameTo(new File(path));
    }

    static void copy_file(String from, String to) {
        try {
            Files.copy(new File(from).toPath(), new File(to).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
        }
    }

    /** Removes a folder and everything in it. */
    static void remove_dir(String path) {
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) remove_dir(file.getPath());
                else file.delete();
            }
        }
        new File(path).delete();
    }

    /** Calls cb for each file directly in the folder. */
    static void for_each_file(String path, scandir_cb_t cb, Object param) {
        File[] files = new File(path).listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isFile()) cb.cb(path, file.getName(), file.getPath(), param);
        }
    }

    static String now_str() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH).format(new Date());
    }

    /** An instrumentation test package is named after the app with ".test" added. */
    static boolean is_test_package(String package_name) {
        return package_name != null && package_name.endsWith(".test");
    }

    static byte[] stringToBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /** The text of UTF-8 bytes, or null when they are no valid UTF-8. */
    static String bytesToString(byte[] bytes) {
        try {
            return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes)).toString();
        } catch (CharacterCodingException e) {
            return null;
        }
    }

    static byte[] intToBytes(int value) {
        return ByteBuffer.allocate(4).putInt(value).array();
    }

    static int bytesToInt(byte[] bytes) {
        return ByteBuffer.wrap(bytes).getInt();
    }
}

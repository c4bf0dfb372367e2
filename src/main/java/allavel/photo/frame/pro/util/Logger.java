/*
 * Thin wrappers over android.util.Log; d tags each message with the class's simple name.
 */
package allavel.photo.frame.pro.util;

import android.util.Log;

public class Logger {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void d(Class<?> clazz, String msg) {
        Log.d(clazz.getSimpleName(), msg);
    }
}

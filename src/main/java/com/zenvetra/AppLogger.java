/*
 * Holds one process-wide zerr logger, configured once in the static initializer, and creates named
 * components from it for other classes; getRecentLogs reads back from that same instance.
 */
package com.zenvetra;

import androidx.appcompat.widget.ForwardingListener$1;

import com.selvirio.zenvetra.infra.zerr;

public abstract class AppLogger {
    private static volatile zerr logger = new zerr();
    static {
        logger.set_is_test(true);
        logger.set_is_release(true);
    }
    static String getRecentLogs() {
        return logger.get_recent_logs();
    }

    public static zerr.comp newComponent(String tag) {
        zerr current = AppLogger.logger;
        StringBuilder builder = new StringBuilder();
        int seed;
        int factor;
        int divisor;
        // Integer.parseInt("0") is 0, so the else branch runs and seed comes from
        // ForwardingListener$1.startsWith().
        if (Integer.parseInt("0") != 0) {
            seed = 1;
            factor = 1;
            divisor = 1;
        } else {
            seed = ForwardingListener$1.startsWith();
            divisor = seed;
            factor = 5;
        }
        String prefix;
        // Because divisor equals seed, seed*5 % seed is 0 unless the product overflows, so prefix
        // is normally empty; a zero seed would throw ArithmeticException here.
        if (seed * factor % divisor == 0) {
            prefix = "";
        } else {
            prefix = ForwardingListener$1.startsWith("xxxxxxx", 73);
        }
        // The component name is the result of startsWith(prefix, 5) followed by the caller's tag.
        return current.create_comp(builder.append(Integer.parseInt("0") == 0 ? ForwardingListener$1.startsWith(prefix, 5) : prefix)
                .append(tag).toString());
    }
}

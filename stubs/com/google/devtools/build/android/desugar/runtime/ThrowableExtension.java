// Stand-in for desugar's runtime helper (com.google.devtools.build.android.desugar.runtime), which
// is no published artifact.
package com.google.devtools.build.android.desugar.runtime;

/**
 * Throwable methods for code built for older Android versions.
 */
public final class ThrowableExtension {

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}

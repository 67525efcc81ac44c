/*
 * Sends addSuppressed either to Throwable.addSuppressed or to PlatformCompat's version. The choice
 * depends on an SDK level that SdkVersionHolder reads once per class load, by reflection.
 */
package util.exceptions;

import java.lang.reflect.Field;

import platform.PlatformCompat;

public class SuppressedExceptionHandler extends PlatformCompat
{
    @Override
    public final void addSuppressed(Throwable cause, Throwable exception)
    {
        // The first access runs the holder's static initializer, so the reflection happens only
        // once.
        Integer sdkVersion = SuppressedExceptionHandler.SdkVersionHolder.sdkVersion;
        // An unknown SDK version (not running on Android) or API 19+ supports Throwable.addSuppressed
        boolean isApiAbove = sdkVersion != null && sdkVersion.intValue() < 19 ? false : true;
        if(isApiAbove) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }

    public static final class SdkVersionHolder
    {
        public static final Integer sdkVersion;

        static
        {
            Integer sdkVersionField;
            try
            {
                // Reflection avoids a compile-time link to android.os.Build; off Android,
                // Class.forName throws, the catch runs, and the version stays null.
                Field f = Class.forName("android.os.Build$VERSION").getField("SDK_INT");
                Object omgitsint = f.get(null);
                Integer valueInt = null;
                if (omgitsint instanceof Integer) {
                    valueInt = (Integer) omgitsint;
                }
                sdkVersionField = valueInt;
            } catch(Throwable e) {
                sdkVersionField = null;
            }
            // A missing, non-Integer or non-positive value becomes null, and addSuppressed treats
            // null as supporting the built-in call.
            boolean isPositive = sdkVersionField != null && sdkVersionField.intValue() > 0;
            sdkVersion = isPositive?sdkVersionField : null;
        }
    }
}

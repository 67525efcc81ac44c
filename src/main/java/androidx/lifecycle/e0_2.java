/*
 * Unrelated static helpers are collected in one class. They check a runtime permission together
 * with its app op, log analytics events at most once each, describe a phone country, close a
 * resource without hiding an earlier failure, look up key pair generators, pad an animator set,
 * escape bytes as a C-style string, and read XML parser state. The only shared state is the event
 * history and its preferences, which stay null until the first logEvent call loads them. No other
 * method touches that state, and none depends on call order.
 */
package androidx.lifecycle;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.hbb20.CCPCountry;

import java.io.Closeable;
import java.io.IOException;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import kotlin.ExceptionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class e0_2 {

    /**
     * Names of events already sent. It is loaded from preferences on the first logEvent call and
     * added to on every new event after that.
     */
    public static ArrayList<String> eventsHistory;
    public static SharedPreferences preferences;

    /**
     * The class has no instance fields, so these four instances differ only by identity.
     */
    public static final e0_2 firstInstance = new e0_2();
    public static final e0_2 secondInstance = new e0_2();
    public static final e0_2 thirdInstance = new e0_2();
    public static final e0_2 fourthInstance = new e0_2();

    /**
     * Returns 0 if the permission is granted and its app op allows it, -2 if the app op denies it, -1 otherwise.
     */
    public static int checkSelfPermission(Context context, String str) {
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        // Context.checkPermission returns -1 (PERMISSION_DENIED) when the permission is not held,
        // so the result stays -1.
        int checkPermission = context.checkPermission(str, myPid, myUid);
        int result = -1;
        if (checkPermission != -1) {
            String opStr = AppOpsManager.permissionToOp(str);
            // A permission with no app op skips the op check and falls through to return 0.
            if (opStr != null) {
                // If the context has no package name, the first package registered for this uid is
                // used instead, and the method returns -1 if there is none.
                if (packageName == null) {
                    String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
                    if (packagesForUid == null || packagesForUid.length <= 0) {
                        return result;
                    }
                    packageName = packagesForUid[0];
                }
                int myUid2 = android.os.Process.myUid();
                String packageName2 = context.getPackageName();
                int opCode;
                // The self-check path runs only when the uid and package match this context.
                // Otherwise the op is noted as a proxy for the resolved package.
                if (myUid2 == myUid && Objects.equals(packageName2, packageName)) {
                    // From API 29 the op must be allowed, with mode 0, both for the calling uid
                    // and for this app's own op package. The second check runs only when the first
                    // one passes.
                    if (Build.VERSION.SDK_INT >= 29) {
                        AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
                        opCode = appOpsManager.checkOpNoThrow(opStr, Binder.getCallingUid(), packageName);
                        if (opCode == 0) {
                            opCode = appOpsManager.checkOpNoThrow(opStr, myUid, context.getOpPackageName());
                        }
                    } else {
                        opCode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(opStr, packageName);
                    }
                } else {
                    opCode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(opStr, packageName);
                }
                // Any non-zero mode, such as ignored, errored or default, is reported as -2 and
                // not as a plain denial.
                if (opCode != 0) {
                    return -2;
                }
            }
            result = 0;
        }
        return result;
    }

    public static final void logEvent(Context context, final String eventName) {
        if (eventsHistory == null) {
            // The stored set, or an empty default when none is saved yet, is copied into a list so
            // names can be added.
            SharedPreferences sharedPreferences = context.getSharedPreferences("EventsPreferences", Context.MODE_PRIVATE);
            preferences = sharedPreferences;
            Set<String> stringSet = preferences.getStringSet("eventsHistory", new LinkedHashSet<String>());
            eventsHistory = stringSet != null ? new ArrayList<>(stringSet) : new ArrayList<String>();
        }
        if (eventsHistory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("eventsHistory");
            throw null;
        }
        // Each event is logged only once; already logged names are kept in preferences.
        if (eventsHistory.contains(eventName)) {
            return;
        }
        Log.d("FireBaseEventHelper", "logEvent: ==> " + eventName + " ");
        // The name is saved before Firebase is called, so an event whose send fails is still
        // treated as logged and is never sent again. For example, calling logEvent twice with
        // "signup" produces one Firebase event.
        eventsHistory.add(eventName);
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefences");
            throw null;
        }
        // apply writes the whole history asynchronously as a set, which replaces the set saved
        // earlier.
        preferences.edit().putStringSet("eventsHistory", CollectionsKt.toSet(eventsHistory)).apply();


        Bundle params = new Bundle();
        // The single parameter uses the event name as both its key and its value.
        params.putString(eventName, eventName);
        FirebaseAnalytics.getInstance(context).logEvent(eventName, params);
    }

    /**
     * A null country gives null. A country named "India" with phone code "91" gives "India phone
     * code is +91".
     */
    public String describeCountry(CCPCountry country) {
        if (country == null) {
            return null;
        }
        return country.getName() + " phone code is +" + country.getPhoneCode();
    }

    /**
     * With no pending cause, an exception from close propagates. With a pending cause, a close
     * failure is attached to that cause as suppressed and is swallowed, so the caller can rethrow
     * the original error.
     */
    public static final void closeFinally(Closeable closeable, Throwable cause) throws IOException {
        if (cause == null) {
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable suppressed) {
            ExceptionsKt.addSuppressed(cause, suppressed);
        }
    }

    /**
     * A null provider means the default provider search is used. Either path throws
     * NoSuchAlgorithmException when the algorithm is unavailable.
     */
    public Object d(String str, Provider provider) throws NoSuchAlgorithmException {
        if (provider == null) {
            return KeyPairGenerator.getInstance(str);
        }
        return KeyPairGenerator.getInstance(str, provider);
    }


    /**
     * The total is the largest startDelay plus duration among the children. For example, children
     * with (delay 100, duration 300) and (delay 0, duration 250) give 400. The caller's list is
     * changed, because the padding animator is inserted at its front. An empty list yields only a
     * zero-length padding animator.
     */
    public static void playTogether(AnimatorSet animatorSet, ArrayList arrayList) {
        long totalDuration = 0;
        for (int i = 0; i < arrayList.size(); i++) {
            Animator animator = (Animator) arrayList.get(i);
            long startDelay = animator.getStartDelay();
            long duration = animator.getDuration();
            long end = startDelay + duration;
            totalDuration = Math.max(totalDuration, end);
        }
        // A no-op animator spanning the longest child keeps the set running until every child has finished.
        ValueAnimator ofInt = ValueAnimator.ofInt(0, 0);
        ofInt.setDuration(totalDuration);
        arrayList.add(0, ofInt);
        animatorSet.playTogether(arrayList);
    }

    public static String escapeBytes(byte[] byteString) {
        StringBuilder sb = new StringBuilder(byteString.length);
        for (int i = 0; i < byteString.length; i++) {
            // Java bytes are signed, so values from 128 to 255 arrive here as negative ints and
            // fall into the octal branch below.
            int f = byteString[i];
            // Double quote, single quote and backslash are each written with a backslash prefix.
            if (f != 34) {
                if (f != 39) {
                    if (f != 92) {
                        switch (f) {
                            case 7:
                                sb.append("\\a");
                                // continue moves straight on to the next byte once the named
                                // escape has been written.
                                continue;
                            case 8:
                                sb.append("\\b");
                                continue;
                            case 9:
                                sb.append("\\t");
                                continue;
                            case 10:
                                sb.append("\\n");
                                continue;
                            case 11:
                                sb.append("\\v");
                                continue;
                            case 12:
                                sb.append("\\f");
                                continue;
                            case 13:
                                sb.append("\\r");
                                continue;
                            default:
                                // Non-printable bytes are written as three-digit octal escapes.
                                if (f < 32 || f > 126) {
                                    // The digits are the top two bits, then three bits, then three
                                    // bits, each plus 48 ('0'). Byte 1 becomes "\001", 127 becomes
                                    // "\177" and -1 (0xFF) becomes "\377", since >>> with the
                                    // masks drops the sign bits.
                                    sb.append('\\');
                                    sb.append((char) (((f >>> 6) & 3) + 48));
                                    sb.append((char) (((f >>> 3) & 7) + 48));
                                    f = (f & 7) + 48;
                                }
                                // Printable bytes from 32 to 126 are appended unchanged, and so is
                                // the last octal digit.
                                sb.append((char) f);
                                break;
                        }
                    } else {
                        sb.append("\\\\");
                    }
                } else {
                    sb.append("\\'");
                }
            } else {
                sb.append("\\\"");
            }
        }
        return sb.toString();
    }

    /**
     * The attributes are scanned in order and the first one whose name matches exactly gives the
     * value. The result is null when no name matches.
     */
    public static String getAttributeValue(XmlPullParser xmlPullParser, String str) {
        int attributeCount = xmlPullParser.getAttributeCount();
        int i = 0;
        while (i < attributeCount) {
            if (xmlPullParser.getAttributeName(i).equals(str)) {
                return xmlPullParser.getAttributeValue(i);
            }
            i++;
        }
        return null;
    }

    public static boolean objectsEqual(Object obj, Object obj2) {
        // Two nulls or the same reference count as equal. A null first argument with a non-null
        // second gives false, without calling equals.
        return obj == obj2 || (obj != null && obj.equals(obj2));
    }

    public static boolean isStartTag(XmlPullParser xmlPullParser, String str) throws XmlPullParserException {
        // Event type 2 is XmlPullParser.START_TAG. The tag name must match exactly, case included.
        return xmlPullParser.getEventType() == 2 && xmlPullParser.getName().equals(str);
    }
}

/*
 * Binder interface for registering a wrapped callback and invoking its methods by name.
 */
package app.screen;

import android.os.IInterface;

import wrapper.ObjectWrapper;

public interface CallbackInterface extends IInterface {

    boolean dispatch(ObjectWrapper callback, String method, String argument);

    void setCallback(ObjectWrapper callback);
}

/*
 * Wraps a Firebase AuthResult for the host framework under the short name AuthResult. Initialize
 * stores the result, and toString delegates to it.
 */
package de.torviro;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.google.firebase.auth.AuthResult;

@BA.ShortName("AuthResult")
public class AuthResultWrapper extends AbsObjectWrapper<AuthResult> {
    public void Initialize(BA ba, AuthResult v) {
        setObject(v);
    }

    @Override
    public String toString() {
        return this.getObject().toString();
    }

}

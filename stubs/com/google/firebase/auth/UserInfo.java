// Stand-in of Firebase Authentication's UserInfo (sign-in service, not rebuilt).
package com.google.firebase.auth;

/**
 * Declares no methods here, unlike Firebase's UserInfo, which declares the profile getters.
 */
public interface UserInfo {
}

/*
 * Exposes Firebase Authentication and Google sign-in to the host framework and reports outcomes as
 * events named after a prefix the caller chooses. Initialize must run first. It stores the
 * lowercased prefix, registers an auth-state listener, and builds and connects the Google API
 * client that SignOut uses. The sign-in and account-creation methods start asynchronous Firebase
 * tasks and raise prefix_signedin or prefix_usercreated. Each event carries a success flag, a
 * FirebaseAuthUser wrapper or null, and a descriptive string. The signOut field carries a pending
 * Google sign-out from SignOut to onConnected.
 */
package de.torviro;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.IOnActivityResult;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;

import java.util.List;

@BA.ShortName("FirebaseAuthEx")
@BA.Version(1.14f)
public class FirebaseAuthExWrapper implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * Set to FirebaseAuth.getInstance() by Initialize and again at the start of each sign-in,
     * create and reset method. It stays null until one of these runs, which is why getCurrentUser
     * checks it.
     */
    public FirebaseAuth auth;
    /**
     * The lowercased prefix for every raised event name. Only Initialize sets it.
     */
    private String eventName;
    /**
     * Built and connected in Initialize. SignOut uses it without a null check, so Initialize must
     * be called before SignOut.
     */
    public GoogleApiClient googleClient;
    /**
     * Set when SignOut finds the client disconnected. onConnected performs the queued Google
     * sign-out and clears the flag.
     */
    private boolean signOut;
    private IOnActivityResult ion;

    /**
     * eventName must not be null, because toLowerCase is called on it. Call this before SignOut
     * and before relying on any event.
     */
    public void Initialize(final BA ba, final String eventName) {
        auth = FirebaseAuth.getInstance();
        this.eventName = eventName.toLowerCase(BA.cul);
        // Only a non-null current user raises prefix_signedin, so a sign-out produces no event
        // from here. A successful sign-in through the methods below can therefore also arrive as
        // an event whose info string is onAuthStateChanged.
        auth.addAuthStateListener(
            new FirebaseAuth.AuthStateListener() {
                @Override
                public void onAuthStateChanged(FirebaseAuth firebaseAuth) {
                    FirebaseUser user = firebaseAuth.getCurrentUser();
                    if (user != null) {
                        ba.raiseEventFromDifferentThread(FirebaseAuthExWrapper.this, null, 0,
                                FirebaseAuthExWrapper.this.eventName + "_signedin", false,
                                new Object[] {
                                        true,
                                        AbsObjectWrapper.ConvertToWrapper(new FirebaseAuthUser(), user),
                                        "onAuthStateChanged"
                                });
                    }
                }
        });
        // The ID-token request needs the web client ID, which is looked up by name in the app's
        // string resources. If default_web_client_id is missing, GetResourceId returns 0 and
        // getString throws.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(
                        BA.applicationContext
                                .getResources()
                                .getString(
                                        GetResourceId("string", "default_web_client_id")
                                ))
                .requestEmail()
                .build();
        // Registers this object for connection callbacks, so onConnected and onConnectionFailed
        // below run for this client.
        googleClient = (new GoogleApiClient.Builder(ba.context))
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        googleClient.connect();
    }

    /**
     * Returns null when no FirebaseAuth instance has been obtained yet and when nobody is signed
     * in. Otherwise it returns a new wrapper around the current FirebaseUser.
     */
    public FirebaseAuthUser getCurrentUser() {
        if (auth != null) {
            FirebaseUser user = auth.getCurrentUser();
            if (user != null) {
                return (FirebaseAuthUser) AbsObjectWrapper.ConvertToWrapper(new FirebaseAuthUser(), user);
            }
        }

        return null;
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Completes a sign-out that was requested while the client was disconnected
        if (signOut) Auth.GoogleSignInApi.signOut(googleClient);
        // Cleared on every connect, so a queued sign-out runs at most once.
        signOut = false;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Only logs the failure. A pending signOut flag stays set, and the Google sign-out waits
        // for a later successful connection.
        BA.Log("connection failed.");
    }

    @Override
    public void onConnectionSuspended(int cause) {

    }


    /**
     * Initialize must have run, because googleClient is used directly. auth.signOut() runs on both
     * paths; the disconnected path queues the Google sign-out.
     */
    public void SignOut() {
        if (googleClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(googleClient);
        } else {
            signOut = true;
            googleClient.connect();
        }
        auth.signOut();
    }

    /**
     * Reports only through prefix_signedin. Success sends true, the user wrapper and the string
     * signInAnonymously; failure sends false, null and the task's exception text.
     */
    public void signInAnonymously(final BA ba) {
        // The completion listener is registered against the current activity, so this must be
        // called while an activity is available. Listeners bound to an activity are removed when
        // that activity stops.
        Activity activity = ba.sharedProcessBA.activityBA.get().activity;
        auth = FirebaseAuth.getInstance();
        auth.signInAnonymously()
                .addOnCompleteListener(activity, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        BA.Log("signInAnonymously:onComplete:" + task.isSuccessful());
                        if (task.isSuccessful()) {
                            AuthResult result = task.getResult();
                            FirebaseAuthUser fuser;
                            fuser = (FirebaseAuthUser) AbsObjectWrapper
                                    .ConvertToWrapper(new FirebaseAuthUser(), result.getUser());
                            ba.raiseEventFromDifferentThread(FirebaseAuthExWrapper.this, null, 0,
                                    eventName + "_signedin", false,
                                    new Object[] {
                                            true,
                                            fuser,
                                            "signInAnonymously"
                                    });
                        } else {
                            ba.raiseEventFromDifferentThread(FirebaseAuthExWrapper.this, null, 0,
                                    eventName + "_signedin", false,
                                    new Object[] {
                                            false,
                                            null,
                                            String.valueOf(task.getException())
                                    });
                        }
                    }
                });
    }

    /**
     * Both outcomes are reported as prefix_usercreated. The complete listener sends
     * AuthResult.toString() on success, and the failure listener sends the exception text on
     * failure.
     */
    public void createUserWithEmailAndPassword(final BA ba, String email, String password) {
        Activity activity = ba.sharedProcessBA.activityBA.get().activity;
        auth = FirebaseAuth.getInstance();
        auth.createUserWithEmailAndPassword(email, password)
                .addOnCompleteListener(activity, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        BA.Log("createUserWithEmail:onComplete:" + task.isSuccessful());

                        // A failed task raises nothing here; the failure listener below reports
                        // it.
                        if (task.isSuccessful()) {
                            FirebaseAuthUser fuser;
                            fuser = (FirebaseAuthUser) AbsObjectWrapper
                                    .ConvertToWrapper(new FirebaseAuthUser(), task.getResult().getUser());
                            ba.raiseEventFromDifferentThread(FirebaseAuthExWrapper.this, null, 0,
                                    eventName + "_usercreated", false,
                                    new Object[] {
                                            true,
                                            fuser,
                                            task.getResult().toString()
                                    });
                        }
                    }
                })
                .addOnFailureListener(activity, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        BA.Log("onFailure: Exception raised");

                        ba.raiseEventFromDifferentThread(FirebaseAuthExWrapper.this, null, 0,
                                eventName + "_usercreated", false,
                                new Object[] {
                                        false,
                                        null,
                                        e.toString()
                                });

                    }
                });
    }
    /**
     * A successful sign-in is reported as prefix_signedin with the info string LoggedIn.
     */
    public void SignInWithEmailAndPassword(final BA ba, String email, String password) {
        Activity activity = ba.sharedProcessBA.activityBA.get().activity;

        auth = FirebaseAuth.getInstance();
        auth.signInWithEmailAndPassword(email,password)
                .addOnCompleteListener(activity,new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        BA.Log("signInWithEmail:onComplete: " + task.isSuccessful());

                        if (task.isSuccessful()) {
                            AuthResult result = task.getResult();
                            FirebaseAuthUser fuser;
                            fuser = (FirebaseAuthUser) AbsObjectWrapper
                                    .ConvertToWrapper(new FirebaseAuthUser(), result.getUser());
                            ba.raiseEventFromDifferentThread(FirebaseAuthExWrapper.this, null, 0,
                                    eventName + "_signedin", false,
                                    new Object[] {
                                            true,
                                            fuser,
                                            "LoggedIn"
                                    });
                        } else {
                            // A failed task reaches both this branch and the failure listener
                            // below. Handlers therefore receive two false prefix_signedin events:
                            // one with Login Unsuccessful and one with the exception text.
                            BA.Log("TaskIncomplete");
                            ba.raiseEventFromDifferentThread(FirebaseAuthExWrapper.this, null, 0,
                                    eventName + "_signedin", false,
                                    new Object[] {
                                            false,
                                            null,
                                            "Login Unsuccessful"
                                    });
                            BA.Log("Result received");
                        }
                    }
                })
                .addOnFailureListener(activity, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        BA.Log("onFailure: Exception raised");
                        BA.Log(e.toString());
                        ba.raiseEventFromDifferentThread(FirebaseAuthExWrapper.this, null, 0,
                                eventName + "_signedin", false,
                                new Object[] {
                                        false,
                                        null,
                                        e.toString()
                                });
                    }
                });
    }

    /**
     * Starts the reset email and returns at once. No event is raised, and the task's outcome is
     * never observed.
     */
    public void sendPasswordResetEmail(final BA ba, String email) {
        auth = FirebaseAuth.getInstance();
        auth.sendPasswordResetEmail(email);
    }

    /**
     * Looks up a resource ID by type and name in the app's own package. Android returns 0 when no
     * such resource exists.
     */
    private int GetResourceId(String type, String name) {
        return BA.applicationContext.getResources().getIdentifier(name, type, BA.packageName);
    }

    /**
     * Exposes the wrapped FirebaseUser's fields and account actions. Every member reads
     * getObject(), so the wrapper must hold a user before use. delete, sendEmailVerification,
     * updateEmail and updatePassword discard the returned Task, so their results are not reported.
     */
    @BA.ShortName("FirebaseAuthUser")
    public static class FirebaseAuthUser extends AbsObjectWrapper<FirebaseUser> {
        public void delete() {
            getObject().delete();
        }
        public boolean getAnonymous() {
            return getObject().isAnonymous();
        }
        public boolean getEmailVerified() {
            return getObject().isEmailVerified();
        }
        public List<String> getProviders() { return getObject().getProviders(); }

        public void sendEmailVerification() {
            getObject().sendEmailVerification();
        }
        public String getEmail() {
            return getObject().getEmail();
        }
        public String getProviderId() {
            return getObject().getProviderId();
        }
        public String getDisplayName() {
            return getObject().getDisplayName();
        }
        public List<? extends UserInfo> getProviderData() {
            return getObject().getProviderData();
        }
        public String getUid() {
            return getObject().getUid();
        }
        public String getPhotoUrl() {
            // Maps a missing photo URL to an empty string rather than null.
            return getObject().getPhotoUrl() == null ? "" : getObject().getPhotoUrl().toString();
        }
        public void updateEmail(String email) {
            getObject().updateEmail(email);
        }
        public void updatePassword(String password) {
            getObject().updatePassword(password);
        }
    }

    /**
     * Mirrors FirebaseAuthUser member for member under the same short name. The code shown here
     * only ever constructs FirebaseAuthUser.
     */
    @BA.ShortName("FirebaseAuthUser")
    public static class FirebaseAuthUserWrapper extends AbsObjectWrapper<FirebaseUser> {
        public void delete() {
            getObject().delete();
        }
        public boolean getAnonymous() {
            return getObject().isAnonymous();
        }
        public boolean getEmailVerified() {
            return getObject().isEmailVerified();
        }
        public List<String> getProviders() { return getObject().getProviders(); }

        public void sendEmailVerification() {
            getObject().sendEmailVerification();
        }
        public String getEmail() {
            return getObject().getEmail();
        }
        public String getProviderId() {
            return getObject().getProviderId();
        }
        public String getDisplayName() {
            return getObject().getDisplayName();
        }
        public List<? extends UserInfo> getProviderData() {
            return getObject().getProviderData();
        }
        public String getUid() {
            return getObject().getUid();
        }
        public String getPhotoUrl() {
            // As in FirebaseAuthUser, a missing photo URL yields an empty string.
            return getObject().getPhotoUrl() == null ? "" : getObject().getPhotoUrl().toString();
        }
        public void updateEmail(String email) {
            getObject().updateEmail(email);
        }
        /**
         * Starts the password change without observing the result, the same way updateEmail does.
         */
        public void updatePassword(String password) {
            getObject().updatePassword(password);
        }
    }

}

// Stand-in of B4A's FirebaseAuth library, on the Firebase Authentication stand-in: raises
// <event>_SignedIn(User) whenever a user is, or becomes, signed in.
package anywheresoftware.b4a.objects;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import de.torviro.FirebaseAuthExWrapper;

public class FirebaseAuthWrapper {
	public void Initialize(final BA ba, String eventName) {
		final String event = eventName.toLowerCase(BA.cul) + "_signedin";
		FirebaseAuth.getInstance().addAuthStateListener(auth -> {
			FirebaseUser user = auth.getCurrentUser();
			if (user != null)
				ba.raiseEventFromDifferentThread(this, null, 0, event, false,
						new Object[] {AbsObjectWrapper.ConvertToWrapper(new FirebaseUserWrapper(), user)});
		});
	}

	public static class FirebaseUserWrapper extends FirebaseAuthExWrapper.FirebaseAuthUser {
	}
}

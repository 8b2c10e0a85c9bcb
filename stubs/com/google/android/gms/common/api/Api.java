// Stand-in of Google Play services' Api key type (sign-in service, not rebuilt).
package com.google.android.gms.common.api;

public class Api<O> {
}

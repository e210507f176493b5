// Stand-in for Google Play services common (ConnectionResult): why a GoogleApiClient could not connect (here always: the service is missing).
package com.google.android.gms.common;

public final class ConnectionResult {
}

/*
 * Stand-in for Firebase Analytics (not the real SDK): the app only declares a field of this
 * type, so the class has no members.
 */
package com.google.firebase.analytics;

public final class FirebaseAnalytics {
}

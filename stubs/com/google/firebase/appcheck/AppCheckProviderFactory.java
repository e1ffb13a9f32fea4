// Stand-in for Firebase App Check's AppCheckProviderFactory: the type the provider factories share.
package com.google.firebase.appcheck;

/**
 * Lacks the create(FirebaseApp) method that Firebase's interface declares.
 */
public interface AppCheckProviderFactory {
}

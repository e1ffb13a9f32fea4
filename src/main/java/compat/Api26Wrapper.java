/*
 * Holds a CompatHolder and overrides none of AccessibilityNodeProvider's methods, so every method
 * keeps the platform default.
 */
package compat;

import android.view.accessibility.AccessibilityNodeProvider;

import app.service.CompatHolder;

/**
 * The platform node provider CompatHolder hands out from API 26 on.
 */
public final class Api26Wrapper extends AccessibilityNodeProvider {
  public final CompatHolder compat;

  public Api26Wrapper(CompatHolder compat) {
    this.compat = compat;
  }
}

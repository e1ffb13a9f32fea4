/*
 * Holds a CompatHolder and overrides none of AccessibilityNodeProvider's methods, so every method
 * keeps the platform default.
 */
package compat;

import android.view.accessibility.AccessibilityNodeProvider;

import app.service.CompatHolder;

/**
 * The platform node provider CompatHolder hands out before API 26.
 */
public final class LegacyWrapper extends AccessibilityNodeProvider {
  public final CompatHolder compat;

  public LegacyWrapper(CompatHolder compat) {
    this.compat = compat;
  }
}

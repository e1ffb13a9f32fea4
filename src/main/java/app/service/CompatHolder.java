/*
 * Holds one value, returns it as both supplier result and target, and tests objects for equality
 * against it; the node and command queries return null or false.
 */
package app.service;

import callbacks.TargetHolder;

import android.os.Build;
import android.os.Bundle;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.function.Predicate;

public class CompatHolder implements ValueSupplier, TargetHolder, Predicate {
  public final Object value;
  
  @Override
  public Object get() {
    return value;
  }

  public AccessibilityNodeInfoCompat getRootItem(int index) {
    return null;
  }

  public AccessibilityNodeInfoCompat getChildItem(int index) {
    return null;
  }

  public boolean onCommand(int command, int flags, Bundle bundle) {
    return false;
  }

  @Override
  public Object getTarget() {
    return value;
  }

  @Override
  public void onChanged(Object t) {
  }

  @Override
  public boolean test(Object obj) {
    // The same reference matches, so two nulls match; otherwise a non-null argument is compared
    // with equals.
    Object obj2 = value;
    if (obj != obj2) {
      return obj != null && obj.equals(obj2);
    }
    return true;
  }
  
  public CompatHolder(Object obj, boolean z) {
    this.value = obj;
  }

  public CompatHolder(Object obj) {
    java.util.Objects.requireNonNull(obj, "object");
    this.value = obj;
  }

  /**
   * Without an argument the value wraps this holder, in the Api26 form from API 26 up.
   */
  public CompatHolder() {
    if (Build.VERSION.SDK_INT >= 26) {
      this.value = new compat.Api26Wrapper(this);
    } else {
      this.value = new compat.LegacyWrapper(this);
    }
  }
}

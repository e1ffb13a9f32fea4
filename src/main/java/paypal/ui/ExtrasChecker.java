/*
 * Answers two yes/no questions about how a PayPal screen was started: whether the service has what
 * it needs and whether the intent carries extras at all. All three inputs are fixed at
 * construction, and screenName always returns the same name.
 */
package paypal.ui;

import android.content.Intent;

import com.paypal.android.sdk.payments.PayPalConfiguration;

/**
 * Checks the extras a PayPal screen was started with: the service needs its configuration, the
 * screen needs extras at all. screenName() names the screen.
 */
public class ExtrasChecker {
   public final Intent intent;
   public final PayPalConfiguration config;
   public final boolean serviceStarted;

   public ExtrasChecker(Intent intent, PayPalConfiguration config, boolean serviceStarted) {
      this.intent = intent;
      this.config = config;
      this.serviceStarted = serviceStarted;
   }

   public ExtrasChecker(Intent intent, PayPalConfiguration config) {
      // The two-argument form assumes the service was started.
      this(intent, config, true);
   }

   public String screenName() {
      return "PayPalActivity";
   }

   public boolean hasValidServiceExtras() {
      // False when the service was not started or when there is no configuration.
      return serviceStarted && config != null;
   }

   public boolean hasValidExtras() {
      // A missing intent and an intent with no extras bundle both fail; a bundle that exists but
      // is empty passes.
      return intent != null && intent.getExtras() != null;
   }
}

/*
 * Wraps an existing URLSpan so that a click first notifies the flow controller and then opens the
 * same URL as the original span.
 */
package paypal.ui;

import android.text.style.URLSpan;
import android.view.View;

public final class ClickableUrlSpan extends URLSpan {
   public final PaymentFlowController listener;

   public ClickableUrlSpan(URLSpan span, PaymentFlowController listener) {
      super(span.getURL());
      this.listener = listener;
   }

   @Override
   public final void onClick(View view) {
      this.listener.onNavigate();
      super.onClick(view);
   }
}

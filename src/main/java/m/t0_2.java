package m;

import android.content.Context;
import android.widget.ListView;

/**
 * appcompat's drop-down list: x the pending hover update.
 */
public class t0_2 extends ListView {
   public Runnable x;

   public t0_2(Context context) {
      super(context);
   }

   @Override
   public void drawableStateChanged() {
      super.drawableStateChanged();
   }
}

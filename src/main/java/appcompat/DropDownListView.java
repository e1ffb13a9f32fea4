/*
 * The override only calls ListView's version. resolveHoverRunnable is a public field that other
 * code sets and reads.
 */
package appcompat;

import android.content.Context;
import android.widget.ListView;

/**
 * appcompat's drop-down list: resolveHoverRunnable the pending hover update.
 */
public class DropDownListView extends ListView {
   public Runnable resolveHoverRunnable;

   public DropDownListView(Context context) {
      super(context);
   }

   @Override
   public void drawableStateChanged() {
      super.drawableStateChanged();
   }
}

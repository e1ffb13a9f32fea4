/*
 * Turns a dialog button press into one of three outcomes picked by a fixed integer code: dismiss,
 * cancel or nothing. The listener keeps no state but that code and acts only on the dialog handed
 * to onClick, so one instance can serve several buttons or dialogs that need the same outcome.
 */
package app.callbacks;

import android.content.DialogInterface;

/**
 * Closes a dialog according to the action code given at construction. Which button was pressed is
 * ignored.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {

    /**
     * Final and set only by the constructor, so every press through this instance has the same
     * outcome; for example an instance built with 7 cancels on each press.
     */
    public final int action;
    public DialogButtonListener(int action) {
        this.action = action;
    }

    /**
     * Acts on the dialog passed in, not on a stored reference, so no dialog has to be known when
     * the listener is built.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel() also notifies the dialog's cancel listener, while dismiss() does not. Codes 2
        // and 18 only dismiss; 7, 12 and 21 cancel. Any other code leaves the dialog open.
        switch (action) {
            case 2:
            dialog.dismiss();
            break;
            case 7:
            dialog.cancel();
            break;
            case 12:
            dialog.cancel();
            break;
            case 18:
            dialog.dismiss();
            break;
            case 21:
            dialog.cancel();
            break;
            default:
            break;
        }
    }

    private void onAction0Click(DialogInterface dialog, int which) {
    }
    private void onAction1Click(DialogInterface dialog, int which) {
    }
    private void onAction2Click(DialogInterface dialog, int which) {
    }
    private void onAction3Click(DialogInterface dialog, int which) {
    }
    private void onAction4Click(DialogInterface dialog, int which) {
    }
    private void onAction5Click(DialogInterface dialog, int which) {
    }
    private void onAction6Click(DialogInterface dialog, int which) {
    }
    private void onAction7Click(DialogInterface dialog, int which) {
    }
    private void onAction8Click(DialogInterface dialog, int which) {
    }
    private void onAction9Click(DialogInterface dialog, int which) {
    }
    private void onAction10Click(DialogInterface dialog, int which) {
    }
    private void onAction11Click(DialogInterface dialog, int which) {
    }
    private void onAction12Click(DialogInterface dialog, int which) {
    }
    private void onAction13Click(DialogInterface dialog, int which) {
    }
    private void onAction14Click(DialogInterface dialog, int which) {
    }
    private void onAction15Click(DialogInterface dialog, int which) {
    }
    private void onAction16Click(DialogInterface dialog, int which) {
    }
    private void onAction17Click(DialogInterface dialog, int which) {
    }
    private void onAction18Click(DialogInterface dialog, int which) {
    }
    private void onAction19Click(DialogInterface dialog, int which) {
    }
    private void onAction20Click(DialogInterface dialog, int which) {
    }
    private void onAction21Click(DialogInterface dialog, int which) {
    }
}

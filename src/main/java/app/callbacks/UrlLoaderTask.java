/*
 * AsyncTask whose mode picks the job. Mode 1 downloads an image into an ImageView target, and mode
 * 0 opens an HTTP stream and loads it as a PDF into an Activity_PdfView's PDFView. Any other mode
 * checks card-camera support for a PaymentMethodActivity and then posts a follow-up runnable to
 * the UI thread. doInBackground runs off the UI thread and returns the object that onPostExecute
 * consumes on the UI thread, so each mode's two halves must agree on that object's type.
 */
package app.callbacks;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.paypal.android.sdk.payments.PaymentMethodActivity;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import app.support.CallbackDispatcher;
import app.tasks.DelayedTask;
import vn.zalnorio.a1000subs.Activity_PdfView;

public final class UrlLoaderTask extends AsyncTask {
    public final int mode;
    /**
     * target is cast differently in each mode. The no-argument constructor sets mode 1 but leaves
     * target null, so an ImageView must be assigned before onPostExecute runs.
     */
    public KeyEvent.Callback target;

    public UrlLoaderTask() {
        this.mode = 1;
    }

    public UrlLoaderTask(Activity activity, int mode) {
        this.mode = mode;
        this.target = activity;
    }

	@Override // android.os.AsyncTask
	public final Object doInBackground(Object[] params) {
		String tag;
		Bitmap bitmap;
		boolean cameraSupported = false;
		switch (mode) {
			default:
				long currentTimeMillis = System.currentTimeMillis();
				int w = PaymentMethodActivity.w;
				// The card-reader check is made reflectively by class name. Any exception during
				// the call leaves cameraSupported false.
				Class cardIoClass = paypal.util.SdkUtils.findClass("io.card.payment.CardIOActivity");
				try {
					cameraSupported = ((Boolean) cardIoClass.getMethod("canReadCardWithCamera", new Class[0]).invoke(null, new Object[0])).booleanValue();
				} catch (Exception unused) {
					cameraSupported = false;
				}
				PaymentMethodActivity activity = (PaymentMethodActivity) target;
				activity.d = cameraSupported;
				int w1 = PaymentMethodActivity.w;
				boolean canReadCard = activity.d;
				Long.toString(System.currentTimeMillis() - currentTimeMillis);
				DelayedActionRunnable runnable = new DelayedActionRunnable(10);
				runnable.target = this;
				activity.runOnUiThread(runnable);
				return null;
			case 1:
				String[] imageUrls = (String[]) params;
				try {
					// Any failure, such as a malformed URL or a network error, is logged and
					// yields a null bitmap.
					bitmap = BitmapFactory.decodeStream(new URL(imageUrls[0]).openStream());
				} catch (Exception e) {
					tag = "Error";
					Log.e(tag, e.getMessage());
					e.printStackTrace();
					bitmap = null;
				}
				return bitmap;
			case 0:
				String[] pdfUrls = (String[]) params;
				HttpURLConnection httpURLConnection = null;
				try {
					httpURLConnection = (HttpURLConnection) new URL(pdfUrls[0]).openConnection();
					// Only a ten-second read timeout is set. Any response code other than 200
					// returns null, and a 200 response returns the live stream without
					// disconnecting, so the PDF viewer reads it later.
					httpURLConnection.setReadTimeout(10000);
					if (httpURLConnection.getResponseCode() == 200) {
						return new BufferedInputStream(httpURLConnection.getInputStream());
					}
					return null;
				} catch (MalformedURLException e) {
					e.printStackTrace();
					return null;
				} catch (IOException e) {
					e.printStackTrace();
					return null;
				}
		}
	}
	
	@Override // android.os.AsyncTask
	public void onPostExecute(Object result) {
		switch (mode) {
			default:
				super.onPostExecute(result);
				return;
			case 1:
				Bitmap bitmap = (Bitmap) result;
				((ImageView) target).setImageBitmap(bitmap);
				return;
			case 0:
				InputStream inputStream = (InputStream) result;
				PDFView pdfView = ((Activity_PdfView) target).pdfView;
				com.github.barteksc.pdfviewer.source.InputStreamSource source = new com.github.barteksc.pdfviewer.source.InputStreamSource(inputStream);
				PDFView.Configurator configurator = pdfView.fromSource(source);
				// The load callback goes through CallbackDispatcher in mode 14, which holds this
				// task.
				configurator.onLoad(new CallbackDispatcher(this, 14));
				// recycle releases the document shown before. The new configuration is only loaded
				// when the posted DelayedTask runs it.
				pdfView.recycle();
				configurator.enableSwipe(true);
				configurator.swipeHorizontal(false);
				configurator.defaultPage(0);
				configurator.enableAnnotationRendering(false);
				configurator.password(null);
				configurator.enableAntialiasing(true);
				configurator.spacing(0);
				configurator.enableDoubletap(true);
				configurator.autoSpacing(false);
				pdfView.setSwipeVertical(true);
				configurator.nightMode(false);
				configurator.fitEachPage(false);
				configurator.pageSnap(false);
				configurator.pageFling(false);
				// Posting to the view defers the load until the view's message queue runs, after
				// every option above has been set.
				pdfView.post(new DelayedTask(configurator, 0));
				return;
		}
	}
	
	@Override // android.os.AsyncTask
	public void onProgressUpdate(Object[] values) {
		switch (mode) {
			default:
				super.onProgressUpdate(values);
				return;
			case 0:
				// Shows the first progress value as a long toast, so at least one value must be
				// published.
				Integer[] progress = (Integer[]) values;
				super.onProgressUpdate(progress);
				Toast.makeText(((Activity_PdfView) target).getApplicationContext(), progress[0].toString(), Toast.LENGTH_LONG).show();
				return;
		}
	}
}

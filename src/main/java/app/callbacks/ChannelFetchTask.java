/*
 * Looks up the channel id of the video whose id is typed into the activity. It calls the YouTube
 * Data API v3 videos endpoint on a background thread, then shows the id, or "No data", on the main
 * thread. doInBackground leaves its result in fields that onPostExecute reads afterwards.
 */
package app.callbacks;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vn.zalnorio.a1000subs.Youtube_Activity;

public final class ChannelFetchTask extends AsyncTask {
   public String lastChannelId;
   public final Youtube_Activity activity;
   public String responseBody = "";
   public String channelIdLog = "";
   public String channelId = "";
   public String videoId = "";
   public ChannelFetchTask(Youtube_Activity activity) {
      this.activity = activity;
   }
   public Object doInBackground(Object[] params) {
      // The view's text is read here, on the background thread.
      this.videoId = this.activity.videoIdView.getText().toString();
      try {
         HttpURLConnection apiConnection = (HttpURLConnection)(new URL("https://youtube.googleapis.com/youtube/v3/videos?part=snippet&id=" + this.videoId + "&alt=json&key=YOUR_API_KEY")).openConnection();
            InputStream responseStream = apiConnection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream));
            String line = "";
            while (line != null) {
               line = reader.readLine();
               this.responseBody += line;
            }
            Log.d("data",this.responseBody);
            JSONObject response = new JSONObject(this.responseBody);
            JSONArray items = response.getJSONArray("items");
            // An empty items array, as for an unknown id, makes get(0) throw JSONException. That
            // exception is caught, so channelIdLog stays empty.
            JSONObject firstItem = (JSONObject)items.get(0);
            final JSONObject snippet = firstItem.getJSONObject("snippet");
            this.channelId = snippet.getString("channelId");
            this.lastChannelId = this.channelId;
            // channelIdLog decides what onPostExecute shows: empty means "No data".
            this.channelIdLog += this.channelId;
      } catch (MalformedURLException e) {
         e.printStackTrace();
      } catch (IOException e) {
         e.printStackTrace();
      } catch (JSONException e) {
         e.printStackTrace();
      }
      return null;
   }
   public void onPostExecute(Object result) {
      super.onPostExecute((Void)result);
      if (channelIdLog.equals("")) this.activity.resultView.setText("No data");
      else
         this.activity.resultView.setText(this.lastChannelId);
   }
}

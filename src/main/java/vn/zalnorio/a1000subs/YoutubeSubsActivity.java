package vn.zalnorio.a1000subs;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import com.google.android.youtube.player.YouTubeBaseActivity;

public class YoutubeSubsActivity extends YouTubeBaseActivity {
    public Menu optionsMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_subs);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // store the menu
        optionsMenu = menu;
        // inflate the menu items
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }
}

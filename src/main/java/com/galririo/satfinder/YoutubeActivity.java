/*
 * Reads a video id from the "URL" extra, lays out the player view and initializes it with this
 * screen as listener. Success loads the video; failure shows a long toast with the reason.
 */
package com.galririo.satfinder;

import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * Plays the tutorial video whose YouTube id comes in the "URL" extra.
 */
public class YoutubeActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

	/** The app holds no player key of its own. */
	static final String DEVELOPER_KEY = "";

	String video;
	YouTubePlayerView youTubeView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.youtube);
		// Read before initialize, as the success callback needs it; a missing extra leaves it
		// null.
		video = getIntent().getStringExtra("URL");
		youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
		youTubeView.initialize(DEVELOPER_KEY, this);
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
		// A player restored from saved state is not told to load again, so it is not restarted.
		if (!wasRestored) {
			player.loadVideo(video);
		}
	}

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
		Toast.makeText(this, "The video could not be played: " + result, Toast.LENGTH_LONG).show();
	}
}

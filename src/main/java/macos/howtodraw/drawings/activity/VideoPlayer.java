/*
 * Plays a single video in a VideoView with standard media controls. A mediaLink intent extra is
 * used as given; otherwise the address is built from the server_url resource, the uploads/videos/
 * folder and the localVideo extra.
 */
package macos.howtodraw.drawings.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import macos.howtodraw.drawings.R;
import macos.howtodraw.drawings.utility.LocaleHelper;

/**
 * Plays one video: the link it was given, or else the server's file named by localVideo.
 */
public class VideoPlayer extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        String link = getIntent().getStringExtra("mediaLink");
        // A missing mediaLink falls back to the server file; for example, localVideo "a.mp4"
        // becomes server_url followed by uploads/videos/a.mp4.
        if (link == null) {
            link = getString(R.string.server_url) + "uploads/videos/" + getIntent().getStringExtra("localVideo");
        }

        VideoView videoView = findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(link));
        // Playback begins once VideoView has prepared the stream; the MediaController adds play,
        // pause and seek controls.
        videoView.start();
    }
}

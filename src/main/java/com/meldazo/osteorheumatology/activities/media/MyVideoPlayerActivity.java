/*
 * Plays a local video file, whose path arrives in the launching intent, in the layout's VideoView
 * with standard media controls, and closes the screen when playback completes. onCreate stores the
 * path and posts message 1 to the handler, which sets the path on the view and starts it once the
 * message is processed on the main thread. The separate _mediaPlayer field is released in
 * onDestroy.
 */
package com.meldazo.osteorheumatology.activities.media;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.widget.MediaController;
import android.widget.VideoView;

import com.meldazo.osteorheumatology.R;

import java.io.File;
import java.io.FileInputStream;

public class MyVideoPlayerActivity extends Activity implements SurfaceHolder.Callback {

    public static final String KEY_VIDEO_PATH = "KEY_VIDEO_PATH";
    SurfaceHolder _videoHolder;
    MediaPlayer _mediaPlayer = new MediaPlayer();

    private boolean hasActiveHolder=false;

    private VideoView _UIVideo;
    private String videoPath;

    /**
     * Created with no Looper argument while the activity is constructed, so it is bound to the
     * main thread's Looper and its messages run after onCreate has returned.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(final Message msg) {
            // Only what == 1 starts playback; any other message code is ignored.
            if ( msg.what == 1 ) {
                _UIVideo.setVideoPath(videoPath);
                _UIVideo.requestFocus();
                _UIVideo.start(); // just if you want it to start automatically;
                // Finishing on completion returns the user to the previous screen without a Back
                // press.
                _UIVideo.setOnCompletionListener(
                        new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                finish();
                            }
                        }
                );
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_video_player);

        videoPath = getIntent().getStringExtra(KEY_VIDEO_PATH);

        _UIVideo = (VideoView) findViewById(R.id.VideoPlayerView);
        MediaController ctlr = new MediaController(this);
        ctlr.setAnchorView(_UIVideo);
        _UIVideo.setMediaController(new MediaController(this));
        // Starting through the handler defers setVideoPath and start until the current onCreate
        // pass is done.
        handler.sendEmptyMessage(1);
    }

    @Override
    protected void onDestroy() {
        // _mediaPlayer is this class's own player, distinct from the one VideoView manages
        // internally, and it is released before super.onDestroy.
        _mediaPlayer.release();
        super.onDestroy();
    }

    private void playVideo(){
        try{
            String filePath = videoPath;
            File file = new File(filePath);
            FileInputStream fIS = new FileInputStream(file);
            _mediaPlayer.setDataSource(fIS.getFD());
            _mediaPlayer.setDisplay(_videoHolder);
            _mediaPlayer.prepare();
            _mediaPlayer.start();
            _mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.stop();
                    finish();
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

}

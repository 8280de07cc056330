// Stand-in for ijkplayer (tv.danmaku.ijk.media.player), which no registry serves: only the members this app calls.
// IjkMediaPlayer is the one player; it decodes nothing (see there).
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    int MEDIA_ERROR_UNKNOWN = 1;

    long getDuration();

    String getDataSource();

    boolean isPlaying();

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }
}

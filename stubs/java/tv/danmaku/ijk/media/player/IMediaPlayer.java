// Stand-in for ijkplayer (tv.danmaku.ijk.media.player), which no registry serves: only the members this app calls. No player class: nothing here decodes video.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    long getDuration();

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

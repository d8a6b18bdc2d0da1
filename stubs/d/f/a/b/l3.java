// Stand-in for ExoPlayer, which is not served here: a player that passes every call on to another.
package d.f.a.b;

/**
 * Holds one wrapped player and hands it every call and listener unchanged, returning its results;
 * it keeps no state of its own.
 */
public class l3 implements c5 {
    private final c5 player;

    public l3(c5 player) {
        this.player = player;
    }

    @Override
    public void l(boolean playWhenReady) {
        player.l(playWhenReady);
    }

    @Override
    public void h() {
        player.h();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void T() {
        player.T();
    }

    @Override
    public void W() {
        player.W();
    }

    @Override
    public void C(boolean reset) {
        player.C(reset);
    }

    @Override
    public void s(a_2 listener) {
        player.s(listener);
    }

    @Override
    public void G(a_2 listener) {
        player.G(listener);
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public int getAudioSessionId() {
        return player.getAudioSessionId();
    }
}

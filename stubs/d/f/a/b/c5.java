// Stand-in for ExoPlayer, which is not served here: the player, as this app calls it.
package d.f.a.b;

import java.util.List;

public interface c5 {
    /** Sets whether playback goes on once the media is ready. */
    void l(boolean playWhenReady);

    /** Play. */
    void h();

    void pause();

    /** Next item. */
    void T();

    /** Previous item, or the start of this one. */
    void W();

    /** Stop; with reset, the media is forgotten too. */
    void C(boolean reset);

    void s(a_2 listener);

    void G(a_2 listener);

    boolean isPlaying();

    long getCurrentPosition();

    /** In milliseconds, or -9223372036854775807 while unknown. */
    long getDuration();

    int getAudioSessionId();

    /**
     * Told of the player's changes, on the main thread. V(state): 1 idle, 2 buffering, 3 ready,
     * 4 ended; O and i0: a playback error. The player calls only those and o0; b5 holds the
     * do-nothing defaults of the others.
     */
    interface a_2 {
        default void V(int playbackState) {
        }

        default void O(u4 error) {
        }

        default void i0(u4 error) {
        }

        default void o0(boolean isPlaying) {
        }

        default void A(int repeatMode) {
        }

        default void B(boolean playWhenReady, int playbackState) {
        }

        default void C(boolean isLoading) {
        }

        default void D(int reason) {
        }

        default void E(d.f.a.b.h6.z parameters) {
        }

        default void H(d6 tracks) {
        }

        default void J(boolean isLoading) {
        }

        default void K() {
        }

        default void L() {
        }

        default void M(f4 mediaItem, int reason) {
        }

        default void P(z4 mediaMetadata) {
        }

        default void R(b6 timeline, int reason) {
        }

        default void S(float volume) {
        }

        default void W(boolean playWhenReady, int reason) {
        }

        default void Z(d.f.a.b.p6.t1 trackGroups, d.f.a.b.r6.l0 trackSelections) {
        }

        default void a0(j2 audioAttributes) {
        }

        default void b(boolean isLoading) {
        }

        default void c0(i4 argument) {
        }

        default void d0(boolean shuffleModeEnabled) {
        }

        default void e0(int width, int height) {
        }

        default void h0(c5 player, a5 events) {
        }

        default void j(int playbackState) {
        }

        default void k(List cues) {
        }

        default void m0(int playbackState, boolean playWhenReady) {
        }

        default void q(d.f.a.b.u6.l0 videoSize) {
        }

        default void u(w4 mediaMetadata) {
        }

        default void v(d.f.a.b.o6.d_2 cueGroup) {
        }

        default void z(d5 oldPosition, d5 newPosition, int reason) {
        }
    }
}

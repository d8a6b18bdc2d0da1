// Stand-in for ExoPlayer, which is not served here: an audio attributes callback argument, never made here.
package d.f.a.b;

public final class j2 {
    private j2() {
    }
}

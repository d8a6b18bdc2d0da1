// Stand-in for ExoPlayer, which is not served here: a video size, never made here.
package d.f.a.b.u6;

public final class l0 {
    private l0() {
    }
}

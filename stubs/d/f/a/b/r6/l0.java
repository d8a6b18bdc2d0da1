// Stand-in for ExoPlayer, which is not served here: track selections, never made here.
package d.f.a.b.r6;

public final class l0 {
    private l0() {
    }
}

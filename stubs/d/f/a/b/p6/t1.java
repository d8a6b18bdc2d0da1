// Stand-in for ExoPlayer, which is not served here: track groups, never made here.
package d.f.a.b.p6;

public final class t1 {
    private t1() {
    }
}

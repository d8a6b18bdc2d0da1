// Stand-in for ExoPlayer, which is not served here: a tracks argument, never made here.
package d.f.a.b;

public final class d6 {
    private d6() {
    }
}

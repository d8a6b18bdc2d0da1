// Stand-in for ExoPlayer, which is not served here: a listener callback argument, never made here.
package d.f.a.b;

public final class i4 {
    private i4() {
    }
}

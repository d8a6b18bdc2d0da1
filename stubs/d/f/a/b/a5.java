// Stand-in for ExoPlayer, which is not served here: the events argument of a listener callback, never made here.
package d.f.a.b;

public final class a5 {
    private a5() {
    }
}

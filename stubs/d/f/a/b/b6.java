// Stand-in for ExoPlayer, which is not served here: a timeline, never made here.
package d.f.a.b;

public final class b6 {
    private b6() {
    }
}

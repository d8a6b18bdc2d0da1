// Stand-in for ExoPlayer, which is not served here: a media metadata argument, never made here.
package d.f.a.b;

public final class z4 {
    private z4() {
    }
}

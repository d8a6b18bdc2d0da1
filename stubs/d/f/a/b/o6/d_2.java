// Stand-in for ExoPlayer, which is not served here: a cue group, never made here.
package d.f.a.b.o6;

public final class d_2 {
    private d_2() {
    }
}

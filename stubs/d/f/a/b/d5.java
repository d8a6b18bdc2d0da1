// Stand-in for ExoPlayer, which is not served here: a position of the player, never made here.
package d.f.a.b;

public final class d5 {
    private d5() {
    }
}

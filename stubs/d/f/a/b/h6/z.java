// Stand-in for ExoPlayer, which is not served here: audio attributes.
package d.f.a.b.h6;

public final class z {
    public final int usage;
    public final int contentType;

    z(int usage, int contentType) {
        this.usage = usage;
        this.contentType = contentType;
    }
}

// Stand-in for ExoPlayer, which is not served here: the audio attributes' builder.
package d.f.a.b.h6;

public class y {
    private int usage = 1;
    private int contentType;

    /** Usage. */
    public y f(int usage) {
        this.usage = usage;
        return this;
    }

    /** Content type. */
    public y c(int contentType) {
        this.contentType = contentType;
        return this;
    }

    public z a() {
        return new z(usage, contentType);
    }
}

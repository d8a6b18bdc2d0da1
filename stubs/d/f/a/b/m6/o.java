// Stand-in for ExoPlayer, which is not served here: the extractor settings. The stand-in reads every
// format that jaudiotagger reads, so the settings are kept but change nothing.
package d.f.a.b.m6;

public class o {
    private boolean constantBitrateSeeking;
    private int mp3Flags;
    private int adtsFlags;

    public o d(boolean constantBitrateSeeking) {
        this.constantBitrateSeeking = constantBitrateSeeking;
        return this;
    }

    public o f(int mp3Flags) {
        this.mp3Flags = mp3Flags;
        return this;
    }

    public o e(int adtsFlags) {
        this.adtsFlags = adtsFlags;
        return this;
    }
}

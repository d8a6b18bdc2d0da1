// Stand-in for ExoPlayer, which is not served here: a playback error.
package d.f.a.b;

public class u4 extends Exception {
    public static final int ERROR_CODE_IO_UNSPECIFIED = 2000;
    public static final int ERROR_CODE_IO_FILE_NOT_FOUND = 2005;
    public static final int ERROR_CODE_PARSING_CONTAINER_MALFORMED = 3001;

    /** The error code. */
    public final int l;

    public u4(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.l = errorCode;
    }
}

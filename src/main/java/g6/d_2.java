package g6;

/** Not-null check for provided values. */
public final class d_2 {

    private d_2() {
    }

    /** Returns reference, or throws NullPointerException with errorMessage when it is null. */
    public static <T> T c(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }
}

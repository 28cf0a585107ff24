package w5;

// A sequence that can derive another sequence from a count.
public interface c_2<T> extends d_2<T> {
    /**
     * Returns a sequence derived from this one using count; what count limits is decided by the
     * implementation.
     */
    d_2<T> a(int count);
}

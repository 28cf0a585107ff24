package w5;

import kotlin.sequences.Sequence;

// A sequence that can derive another sequence from a count.
public interface c_2<T> extends Sequence<T> {
    /**
     * Returns a sequence derived from this one using count; what count limits is decided by the
     * implementation.
     */
    Sequence<T> a(int count);
}

package w5;

import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public class h_2 {
    /** A sequence over the iterator; it can be read only once. */
    public static <T> Sequence<T> a(Iterator<T> iterator) {
        // Iterating twice throws IllegalStateException; collect to a list to reuse.
        return SequencesKt.asSequence(iterator);
    }
}

package w5;

import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public class h_2 {
    /** A sequence over the iterator; it can be read only once. */
    public static <T> d_2<T> a(Iterator<T> iterator) {
        Sequence<T> sequence = SequencesKt.asSequence(iterator);
        return sequence::iterator;
    }
}

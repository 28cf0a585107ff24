package w5;

import kotlin.sequences.Sequence;

// A sequence of values, read through iterator().
public interface d_2<T> extends Sequence<T> {
}

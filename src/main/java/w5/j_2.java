package w5;

import java.util.List;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import p5.l_2;

public class j_2 {
    public static <T> Iterable<T> c(d_2<T> sequence) {
        return SequencesKt.asIterable(sequence);
    }

    /** Drops the first count elements; a c_2 is asked to do it itself. */
    public static <T> d_2<T> d(d_2<T> sequence, int count) {
        if (sequence instanceof c_2) {
            return ((c_2<T>) sequence).a(count);
        }
        Sequence<T> dropped = SequencesKt.drop(sequence, count);
        return dropped::iterator;
    }

    /**
     * Joins the sequence to a string. flags marks the arguments left at their defaults: 1 separator
     * ", ", 2 prefix "", 4 postfix "", 8 limit -1 (none), 16 truncated "...", 32 no transform.
     * extra is unused.
     */
    public static <T> String g(d_2<T> sequence, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, l_2<? super T, ? extends CharSequence> transform, int flags, Object extra) {
        return SequencesKt.joinToString(sequence,
                (flags & 1) != 0 ? ", " : separator,
                (flags & 2) != 0 ? "" : prefix,
                (flags & 4) != 0 ? "" : postfix,
                (flags & 8) != 0 ? -1 : limit,
                (flags & 16) != 0 ? "..." : truncated,
                (flags & 32) != 0 ? null : transform);
    }

    public static <T, R> d_2<R> h(d_2<T> sequence, l_2<? super T, ? extends R> transform) {
        Sequence<R> mapped = SequencesKt.map(sequence, transform);
        return mapped::iterator;
    }

    public static <T> List<T> j(d_2<T> sequence) {
        return SequencesKt.toList(sequence);
    }
}

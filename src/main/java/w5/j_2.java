package w5;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public class j_2 {
    /**
     * The iterable reads the sequence anew on each loop, so a once-only sequence still allows one
     * pass.
     */
    public static <T> Iterable<T> c(Sequence<T> sequence) {
        return SequencesKt.asIterable(sequence);
    }

    /** Drops the first count elements; a c_2 is asked to do it itself. */
    public static <T> Sequence<T> d(Sequence<T> sequence, int count) {
        if (sequence instanceof c_2) {
            return ((c_2<T>) sequence).a(count);
        }
        // drop throws IllegalArgumentException for a negative count.
        return SequencesKt.drop(sequence, count);
    }

    /**
     * Joins the sequence to a string. flags marks the arguments left at their defaults: 1 separator
     * ", ", 2 prefix "", 4 postfix "", 8 limit -1 (none), 16 truncated "...", 32 no transform.
     * extra is unused.
     */
    public static <T> String g(Sequence<T> sequence, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1<? super T, ? extends CharSequence> transform, int flags, Object extra) {
        // Example: flags 2|16|32 keeps separator "; ", postfix "]" and limit 3, so 1 to 4 join to
        // "1; 2; 3; ...]".
        return SequencesKt.joinToString(sequence,
                (flags & 1) != 0 ? ", " : separator,
                (flags & 2) != 0 ? "" : prefix,
                (flags & 4) != 0 ? "" : postfix,
                (flags & 8) != 0 ? -1 : limit,
                (flags & 16) != 0 ? "..." : truncated,
                (flags & 32) != 0 ? null : transform);
    }

    public static <T, R> Sequence<R> h(Sequence<T> sequence, Function1<? super T, ? extends R> transform) {
        // map is lazy: transform runs only as elements are read.
        return SequencesKt.map(sequence, transform);
    }

    public static <T> List<T> j(Sequence<T> sequence) {
        // Reads the whole sequence, using up a once-only one.
        return SequencesKt.toList(sequence);
    }
}

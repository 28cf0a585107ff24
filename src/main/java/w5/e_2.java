/*
 * Static entry points that forward to sequence helpers. Each method passes its arguments unchanged
 * to the method of the same name on j_2, except a, which forwards to h_2.a. The class adds no
 * state or logic of its own, so results and exceptions are those of the forwarded calls.
 */
package w5;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class e_2 extends j_2 {
    public static Sequence a(Iterator iterator) {
        return h_2.a(iterator);
    }
    public static Iterable c(Sequence sequence) {
       return j_2.c(sequence);
    }
    public static Sequence d(Sequence sequence, int count) {
        return j_2.d(sequence, count);
    }
    public static String g(Sequence sequence, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int flags, Object extra) {
        return j_2.g(sequence, separator, prefix, postfix, limit, truncated, transform, flags, extra);
    }
    public static Sequence h(Sequence sequence, Function1 transform) {
        return j_2.h(sequence, transform);
    }
    public static List j(Sequence sequence) {
        return j_2.j(sequence);
    }
}

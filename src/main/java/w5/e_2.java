package w5;

import java.util.Iterator;
import java.util.List;

import p5.l_2;

/**
 * Static entry points that forward every call unchanged to h_2 or to the inherited j_2 versions.
 */
public final class e_2 extends j_2 {
    public static d_2 a(Iterator iterator) {
        // The iterator is handed straight to h_2; nothing is read here.
        return h_2.a(iterator);
    }
    public static Iterable c(d_2 sequence) {
       return j_2.c(sequence);
    }
    public static d_2 d(d_2 sequence, int count) {
        return j_2.d(sequence, count);
    }
    /**
     * Nine arguments are passed through in order, so any change to j_2.g's parameter order must be
     * made here too.
     */
    public static String g(d_2 sequence, CharSequence firstText, CharSequence secondText, CharSequence thirdText, int count, CharSequence fourthText, l_2 transform, int flags, Object extra) {
        return j_2.g(sequence, firstText, secondText, thirdText, count, fourthText, transform, flags, extra);
    }
    public static d_2 h(d_2 sequence, l_2 transform) {
        return j_2.h(sequence, transform);
    }
    public static List j(d_2 sequence) {
        return j_2.j(sequence);
    }
}

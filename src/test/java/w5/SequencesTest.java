/*
 * Each test builds a fresh sequence of 1, 2, 3, 4 through numbers() and checks the results that
 * e_2's a, c, d, g, h and j are expected to give, covering reading, mapping, dropping and joining.
 */
package w5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

import org.junit.Test;

public class SequencesTest {
    /**
     * Gives a new sequence on each call, because a sequence over an iterator is expected to be
     * readable only once.
     */
    private static Sequence numbers() {
        return e_2.a(Arrays.asList(1, 2, 3, 4).iterator());
    }

    @Test
    public void aSequenceOverAnIteratorIsReadOnce() {
        Sequence sequence = numbers();
        assertEquals(Arrays.asList(1, 2, 3, 4), e_2.j(sequence));
        // The iterator is already spent, so a second read is expected to throw
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> e_2.j(sequence));
    }

    @Test
    public void cGivesAnIterableAndHMaps() {
        StringBuilder read = new StringBuilder();
        for (Object number : e_2.c(e_2.h(numbers(), (Function1<Integer, Integer>) n -> n * 10))) {
            read.append(number).append(' ');
        }
        assertEquals("10 20 30 40 ", read.toString());
    }

    @Test
    public void dDropsTheFirstElementsOrAsksAC2() {
        assertEquals(Arrays.asList(3, 4), e_2.j(e_2.d(numbers(), 2)));
        Sequence dropped = numbers();
        c_2<Integer> own = new c_2<Integer>() {
            @Override
            public Sequence<Integer> a(int count) {
                // Answers only a count of 2; getting back dropped rather than a sequence starting
                // at 9 shows that d handed the count to a.
                return count == 2 ? dropped : null;
            }

            @Override
            public Iterator<Integer> iterator() {
                return List.of(9).iterator();
            }
        };
        assertEquals(dropped, e_2.d(own, 2));
    }

    @Test
    public void gJoinsWithTheArgumentsOrTheirDefaults() {
        // 63 sets all six flag bits, so every argument passed is expected to give way to its
        // default.
        assertEquals("1, 2, 3, 4", e_2.g(numbers(), "-", "<", ">", 2, "~", (Function1<Integer, String>) n -> "#" + n, 63, null));
        // With flags 0 every argument is kept: limit 2 stops after #1 and #2, and the mark ~ comes
        // before the postfix.
        assertEquals("<#1-#2-~>", e_2.g(numbers(), "-", "<", ">", 2, "~", (Function1<Integer, String>) n -> "#" + n, 0, null));
        // These bits reset only prefix, mark and transform, so the null mark becomes "..." while
        // "; ", "]" and limit 3 stay.
        assertEquals("1; 2; 3; ...]", e_2.g(numbers(), "; ", "[", "]", 3, null, null, 2 | 16 | 32, null));
    }
}

package p5;

import kotlin.jvm.functions.Function1;

// A function of one argument.
public interface l_2<P, R> extends Function1<P, R> {
}

package m1;

/** Stand-in for the R8 name of kotlin.Function, the marker super-interface of all Kotlin function types. */
public interface e_2<R> extends kotlin.Function<R> {
}

package M1;

/** Stand-in for the R8 name of kotlin.NoWhenBranchMatchedException. */
public final class p_2 extends kotlin.NoWhenBranchMatchedException {
}

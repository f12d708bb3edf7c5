/*
 * Lookup contract by LocalKey, which LocalReader implements with an ancestor search.
 */
package modifierlocal;

public interface ValueSource {
    Object getValue(LocalKey key);
}

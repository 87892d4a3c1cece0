/*
 * Single-method test that decides whether a given string satisfies a condition.
 */
package text.matching;

public interface Matcher {
    boolean matches(String value);
}

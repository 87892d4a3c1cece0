/*
 * Single-method contract for writing a string value into a supplied StringBuilder.
 */
package text.matching;

public interface StringAppender {
    void appendTo(StringBuilder builder, String value);
}

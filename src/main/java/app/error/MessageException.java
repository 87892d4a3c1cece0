/*
 * Checked exception that keeps its message in its own field and returns that field from
 * getMessage, not a message passed to the superclass.
 */
package app.error;

public final class MessageException extends Exception {

    public final String message;

    public MessageException(String message) {
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }
}

/*
 * A Throwable that keeps its message and cause in its own fields; getMessage and getCause return
 * those fields, and the cause also reaches the superclass.
 */
package app.analytics;

public final class AnalyticsException extends Throwable {
    public final String message;

    public final Throwable cause;

    public AnalyticsException(String str, Throwable th) {
        super(th);
        this.message = str;
        this.cause = th;
    }

    @Override // java.lang.Throwable
    public final Throwable getCause() {
        return this.cause;
    }

    @Override // java.lang.Throwable
    public final String getMessage() {
        return this.message;
    }
}

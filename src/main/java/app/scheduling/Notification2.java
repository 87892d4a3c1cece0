/*
 * Single value that encodes one stream signal by the kind of v: null means completion, an
 * ErrorSignal means an error carrying its Throwable, and any other object is a next item. The
 * accessors, equality, hash and text all branch on that same three-way split.
 */
package app.scheduling;

import signals.ErrorSignal;
import util.EqualityUtils;

/**
 * A container to wrap onNext, onError and onComplete into a single object.
 */

public final class Notification2 {
    /**
     * Wraps null, so this constant is the completion notification.
     */
    public static final Notification2 EMPTY = new Notification2(null);
    public final Object v;

    public Notification2(Object obj) {
        this.v = obj;
    }

    public final Throwable getError() {
        Object v1 = v;
        Throwable th = null;
        if ((v1 instanceof ErrorSignal)) {
            th = ((ErrorSignal) v1).error;
        }
        return th;
    }

    public final boolean hasValue() {
        Object v1 = v;
        // Returns false both for completion and for errors, so only a plain item counts as a
        // value.
        return v1 != null && !(v1 instanceof ErrorSignal);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof Notification2) {
            Notification2 notification = (Notification2) other;
            return EqualityUtils.areEqual(v, notification.v);
        } else return false;
    }

    @Override
    public final int hashCode() {
        Object v1 = v;
        return v1 != null ? v1.hashCode() : 0;
    }

    @Override
    public final String toString() {
        Object obj = v;
        if (obj == null) {
            return "OnCompleteNotification";
        } else {
            if ((obj instanceof ErrorSignal)) {
                return "OnErrorNotification[" + ((ErrorSignal) obj).error + ']';
            } else {
                return "OnNextNotification[" + obj + ']';
            }
        }
    }
}

/*
 * Stores a source sequence, a boolean flag and a predicate without evaluating anything; each
 * iterator call returns a new FilteredSequenceIterator built from this object.
 */
package app.sequences;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class FilteredSequence implements Sequence {
    public final Sequence source;
    public final boolean sendWhen;
    public final Function1 predicate;

    public FilteredSequence(Sequence sequence, boolean z, Function1 function1) {
        this.source = sequence;
        this.sendWhen = z;
        this.predicate = function1;
    }

    @Override // kotlin.sequences.Sequence
    public Iterator iterator() {
        return new FilteredSequenceIterator(this);
    }
}

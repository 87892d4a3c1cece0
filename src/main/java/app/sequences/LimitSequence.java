/*
 * Pairs a source sequence with a non-negative count and folds repeated drop calls into one count
 * on the same source.
 */
package app.sequences;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class LimitSequence implements Sequence, DroppableSequence {
    public final Sequence source;
    public final int count;

    public LimitSequence(Sequence sequence, int i) {
        this.source = sequence;
        this.count = i;
        if (i < 0) {
            throw new IllegalArgumentException("count must be non-negative, but was " + i + ".");
        }
    }

    @Override
    public Sequence drop(int i) {
        // Example: count 3 followed by drop(4) gives a LimitSequence over source with count 7, so
        // no extra wrapper is added per drop.
        int i2 = this.count + i;
        // A negative sum means the int overflowed, so wrap this sequence instead of merging counts
        if (i2 < 0) {
            return new LimitSequence(this, i);
        }
        return new LimitSequence(this.source, i2);
    }

    @Override // kotlin.sequences.Sequence
    public Iterator iterator() {
        return new LimitSequenceIterator(this);
    }
}

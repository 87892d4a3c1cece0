/*
 * Shared singleton sequence: drop returns the same INSTANCE for any count, and iterator always
 * hands back the shared v_2.a iterator.
 */
package app.sequences;

import app.util3.v_2;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class EmptySequence implements Sequence, DroppableSequence {
    public static final EmptySequence INSTANCE = new EmptySequence();

    @Override // app.sequences.DroppableSequence
    public Sequence drop(int i) {
        return INSTANCE;
    }

    @Override // kotlin.sequences.Sequence
    public Iterator iterator() {
        return v_2.a;
    }
}

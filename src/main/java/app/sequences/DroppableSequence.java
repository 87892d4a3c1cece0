/*
 * A Sequence that also offers drop, taking an int and returning a Sequence.
 */
package app.sequences;

import kotlin.sequences.Sequence;

public interface DroppableSequence extends Sequence {
    Sequence drop(int i);
}

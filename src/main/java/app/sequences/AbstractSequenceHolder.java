/*
 * Abstract subtype of LazyItemHost that declares no members of its own.
 */
package app.sequences;

import app.ui.util.LazyItemHost;

public abstract class AbstractSequenceHolder extends LazyItemHost {
}

/*
 * Abstract base with no members that gives subclasses the Disposable2 contract.
 */
package base;

import app.lifecycle.Disposable2;

public abstract class BaseCacheEntry implements Disposable2 {
}

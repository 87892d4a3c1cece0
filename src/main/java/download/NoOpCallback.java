/*
 * Implements x_2 without adding any fields or methods of its own.
 */
package download;

import p7.x_2;

public final class NoOpCallback implements x_2 {
}

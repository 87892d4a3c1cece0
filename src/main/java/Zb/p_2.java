/*
 * Holds one static logger, obtained by a fixed name and shared by any code that reads it.
 */
package Zb;

import java.util.logging.Logger;

public abstract class p_2 {
    public static final Logger a = Logger.getLogger("okio.Okio");
}

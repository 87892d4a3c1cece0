/*
 * Stand-in for Yandex Metrica 5.x's CellularNetworkInfo (com.yandex.android:mobmetricalib, not
 * served here): holds the cellular network description, a "key=value&key=value" string that the
 * app fills in.
 */
package com.yandex.metrica.impl.interact;

public class CellularNetworkInfo {
    public String info = "";
}

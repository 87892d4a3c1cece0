/*
 * A stateless error screen state: every ErrorState equals every other, so all share one fixed hash
 * code and text.
 */
package app.bravorio;

public final class ErrorState extends ScreenState {

    public int hashCode() {
        return -127048705;
    }

    public String toString() {
        return "Error(message=Ошибка загрузки)";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ErrorState;
    }
}

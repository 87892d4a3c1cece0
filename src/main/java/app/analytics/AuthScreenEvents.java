package app.analytics;

import app.analytics.core.EventLogger;

public final class AuthScreenEvents extends EventLogger {
    public static final AuthScreenEvents instance = new AuthScreenEvents();

    public final void logAuthScreenOpened(String screenFrom) {
        // Null continuation: invoke always runs a copy built by create.
        EventLogger.log(this, "Авторизация_Экран_Открыл", null, new ScreenFromParams(screenFrom, null), 2);
    }
}

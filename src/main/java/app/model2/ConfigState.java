/*
 * Model state that pairs config data with a boolean flag, both fixed at construction.
 */
package app.model2;

import app.config.ConfigData;

public final class ConfigState implements ModelState {

    public final ConfigData data;

    public final boolean flag;

    public ConfigState(ConfigData data, boolean flag) {
        this.data = data;
        this.flag = flag;
    }
}

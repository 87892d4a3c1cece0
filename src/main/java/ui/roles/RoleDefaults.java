/*
 * Abstract list-item base that exposes ContentType.ALL_ROLES as its roles constant.
 */
package ui.roles;

import app.model.ContentType;
import listitem.BaseListItem;

public abstract class RoleDefaults extends BaseListItem {
    public static final ContentType roles = ContentType.ALL_ROLES;
}

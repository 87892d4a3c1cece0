/*
 * Abstract list-item base that sets the default actor content type to ACTOR_BIG_ALL.
 */
package actor;

import listitem.BaseListItem;

import app.model.ContentType;

public abstract class BaseActorConfig extends BaseListItem {
    public static final ContentType defaultActorType = ContentType.ACTOR_BIG_ALL;
}

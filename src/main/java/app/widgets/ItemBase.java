/*
 * Abstract list-item base whose subclasses share the EK_ITEM content type.
 */
package app.widgets;

import app.model.ContentType;
import listitem.BaseListItem;

abstract public class ItemBase extends BaseListItem {

    public static final ContentType contentType = ContentType.EK_ITEM;
}

/*
 * Row model contract: a stable id and a change payload computed against an older version.
 */
package app.ui.list;

public interface ListItem {

    String getId();

    Object diffPayload(Object old);

}

/*
 * Back press callback, implemented by the fragment base class to publish the event.
 */
package app.ui.base;

public interface BackPressListener {


    boolean onBackPressed();
}

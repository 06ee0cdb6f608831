/*
 * Lists the overlay states: NONE hides the overlay, while WINDOW also blocks all touches and back
 * presses.
 */
package app.home.ui;

public enum OverlayMode
{
    NONE,
    CONTENT,
    CONTENT_NOT_READY,
    WINDOW
}

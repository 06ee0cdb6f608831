package app.home.ui.transition;

/**
 * How a screen comes in: Modal keeps the system animation, Slide slides it in from the right.
 */
public enum TransitionType {
    Slide,
    Modal
}

package it.dralefen.messaging.b;

/**
 * Which side of the conversation a message bubble belongs to.
 */
public enum c_2 {
    LOCAL_USER,
    EXTERNAL_USER
}

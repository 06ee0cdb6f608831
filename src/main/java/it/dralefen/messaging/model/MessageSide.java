package it.dralefen.messaging.model;

/**
 * Which side of the conversation a message bubble belongs to.
 */
public enum MessageSide {
    LOCAL_USER,
    EXTERNAL_USER
}

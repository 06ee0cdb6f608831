/*
 * Names five kinds of message; the constants carry no fields or behaviour.
 */
package app.home.ui;

public enum MessageType
{
    BUSINESS,
    CONFIRMATION,
    SERVERFAILED,
    GENERAL,
    FORCE_UPDATE;
}

/*
 * Maps OverlayMode ordinals to case numbers in an order that differs from the declaration: NONE 1,
 * CONTENT_NOT_READY 2, WINDOW 3, CONTENT 4. Each store has its own try, so a constant missing at
 * run time leaves its slot at 0.
 */
package app.home.ui;

class OverlayModeMap
{

    static final int[] $SwitchMap$app$home$ui$OverlayMode = new int[OverlayMode.values().length];

    static 
    {
        try
        {
            $SwitchMap$app$home$ui$OverlayMode[OverlayMode.NONE.ordinal()] = 1;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$app$home$ui$OverlayMode[OverlayMode.CONTENT_NOT_READY.ordinal()] = 2;
        }
        catch (NoSuchFieldError nosuchfielderror1) { }
        try
        {
            $SwitchMap$app$home$ui$OverlayMode[OverlayMode.WINDOW.ordinal()] = 3;
        }
        catch (NoSuchFieldError nosuchfielderror2) { }
        try
        {
            $SwitchMap$app$home$ui$OverlayMode[OverlayMode.CONTENT.ordinal()] = 4;
        }
        catch (NoSuchFieldError nosuchfielderror3) { }
    }
}

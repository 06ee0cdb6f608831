/*
 * Request payload with a winning code string and an int beacon, each set through its own setter.
 */
package app.celebration.model.feedback;

import app.network.model.RequestPayload;

public class RaffleForm extends RequestPayload
{

    private String winningCode;
    private int beacon;

    public void setBeacon(int beacon)
    {
        this.beacon = beacon;
    }

    public void setWinningCode(String winningCode)
    {
        this.winningCode = winningCode;
    }
}

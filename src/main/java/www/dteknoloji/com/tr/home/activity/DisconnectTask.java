/*
 * Background job queued from onPause: it clears the connected flag, invokes the hub logout with
 * the static token, then stops the hub connection.
 */
package www.dteknoloji.com.tr.home.activity;

class DisconnectTask implements Runnable{
    final SecureHomeActivity activity;
    DisconnectTask(SecureHomeActivity activity){this.activity=activity;}
    @Override
    public void run() {
        activity.hubConnection.getConnectionId();
        activity.connected=false;
        activity.logOutSignalR(SecureHomeActivity.token);
        try {
            activity.hubConnection.stop();
        }
        catch (Exception e)
        {

        }
    }
}

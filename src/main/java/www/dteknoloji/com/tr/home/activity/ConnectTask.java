/*
 * Background job queued from onResume: it sets the activity's connected flag, then starts the hub
 * connection on the transport chosen in setupChatHub.
 */
package www.dteknoloji.com.tr.home.activity;

class ConnectTask  implements Runnable{
    final SecureHomeActivity activity;
    ConnectTask(SecureHomeActivity activity){this.activity=activity;}
    @Override
    public void run() {

            activity.connected=true;


            try {
                activity.hubConnection.start(activity.transport);
            } catch (Exception e) {

            }

    }
}

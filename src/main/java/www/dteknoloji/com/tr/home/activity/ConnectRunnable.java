/*
 * Runs each time the hub connection is established, logging in with the shared static token;
 * success goes to LoginSuccessAction, failure to ConnectErrorCallback.
 */
package www.dteknoloji.com.tr.home.activity;

class ConnectRunnable implements Runnable {
    final SecureHomeActivity activity;

    ConnectRunnable(SecureHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SecureHomeActivity.hubProxy.invoke("loginSignalR",SecureHomeActivity.token)
                .done(new LoginSuccessAction(this)).onError(new ConnectErrorCallback(this));
    }

}

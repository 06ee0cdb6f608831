/*
 * Each pushed count is passed to runOnUiThread, and the badge views on the activity's
 * bottomNavigation are updated there.
 */
package www.dteknoloji.com.tr.home.activity;

import android.view.View;

import microsoft.aspnet.signalr.client.hubs.SubscriptionHandler1;

/**
 * Hub event "getUnReadUserMessageCount": shows the count on the chat tab's badge, hidden at 0.
 */
class UnreadCountHandler implements SubscriptionHandler1<Integer> {
    final SecureHomeActivity activity;

    UnreadCountHandler(SecureHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run(final Integer count) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null count is read as 0, so the badge hides instead of failing on unboxing; a
                // negative count also hides it, because only values above 0 show it.
                final int unread = count == null ? 0 : count;
                activity.bottomNavigation.unreadBadgeNumber.setText(String.valueOf(unread));
                activity.bottomNavigation.unreadBadge.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }
}

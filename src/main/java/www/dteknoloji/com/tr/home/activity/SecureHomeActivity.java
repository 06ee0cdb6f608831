/*
 * Signed-in home screen: it sets up the image loader, reads the stored user and token, wires the
 * toolbar and keeps a SignalR chat hub connection. Static fields (hubProxy, token, selectedUserId,
 * toolbar views) are shared with the callback and handler classes in this package, so onCreate
 * must run before any static hub helper. Pausing logs out and stops the hub in the background, and
 * resuming starts it again; each connect triggers a login through ConnectRunnable. Notification
 * extras pick the first screen in onCreate, and later ones arrive through onNewIntent.
 */
package www.dteknoloji.com.tr.home.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.ImageView;

import app.celebration.CoffeeLotteryFragment;
import app.model.ConversationList;
import app.model.Inbox;
import app.model.UserInfo;
import app.chat.ChatListFragment;
import app.home.ui.BaseActivity;
import app.home.ui.util.GsonProvider;
import app.home.fragment.BulletinFragment;
import app.home.fragment.HomePageFragment;
import app.profile.model.data.ProfileData;
import app.profile.ui.ProfileEditFragment;
import app.profile.ui.ProfileFragment;
import app.user.model.UserProfile;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import microsoft.aspnet.signalr.client.Platform;
import microsoft.aspnet.signalr.client.http.android.AndroidPlatformComponent;
import microsoft.aspnet.signalr.client.hubs.HubConnection;
import microsoft.aspnet.signalr.client.hubs.HubProxy;
import microsoft.aspnet.signalr.client.transport.AutomaticTransport;
import microsoft.aspnet.signalr.client.transport.ClientTransport;
import microsoft.aspnet.signalr.client.transport.LongPollingTransport;

import tr.com.dteknoloji.www.dmobiledaily.R;

import www.dteknoloji.com.tr.common.SessionStore;
import www.dteknoloji.com.tr.components.imageviews.RoundedImageView;
import www.dteknoloji.com.tr.components.navigation.BottomNavigation;

public class SecureHomeActivity extends BaseActivity implements ProfileFragment.ProfileFragmentListener {
    /**
     * Proxy to the chat hub, set in setupChatHub; every static invoke helper below dereferences
     * it.
     */
    static HubProxy hubProxy;
    /**
     * Access token read from SessionStore in onCreate; it is the first argument of every hub call.
     */
    public static String token;
    /**
     * directedName and directedPhotoUrl are set only by openDirectedConversation, together with
     * selectedUserId.
     */
    public static String directedName;
    /**
     * Id of the user whose conversation is open; set by loadLastConversations and
     * openDirectedConversation, and read when sending, marking read and routing incoming messages.
     */
    public static int selectedUserId;
    public static int currentUserId;
    public static String directedPhotoUrl;
    /**
     * Static toolbar views bound in onCreate; they refer to the views of the most recently created
     * instance.
     */
    public static RoundedImageView profilePic;
    public static RoundedImageView otherProfilePic;
    public static ImageView newChatButton;
    HubConnection hubConnection;
    /**
     * Transport picked from the network type in setupChatHub and reused by ConnectTask on each
     * resume.
     */
    public ClientTransport transport;
    final private Gson gson = GsonProvider.getGson();
    /**
     * photoPath and coverPhotoPath hold the last temp files made by createImageFile, chosen by its
     * flag.
     */
    public String photoPath;
    public String coverPhotoPath;
    /**
     * Bound in onCreate before openFromNotification uses it to select a tab.
     */
    BottomNavigation bottomNavigation;
    /**
     * ConnectTask sets this true and DisconnectTask sets it false.
     */
    boolean connected = true;

    /**
     * Marks the conversation with selectedUserId read on the hub; on success,
     * DecreaseUnreadSuccessAction reloads the unread count.
     */
    public static void markCurrentConversationRead() {
        hubProxy.invoke("Call_SetReadCurrentContentUser", token, selectedUserId)
                .done(new DecreaseUnreadSuccessAction()).onError(new DecreaseUnreadErrorCallback());
    }

    /**
     * The list itself comes back through the getOldMessagingUserList subscription to
     * ChatListHandler; the done action only logs.
     */
    public static void loadOldMessagingUsers() {
        hubProxy.invoke("call_OldMessagingUserList", token).done(new AllMessagesSuccessAction())
                .onError(new GetAllMessagesErrorCallback());
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_home);

        // The image loader must be initialised with the header-aware downloader before
        // loadProfilePicture runs below.
        final ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(SecureHomeActivity.this);
        builder.imageDownloader(new HeadersImageDownloader(this));
        final ImageLoaderConfiguration config = builder.build();

        ImageLoader.getInstance().init(config);

        final SessionStore store = SessionStore.getInstance(this);
        final String userString = store.getUser();
        final String currentToken = store.getToken();
        // The stored user string must parse to a non-null UserProfile, because getId is called on
        // it directly.
        final UserProfile userProfile = gson.fromJson(userString, UserProfile.class);
        currentUserId = userProfile.getId();
        token = currentToken;
        bottomNavigation = (BottomNavigation) findViewById(R.id.bottom_navigation);

        profilePic = (RoundedImageView) findViewById(R.id.toolbar_profilepic);
        loadProfilePicture(profilePic);

        profilePic.setOnClickListener(new ProfileClickListener(this));

        otherProfilePic = (RoundedImageView) findViewById(R.id.toolbar_other_profilepic);

        newChatButton = (ImageView) findViewById(R.id.toolbar_new_chat_conversation);
        newChatButton.setOnClickListener(new NewChatClickListener(this));

        // The Android platform component is loaded before setupChatHub creates the connection.
        Platform.loadPlatformComponent(new AndroidPlatformComponent());
        setupChatHub();
        // A screen made again from its saved state keeps the screens it had.
        if (savedInstanceState == null && getIntent().getExtras() != null && getIntent().getExtras().getString("directedFragment") != null) {
            // directedId defaults to empty when the notification gives none; openFromNotification
            // passes it to the bulletin and lottery screens.
            String directedId = "";
            if (getIntent().getExtras().getString("directedId") != null) {
                directedId = getIntent().getExtras().getString("directedId");
            }
            openFromNotification(getIntent().getExtras().getString("directedFragment"), directedId);
        } else if (savedInstanceState == null) {
            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.home_fragment_container, HomePageFragment.newInstance());
            ft.commit();
        }
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // When the activity is reused, the new intent's directedFragment and directedId extras
        // open the target screen in the same way as in onCreate.
        if (intent.getExtras() != null && intent.getExtras().getString("directedFragment") != null) {
            String directedId = "";
            if (intent.getExtras().getString("directedId") != null) {
                directedId = intent.getExtras().getString("directedId");
            }
            openFromNotification(intent.getExtras().getString("directedFragment"), directedId);
        }
    }

    @Override
    public void onPause() {
        super.onPause();


        // Logout and stop run off the main thread, so every pause drops the chat connection.
        AsyncTask.execute(new DisconnectTask(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        cancelNotifications(this);
        // Each resume starts the hub connection again, and the connected runnable logs in once
        // more.
        AsyncTask.execute(new ConnectTask(this));

    }

    @TargetApi(23)
    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    protected BaseActivity.NavigationType getNavigationType() {
        return BaseActivity.NavigationType.EMPTY;
    }

    public void setupChatHub() {
        hubConnection = new HubConnection("https://chat.app.example/signalr");

        hubProxy = hubConnection.createHubProxy("dMobileChatHub");

        // ConnectRunnable runs after every successful connect, so each restart also logs in again
        // with the token.
        hubConnection.connected(new ConnectRunnable(this));

        // A pushed private message carries two UserInfo values and two strings, which
        // MessageSubscriptionHandler receives.
        hubProxy.on("takePrivateMessage", new MessageSubscriptionHandler(this), UserInfo.class, UserInfo.class, String.class,String.class);
        // Replies to the Call_ invokes arrive through these subscriptions rather than their done
        // actions: the unread count as an Integer, the chat list as an Inbox array, and
        // conversations as a ConversationList.
        hubProxy.on("getUnReadUserMessageCount", new UnreadCountHandler(this), Integer.class);
        hubProxy.on("getOldMessagingUserList", new ChatListHandler(this), Inbox[].class);
        hubProxy.on("getLastUserMessageConversations", new ConversationHandler(this), ConversationList.class);
        hubConnection.closed(new PendingRefreshRunnable(this));


        final ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Wi-Fi forces long polling; any other network lets AutomaticTransport choose.
        if (mWifi.isConnected()) {
            transport = new LongPollingTransport(hubConnection.getLogger());
            Log.v("WIFI", "Connected via wifi");
        } else {
            transport = new AutomaticTransport(hubConnection.getLogger());
            Log.v("MOBİLE", "Connected via cellular network");
        }

        // Connects in the background: the connected runnable logs in and reloads an open chat screen.
        hubConnection.start(transport);
    }

    /**
     * Sends to the open conversation's user (selectedUserId); sendMessageToUser makes the same
     * call for an explicit id with its own callbacks.
     */
    public static void sendPrivateMessage(String message) {
        Log.v("SIGNALR", "Send Message Invoked");
        hubProxy.invoke("Call_SendPrivateMessage", token, selectedUserId, message)
                .done(new SendMessageSuccessAction()).onError(new SendMessageErrorCallback());
    }

    /**
     * selectedUserId is set before the call, so PrivateMessageRunnable routes this user's incoming
     * messages to the open conversation; the messages come back through
     * getLastUserMessageConversations.
     */
    public static void loadLastConversations(int contentId) {
        selectedUserId = contentId;
        hubProxy.invoke("Call_GetLastUserMessageConversations", token, contentId)
                .done(new LastConversationsSuccessAction()).onError(new LastConversationsErrorCallback());
    }

    /**
     * Same hub call as loadLastConversations, but it also stores the other user's name and photo
     * and uses the directed callbacks.
     */
    public static void openDirectedConversation(int contentId, String userImage, String contentName) {
        directedName = contentName;
        selectedUserId = contentId;
        directedPhotoUrl = userImage;
        hubProxy.invoke("Call_GetLastUserMessageConversations", token, contentId)
                .done(new DirectedConversationSuccessAction()).onError(new DirectedConversationErrorCallback());
    }

    void logOutSignalR(final String token) {
        hubProxy.invoke("LogOutSignalR", token)
                .done(new DisconnectSuccessAction(this)).onError(new DisconnectErrorCallback(this));
    }

    public static void sendMessageToUser(String message, int toUserId) {
        Log.v("SIGNALR", "Send Message Invoked");
        hubProxy.invoke("Call_SendPrivateMessage", token, toUserId, message)
                .done(new SendToUserSuccessAction()).onError(new SendToUserErrorCallback());
    }

    /**
     * The count comes back through the getUnReadUserMessageCount subscription to
     * UnreadCountHandler; the done action only logs.
     */
    public static void loadUnreadCount(String token) {
        hubProxy.invoke("Call_GetUnReadUserMessageCount", token)
                .done(new UnreadCountSuccessAction()).onError(new UnreadCountErrorCallback());
    }

    /**
     * type is the directedFragment extra and must be non-null, because a switch on null throws.
     * "1" opens the chat list with an empty Inbox array, "2" opens a bulletin for contentId, and
     * "99" opens a coffee lottery for contentId; each one selects a bottom tab and logs an Answers
     * event, and any other value does nothing.
     */
    public void openFromNotification(String type, String contentId) {
        switch (type) {
            case "1":
                bottomNavigation.selectChatTab();
                addFragment(ChatListFragment.newInstance(new Inbox[0], this), R.id.home_fragment_container);
                Answers.getInstance().logCustom(new CustomEvent("Notification Clicked")
                        .putCustomAttribute("BottomNavigation", "Chat"));
                break;
            case "2":
                bottomNavigation.selectMoreTab();
                addFragment(BulletinFragment.newInstance(null, contentId), R.id.home_fragment_container);
                Answers.getInstance().logCustom(new CustomEvent("Notification Clicked")
                        .putCustomAttribute("BottomNavigation", "Menu"));
                break;
            case "99":
                bottomNavigation.selectMoreTab();
                addFragment(CoffeeLotteryFragment.newInstance(contentId), R.id.home_fragment_container);
                Answers.getInstance().logCustom(new CustomEvent("Notification Clicked")
                        .putCustomAttribute("CoffeeLottery", "Lottery"));
                break;

        }
    }

    @Override
    public void onProfileLoaded(final ProfileData profileData) {
        addFragment(ProfileEditFragment.newInstance(profileData), R.id.home_fragment_container);
    }

    /**
     * The name is JPEG_, a yyyyMMdd_HHmmss stamp, an underscore, a random part added by
     * createTempFile, then .jpg. If getExternalFilesDir returns null, createTempFile uses the
     * default temp directory.
     */
    public File createImageFile(boolean profilePhoto) throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Only one path field is updated per call; the other keeps its last value.
        if (profilePhoto) {
            photoPath = image.getAbsolutePath();
        } else {
            coverPhotoPath = image.getAbsolutePath();
        }

        return image;
    }

    /**
     * Downloader that copies a headers map, passed to it as the extra object, onto each HTTP
     * connection as request properties.
     */
    public class HeadersImageDownloader extends BaseImageDownloader {

        public HeadersImageDownloader(final Context context) {
            super(context);
        }

        @Override
        protected HttpURLConnection createConnection(final String url, final Object extra) throws IOException {
            final HttpURLConnection connection = super.createConnection(url, extra);

            // the extra object carries the request headers
            final Map<String, String> headers = (Map<String, String>) extra;

            // A null extra leaves the connection as the base class created it.
            if (headers != null) {
                for (final Map.Entry<String, String> entry : headers.entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            return connection;
        }
    }
}

/*
 * Singleton that keeps the session token and the user profile JSON in default shared preferences,
 * plus a shared in-memory Hashtable cache. Save methods encrypt the value and then write it with
 * apply, which returns before the write reaches disk; getters read the stored string back and
 * decrypt it. Only the context passed to the first getInstance call is kept, and later calls
 * ignore their argument.
 */
package www.dteknoloji.com.tr.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import app.home.ui.util.GsonProvider;

import app.security.rsa.RsaCipher;

import app.user.model.UserProfile;

import java.util.Hashtable;

import org.apache.commons.lang3.StringUtils;

public class SessionStore {

    private static SessionStore instance;
    private static final Object lock = "";

    private Context context;

    private Hashtable<String, Object> cache;

    private SessionStore(Context context){
        this.context = context;
        cache = new Hashtable<>();
    }

    public static SessionStore getInstance(Context context){
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each building one.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null){
                    instance = new SessionStore(context);
                }
            }
        }
        return instance;
    }

    /**
     * The same Hashtable is returned to every caller, so changes made through it are shared. Each
     * Hashtable method is synchronized.
     */
    public Hashtable<String, Object> getCache(){ return this.cache; }

    public String getToken() {
        // Returns null when nothing is saved; decrypt passes null and empty values through.
        String token = PreferenceManager.getDefaultSharedPreferences(this.context).getString("tokenKey", null);
        return decrypt(token);
    }

    public String getUser() {
        String user = PreferenceManager.getDefaultSharedPreferences(this.context).getString("user", null);
        return decrypt(user);
    }

    private String decrypt(String toDecrypt){
        // Empty values go back unchanged, without touching the cipher.
        if(StringUtils.isEmpty(toDecrypt)) return toDecrypt;

        // Below API 18 values are stored and read as plain text; encrypt applies the same version
        // check with the same key alias.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ){
            RsaCipher rsaCipher = RsaCipher.getInstance(this.context, "DMobileKeyAliasForToken");
            toDecrypt = rsaCipher.decrypt(toDecrypt);
        }
        return toDecrypt;
    }

    private String encrypt(String toEncrypt) {

        if(StringUtils.isEmpty(toEncrypt)) return toEncrypt;

        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ){
            RsaCipher rsaCipher = RsaCipher.getInstance(context, "DMobileKeyAliasForToken");
            toEncrypt = rsaCipher.encrypt(toEncrypt);
        }
        return toEncrypt;
    }

    public void saveToken(String token) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.context).edit();
        // A null token stays null, and putString with null acts like removing the key.
        token = encrypt(token);
        editor.putString("tokenKey", token);
        editor.apply();
    }

    public void clearToken(){
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.context).edit();
        editor.remove("tokenKey");
        editor.apply();
    }

    public void saveUser(UserProfile userProfile){
        // Gson turns the profile into JSON before encryption, so getUser returns that JSON string
        // rather than a UserProfile.
        String userAsString = GsonProvider.getGson().toJson(userProfile);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.context).edit();
        userAsString = encrypt(userAsString);
        editor.putString("user", userAsString);
        editor.apply();
    }
}

/*
 * Checks SessionStore against the app's default SharedPreferences. With the key store that
 * BackendTest's setup installs, the saved token and user must not appear in the stored strings,
 * yet must read back intact. Clearing the token must leave the user in place. Without the
 * AndroidKeyStore provider, a saved token reads back as an empty string.
 */
package www.dteknoloji.com.tr.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.security.Security;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.home.ui.util.GsonProvider;
import app.user.model.UserProfile;
import testsupport.BackendTest;

@RunWith(RobolectricTestRunner.class)
public class SessionStoreTest extends BackendTest {

    @Test
    public void storesTokenAndUserEncryptedAndClearTokenKeepsUser() {
        SessionStore store = SessionStore.getInstance(RuntimeEnvironment.getApplication());
        UserProfile user = GsonProvider.getGson().fromJson("{\"id\":7,\"name\":\"Ayşe\",\"surname\":\"Yılmaz\"}", UserProfile.class);
        store.saveToken("token-123");
        store.saveUser(user);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The raw stored strings are searched: their lacking the plain values shows a
        // transformation before storage, and the getters below show it is undone on reading.
        assertFalse(preferences.getString("tokenKey", "").contains("token-123"));
        assertFalse(preferences.getString("user", "").contains("Ayşe"));
        assertEquals("token-123", store.getToken());
        assertEquals(7, GsonProvider.getGson().fromJson(store.getUser(), UserProfile.class).getId());

        store.clearToken();
        assertNull(store.getToken());
        assertEquals("Ayşe", GsonProvider.getGson().fromJson(store.getUser(), UserProfile.class).getName());
    }

    @Test
    public void savingWithoutKeyStoreKeepsNoToken() {
        // The provider is removed after setup installed it, so saveToken has no key store to use.
        // The test expects no exception and an empty token afterwards.
        Security.removeProvider("AndroidKeyStore");
        SessionStore store = SessionStore.getInstance(RuntimeEnvironment.getApplication());
        store.saveToken("token-123");
        assertEquals("", store.getToken());
    }
}

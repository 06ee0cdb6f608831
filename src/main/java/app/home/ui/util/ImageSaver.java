package app.home.ui.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.home.ui.transition.TransitionType;
import app.user.model.UserProfile;
import www.dteknoloji.com.tr.common.SessionStore;

/**
 * Keeps images in the app's private storage, and reads what an intent carries.
 */
public final class ImageSaver {

    private ImageSaver() {
    }

    /**
     * @return the intent's "transitionType" extra, or Slide when it has none.
     */
    public static TransitionType getTransitionType(Intent intent) {
        Object type = intent == null ? null : intent.getSerializableExtra("transitionType");
        return type instanceof TransitionType ? (TransitionType) type : TransitionType.Slide;
    }

    /**
     * Reads a model that was put into the intent as its JSON text.
     */
    public static <T> T getExtra(Intent intent, String key, Class<T> type) {
        return GsonProvider.getGson().fromJson(intent.getStringExtra(key), type);
    }

    /**
     * Writes the bitmap as a JPEG file of that name, and makes that directory the stored user's
     * photo, where BaseActivity.loadProfilePicture reads profilePicture.jpg from.
     *
     * @return the directory that now holds the file.
     */
    public static String save(Bitmap bitmap, Context context, String fileName) {
        File directory = context.getDir("images", Context.MODE_PRIVATE);
        try (OutputStream out = new FileOutputStream(new File(directory, fileName))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        SessionStore store = SessionStore.getInstance(context);
        UserProfile user = GsonProvider.getGson().fromJson(store.getUser(), UserProfile.class);
        user.setPhoto(directory.getAbsolutePath());
        store.saveUser(user);
        return directory.getAbsolutePath();
    }
}

package app.profile.model.data;

import app.profile.model.UserProfile;

/**
 * A user's profile as UserProfile/GetUserProfile and GetUserProfileDetail answer it: the fields of
 * the profile model the edit screen works on.
 */
public class ProfileData extends UserProfile {
}

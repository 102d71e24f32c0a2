package com.cylaro.truehb_alpha.Activities;

/**
 * The login screen is not part of this app; the screens share only its preferences file, which
 * holds the user_id, the saved meter and the profile.
 */
public class LoginActivity {
    public static final String SHARED_PREF_FOR_LOGIN = "login_pref";
}

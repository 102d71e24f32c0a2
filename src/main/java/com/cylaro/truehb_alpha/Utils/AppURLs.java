package com.cylaro.truehb_alpha.Utils;

/**
 * The profile server's address; updateProfile posts to Base_URL + App_URL + USER_UPDATE_PROFILE.
 * Base_URL points at the stand-in server of stubs/ on this machine (README).
 */
public class AppURLs {
    public static final String Base_URL = "http://127.0.0.1:8080/";
    public static final String App_URL = "api/";
    public static final String USER_UPDATE_PROFILE = "update_profile";
}

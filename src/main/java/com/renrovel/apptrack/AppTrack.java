package com.renrovel.apptrack;

/**
 * The same tracker under its short name: every static count method comes from AppTrack_1956.
 */
public class AppTrack extends AppTrack_1956 {
}

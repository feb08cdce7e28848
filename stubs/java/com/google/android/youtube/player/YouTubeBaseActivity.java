/*
 * Stand-in for the YouTube Android Player API (served by no registry reachable here): the player
 * lives in the YouTube app, which this machine does not have. Only the members the app calls are
 * here. An activity that hosts a YouTubePlayerView.
 */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}

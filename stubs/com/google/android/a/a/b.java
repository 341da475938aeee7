package com.google.android.a.a;

/**
 * Stand-in for the YouTube Android Player API's YouTubeInitializationResult.
 */
public enum b {
	SUCCESS, SERVICE_MISSING
}

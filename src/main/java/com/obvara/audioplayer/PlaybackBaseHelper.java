package com.obvara.audioplayer;

/**
 * Another empty package-private abstract class with no members.
 */
abstract class PlaybackBaseHelper {}

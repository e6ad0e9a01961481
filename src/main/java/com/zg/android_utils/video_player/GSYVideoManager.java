package com.zg.android_utils.video_player;

import com.zg.android_utils.video_player.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps track of the players that exist, so all of them can be stopped at once.
 */
public class GSYVideoManager {

    private static final Set<StandardGSYVideoPlayer> PLAYERS =
            Collections.newSetFromMap(new WeakHashMap<StandardGSYVideoPlayer, Boolean>());

    public static synchronized void register(StandardGSYVideoPlayer player) {
        PLAYERS.add(player);
    }

    public static synchronized void unregister(StandardGSYVideoPlayer player) {
        PLAYERS.remove(player);
    }

    /**
     * Stops and releases every player.
     */
    public static void releaseAllVideos() {
        ArrayList<StandardGSYVideoPlayer> players;
        synchronized (GSYVideoManager.class) {
            players = new ArrayList<>(PLAYERS);
        }
        for (StandardGSYVideoPlayer player : players) {
            player.release();
        }
    }
}

/*
 * Runs avatar work on one background thread in submission order. Group avatars are built by
 * TribeAvatar from up to nine member ids and saved to a file. User avatars are fetched with Glide
 * and saved. Each finished job posts an event that tells lists to redraw. A set of account ids in
 * flight keeps a user's avatar from being queued twice at once.
 */
package com.im.widge;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.im.base.Event;
import com.im.base.RongContext;
import com.im.event_bus.EventBus;
import util.BaseUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps the avatar file cache: composes group avatars from the members' avatars (TribeAvatar) and downloads user
 * avatars, off the main thread, then posts GroupAvatarRefresh / UserAvatarRefresh so that lists redraw.
 */
public class TribeAvatarUtil {
    private static final TribeAvatarUtil INSTANCE = new TribeAvatarUtil();
    /**
     * With one thread, jobs never overlap, and the blocking Glide call below holds up only later
     * avatar jobs.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Guarded by synchronizing on the set itself, because callers and the worker thread both touch
     * it.
     */
    private final Set<String> loadingUsers = new HashSet<>();

    public static TribeAvatarUtil getInstance() {
        return INSTANCE;
    }

    /** Composes the avatar of a group from the first members' avatars (account ids). */
    public void tribeAvatarUtil(final String groupId, List<String> memberAccountIds) {
        if (groupId == null || memberAccountIds == null || memberAccountIds.isEmpty()) {
            return;
        }
        // A copy of at most nine ids, so later changes to the caller's list do not reach the
        // queued job: 12 members give the first 9, and 3 give all 3.
        final List<String> members = new ArrayList<>(memberAccountIds.subList(0, Math.min(9, memberAccountIds.size())));
        executor.execute(new Runnable() {
            @Override
            public void run() {
                new TribeAvatar(BaseUtil.getContext(), groupId, members, new TribeAvatar.ImageBackListener() {
                    @Override
                    public void groupAvatar(Bitmap thumBitmap, String id) {
                        String path = null;
                        try {
                            if (thumBitmap != null) {
                                File file = TribeAvatar.saveBitmapToFile(BaseUtil.getContext(), thumBitmap, id, true);
                                path = file == null ? null : file.getPath();
                            }
                        } catch (Exception e) {
                            path = null;
                        }
                        // The refresh event is posted even when saving failed and path is null, so
                        // lists still redraw. It goes to RongContext's bus when one exists, else
                        // to the default bus.
                        EventBus bus = RongContext.getInstance() != null ? RongContext.getInstance().getEventBus() : EventBus.getDefault();
                        bus.post(new Event.GroupAvatarRefresh(new TribeAvatarBean(id, path)));
                    }
                });
            }
        });
    }

    /** Downloads a user's avatar into the avatar cache once, then posts UserAvatarRefresh. */
    public void loadUserAvatar(final String accountId, final String avatarUrl) {
        if (accountId == null || avatarUrl == null || avatarUrl.isEmpty()) {
            return;
        }
        synchronized (loadingUsers) {
            // add returns false when this account is already queued or loading, so the duplicate
            // request is dropped.
            if (!loadingUsers.add(accountId)) {
                return;
            }
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Integer.MIN_VALUE for both sizes asks Glide for the original size; get
                    // blocks this worker thread until the bitmap is ready or loading fails.
                    Bitmap bitmap = Glide.with(BaseUtil.getContext()).load(avatarUrl).asBitmap()
                            .into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                    if (bitmap != null) {
                        TribeAvatar.saveBitmapToFile(BaseUtil.getContext(), bitmap, accountId, false);
                        EventBus.getDefault().post(new Event.UserAvatarRefresh(accountId));
                    }
                } catch (Exception e) {
                    // Not cached: the lists keep drawing the URL or the name image.
                } finally {
                    // Removed on success and failure alike, so a later call can load this account
                    // again.
                    synchronized (loadingUsers) {
                        loadingUsers.remove(accountId);
                    }
                }
            }
        });
    }
}

// Stand-in for RongCloud IMLib: a payload that carries a file (local path and uploaded URL).
package io.rong.message;

import android.net.Uri;
import android.text.TextUtils;

import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MediaMessageContent extends MessageContent {
    private Uri localPath;
    private Uri mediaUrl;
    private String name;

    public Uri getLocalPath() {
        return localPath;
    }

    public void setLocalPath(Uri localPath) {
        this.localPath = localPath;
    }

    public Uri getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(Uri mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    protected void putMediaJson(JSONObject json) throws JSONException {
        putBaseJson(json);
        if (localPath != null) {
            json.put("localPath", localPath.toString());
        }
        if (mediaUrl != null) {
            json.put("remoteUrl", mediaUrl.toString());
        }
        json.putOpt("name", name);
    }

    protected void readMediaJson(JSONObject json) {
        readBaseJson(json);
        String local = json.optString("localPath");
        localPath = TextUtils.isEmpty(local) ? null : Uri.parse(local);
        String remote = json.optString("remoteUrl");
        mediaUrl = TextUtils.isEmpty(remote) ? null : Uri.parse(remote);
        name = json.optString("name", null);
    }

    static Uri uri(String s) {
        return s == null ? null : Uri.parse(s);
    }

    static String str(Uri u) {
        return u == null ? null : u.toString();
    }
}

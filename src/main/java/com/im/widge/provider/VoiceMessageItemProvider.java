/*
 * Shows a voice message bubble with a play/pause button, a seek bar and an mm:ss label, and drives
 * playback through the shared AudioPlayManager singleton. bindView wires the click and seek
 * listeners, then calls setLayout, which paints the bubble from the UIMessage's listening, paused
 * and progress state; refreshContent reruns only setLayout. Seek bar values are milliseconds, so
 * the maximum is 1000 times the duration in seconds. For messages whose extra starts with
 * "isServerMessage:", a missing local file is rebuilt from the message's Base64 data into a temp
 * .amr file before playing. Playing a received destructible message first marks it read and queues
 * a destruction command.
 */
package com.im.widge.provider;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.im.bean.UIMessage;
import com.im.event_bus.EventBus;
import com.im.manager.AudioPlayManager;
import com.im.public_interface.ProviderTag;
import com.jakewharton.rxbinding.view.RxView;
import com.zg.IM.R;
import com.zg.android_utils.imageselector.utils.StringUtils;

import io.rong.common.RLog;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.destruct.MessageBufferPool;
import io.rong.imlib.model.Message;
import io.rong.message.DestructionCmdMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Formatter;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 语-音消息展示Provider，用来展示要显示的消息的布局以及处理相应的事件
 */
@ProviderTag(messageContent = VoiceMessage.class, showReadState = true)
public class VoiceMessageItemProvider extends IContainerItemProvider.MessageProvider<VoiceMessage> {

    private final static String TAG = VoiceMessageItemProvider.class.getSimpleName();

    /**
     * Holds the views found once in newView; bindView and refreshContent recover it from the view
     * tag.
     */
    private static class ViewHolder {
        LinearLayout layout;
        TextView right;
        ImageView unread;
        SeekBar seekBar;
        ImageView mIvPause;
    }

    @Override
    public View newView(Context context, ViewGroup group) {

        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_voice_message, null);
        ViewHolder holder = new ViewHolder();
        holder.layout = (LinearLayout) view.findViewById(R.id.rc_layout);
        holder.right = (TextView) view.findViewById(R.id.rc_right);
        holder.unread = (ImageView) view.findViewById(R.id.rc_voice_unread);
        holder.seekBar = (SeekBar) view.findViewById(R.id.sb_bar);
        holder.mIvPause = (ImageView) view.findViewById(R.id.iv_pause);
        view.setTag(holder);

        return view;
    }

    /**
     * 刷新消息事件，用来显示要展示的内容
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    @Override
    public void bindView(final View v, int position, final VoiceMessage content, final UIMessage message, int role) {
        final ViewHolder holder = (ViewHolder) v.getTag();
        // Each bind subscribes to clicks on the pause button. throttleFirst drops further clicks
        // within one second, so a double tap does not toggle playback twice.
        RxView.clicks(holder.mIvPause)
                .throttleFirst(1, TimeUnit.SECONDS) // 1s内只执行第一次点击事件
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Uri playingUri = AudioPlayManager.getInstance().getPlayingUri();
                        // If a different clip is playing, it is stopped first, so only this
                        // message's audio plays.
                        if (playingUri != null && !playingUri.equals(content.getUri())) {
                            if (AudioPlayManager.getInstance().isPlaying())
                                AudioPlayManager.getInstance().stopPlay();
                        }
                        // Playback is refused with a toast only when audio is not in normal mode
                        // and is in VOIP mode, as during a call.
                        if (!AudioPlayManager.getInstance().isInNormalMode(v.getContext()) && AudioPlayManager.getInstance().isInVOIPMode(v.getContext())) {
                            Toast.makeText(v.getContext(), v.getContext().getString(R.string.rc_voip_occupying), Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            // The receipt goes out before playback starts.
                            // sendDestructReceiptMessage returns early for anything other than an
                            // unread, received, destructible message with a UId.
                            sendDestructReceiptMessage(message);
                            holder.unread.setVisibility(View.GONE);
                            // For extras starting with "isServerMessage:", the URI is replaced by
                            // the result of getBase64Voice when a temp file was written. A null
                            // result keeps the current URI.
                            if (content.getExtra()!=null&&content.getExtra().startsWith("isServerMessage:")) {
                                Uri uri = getBase64Voice(v.getContext(), holder, content, message);
                                if (uri != null) {
                                    content.setUri(uri);
                                }
                            }
                            if (content.getUri() == null) {
                                Toast.makeText(v.getContext(), "语音路径为空", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Listening pauses at the current URI. Paused resumes from the seek
                            // bar's position. Anything else starts from the seek bar's progress.
                            // For example, a message paused at 4500 ms resumes through seekToPlay
                            // with 4500.
                            if (message.isListening()) {
                                AudioPlayManager.getInstance().onPause(content.getUri(), false);
                            } else if (message.isPause()) {
                                AudioPlayManager.getInstance().seekToPlay(v.getContext(), holder.seekBar.getProgress(), message, content.getUri());
                            } else {
                                AudioPlayManager.getInstance().startPlay(v.getContext(), holder.seekBar.getProgress(), message, content.getUri());
                            }
                        }
                    }
                });

        holder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is stored on the message only while it is playing or paused, so a later
                // setLayout can restore the position. The label updates on every change,
                // programmatic ones included.
                if (message.isListening() || message.isPause()) {
                    message.setProgress(progress);
                }
                setVoicePlayText(holder, progress);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Dragging the thumb pauses this URI and passes along whether it was listening. If
                // the message is no longer listening when the drag ends, the new position is only
                // used by the next click, which reads seekBar.getProgress().
                AudioPlayManager.getInstance().onPause(content.getUri(), message.isListening());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (message.isListening()) {
                    AudioPlayManager.getInstance().seekToPlay(v.getContext(), seekBar.getProgress(), message, content.getUri());

                }
            }
        });

        setLayout(v.getContext(), holder, content, message, role);
        // Auto-continue starts from 0 when nothing is playing or a different URI is playing. If
        // this URI is already playing, it is left alone, so it does not restart.
        if (message.continuePlayAudio) {
            Uri uri = AudioPlayManager.getInstance().getPlayingUri();
            if (uri == null || (uri != null && !uri.equals(content.getUri()))) {
                sendDestructReceiptMessage(message);
                AudioPlayManager.getInstance().startPlay(v.getContext(), 0, message, content.getUri());
            }
        }
    }

    @Override
    public void refreshContent(View view, int position, VoiceMessage data, UIMessage uiMessage) {
        super.refreshContent(view, position, data, uiMessage);
        ViewHolder holder = (ViewHolder) view.getTag();
        // refreshContent always passes role 0, so refreshed rows take the role-0 bubble
        // backgrounds.
        setLayout(view.getContext(), holder, data, uiMessage, 0);
    }

    @Override
    public void onItemClick(View view, int position, VoiceMessage content, UIMessage message) {

    }

    @Override
    public Spannable getContentSummary(VoiceMessage data) {
        return null;
    }

    @Override
    public Spannable getContentSummary(Context context, VoiceMessage data) {
        // List summaries use the voice_prefix string; the overload without a Context returns null.
        return new SpannableString(context.getString(R.string.voice_prefix));
    }

    /**
     * Acts only when a URI is set, its path does not exist on disk, and the text after the first
     * ':' in the extra is empty. For example, "isServerMessage:" splits to ["isServerMessage",
     * ""], so the file is rebuilt, while "isServerMessage:x" gives "x" and the method returns
     * null. On success the new URI is set on data and also returned.
     */
    private Uri getBase64Voice(Context context, ViewHolder holder, VoiceMessage data, UIMessage uiMessage) {
        if (data.getUri() != null && !new File(data.getUri().getPath()).exists()) {
            // keep the trailing empty part so an empty suffix after ':' is seen
            String[] getExtra = data.getExtra().split(":", -1);
            if (StringUtils.isEmptyString(getExtra[1])) {
                File file = base64ToFile(data.getBase64());
                if (file == null) {
                    return null;
                }
                data.setUri(Uri.parse(file.getPath()));
                return Uri.parse(file.getPath());
            }
        }
        return null;
    }

    /**
     * Guards run in order: destructible, received, not yet read (read time 0), and a non-empty
     * UId. Setting the read time both on the client and locally makes a second call stop at the
     * read-time check, so the command is queued once.
     */
    private void sendDestructReceiptMessage(UIMessage message) {
        if (!message.getContent().isDestruct())
            return;

        if (message.getMessageDirection() != Message.MessageDirection.RECEIVE)
            return;

        if (message.getMessage().getReadTime() > 0)
            return;
        if (TextUtils.isEmpty(message.getUId()))
            return;

        long now = System.currentTimeMillis();
        RongIMClient.getInstance().setMessageReadTime(message.getMessageId(), now, null);
        message.getMessage().setReadTime(now);

        DestructionCmdMessage destructionCmdMessage = new DestructionCmdMessage();
        destructionCmdMessage.addBurnMessageUId(message.getUId());

        // The destruction command carrying this message's UId is buffered for the same
        // conversation, and the updated message is posted on the event bus.
        MessageBufferPool.getInstance().putMessageInBuffer(Message.obtain(message.getTargetId(), message.getConversationType(), destructionCmdMessage));
        EventBus.getDefault().post(message.getMessage());
    }

    //设置不同状态的layer
    private void setLayout(Context context, ViewHolder holder, VoiceMessage data, UIMessage uiMessage, int role) {
        // The maximum is in milliseconds; for example, a 7-second clip gives 7000.
        holder.seekBar.setMax(1000 * data.getDuration());
        // Role 0 and other roles select different bubble drawables. Received messages also make
        // the time label visible and show the unread dot until their received status is listened.
        if (role == 0) {
            if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
                holder.unread.setVisibility(View.GONE);
                holder.layout.setBackgroundResource(R.drawable.right_qipao_blue_with_press_state);
            } else {
                holder.right.setVisibility(View.VISIBLE);
                if (!uiMessage.getReceivedStatus().isListened()) {
                    holder.unread.setVisibility(View.VISIBLE);
                } else {
                    holder.unread.setVisibility(View.GONE);
                }
                holder.layout.setBackgroundResource(R.drawable.left_qipao_with_press_state);
            }
        } else {
            if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
                holder.unread.setVisibility(View.GONE);
                holder.layout.setBackgroundResource(R.drawable.waixie_right_qipao_green_with_press_state);
            } else {
                holder.right.setVisibility(View.VISIBLE);
                if (!uiMessage.getReceivedStatus().isListened()) {
                    holder.unread.setVisibility(View.VISIBLE);
                } else {
                    holder.unread.setVisibility(View.GONE);
                }
                holder.layout.setBackgroundResource(R.drawable.waixie_left_qipao_with_press_state);
            }
        }


        // Listening and paused both restore the stored progress and differ only in the icon. When
        // idle, the label shows the full duration while the bar is reset to 0; for example,
        // duration 7 gives 00:07 with an empty bar.
        if (uiMessage.isListening()) {
            holder.mIvPause.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sound_pause));
            setVoicePlayProgress(holder, uiMessage.getProgress(), false);
        } else {
            holder.mIvPause.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sound_start));
            if (uiMessage.isPause()) {
                setVoicePlayProgress(holder, uiMessage.getProgress(), false);
            } else {
                setVoicePlayProgress(holder, 1000 * data.getDuration(), true);
            }
        }
    }

    /**
     * reset affects only the bar; the label always reflects progress.
     */
    private void setVoicePlayProgress(ViewHolder holder, int progress, boolean reset) {
        holder.seekBar.setProgress(reset ? 0 : progress);
        setVoicePlayText(holder, progress);
    }

    /**
     * Milliseconds are truncated to whole seconds before splitting into minutes and seconds. For
     * example, 75900 ms gives 75 s, shown as 01:15.
     */
    private void setVoicePlayText(ViewHolder holder, int progress) {
        StringBuilder builder = new StringBuilder();
        Formatter formatter = new Formatter(builder, Locale.getDefault());
        progress = progress / 1000;
        int seconds = progress % 60;
        int minutes = progress / 60;

        builder.setLength(0);
        holder.right.setText(formatter.format("%02d:%02d", minutes, seconds).toString());
    }

    @SuppressWarnings("unused")
    private boolean muteAudioFocus(Context context, boolean bMute) {
        if (context == null) {
            RLog.d(TAG, "muteAudioFocus context is null.");
            return false;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            RLog.d(TAG, "muteAudioFocus Android 2.1 and below can not stop music");
            return false;
        }

        boolean bool = false;
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (bMute) {
            int result = am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            bool = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        } else {
            int result = am.abandonAudioFocus(null);
            bool = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
        RLog.d(TAG, "muteAudioFocus pauseMusic bMute=" + bMute + " result=" + bool);
        return bool;
    }

    /**
     * Decodes with flags 0 (Base64.DEFAULT) and writes the bytes into a new temp file with the
     * ".amr" suffix in the default temp directory, then returns that file.
     */
    private File base64ToFile(String codeStr) {
        FileOutputStream output = null;
        File ret = null;
        try {
            ret = File.createTempFile("temp", ".amr");
            byte[] code = Base64.decode(codeStr, 0);
            if (ret != null) {
                output = new FileOutputStream(ret);
                output.write(code, 0, code.length);
                output.flush();
                output.close();
                return ret;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On an IOException this returns null. A temp file that was already created is
            // deleted.
            if (ret != null) {
                ret.delete();
            }
            return null;
        } finally {
            // Closes the stream on paths where the try block did not reach its own close, such as
            // a failed write.
            if (output != null) {
                try {
                    output.flush();
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        return ret;
    }

}

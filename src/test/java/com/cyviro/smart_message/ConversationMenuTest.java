package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import cache.PrefManager;
import com.cyviro.smart_message.activity.MainActivity;
import com.cyviro.smart_message.common.manager.polling.TimeTaskService;
import com.cyviro.smart_message.login.LoginActivity;
import com.cyviro.smart_message.login.UpdatePersonalDataActivity;
import com.zg.android_utils.util_common.AppStatusManager;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/** The conversation tab's and the chat screen's menus, reached as 张三. */
@RunWith(RobolectricTestRunner.class)
public class ConversationMenuTest {

    /** The company's first login shows the conversation guide on 消息; the next start doesn't. */
    @Test
    public void firstLoginShowsConversationGuideOnce() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            Activity main = loginToMain("13800000001");
            View root = main.getWindow().getDecorView();
            idleUntil(() -> find(root, "跳过(1/4)") != null);
            // the step's picture comes from the stand-in's cdn.example
            ImageView picture = (ImageView) byId(root, "layout_splash_gif");
            idleUntil(() -> picture.getDrawable() != null && picture.getDrawable().getIntrinsicWidth() > 0);
            find(root, "跳过(1/4)").performClick();
            idleUntil(() -> find(root, "跳过(1/4)") == null);
            main.finish();
            View again = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
            idle(1000);
            assertNotNull(find(again, "组织会话"));
            assertEquals(null, find(again, "跳过(1/4)"));
        }
    }

    /** A MainActivity opened on 行动 shows no guide until 消息 is shown. */
    @Test
    public void conversationGuideWaitsForMessageTab() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            View root = loginToMain("13800000001", "actionCenterNotice").getWindow().getDecorView();
            idle(1000);
            assertEquals(null, find(root, "跳过(1/4)"));
            ((View) find(root, "消息").getParent()).performClick();
            idleUntil(() -> find(root, "跳过(1/4)") != null);
        }
    }

    /** An account with no company sees the join guide once; the next start doesn't. */
    @Test
    public void loginWithoutCompanyShowsJoinGuideOnce() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            String api = "https://server.example/api/contact/v1/openReg/reg/";
            get(api + "get_sms_code?mobile=13900003101", null);
            idleUntil(() -> server.lastSmsCode() != null);
            post(api + "account_reg", new JSONObject().put("mobile", "13900003101").put("smsCode", server.lastSmsCode())
                    .put("password", "x").put("regChannel", "1").toString(), null);
            post(api + "account_ext_info", "{\"nickName\":\"周八\",\"industryList\":[\"i1\"]}", formLogin("13900003101"));
            Activity main = loginToMain("13900003101");
            idleUntil(() -> find(main.getWindow().getDecorView(), "高效办公协同") != null);
            main.finish();
            View again = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
            idle(1000);
            assertNotNull(find(again, "会话"));
            assertEquals(null, find(again, "高效办公协同"));
        }
    }

    /** A long press on 李四's row opens the menu; "删除会话" and its confirmation take the row off the list. */
    @Test
    public void longPressDeletesConversation() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            Activity main = loginToMain("13800000001");
            sendText("13800000002", "u1", "周五交周报");
            View root = main.getWindow().getDecorView();
            idleUntil(() -> find(root, "周五交周报") != null);
            longPressRow(root, "周五交周报");
            clickPopupItem("删除会话");
            clickDialogButton("确定");
            idleUntil(() -> find(root, "周五交周报") == null);
            assertTrue(RongIMClient.getInstance().getConversationListNow(Conversation.ConversationType.PRIVATE).isEmpty());
        }
    }

    /** The gather unit stored on the server shows as a row holding 李四's conversation; its menu renames it. */
    @Test
    public void gatherUnitHoldsItsConversationAndIsRenamed() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            String bearer = formLogin("13800000001");
            post("https://server.example/api/chat/v1/storage/create", new JSONObject().put("name", "项目组").put("belongSubgroup", 0)
                    .put("sessionList", new org.json.JSONArray().put(new JSONObject().put("beId", "u2").put("objectType", 2))).toString(), bearer);
            Activity main = loginToMain("13800000001");
            sendText("13800000002", "u1", "周五交周报");
            View root = main.getWindow().getDecorView();
            idleUntil(() -> find(root, "项目组") != null);
            assertEquals(null, find(root, "周五交周报"));
            rowOf(find(root, "项目组")).performClick();
            idleUntil(() -> find(root, "周五交周报") != null);

            longPressRow(root, "项目组");
            clickPopupItem("重命名");
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            EditText name = (EditText) byId(dialog.getWindow().getDecorView(), "edit_put");
            name.setText("周报组");
            clickDialogButton("确定");
            idleUntil(() -> find(root, "周报组") != null);
            idleUntil(() -> {
                try {
                    return get("https://server.example/api/chat/v1/storage/getTopAndDisturbList?startTime=0", bearer).contains("周报组");
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            });
        }
    }

    /** The "+" menu's 创建收纳组 opens the gather screen, and 忽略群未读 clears 研发群's unread count. */
    @Test
    public void moreMenuCreatesGatherAndIgnoresGroupUnread() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            Activity main = loginToMain("13800000001");
            sendGroupText("13800000002", "g1", "评审改到周四");
            View root = main.getWindow().getDecorView();
            idleUntil(() -> find(root, "评审改到周四") != null);
            assertEquals(1, RongIMClient.getInstance().getConversationListNow(Conversation.ConversationType.GROUP).get(0).getUnreadMessageCount());

            byId(root, "img_show_more").performClick();
            clickDialogButton("创建收纳组");
            Intent gather = shadowOf(main).getNextStartedActivity();
            assertEquals(com.im.gather.ChooseConversationToGatherUnitFragment.class, gather.getSerializableExtra("FRAGMENT_NAME"));

            byId(root, "img_show_more").performClick();
            clickDialogButton("忽略群未读");
            assertEquals(0, RongIMClient.getInstance().getConversationListNow(Conversation.ConversationType.GROUP).get(0).getUnreadMessageCount());
        }
    }

    /** A message's long-press menu "多选", then 合并转发 back to 李四: he gets one ZX:CombineMsg holding it. */
    @Test
    public void chosenMessageIsForwardedAsChatRecord() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            Activity main = loginToMain("13800000001");
            sendText("13800000002", "u1", "下午三点评审");
            View root = main.getWindow().getDecorView();
            idleUntil(() -> find(root, "下午三点评审") != null);
            Activity chat = openChat(main, "下午三点评审");
            View chatRoot = chat.getWindow().getDecorView();
            idleUntil(() -> find(byId(chatRoot, "rc_list"), "下午三点评审") != null);

            longPress(find(byId(chatRoot, "rc_list"), "下午三点评审"));
            clickPopupItem("多选");
            View merge = byId(chatRoot, "ll_merge");
            assertTrue(merge.isShown());
            merge.performClick();
            Intent transmit = shadowOf(chat).getNextStartedActivity();
            assertEquals("com.cyviro.smart_message.transmitMainActivity", transmit.getAction());
            assertTrue(transmit.getBooleanExtra("isHeBingSendType", false));

            // the chooser lists the recent chats: the one with 李四
            Activity picker = Robolectric.buildActivity(
                    com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.TransmitMainActivity.class, transmit).setup().get();
            View pickerRoot = picker.getWindow().getDecorView();
            idleUntil(() -> byId(pickerRoot, "layout_item") != null);
            byId(pickerRoot, "layout_item").performClick();
            // the app drops any tap within 500 ms of wall-clock time after the last one (QueckClickUtil), and the 多选 tap
            // counts: the fake-clock steps above take less than that once the JVM is warm, so wait as a user does
            Thread.sleep(500);
            clickDialogButton(RuntimeEnvironment.getApplication().getString(R.string.que_ding));
            String im = new JSONObject(post("https://server.example/api/platform/v1/im/getToken", "{}", formLogin("13800000002"))).getString("data");
            idleUntil(() -> {
                try {
                    return post("https://server.example/im/poll", new JSONObject().put("token", im).put("since", 0).put("waitMs", 100).toString(), null)
                            .contains("ZX:CombineMsg");
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            });
        }
    }

    /** The forward chooser's 选择群聊 shows no bottom bar for one group; in 多选 the bar tells 最多选择9个会话. */
    @Test
    public void multiChoiceForwardGroupListTellsTheLimit() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            Activity main = loginToMain("13800000001");
            sendText("13800000002", "u1", "下午三点评审");
            View root = main.getWindow().getDecorView();
            idleUntil(() -> find(root, "下午三点评审") != null);
            Activity chat = openChat(main, "下午三点评审");
            View chatRoot = chat.getWindow().getDecorView();
            idleUntil(() -> find(byId(chatRoot, "rc_list"), "下午三点评审") != null);
            longPress(find(byId(chatRoot, "rc_list"), "下午三点评审"));
            clickPopupItem("多选");
            byId(chatRoot, "ll_merge").performClick();
            Activity picker = Robolectric.buildActivity(
                    com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.TransmitMainActivity.class,
                    shadowOf(chat).getNextStartedActivity()).setup().get();
            View pickerRoot = picker.getWindow().getDecorView();
            idleUntil(() -> byId(pickerRoot, "layout_choose_group") != null);
            byId(pickerRoot, "layout_choose_group").performClick();
            idleUntil(() -> find(pickerRoot, "tv_title_name", "选择一个群") != null);
            assertNull(find(pickerRoot, "btn_ok", "确定"));
            picker.onBackPressed();
            idleUntil(() -> byId(pickerRoot, "layout_choose_group") != null && byId(pickerRoot, "layout_choose_group").isShown());
            byId(pickerRoot, "tv_type").performClick();
            byId(pickerRoot, "layout_choose_group").performClick();
            idleUntil(() -> find(pickerRoot, "tv_title_name", "选择群聊") != null);
            assertNotNull(find(pickerRoot, "tv_can_choose_num", "最多选择9个会话"));
        }
    }

    /**
     * A message's 转发 → 搜索 shows no 发送 bar in single choice; after 多选, 研发群's row shows its checkbox, and ticking it sets
     * 发送(1/9); 李四 ticked beside it sets 发送(2/9), unticked 发送(1/9); ticked again with 王五 and 赵六, the chosen names open a
     * dialog with no 关闭, where 王五, the middle one, removed leaves rows that read 李四, 赵六 and 研发群, also after a drag down
     * and back, and its 确定 keeps those three; 发送 opens 分别发送给 with them, where 李四 removed leaves 研发群 and 赵六, and its 确定
     * sends the text to those two alone.
     */
    @Test
    public void multiChoiceForwardSearchTicksGroupRow() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            Activity main = loginToMain("13800000001");
            sendText("13800000002", "u1", "下午三点评审");
            idleUntil(() -> find(main.getWindow().getDecorView(), "下午三点评审") != null);
            Activity chat = openChat(main, "下午三点评审");
            View chatRoot = chat.getWindow().getDecorView();
            idleUntil(() -> find(byId(chatRoot, "rc_list"), "下午三点评审") != null);
            longPress(find(byId(chatRoot, "rc_list"), "下午三点评审"));
            clickPopupItem("转发");
            View pickerRoot = Robolectric.buildActivity(
                    com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.TransmitMainActivity.class,
                    shadowOf(chat).getNextStartedActivity()).setup().get().getWindow().getDecorView();
            idleUntil(() -> byId(pickerRoot, "search_button") != null);
            byId(pickerRoot, "search_button").performClick();
            // the chats list gives way to the search screen, with no 发送 bar in single choice
            idleUntil(() -> byId(pickerRoot, "search_button") == null);
            assertFalse("发送 bar in single choice", byId(pickerRoot, "layout_bottom").isShown());
            byId(pickerRoot, "tv_type").performClick();
            ((EditText) find(pickerRoot, "query", "")).setText("研发");
            idleUntil(() -> find(pickerRoot, "tv_group_name", "研发群") != null);
            View row = rowOf(find(pickerRoot, "tv_group_name", "研发群"));
            android.widget.CompoundButton box = (android.widget.CompoundButton) byId(row, "radio_select");
            assertTrue("no checkbox on the group row", box.isShown() && box.getWidth() > 0 && box.getHeight() > 0);
            clickRow(row);
            assertTrue(box.isChecked());
            assertNotNull("no 发送(1/9) button", find(pickerRoot, "btn_ok", "发送(1/9)"));

            // 李四's row, ticked, unticked and ticked again, counts beside the group
            ((EditText) find(pickerRoot, "query", "研发")).setText("李四");
            idleUntil(() -> find(pickerRoot, "tv_name", "李四") != null);
            clickRow(find(pickerRoot, "tv_name", "李四"));
            assertNotNull("no 发送(2/9) button", find(pickerRoot, "btn_ok", "发送(2/9)"));
            assertNotNull("no 1人，1个群", find(pickerRoot, "tv_choosed_size", "1人，1个群"));
            clickRow(find(pickerRoot, "tv_name", "李四"));
            assertNotNull("no 发送(1/9) after the untick", find(pickerRoot, "btn_ok", "发送(1/9)"));
            clickRow(find(pickerRoot, "tv_name", "李四"));
            for (String[] name : new String[][] {{"李四", "王五"}, {"王五", "赵六"}}) {
                ((EditText) find(pickerRoot, "query", name[0])).setText(name[1]);
                idleUntil(() -> find(pickerRoot, "tv_name", name[1]) != null);
                clickRow(find(pickerRoot, "tv_name", name[1]));
            }
            // the chosen names open the dialog, with no 关闭 in it; 王五, the middle one, removed there, each row shows its
            // own name, and 确定 keeps the other two
            clickRow(byId(pickerRoot, "tv_choose_name"));
            View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertNull("关闭 shown in the dialog", find(sheet, "关闭"));
            clickRow(find(sheet, "tv_name", "王五"));
            // a finger drag up shows 研发群 under its own header, and back down 李四 and 赵六, each row its own name
            View list = byId(sheet, "rv_contacts");
            drag(sheet, list, -2 * list.getHeight());
            assertNotNull("no 已选择的群 header after a drag", find(sheet, "已选择的群"));
            assertEquals(1, count(sheet, "tv_name", "研发群"));
            drag(sheet, list, 2 * list.getHeight());
            assertEquals("[已选择的人, 李四, 赵六]", shownTexts(list).toString());
            touch(sheet, byId(sheet, "tv_sure"));
            assertNotNull("no 发送(3/9) after 确定 in the dialog", find(pickerRoot, "btn_ok", "发送(3/9)"));
            assertNotNull(find(pickerRoot, "tv_choose_name", "研发群、李四、赵六"));
            byId(pickerRoot, "btn_ok").performClick();
            idle(500);
            // 李四, the middle one, removed in the 分别发送给 sheet leaves 研发群 and 赵六, each under its own name
            View send = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            touch(send, find(send, "tv_name", "李四"));
            assertEquals("[研发群, 赵六]", shownTexts(byId(send, "rv_choose_conversations")).toString());
            Thread.sleep(500); // past the app's 500 ms wall-clock double-tap guard (QueckClickUtil)
            clickDialogButton(RuntimeEnvironment.getApplication().getString(R.string.que_ding));
            // 赵六 gets the text from 张三 alone; 李四 and 王五, removed, only in 研发群
            for (String[] who : new String[][] {{"13800000002", "[3:g1]"}, {"13800000004", "[1:u1]"}, {"13800000003", "[3:g1]"}}) {
                String im = new JSONObject(post("https://server.example/api/platform/v1/im/getToken", "{}", formLogin(who[0]))).getString("data");
                idleUntil(() -> {
                    try {
                        org.json.JSONArray got = new JSONObject(post("https://server.example/im/poll",
                                new JSONObject().put("token", im).put("since", 0).put("waitMs", 100).toString(), null)).getJSONArray("messages");
                        java.util.List<String> to = new java.util.ArrayList<>();
                        for (int i = 0; i < got.length(); i++) {
                            JSONObject m = got.getJSONObject(i);
                            if ("u1".equals(m.getString("senderUserId")) && m.getString("content").contains("下午三点评审")) {
                                to.add(m.getInt("conversationType") + ":" + m.getString("targetId"));
                            }
                        }
                        java.util.Collections.sort(to);
                        return to.toString().equals(who[1]);
                    } catch (Exception e) {
                        throw new AssertionError(e);
                    }
                });
            }
        }
    }

    /** "@" typed in 研发群 opens the member picker; 李四 and 王五 picked, 王五 unticked: 李四's row alone shows chosen, and he alone is mentioned in the input and the message sent. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void atInGroupMentionsPickedMember() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            Activity main = loginToMain("13800000001");
            sendGroupText("13800000002", "g1", "评审改到周四");
            View root = main.getWindow().getDecorView();
            idleUntil(() -> find(root, "评审改到周四") != null);
            Activity chat = openChat(main, "评审改到周四");
            View chatRoot = chat.getWindow().getDecorView();
            EditText input = ((com.im.dialogue.RongExtension) byId(chatRoot, "rc_extension")).getInputEditText();
            // typed: the cursor stands after the "@"
            input.getText().insert(0, "@");
            Intent at = shadowOf(chat).getNextStartedActivity();
            assertEquals(com.im.widge.at_persion.GroupAtPersonActivity.class.getName(), at.getComponent().getClassName());
            Activity picker = Robolectric.buildActivity(com.im.widge.at_persion.GroupAtPersonActivity.class, at).setup().get();
            View pickerRoot = picker.getWindow().getDecorView();
            // 李四 and 王五 are below the picker's first screen (所有人, 待办, 天气助手)
            RecyclerView list = (RecyclerView) byId(pickerRoot, "rv_list");
            idle(1000);
            scrollUntil(list, () -> find(list, "李四") != null && find(list, "王五") != null);
            idle(1000);
            touch(pickerRoot, find(list, "李四"));
            touch(pickerRoot, find(list, "王五"));
            assertEquals("完成(2)", ((TextView) byId(pickerRoot, "tv_sure")).getText().toString());
            touch(pickerRoot, find(list, "王五"));
            View chosen = rowOf(find(list, "李四"));
            View unticked = rowOf(find(list, "王五"));
            assertTrue(chosen.isSelected());
            assertFalse(unticked.isSelected());
            assertEquals("the unticked row is white", 0xFFFFFFFF, shade(unticked));
            assertTrue("the chosen row is drawn white", shade(chosen) != 0xFFFFFFFF);
            clickRow(byId(pickerRoot, "tv_sure"));
            assertEquals("@李四 ", input.getText().toString());
            input.append("看下");
            byId(chatRoot, "im_extension_send").performClick();
            String im = new JSONObject(post("https://server.example/api/platform/v1/im/getToken", "{}", formLogin("13800000002"))).getString("data");
            idleUntil(() -> {
                try {
                    org.json.JSONArray got = new JSONObject(post("https://server.example/im/poll",
                            new JSONObject().put("token", im).put("since", 0).put("waitMs", 100).toString(), null)).getJSONArray("messages");
                    for (int i = 0; i < got.length(); i++) {
                        JSONObject content = new JSONObject(got.getJSONObject(i).getString("content"));
                        if ("@李四 看下".equals(content.optString("content"))) {
                            return content.getJSONObject("mentionedInfo").getJSONArray("userIdList").toString().equals("[\"u2\"]");
                        }
                    }
                    return false;
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            });
        }
    }

    /** The colour drawn at the right end of a list row, past its text. */
    private static int shade(View row) {
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(row.getWidth(), row.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        row.draw(new android.graphics.Canvas(drawn));
        return drawn.getPixel(row.getWidth() - 4, row.getHeight() / 2);
    }

    /** 待办 and 李四 picked with "@" in 研发群 send a to-do; 李四, logged in next, sees its row with his name marked. */
    @Test
    public void atToDoSendsToDoThePlayerSees() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            Activity main = loginToMain("13800000001");
            sendGroupText("13800000002", "g1", "周报谁来收");
            View root = main.getWindow().getDecorView();
            idleUntil(() -> find(root, "周报谁来收") != null);
            Activity chat = openChat(main, "周报谁来收");
            View chatRoot = chat.getWindow().getDecorView();
            EditText input = ((com.im.dialogue.RongExtension) byId(chatRoot, "rc_extension")).getInputEditText();
            input.getText().insert(0, "@");
            Activity picker = Robolectric.buildActivity(com.im.widge.at_persion.GroupAtPersonActivity.class,
                    shadowOf(chat).getNextStartedActivity()).setup().get();
            View pickerRoot = picker.getWindow().getDecorView();
            idleUntil(() -> find(pickerRoot, "待办") != null);
            clickRow(find(pickerRoot, "待办"));
            // 李四 is below the picker's first screen now: search for him
            ((EditText) byId(pickerRoot, "query")).setText("李四");
            idleUntil(() -> find(byId(pickerRoot, "rv_search_list"), "李四") != null);
            clickRow(find(byId(pickerRoot, "rv_search_list"), "李四"));
            clickRow(byId(pickerRoot, "tv_sure"));
            input.append("周五前交周报");
            byId(chatRoot, "im_extension_send").performClick();
            idleUntil(() -> find(byId(chatRoot, "rc_list"), "tv_to_do_message_content", "@待办 @李四 周五前交周报") != null);
            leaveIm();

            Activity player = loginToMain("13800000002");
            idleUntil(() -> find(player.getWindow().getDecorView(), "周五前交周报") != null);
            View rows = byId(openChat(player, "周五前交周报").getWindow().getDecorView(), "rc_list");
            idleUntil(() -> find(rows, "tv_to_do_message_content", "@待办 @李四 周五前交周报") != null);
            android.text.Spanned text = (android.text.Spanned) ((TextView) find(rows, "tv_to_do_message_content", "@待办 @李四 周五前交周报")).getText();
            android.text.style.ForegroundColorSpan[] marked = text.getSpans(0, text.length(), android.text.style.ForegroundColorSpan.class);
            assertEquals(1, marked.length);
            assertEquals("@李四", text.subSequence(text.getSpanStart(marked[0]), text.getSpanEnd(marked[0])).toString());
        }
    }

    /** A double tap on a long text in 研发群, with a newer text after it, opens the enlarged text; 减小 sets 22sp there. */
    @Test
    public void groupTextOpensEnlargedAndChangesFont() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            Activity main = loginToMain("13800000001");
            StringBuilder text = new StringBuilder("需求评审纪要");
            for (int i = 1; i <= 40; i++) {
                text.append("，第").append(i).append("项已确认");
            }
            sendGroupText("13800000002", "g1", text.toString());
            sendGroupText("13800000003", "g1", "好的周四见");
            View root = main.getWindow().getDecorView();
            idleUntil(() -> find(root, "好的周四见") != null);
            View chatRoot = openChat(main, "好的周四见").getWindow().getDecorView();
            idleUntil(() -> find(chatRoot, "需求评审纪要") != null);
            View row = find(chatRoot, "需求评审纪要");
            while (!row.hasOnClickListeners()) {
                row = (View) row.getParent();
            }
            row.performClick();
            row.performClick();
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(com.im.base.text_select.TextMessageDoubleClickActivity.class.getName(), open.getComponent().getClassName());
            View shown = Robolectric.buildActivity(com.im.base.text_select.TextMessageDoubleClickActivity.class, open).setup().get()
                    .getWindow().getDecorView();
            idle(500);
            TextView page = (TextView) find(shown, "需求评审纪要");
            assertEquals("大", ((TextView) byId(shown, "tv_size_value")).getText().toString());
            byId(shown, "btn_reduce_size").performClick();
            idle(300);
            assertEquals("标准", ((TextView) byId(shown, "tv_size_value")).getText().toString());
            assertEquals(22f, page.getTextSize() / page.getResources().getDisplayMetrics().scaledDensity, 0.01f);
        }
    }

    /** File and web-share rows from 李四 show and open their screens; "+" → 位置 lists the places around the position set, and the one picked is sent and opens the map. */
    @Test
    public void fileWebShareAndLocationRowsShowAndOpen() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            Activity main = loginToMain("13800000001");
            send("13800000002", 1, "u1", "RC:FileMsg", new JSONObject().put("name", "周报.pdf").put("size", 2048)
                    .put("remoteUrl", "https://server.example/oss/weekly.pdf"));
            send("13800000002", 1, "u1", "ZX:WebShareMsg", new JSONObject().put("name", "发布说明").put("url", "https://app.example/notes"));
            View root = main.getWindow().getDecorView();
            idleUntil(() -> find(root, "发布说明") != null);
            Activity chat = openChat(main, "发布说明");
            View list = byId(chat.getWindow().getDecorView(), "rc_list");
            idleUntil(() -> find(list, "周报.pdf") != null && find(list, "https://app.example/notes") != null);

            clickRow(find(list, "周报.pdf"));
            Intent file = shadowOf(chat).getNextStartedActivity();
            assertEquals(util.file_preview.FileLoadActivity.class.getName(), file.getComponent().getClassName());
            assertEquals("周报.pdf", file.getStringExtra(util.file_preview.FileLoadActivity.FILE_NAME));
            idle(1100);
            Thread.sleep(500); // past the app's 500 ms wall-clock double-tap guard (QueckClickUtil)
            clickRow(find(list, "https://app.example/notes"));
            Intent web = shadowOf(chat).getNextStartedActivity();
            assertEquals(view.X5WebViewActivity.class.getName(), web.getComponent().getClassName());

            // "+" → 位置: the chooser lists the places around the phone's position; the one picked is sent
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_NETWORK_STATE);
            android.location.LocationManager locations = (android.location.LocationManager) chat.getSystemService(android.content.Context.LOCATION_SERVICE);
            shadowOf(locations).setLocationEnabled(true);
            android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
            fix.setLatitude(39.0753);
            fix.setLongitude(117.1631);
            fix.setTime(System.currentTimeMillis());
            shadowOf(locations).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix);
            View chatRoot = chat.getWindow().getDecorView();
            byId(chatRoot, "im_extension_plugin_toggle").performClick();
            find(chatRoot, "位置").performClick();
            Intent choose = shadowOf(chat).getNextStartedActivity();
            assertEquals(com.im.plugin.location.BaiduMapChoosePositionActivity.class.getName(), choose.getComponent().getClassName());
            Activity chooser = Robolectric.buildActivity(com.im.plugin.location.BaiduMapChoosePositionActivity.class, choose).setup().get();
            View chooserRoot = chooser.getWindow().getDecorView();
            idleUntil(() -> find(chooserRoot, "tv_name", "示例大厦") != null);
            clickRow(find(chooserRoot, "tv_name", "示例大厦"));
            byId(chooserRoot, "btn_location_send").performClick();
            idle(200);
            assertTrue(chooser.isFinishing());
            shadowOf(chat).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
            idleUntil(() -> find(list, "示例路26号-示例大厦") != null);
            // 李四 receives it with the place's position and address
            String im = new JSONObject(post("https://server.example/api/platform/v1/im/getToken", "{}", formLogin("13800000002"))).getString("data");
            org.json.JSONArray got = new JSONObject(post("https://server.example/im/poll",
                    new JSONObject().put("token", im).put("since", 0).put("waitMs", 100).toString(), null)).getJSONArray("messages");
            JSONObject sent = new JSONObject(got.getJSONObject(got.length() - 1).getString("content"));
            assertEquals("示例路26号-示例大厦", sent.getString("poi"));
            assertEquals(39.0830, sent.getDouble("latitude"), 1e-9);
            idle(1100);
            Thread.sleep(500); // past the app's 500 ms wall-clock double-tap guard (QueckClickUtil)
            clickRow(find(list, "示例路26号-示例大厦"));
            Intent map = shadowOf(chat).getNextStartedActivity();
            assertEquals(com.im.plugin.location.BaiduMapShowPositionActivity.class.getName(), map.getComponent().getClassName());
            assertEquals(39.0830, map.getDoubleExtra("latitude", 0), 1e-9);
            assertEquals(117.1772, map.getDoubleExtra("longitude", 0), 1e-9);
        }
    }

    /** Searching 李四 from the conversation tab lists him under 联系人, and the chat record that holds the words; 差旅 finds the 审批 card. */
    @Test
    public void searchListsContactAndChatRecord() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            Activity main = loginToMain("13800000001");
            sendText("13800000002", "u1", "李四的周报已交");
            View root = main.getWindow().getDecorView();
            idleUntil(() -> find(root, "李四的周报已交") != null);
            byId(root, "search_button").performClick();
            Intent open = shadowOf(main).getNextStartedActivity();
            Activity search = Robolectric.buildActivity(
                    com.cyviro.smart_message.main_table.instant_message.message_search_view.SmartMessageSearchActivity.class, open).setup().get();
            View searchRoot = search.getWindow().getDecorView();
            idle(500);
            ((EditText) byId(searchRoot, "query")).setText("李四");
            // the typed words reach the search after a second's pause; the rows bind with them
            idleUntil(() -> find(searchRoot, "tv_name", "李四") != null);
            // below the contacts and groups, the chat record section
            RecyclerView all = (RecyclerView) rowOf(find(searchRoot, "tv_name", "李四")).getParent();
            scrollUntil(all, () -> find(searchRoot, "tv_content", "李四的周报已交") != null);
            // the micro-apps' cards come from the stand-in's global search alone
            ((EditText) byId(searchRoot, "query")).setText("差旅");
            scrollUntil(all, () -> find(searchRoot, "请审批：差旅报销") != null);
        }
    }

    /** Words that match nothing show 抱歉，没有找到 with them, and no button without a word beside it. */
    @Test
    public void searchMatchingNothingShowsNoticeOnly() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            Activity main = loginToMain("13800000001");
            byId(main.getWindow().getDecorView(), "search_button").performClick();
            org.robolectric.android.controller.ActivityController<?> search = Robolectric.buildActivity(
                    com.cyviro.smart_message.main_table.instant_message.message_search_view.SmartMessageSearchActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup();
            View searchRoot = search.get().getWindow().getDecorView();
            idle(500);
            ((EditText) byId(searchRoot, "query")).setText("无此词语");
            idleUntil(() -> find(searchRoot, "tv_no_search_data", "抱歉，没有找到 “无此词语” 相关的结果") != null);
            assertNull(wordlessButton(searchRoot));
            // 刷新 belongs to the server-error panel alone
            assertNull("刷新 shown", find(searchRoot, "刷新"));
            // closed as the user leaves it, so that no search of it runs on into the next test
            search.pause().stop().destroy();
        }
    }

    /** 研发 finds 研发群 and its chat record under 全部, 群组 and 聊天记录, and none of their rows shows a checkbox. */
    @Test
    public void searchRowsShowNoCheckbox() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            Activity main = loginToMain("13800000001");
            sendGroupText("13800000002", "g1", "研发进度同步");
            View root = main.getWindow().getDecorView();
            idleUntil(() -> find(root, "研发进度同步") != null);
            byId(root, "search_button").performClick();
            org.robolectric.android.controller.ActivityController<?> search = Robolectric.buildActivity(
                    com.cyviro.smart_message.main_table.instant_message.message_search_view.SmartMessageSearchActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup();
            View searchRoot = search.get().getWindow().getDecorView();
            idle(500);
            ((EditText) byId(searchRoot, "query")).setText("研发");
            // 全部 lists the group and the chat record; the tabs' pages add a row each, 群组 the group, 聊天记录 the record
            idleUntil(() -> count(searchRoot, "tv_group_name", "研发群") == 2);
            find(byId(searchRoot, "tb_title"), "群组").performClick();
            find(byId(searchRoot, "tb_title"), "聊天记录").performClick();
            idleUntil(() -> count(searchRoot, "tv_group_name", "研发群") == 4);
            assertEquals("rows showing a checkbox", 0, count(searchRoot, "radio_select", null));
            search.pause().stop().destroy();
        }
    }

    /** A shown button with no text on it. */
    private static View wordlessButton(View v) {
        if (v instanceof android.widget.Button && v.isShown() && ((TextView) v).getText().length() == 0) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = wordlessButton(((ViewGroup) v).getChildAt(i));
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- helpers

    /**
     * The tests of this class share one JVM: leave IM, and drop the singletons that hold the last test's IM session,
     * database and event subscribers, so that the next test starts as a fresh install does.
     */
    @After
    public void leaveIm() throws Exception {
        com.im.base.RongIM.getInstance().logout();
        clearStatic(RongIMClient.class, "instance");
        clearStatic(greendao.util.DataCenter.class, "dataCenter");
        clearStatic(greendao.greendao_helpher.GreenDaoHelper.class, "daoSession");
        clearStatic(com.im.event_bus.EventBus.class, "defaultInstance");
        java.lang.reflect.Field started = IMApplication.class.getDeclaredField("initialized");
        started.setAccessible(true);
        started.set(IMApplication.getInstance(), false);
    }

    private static void clearStatic(Class<?> type, String field) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    private interface Condition {
        boolean met();
    }

    private static void idleUntil(Condition condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(30);
        }
        assertTrue("timed out", condition.met());
    }

    /** Steps the list down a row at a time, from the top again at its end, until the condition holds. */
    private static void scrollUntil(RecyclerView list, Condition condition) throws InterruptedException {
        int[] row = {0};
        idleUntil(() -> {
            list.scrollToPosition(row[0]++ % Math.max(1, list.getAdapter().getItemCount()));
            return condition.met();
        });
    }

    private static void idle(int millis) throws InterruptedException {
        for (int i = 0; i < millis / 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    private static Activity loginToMain(String mobile) throws Exception {
        return loginToMain(mobile, null);
    }

    /** Logs in through the login screen, follows to the main screen and starts it, on the tab a notice names if table is set. */
    private static Activity loginToMain(String mobile, String table) throws Exception {
        PrefManager.saveAgreeService(true);
        App.getInstance().initAgreeService();
        AppStatusManager.getInstance().setAppStatus(1);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = login.getWindow().getDecorView();
        ((EditText) byId(root, "et_username")).setText(mobile);
        ((EditText) byId(root, "et_pwd")).setText("123456");
        ((android.widget.CompoundButton) byId(root, "radio_agree_xie_yi")).setChecked(true);
        byId(root, "layout_login").performClick();
        Intent next = nextStarted(login);
        assertEquals(UpdatePersonalDataActivity.class.getName(), next.getComponent().getClassName());
        Activity update = Robolectric.buildActivity(UpdatePersonalDataActivity.class, next).setup().get();
        Intent main = nextStarted(update);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Robolectric runs no services by itself: hand MainActivity's bindService the polling service's binder
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, TimeTaskService.class),
                Robolectric.setupService(TimeTaskService.class).onBind(null));
        if (table != null) {
            android.os.Bundle notice = new android.os.Bundle();
            notice.putString("toMainActivityTableType", table);
            main.putExtra("notice_enter_table", notice);
        }
        Activity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        idle(500);
        return activity;
    }

    private static Intent nextStarted(Activity from) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(20);
        }
        throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
    }

    private static View byId(View root, String name) {
        return root.findViewById(root.getResources().getIdentifier(name, "id", "com.cyviro.smart_message"));
    }

    /** Taps the conversation row with this text and starts the chat screen it opens. */
    private static Activity openChat(Activity main, String text) throws InterruptedException {
        rowOf(find(main.getWindow().getDecorView(), text)).performClick();
        idle(200);
        // rong://{package}/conversation/{type}?targetId=..., which ConversationActivity declares
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("rong", open.getData().getScheme());
        Activity chat = Robolectric.buildActivity(com.cyviro.smart_message.main_table.instant_message.zhixin.ConversationActivity.class, open).setup().get();
        idle(300);
        return chat;
    }

    private static View rowOf(View v) {
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Long-presses the nearest view around this one that takes a long press. */
    private static void longPress(View v) throws InterruptedException {
        while (!v.isLongClickable()) {
            v = (View) v.getParent();
        }
        v.performLongClick();
        idle(200);
    }

    /** Taps the nearest view around this one that takes a tap. */
    private static void clickRow(View v) throws InterruptedException {
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle(200);
    }

    /** Long-presses the list row that shows this text. */
    private static void longPressRow(View root, String text) throws InterruptedException {
        View v = find(root, text);
        assertNotNull(text, v);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performLongClick();
        idle(200);
    }

    /** A finger's tap at the middle of the view, sent to its window. */
    private static void touch(View root, View v) throws InterruptedException {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle(300);
    }

    /** Taps the item with this text in the menu that a long press opened. */
    private static void clickPopupItem(String text) throws InterruptedException {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no menu", popup);
        View item = find(popup.getContentView(), text);
        assertNotNull(text + " not in the menu", item);
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        idle(500);
    }

    /** Taps the button with this text in the dialog on top. */
    private static void clickDialogButton(String text) throws InterruptedException {
        idle(300);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        View button = find(dialog.getWindow().getDecorView(), text);
        assertNotNull(text + " not in the dialog", button);
        while (!button.hasOnClickListeners()) {
            button = (View) button.getParent();
        }
        button.performClick();
        idle(300);
    }

    /** A finger's drag from the middle of the view by dy pixels, sent to its window. */
    private static void drag(View root, View v, int dy) throws InterruptedException {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20 * i, android.view.MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 220, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
        idle(300);
    }

    /** The texts of the shown text views under v, top to bottom. */
    private static java.util.List<String> shownTexts(View v) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        if (v instanceof TextView && v.isShown()) {
            texts.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts.addAll(shownTexts(((ViewGroup) v).getChildAt(i)));
        }
        return texts;
    }

    /** How many shown views have this id, and this text where it is given. */
    private static int count(View v, String id, String text) {
        int n = v.getId() == v.getResources().getIdentifier(id, "id", "com.cyviro.smart_message") && v.isShown()
                && (text == null || text.contentEquals(((TextView) v).getText())) ? 1 : 0;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                n += count(((ViewGroup) v).getChildAt(i), id, text);
            }
        }
        return n;
    }

    /** The shown view with this id and text. */
    static View find(View v, String id, String text) {
        if (v instanceof TextView && v.getId() == v.getResources().getIdentifier(id, "id", "com.cyviro.smart_message")
                && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), id, text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Sends a text from another seeded account through the relay. */
    private static void sendText(String fromMobile, String toId, String text) throws Exception {
        send(fromMobile, 1, toId, "RC:TxtMsg", new JSONObject().put("content", text));
    }

    private static void sendGroupText(String fromMobile, String groupId, String text) throws Exception {
        send(fromMobile, 3, groupId, "RC:TxtMsg", new JSONObject().put("content", text));
    }

    private static void send(String fromMobile, int type, String toId, String objectName, JSONObject content) throws Exception {
        String im = new JSONObject(post("https://server.example/api/platform/v1/im/getToken", "{}", formLogin(fromMobile))).getString("data");
        JSONObject send = new JSONObject().put("token", im).put("conversationType", type).put("targetId", toId)
                .put("objectName", objectName).put("content", content.toString());
        post("https://server.example/im/send", send.toString(), null);
    }

    private static String formLogin(String mobile) throws Exception {
        String body = post("https://server.example/api/auth/authentication/form", "username=" + mobile + "&password=x", null);
        return new JSONObject(body).getJSONObject("data").getString("access_token");
    }

    private static String get(String url, String bearer) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestProperty("Authorization", "Bearer " + bearer);
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String post(String url, String body, String bearer) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (bearer != null) {
            c.setRequestProperty("Authorization", "Bearer " + bearer);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

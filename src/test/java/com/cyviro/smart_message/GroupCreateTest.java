package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import cache.PrefManager;
import cache.bean.TokenBean;
import com.cyviro.smart_message.main_table.instant_message.group_message.create_group.bean.RongIMGroupOption;
import com.cyviro.smart_message.server_interface.easeui.GroupManageInterface;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.interface_base_package.bean.GroupListResponse;
import com.zg.android_net.retrofit.RetrofitHandler;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import rx.Subscriber;

/** F1/F2: a group created as the create-group screen does reaches its other member: a ZX:TipMsg and the group in their list. */
@RunWith(RobolectricTestRunner.class)
public class GroupCreateTest {

    @Test
    public void createdGroupReachesTheOtherMember() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            PrefManager.saveAgreeService(true);
            App.getInstance().initAgreeService();
            signIn("13800000001");

            // the option as CreateGroupChooseMemberFragment.getGroupOption builds it for an ordinary group
            RongIMGroupOption option = new RongIMGroupOption();
            option.setType(10);
            option.setComment("");
            option.setOwner("u1");
            option.setCreator("u1");
            option.setUpdator("u1");
            option.setUserLimit(3000);
            option.setGroupMembers(new ArrayList<>(Collections.singletonList("u2")));
            option.setOnlyOwnerUpdate(1);
            option.setFreshViewHistory(1);
            option.setName("周会小组");
            AtomicReference<String> groupId = new AtomicReference<>();
            RetrofitHandler.getService(GroupManageInterface.class).createChatGroup(option).subscribe(
                    new Subscriber<JsonObjectResult<String>>() {
                        @Override public void onCompleted() { }
                        @Override public void onError(Throwable e) { throw new AssertionError(e); }
                        @Override public void onNext(JsonObjectResult<String> r) { groupId.set(r.getData()); }
                    });
            idleUntil(() -> groupId.get() != null);

            String u2 = signIn("13800000002");
            Map<String, Object> query = new HashMap<>();
            query.put("accountId", "u2");
            query.put("pageNum", 1);
            query.put("pageSize", 10000);
            query.put("isDelete", 1);
            AtomicReference<GroupListResponse> groups = new AtomicReference<>();
            RetrofitHandler.getService(GroupManageInterface.class).getGroupList(query).subscribe(
                    new Subscriber<JsonObjectResult<GroupListResponse>>() {
                        @Override public void onCompleted() { }
                        @Override public void onError(Throwable e) { throw new AssertionError(e); }
                        @Override public void onNext(JsonObjectResult<GroupListResponse> r) { groups.set(r.getData()); }
                    });
            idleUntil(() -> groups.get() != null);
            String listed = null;
            for (GroupListResponse.GroupAccountInfoBean g : groups.get().getResultList()) {
                if (groupId.get().equals(g.getId())) {
                    listed = g.getName();
                }
            }
            assertEquals("周会小组", listed);

            String im = new JSONObject(post("https://server.example/api/platform/v1/im/getToken", "{}", u2)).getString("data");
            JSONArray got = new JSONObject(post("https://server.example/im/poll",
                    new JSONObject().put("token", im).put("since", 0).put("waitMs", 5000).toString(), null)).getJSONArray("messages");
            JSONObject tip = got.getJSONObject(got.length() - 1);
            assertEquals("ZX:TipMsg", tip.getString("objectName"));
            assertEquals(3, tip.getInt("conversationType"));
            assertEquals(groupId.get(), tip.getString("targetId"));
        }
    }

    private static String signIn(String mobile) throws Exception {
        String body = post("https://server.example/api/auth/authentication/form", "username=" + mobile + "&password=x", null);
        TokenBean token = new TokenBean();
        token.setAccess_token(new JSONObject(body).getJSONObject("data").getString("access_token"));
        PrefManager.saveToken(token);
        return token.getAccess_token();
    }

    private interface Condition {
        boolean met();
    }

    private static void idleUntil(Condition condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.met());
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
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertNotNull(text);
            return text;
        }
    }
}

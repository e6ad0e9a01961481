// Stand-in server's REST API: the paths the app's Retrofit interfaces and raw HTTP calls name, each doing its work on the Store.
// Every answer is the envelope {code,msg,data,ctime}; M0000 is success, other codes carry the reason.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class Api {

    private final Store store;
    private final ImRelay relay;
    private final java.nio.file.Path objects;
    private final Map<String, Function<StubServer.Req, Object>> routes = new HashMap<>();
    /** PC login codes the phone has seen: scanned, approved or cancelled. */
    private final Map<String, String> authCodes = new java.util.concurrent.ConcurrentHashMap<>();
    /** Mobiles whose SMS code passed sms/checkCode and that have not reset their password since. */
    private final java.util.Set<String> smsChecked = java.util.concurrent.ConcurrentHashMap.newKeySet();
    /** Paths that answer without a bearer token. */
    private static final List<String> OPEN = List.of("/api/auth/authentication/form", "/api/auth/oauth/token",
            "/api/refresh/token", "/api/app/login", "/api/contact/v1/openReg/", "/api/contact/v1/account/sms/",
            "/api/contact/v1/account/checkMobile", "/api/contact/v1/account/resetPassword", "/api/platform/v1/version/",
            "/download/", "/rpverify/");

    Api(Store store, ImRelay relay, java.nio.file.Path objects) {
        this.objects = objects;
        this.store = store;
        this.relay = relay;
        // auth (raw HTTP form posts)
        route("POST /api/auth/authentication/form", this::formLogin);
        route("POST /api/app/login", this::formLogin);
        route("POST /api/auth/oauth/token", this::refresh);
        route("POST /api/refresh/token", this::refresh);
        route("GET /api/auth/oauth/getAuthCode", r -> StubServer.ok(store.newToken()));
        route("GET /api/auth/oauth/removeToken", this::logout);
        route("GET /api/auth/mobileAuthEndPoint/getPcLoginStatus", r -> StubServer.ok(pcDevice(r.accountId)));
        route("GET /api/auth/mobileAuthEndPoint/getMyDeviceList", r -> StubServer.ok(store.filter("devices", "accountId", r.accountId)));
        route("POST /api/auth/mobileAuthEndPoint/scanSuccess", r -> {
            authCodes.putIfAbsent(String.valueOf(r.q("authUniqueCode")), "scanned");
            return StubServer.ok(authResult(r.q("authUniqueCode")));
        });
        route("POST /api/auth/mobileAuthEndPoint/authLogin", this::pcAuthLogin);
        route("POST /api/auth/zxScanCode/deviceCancelRequest", this::pcAuthCancel);
        route("POST /api/auth/mobileAuthEndPoint/outLoginPc", this::pcLogout);
        // account (LoginInterface)
        route("POST /api/contact/v1/account/loginInfo", this::loginInfo);
        route("GET /api/contact/v1/account/myInfo", r -> StubServer.ok(userMessage(r.accountId)));
        route("GET /api/contact/v1/account/userDetail", r -> userOrFail(r.q("accountId"), r.accountId));
        route("GET /api/contact/v1/account/userDetailWithHide", r -> userOrFail(r.q("userId")));
        route("GET /api/contact/v1/account/hideState", r -> StubServer.ok(userMessage(r.accountId)));
        route("POST /api/contact/v1/account/saveHideState", this::saveHideState);
        route("GET /api/contact/v1/account/properties", this::getSettings);
        route("POST /api/contact/v1/account/properties/save", this::saveSetting);
        route("POST /api/contact/v1/account/updateUserInfo", this::updateUserInfo);
        route("POST /api/contact/v1/account/sms/getCode", this::sendSmsCode);
        route("POST /api/contact/v1/account/sms/checkCode", this::checkSmsCode);
        route("GET /api/contact/v1/account/checkMobile", r -> StubServer.ok(store.accountByMobile(r.q("mobile")) != null));
        route("POST /api/contact/v1/account/resetPassword", this::resetPassword);
        route("POST /api/contact/v1/account/updatePassword", this::updatePassword);
        route("POST /api/push/v1/device/save", this::saveDevice);
        route("POST /api/platform/v1/im/getToken", r -> StubServer.ok(store.imTokenFor(r.accountId)));
        // register
        route("GET /api/contact/v1/openReg/reg/get_sms_code", this::registerSmsCode);
        route("POST /api/contact/v1/openReg/reg/check_sms_code", this::registerCheckCode);
        // R3005 is the code the app stops on: the mobile is already registered.
        route("GET /api/contact/v1/openReg/reg/check_account_reg", r -> StubServer.ok(bStatus(
                store.accountByMobile(r.q("mobile")) == null ? "R1001" : "R3005",
                store.accountByMobile(r.q("mobile")) == null ? "未注册" : "该手机号已注册，请直接登录")));
        route("POST /api/contact/v1/openReg/reg/account_reg", this::register);
        // contacts and organisation
        route("GET /api/contact/v1/orInv/contactV2/pageListByCorpId", this::corpUsers);
        route("GET /api/contact/v1/orInv/contactV2/sub_dept_user_pagelistV3", this::deptUsers);
        route("POST /api/contact/v1/orInv/contactV2/getContract", this::contract);
        route("GET /api/contact/v1/orInv/contactV2/getCreateOrPlusGroupOutsource", this::groupStructure);
        route("GET /api/contact/v1/change/getChangeResultData", this::changedUsers);
        route("POST /api/contact/v1/account/getAccountBySearchOrganizationV2", this::searchUsers);
        // groups
        route("POST /api/chat/v1/group/create", this::createGroup);
        route("POST /api/chat/v1/group/dismiss", this::dismissGroup);
        route("POST /api/chat/v1/group/join", r -> changeMembers(r, true));
        route("POST /api/chat/v1/group/quit", r -> changeMembers(r, false));
        route("POST /api/chat/v1/group/update", this::updateGroup);
        route("POST /api/chat/v1/group/transferGroup", this::transferGroup);
        route("POST /api/chat/v1/group/get", this::getGroup);
        route("POST /api/chat/v1/group/getGroupByAccount", this::groupList);
        route("POST /api/chat/v1/group/getGroupByAccountVo", this::groupList);
        route("POST /api/chat/v1/group/getGroupBySearch", this::searchGroups);
        // group robots (store "robots": one entry per robot and group)
        route("GET /api/chat/v1/robot_info/get_robot_info", this::robotInfo);
        route("POST /api/chat/v1/robot_info/update_name", this::renameRobot);
        route("POST /api/chat/v1/robot_info/del_robot_from_group", this::removeRobot);
        // @待办 to-dos, sent into the group as ZX:ToDoMsg
        route("POST /api/todo/v1/todoList/addOrUpdateTodoList", this::addTodo);
        // conversations: gather units (storages), top/disturb, server time, datasyn
        route("GET /api/chat/v1/storage/getTopAndDisturbList", this::topAndDisturb);
        route("POST /api/chat/v1/session/setSessionTopAndDisturb", this::setSession);
        route("POST /api/chat/v1/storage/create", this::createStorage);
        route("POST /api/chat/v1/storage/edit", this::renameStorage);
        route("POST /api/chat/v1/storage/delete", this::deleteStorage);
        route("GET /api/chat/v1/storage/setStorageTop", this::topStorage);
        route("POST /api/chat/v1/storage/joinStorage", this::joinStorage);
        route("POST /api/chat/v1/storage/quitStorage", this::quitStorage);
        route("GET /api/chat/v1/backStage/getNowTime", r -> StubServer.ok(String.valueOf(System.currentTimeMillis())));
        route("POST /api/chat/v1/datasyn/getRcMessageBySessionList", this::datasyn);
        route("POST /api/chat/v1/datasyn/getRcMessageBySessionListVo", this::datasyn);
        route("POST /api/chat/v1/datasyn/deleteMessage", this::datasynDelete);
        // micro-apps, version, notices, logs
        route("GET /api/microapp/v1/micro_app/list_enable_appsAndType", this::microApps);
        route("GET /api/microapp/v1/micro_app/list_enable_apps", r -> StubServer.ok(store.filter("microApps", "corpId", r.q("corpId"))));
        route("GET /api/platform/v1/version/selectZxNewVersion", this::versions);
        route("GET /api/notification/v1/popup", this::popup);
        route("POST /api/search/v1/search", this::globalSearch);
        route("POST /api/search/v1/searchByType", this::searchByType);
        route("POST /api/log/appoperation/create", r -> StubServer.ok("ok"));
        // action centre
        route("POST /api/action/api/main/init", this::actionInit);
        route("POST /api/action/api/main/page", this::actionPage);
        route("POST /api/action/api/main/typeCount", this::actionPage);
        route("POST /api/action/api/main/get", this::actionGet);
        route("POST /api/action/api/main/done", r -> actionStatus(r, 0));
        route("POST /api/action/api/main/revert", r -> actionStatus(r, 1));
        route("POST /api/action/api/main/digitalAndCircleCount", this::actionCount);
        route("POST /api/action/api/main/detail", this::actionGet);
        route("POST /api/action/api/main/buttonClick", this::actionButton);
        route("POST /api/action/api/main/readByParam", this::actionReadAll);
        route("POST /api/action/api/main/readByParamWithPage", r -> { actionReadAll(r); return actionPage(r); });
        route("POST /api/action/api/main/doneWithPage", r -> actionStatusWithPage(r, 0));
        route("POST /api/action/api/main/revertWithPage", r -> actionStatusWithPage(r, 1));
        route("POST /api/action/api/sub/init", this::actionClassify);
        route("POST /api/action/api/sub/typeCount", this::actionClassify);
        route("POST /api/action/api/sub/readByParam", this::actionReadAll);
        // camera monitoring (store "cameras", "cameraAlerts", "cameraConcerns"), hand-clap, clock-in
        route("GET /api/api/camera/v1/factory/getConsoleIp", r -> StubServer.ok(store.find("cameraConsoles", "corpId", r.q("corpId"))));
        route("GET /api/api/camera/v1/factory/isConcern", r -> StubServer.ok(concern(r) != null));
        route("GET /api/api/camera/v1/factory/addConcern", r -> setConcern(r, true));
        route("GET /api/api/camera/v1/factory/delConcern", r -> setConcern(r, false));
        route("GET /api/api/camera/v1/alertRecord/getAlertRecord", this::alertRecord);
        route("GET /api/api/camera/v1/alertRecord/getDistinguishRecord", r -> cameraInfo(store.find("cameras", "chanId", lastSegment(r)), null));
        route("POST /api/handclap/v1/send/getTagByAccount", r -> StubServer.ok(store.filter("handClapTags", "corpId", r.q("corpId"))));
        route("POST /api/handclap/v1/send/message", this::handClapSend);
        route("POST /api/location/v1/sign/officeSign", this::sign);
        route("POST /api/location/v1/sign/officeSignV2", this::sign);
        // documents
        route("POST /api/doc/v2/file/v1/folder/list", this::docList);
        route("POST /api/doc/v2/file/v1/folder/create", r -> docCreate(r, true));
        route("POST /api/doc/v2/file/v1/create", r -> docCreate(r, false));
        route("POST /api/doc/v2/file/v1/search/file", this::docSearch);
        route("POST /api/doc/v2/file/v1/search/folder", this::docSearch);
        route("GET /api/doc/v2/file/v1/search/history", this::docSearchHistory);
        route("POST /api/doc/v2/file/v1/search/history/clear", this::docSearchClear);
        // subscriptions, mail, group corp list
        route("POST /api/subscribe/v1/subscribe/appList", this::subscribedApps);
        route("POST /api/subscribe/v1/subscribe/updateAppList", this::updateSubscribedApps);
        route("POST /api/subscribe/v1/subscribe/memberList", this::subscribedMembers);
        route("GET /api/mail/v3/mail/unreadCount", this::mailUnread);
        route("GET /api/chat/v1/group/getAddGroupCorpList", this::groupCorpList);
        route("POST /api/oss/v1/oss/uploadImage", this::uploadImage);
        // OSS credentials and URLs
        route("POST /api/oss/v1/oss/securityToken", this::sts);
        // The URL comes back exactly as sent. Nothing is signed here, so no signature, expiry or
        // access parameters are added, as a URL-signing service would add them.
        route("POST /api/oss/v1/oss/getSignedUrl", r -> StubServer.ok(r.q("url")));
        route("POST /api/oss/v1/oss/getUrlInfo", this::urlInfo);
        route("GET /api/oss/v1/secret", this::fileKeys);
        // profile after registering, organisations, invitations, platform membership, my details, real name,
        // account cancellation, workbench banner, association news ("/*" ends a path with an id in it)
        route("POST /api/contact/v1/industry/list", this::industryPage);
        route("GET /api/contact/v1/openReg/reg/get_region_list", r -> StubServer.ok(storeArray("regions")));
        route("POST /api/contact/v1/openReg/reg/account_ext_info", this::saveExtInfo);
        route("POST /api/contact/v1/openReg/searchCorp", this::searchCorp);
        route("POST /api/contact/v1/orInv/joinCorp", this::joinCorp);
        route("POST /api/contact/v1/orInv/contactV2/contactUs/save", this::contactUs);
        route("GET /api/contact/v1/orInv/getShowInvPage", r -> StubServer.ok(inviteDepts(r.accountId, r.q("corpId")).size()));
        route("GET /api/contact/v1/orInv/getInvDepts", r -> StubServer.ok(inviteDepts(r.accountId, r.q("corpId"))));
        route("POST /api/contact/v1/orInv/genInviteParams", this::genInvite);
        route("GET /api/contact/v1/orInv/refreshCodes/*", this::refreshInvite);
        route("POST /api/contact/v1/orInv/invCorpByMobiles", this::inviteMobiles);
        route("GET /api/contact/v1/outsourceSetting/selectOutsourceSettingApp", this::myCorps);
        route("POST /api/contact/v1/orInv/genInviteParamsOutsource", this::genOutsourceInvite);
        route("POST /api/contact/v1/outsourceTags/selTags", r -> StubServer.ok(r.q("corpId") == null ? List.of() : storeList("outsourceTags", "corpId", r.q("corpId"))));
        route("POST /api/contact/v1/orInv/orInvCodes/updateInvCodesTags", this::setOutsourceTags);
        route("POST /api/contact/v1/orInv/contactV2/platformCorp/get/*", this::platformCorp);
        route("POST /api/contact/v1/orInv/contactV2/queryMemberApply", this::memberApply);
        route("POST /api/contact/v1/orInv/contactV2/submitMemberApply", this::submitMemberApply);
        route("GET /api/contact/v1/orInv/contactV2/getApplyHistory", this::applyHistory);
        route("GET /api/contact/v1/orInv/contactV2/myInfo", this::myDetail);
        route("POST /api/contact/v1/orInv/contactV2/account/modifyMyInfo", this::modifyMyInfo);
        route("GET /api/contact/v1/ali/auth/getToken", this::realNameToken);
        route("GET /api/contact/v1/ali/auth/queryResult", this::realNameResult);
        route("POST /api/contact/v1/ali/auth/certify", this::realNameResult);
        route("GET /api/contact/v1/ali/auth/aliExceptionHandler", this::realNameException);
        // the verification service's part: the SDK stand-in records a session's result by its token
        route("POST /rpverify/result", this::realNameVerdict);
        route("GET /api/contact/v1/account/cancel/get_cancel_agreement", r -> StubServer.ok(store.data.get("cancelAgreement")));
        route("GET /api/contact/v1/account/cancel/corps_cancel", this::myCorps);
        route("POST /api/contact/v1/account/cancel/account_cancel_apply", this::cancelApply);
        route("POST /api/contact/v1/corp/getCorpExtInfo", this::corpExtInfo);
        route("GET /api/news/v1/zx-news/getSectionByCpId", this::newsSections);
        route("GET /api/news/v1/zx-news/getPageNewsList", this::newsPage);
    }

    private void route(String key, Function<StubServer.Req, Object> f) {
        routes.put(key, f);
    }

    StubServer.Res handle(StubServer.Req req) throws java.io.IOException {
        String key = req.method + " " + req.path;
        Function<StubServer.Req, Object> f = routes.get(key);
        if (f == null && req.path.startsWith("/api/notification/v1/popup/")) f = routes.get("GET /api/notification/v1/popup");
        if (f == null && req.path.startsWith("/download/")) return download(req);
        if (f == null) f = routes.get(req.method + " " + req.path.substring(0, req.path.lastIndexOf('/') + 1) + "*");
        if (f == null && req.path.startsWith("/api/api/camera/v1/")) f = routes.get(req.method + " " + req.path.substring(0, req.path.lastIndexOf('/')));
        if (f == null) return null;
        boolean open = OPEN.stream().anyMatch(req.path::startsWith);
        if (!open && req.accountId == null) {
            return StubServer.Res.json(StubServer.fail("O_T_001", "登录已过期"));
        }
        return StubServer.Res.json(f.apply(req));
    }

    // ---- auth ----

    private Object formLogin(StubServer.Req r) {
        String mobile = r.q("username");
        String password = r.q("password");
        if (mobile == null || mobile.isEmpty()) return StubServer.fail("A0001", "请输入手机号");
        if (password == null || password.isEmpty()) return StubServer.fail("A0002", "请输入密码");
        JsonObject account = store.accountByMobile(mobile);
        if (account == null) return StubServer.fail("A0003", "该手机号未注册");
        // The password arrives RSA-encrypted with a key whose private half nobody here has: it can't be read.
        return StubServer.ok(store.issueTokens(account.get("id").getAsString()));
    }

    private Object refresh(StubServer.Req r) {
        String accountId = store.refreshTokens.remove(String.valueOf(r.q("refresh_token")));
        if (accountId == null) return StubServer.fail("O_T_003", "刷新令牌已过期，请重新登录");
        return StubServer.ok(store.issueTokens(accountId));
    }

    private Object logout(StubServer.Req r) {
        store.accessTokens.values().removeIf(r.accountId::equals);
        store.refreshTokens.values().removeIf(r.accountId::equals);
        store.save();
        return StubServer.ok("ok");
    }

    private Object pcDevice(String accountId) {
        for (JsonObject d : store.filter("devices", "accountId", accountId)) {
            if ("pc".equals(str(d, "clientType")) && d.has("online") && d.get("online").getAsBoolean()) return d;
        }
        return null;
    }

    private Object authResult(String code) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("authUniqueCode", code);
        m.put("deviceName", "PC");
        return m;
    }

    /** Approves the PC login of the code: the device goes online. Data comes back only for a refused (empty, cancelled or used) code. */
    private Object pcAuthLogin(StubServer.Req r) {
        String code = r.q("authUniqueCode");
        if (code == null || code.isEmpty() || "cancelled".equals(authCodes.get(code)) || "approved".equals(authCodes.get(code))) {
            return StubServer.ok(authResult(code));
        }
        authCodes.put(code, "approved");
        JsonObject d = new JsonObject();
        d.addProperty("deviceId", store.newToken());
        d.addProperty("accountId", r.accountId);
        d.addProperty("deviceName", "PC");
        d.addProperty("deviceCode", "PC");
        d.addProperty("clientType", "pc");
        d.addProperty("loginTime", System.currentTimeMillis());
        d.addProperty("loginTimeLongStr", String.valueOf(System.currentTimeMillis()));
        d.addProperty("loginIp", r.remote);
        d.addProperty("location", "");
        d.addProperty("online", true);
        d.addProperty("onLineStatus", 1);
        store.array("devices").add(d);
        store.save();
        return StubServer.ok(null);
    }

    /** Cancels a PC login request that the phone has not approved. */
    private Object pcAuthCancel(StubServer.Req r) {
        String code = r.q("authUniqueCode");
        if (code == null || code.isEmpty()) return StubServer.fail("D0002", "登录请求不存在");
        if ("approved".equals(authCodes.get(code))) return StubServer.fail("D0003", "该登录已确认，无法取消");
        authCodes.put(code, "cancelled");
        return StubServer.ok("cancelled");
    }

    /** The phone's login: its device (the deviceId it sends) is recorded online with the request's IP, then the user comes back. */
    private Object loginInfo(StubServer.Req r) {
        String deviceId = r.q("deviceId");
        if (deviceId != null && !deviceId.isEmpty()) {
            JsonObject d = null;
            for (JsonObject o : store.filter("devices", "accountId", r.accountId)) {
                if (deviceId.equals(str(o, "deviceId"))) d = o;
            }
            if (d == null) {
                d = new JsonObject();
                d.addProperty("deviceId", deviceId);
                d.addProperty("accountId", r.accountId);
                store.array("devices").add(d);
            }
            for (String k : new String[] {"clientType", "deviceName", "deviceCode", "location"}) d.addProperty(k, r.q(k));
            d.addProperty("loginIp", r.remote);
            d.addProperty("loginTime", System.currentTimeMillis());
            d.addProperty("loginTimeLongStr", String.valueOf(System.currentTimeMillis()));
            d.addProperty("online", true);
            d.addProperty("onLineStatus", 1);
            store.save();
        }
        return StubServer.ok(userMessage(r.accountId));
    }

    private Object pcLogout(StubServer.Req r) {
        JsonObject d = store.find("devices", "deviceId", r.q("deviceId"));
        if (d == null) return StubServer.fail("D0001", "设备不存在");
        d.addProperty("online", false);
        d.addProperty("onLineStatus", 0);
        store.save();
        return StubServer.ok("ok");
    }

    // ---- account ----

    JsonObject userMessage(String accountId) {
        JsonObject a = store.account(accountId);
        if (a == null) return null;
        JsonObject u = a.deepCopy();
        u.remove("corpId");
        u.remove("deptId");
        u.remove("corpUserId");
        u.addProperty("userAvatar", a.get("avatar").getAsString());
        u.addProperty("isHide", isHide(accountId));
        platformMember(u, accountId);
        if (!u.has("status")) u.addProperty("status", 1);
        JsonArray corpUsers = new JsonArray();
        for (JsonObject member : memberships(a)) corpUsers.add(companyUser(member));
        u.add("corpUsers", corpUsers);
        return u;
    }

    /** The account as a member of each company it is in: its own, then the further ones (seed "moreCorps": corpId, corpUserId, deptId each). */
    private List<JsonObject> memberships(JsonObject a) {
        List<JsonObject> out = new ArrayList<>();
        if (a.has("corpId")) out.add(a);
        for (JsonElement more : a.has("moreCorps") ? a.getAsJsonArray("moreCorps") : new JsonArray()) {
            JsonObject member = a.deepCopy();
            member.remove("deptId");
            for (Map.Entry<String, JsonElement> e : more.getAsJsonObject().entrySet()) member.add(e.getKey(), e.getValue());
            out.add(member);
        }
        return out;
    }

    /** The members whose company or department (field corpId or deptId) is the value, an account once per company it is in. */
    private List<JsonObject> members(String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.array("accounts")) {
            for (JsonObject m : memberships(e.getAsJsonObject())) {
                if (value == null || value.equals(str(m, field))) out.add(m);
            }
        }
        return out;
    }

    private int isHide(String accountId) {
        JsonObject hide = store.data.getAsJsonObject("hideState");
        return hide.has(accountId) && "1".equals(hide.get(accountId).getAsString()) ? 1 : 0;
    }

    /** The people in the department and its sub-departments. */
    private int deptUserCount(String deptId) {
        int n = members("deptId", deptId).size();
        for (JsonObject d : store.filter("depts", "pid", deptId)) n += deptUserCount(d.get("id").getAsString());
        return n;
    }

    private JsonObject deptView(JsonObject d) {
        JsonObject v = d.deepCopy();
        v.addProperty("userCnt", deptUserCount(d.get("id").getAsString()));
        return v;
    }

    JsonObject companyUser(JsonObject a) {
        JsonObject corp = store.find("corps", "id", a.get("corpId").getAsString());
        JsonObject cu = new JsonObject();
        cu.addProperty("id", a.get("corpUserId").getAsString());
        cu.addProperty("accountId", a.get("id").getAsString());
        cu.addProperty("corpId", a.get("corpId").getAsString());
        cu.addProperty("name", a.get("name").getAsString());
        cu.addProperty("mobile", a.get("mobile").getAsString());
        cu.addProperty("corpType", 0);
        JsonArray deptNames = new JsonArray();
        JsonObject dept = store.find("depts", "id", a.has("deptId") ? a.get("deptId").getAsString() : null);
        if (dept != null) deptNames.add(dept.get("name").getAsString());
        cu.add("deptNameList", deptNames);
        if (corp != null) {
            JsonObject c = corp.deepCopy();
            c.remove("zxCorpModelDTO");
            c.addProperty("userCnt", members("corpId", corp.get("id").getAsString()).size());
            JsonArray depts = new JsonArray();
            if (dept != null) depts.add(deptView(dept));
            c.add("depts", depts);
            cu.add("corp", c);
            cu.add("zxCorpModelDTO", corp.get("zxCorpModelDTO"));
        }
        return cu;
    }

    private Object userOrFail(String accountId) {
        JsonObject u = userMessage(accountId);
        return u == null ? StubServer.fail("M_U_001", "用户不存在") : StubServer.ok(u);
    }

    /** The user as the viewer sees them: visibleState 1 when both are in the same company. */
    private Object userOrFail(String accountId, String viewer) {
        JsonObject u = userMessage(accountId);
        if (u == null) return StubServer.fail("M_U_001", "用户不存在");
        JsonObject a = store.account(accountId);
        JsonObject v = store.account(viewer);
        boolean sameCorp = v != null && memberships(a).stream().anyMatch(m -> memberOf(viewer, str(m, "corpId")));
        u.addProperty("visibleState", sameCorp ? 1 : 0);
        return StubServer.ok(u);
    }

    private Object saveHideState(StubServer.Req r) {
        store.data.getAsJsonObject("hideState").addProperty(r.accountId, String.valueOf(r.q("propertiesValue")));
        store.account(r.accountId).addProperty("iuTime", System.currentTimeMillis());
        store.save();
        return StubServer.ok("ok");
    }

    private Object getSettings(StubServer.Req r) {
        JsonObject all = store.data.getAsJsonObject("settings");
        JsonObject mine = all.has(r.accountId) ? all.getAsJsonObject(r.accountId) : new JsonObject();
        return StubServer.ok(mine);
    }

    private Object saveSetting(StubServer.Req r) {
        JsonObject all = store.data.getAsJsonObject("settings");
        if (!all.has(r.accountId)) all.add(r.accountId, new JsonObject());
        String key = r.q("propertiesKey");
        if (key == null) return StubServer.fail("S0001", "缺少设置项");
        all.getAsJsonObject(r.accountId).addProperty(key, r.q("propertiesValue"));
        store.save();
        return StubServer.ok("ok");
    }

    private Object updateUserInfo(StubServer.Req r) {
        JsonObject a = store.account(r.accountId);
        for (String field : new String[] {"avatar", "mobile", "nickName", "name"}) {
            if (r.q(field) != null) a.addProperty(field, r.q(field));
        }
        a.addProperty("iuTime", System.currentTimeMillis());
        store.save();
        return StubServer.ok("ok");
    }

    /** Passwords arrive here in plain text: the old one must match what was set here last, if anything was. */
    private Object updatePassword(StubServer.Req r) {
        String old = r.q("oldPassword");
        String now = r.q("newPassword");
        if (now == null || now.isEmpty()) return StubServer.fail("P0001", "新密码不能为空");
        if (old == null || old.isEmpty()) return StubServer.fail("P0002", "原密码不能为空");
        JsonObject passwords = store.data.getAsJsonObject("passwords");
        if (passwords.has(r.accountId) && !passwords.get(r.accountId).getAsString().equals(old)) return StubServer.fail("P0003", "原密码错误");
        passwords.addProperty(r.accountId, now);
        store.save();
        return StubServer.ok("ok");
    }

    private Object sendSmsCode(StubServer.Req r) {
        String mobile = r.q("mobile");
        if (mobile == null || mobile.isEmpty()) return StubServer.fail("S0001", "请输入手机号");
        String code = store.newSmsCode();
        store.smsCodes.put(mobile, code);
        // No text message goes out. The code is only printed to the server's standard output, and
        // whoever runs the server reads it from there.
        System.out.println("SMS code for " + mobile + ": " + code);
        return StubServer.ok("ok");
    }

    private Object checkSmsCode(StubServer.Req r) {
        String expected = store.smsCodes.get(String.valueOf(r.q("mobile")));
        if (expected == null || !expected.equals(r.q("code"))) return StubServer.fail("S0002", "验证码错误");
        smsChecked.add(r.q("mobile"));
        return StubServer.ok("ok");
    }

    /**
     * Sets the mobile's password (it arrives in plain text) and keeps it as updatePassword does: for a mobile that passed
     * its SMS check just before (password recovery; the check is used up), or from a session signed in as that mobile's
     * account (the initial-password change).
     */
    private Object resetPassword(StubServer.Req r) {
        String mobile = r.q("mobile");
        JsonObject account = store.accountByMobile(mobile);
        if (account == null) return StubServer.fail("A0003", "该手机号未注册");
        if (blank(r.q("password"))) return StubServer.fail("P0001", "新密码不能为空");
        String id = account.get("id").getAsString();
        if (!smsChecked.remove(mobile) && !id.equals(r.accountId)) return StubServer.fail("P0004", "请先完成短信验证");
        store.data.getAsJsonObject("passwords").addProperty(id, r.q("password"));
        store.save();
        return StubServer.ok("ok");
    }

    private Object saveDevice(StubServer.Req r) {
        JsonObject a = store.account(r.accountId);
        a.addProperty("gtClientId", String.valueOf(r.q("gtClientId")));
        store.save();
        return StubServer.ok("ok");
    }

    // ---- register ----

    private static Map<String, Object> bStatus(String code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bCode", code);
        m.put("bMsg", msg);
        return m;
    }

    private Object registerSmsCode(StubServer.Req r) {
        String mobile = r.q("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) return StubServer.ok(bStatus("R3005", "手机号格式错误"));
        String code = store.newSmsCode();
        store.smsCodes.put(mobile, code);
        // As in sendSmsCode, the registration code is only printed to standard output and is never
        // sent to the phone.
        System.out.println("SMS code for " + mobile + ": " + code);
        return StubServer.ok(bStatus("R1001", "验证码已发送"));
    }

    private Object registerCheckCode(StubServer.Req r) {
        String expected = store.smsCodes.get(String.valueOf(r.q("mobile")));
        boolean ok = expected != null && expected.equals(r.q("code"));
        return StubServer.ok(ok ? bStatus("R0000", "验证成功") : bStatus("R3006", "验证码错误"));
    }

    private Object register(StubServer.Req r) {
        String mobile = r.q("mobile");
        if (store.accountByMobile(mobile) != null) return StubServer.ok(bStatus("R1002", "该手机号已注册"));
        String expected = store.smsCodes.get(String.valueOf(mobile));
        if (expected == null || !expected.equals(r.q("smsCode"))) return StubServer.ok(bStatus("R3006", "验证码错误"));
        if (r.q("password") == null || r.q("password").isEmpty()) return StubServer.ok(bStatus("E0001", "密码不能为空"));
        JsonObject a = new JsonObject();
        a.addProperty("id", "u" + (store.array("accounts").size() + 1) + "_" + mobile.substring(7));
        a.addProperty("mobile", mobile);
        a.addProperty("name", mobile);
        a.addProperty("nickName", mobile);
        a.addProperty("gender", 0);
        a.addProperty("avatar", "");
        // 0 until the profile after registering is saved: a login then opens the profile screen
        a.addProperty("status", 0);
        store.array("accounts").add(a);
        store.save();
        return StubServer.ok(bStatus("R0000", "注册成功"));
    }

    // ---- contacts ----

    private JsonObject contact(JsonObject a) {
        JsonObject c = new JsonObject();
        c.addProperty("id", a.has("corpUserId") ? a.get("corpUserId").getAsString() : a.get("id").getAsString());
        c.addProperty("accountId", a.get("id").getAsString());
        c.addProperty("name", a.get("name").getAsString());
        c.addProperty("nickName", a.get("nickName").getAsString());
        c.addProperty("mobile", a.get("mobile").getAsString());
        c.addProperty("avatar", a.get("avatar").getAsString());
        c.addProperty("corpId", a.has("corpId") ? a.get("corpId").getAsString() : "");
        c.addProperty("deptId", a.has("deptId") ? a.get("deptId").getAsString() : "");
        c.addProperty("imAccount", a.get("id").getAsString());
        c.addProperty("isHide", isHide(a.get("id").getAsString()));
        JsonObject corp = store.find("corps", "id", a.has("corpId") ? a.get("corpId").getAsString() : null);
        c.addProperty("corpName", corp == null ? "" : corp.get("name").getAsString());
        JsonArray deptNames = new JsonArray();
        JsonObject dept = store.find("depts", "id", a.has("deptId") ? a.get("deptId").getAsString() : null);
        if (dept != null) deptNames.add(dept.get("name").getAsString());
        c.add("deptNameList", deptNames);
        return c;
    }

    /** The accounts changed (profile, privacy) after lastUpdatedTime, as the app's UserUpdateBean. */
    private Object changedUsers(StubServer.Req r) {
        long since = r.q("lastUpdatedTime") == null ? 0 : Long.parseLong(r.q("lastUpdatedTime"));
        JsonArray out = new JsonArray();
        for (JsonElement e : store.array("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (!a.has("iuTime") || a.get("iuTime").getAsLong() <= since) continue;
            JsonObject u = new JsonObject();
            u.addProperty("accountId", a.get("id").getAsString());
            u.addProperty("iuTime", a.get("iuTime").getAsLong());
            u.add("accountInfomationDTO", userMessage(a.get("id").getAsString()));
            out.add(u);
        }
        return StubServer.ok(out);
    }

    private Object corpUsers(StubServer.Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject a : members("corpId", r.q("corpId"))) list.add(contact(a));
        JsonObject page = new JsonObject();
        page.add("list", list);
        JsonObject cfg = new JsonObject();
        cfg.addProperty("hasNextPage", false);
        page.add("pageConfig", cfg);
        return StubServer.ok(page);
    }

    private Object deptUsers(StubServer.Req r) {
        String pid = r.q("pid") == null || r.q("pid").isEmpty() ? "0" : r.q("pid");
        JsonObject out = new JsonObject();
        JsonArray depts = new JsonArray();
        JsonArray users = new JsonArray();
        for (JsonObject d : store.filter("depts", "corpId", r.q("corpId"))) {
            if (pid.equals(d.get("pid").getAsString())) depts.add(deptView(d));
        }
        for (JsonObject a : members("deptId", pid)) users.add(contact(a));
        JsonObject deptPage = new JsonObject();
        deptPage.add("list", depts);
        JsonObject userPage = new JsonObject();
        userPage.add("list", users);
        out.add("depts", deptPage);
        out.add("users", userPage);
        return StubServer.ok(out);
    }

    /** The directory tree (type 0: the caller's own company, its root department's people and sub-departments; type 1 external: none). */
    private Object contract(StubServer.Req r) {
        JsonArray out = new JsonArray();
        JsonObject me = store.account(r.accountId);
        if (!"0".equals(r.q("type")) || me == null || !me.has("corpId")) return StubServer.ok(out);
        JsonObject corp = store.find("corps", "id", me.get("corpId").getAsString());
        if (corp == null) return StubServer.ok(out);
        String corpId = corp.get("id").getAsString();
        String rootId = corp.get("rootDeptId").getAsString();
        JsonObject node = directoryNode(corpId, 3, corp.get("name").getAsString(), corp, 1);
        node.addProperty("num", members("corpId", corpId).size());
        node.addProperty("inTeam", true);
        node.addProperty("corpAndCorpRelType", "0"); // the caller's own company
        JsonArray children = node.getAsJsonArray("children");
        for (JsonObject a : members("deptId", rootId)) {
            JsonObject p = directoryNode(a.get("id").getAsString(), 5, a.get("name").getAsString(), corp, 2);
            JsonObject user = new JsonObject();
            user.addProperty("accountId", a.get("id").getAsString());
            p.add("user", user);
            p.addProperty("userId", a.get("id").getAsString());
            children.add(p);
        }
        for (JsonObject d : store.filter("depts", "pid", rootId)) {
            JsonObject n = directoryNode(d.get("id").getAsString(), 4, d.get("name").getAsString(), corp, 2);
            n.addProperty("deptId", d.get("id").getAsString());
            n.addProperty("num", members("deptId", d.get("id").getAsString()).size());
            JsonObject dept = new JsonObject();
            dept.addProperty("id", d.get("id").getAsString());
            dept.addProperty("name", d.get("name").getAsString());
            dept.addProperty("pid", rootId);
            dept.addProperty("rootDeptId", rootId);
            n.add("dept", dept);
            children.add(n);
        }
        out.add(node);
        return StubServer.ok(out);
    }

    /**
     * The companies a group may take members from: each company the caller is in (joined), then those its own one relates to,
     * listed by relation type (1 上级 and 2 下级 under 组织企业, 3 其他 as 互联 and 4 服务 under 外协), each with its head count.
     */
    private Object groupStructure(StubServer.Req r) {
        JsonObject out = new JsonObject();
        String[] keys = {"myJoinCorp", "myUpCorp", "myDownCorp", "myOtherCorp", "myOutsorceCorp", "otherOutsorceCorp", "platformCorp"};
        for (String k : keys) out.add(k, new JsonArray());
        JsonObject me = store.account(r.accountId);
        JsonObject corp = me == null || !me.has("corpId") ? null : store.find("corps", "id", me.get("corpId").getAsString());
        if (corp == null) return StubServer.ok(out);
        for (JsonObject m : memberships(me)) {
            JsonObject joined = store.find("corps", "id", str(m, "corpId"));
            if (joined != null) out.getAsJsonArray("myJoinCorp").add(structureCorp(joined, 0));
        }
        for (JsonObject rel : storeList("corpRelations", "corpId", str(corp, "id"))) {
            int type = rel.get("corpAndCorpRelType").getAsInt();
            JsonObject related = store.find("corps", "id", str(rel, "relCorpId"));
            if (related == null) { // a related company the stand-in keeps no people of
                related = new JsonObject();
                related.addProperty("id", str(rel, "relCorpId"));
                related.addProperty("name", str(rel, "relCorpName"));
                related.addProperty("logo", "");
                related.addProperty("rootDeptId", "");
            }
            if (type >= 1 && type <= 4) out.getAsJsonArray(keys[type]).add(structureCorp(related, type));
        }
        return StubServer.ok(out);
    }

    private JsonObject structureCorp(JsonObject corp, int relType) {
        JsonObject n = directoryNode(str(corp, "id"), 3, str(corp, "name"), corp, 1);
        n.addProperty("num", members("corpId", str(corp, "id")).size());
        n.addProperty("corpAndCorpRelType", String.valueOf(relType));
        JsonObject c = new JsonObject();
        c.addProperty("name", str(corp, "name"));
        c.addProperty("rootDeptId", str(corp, "rootDeptId"));
        n.add("corp", c);
        return n;
    }

    private JsonObject directoryNode(String id, int type, String label, JsonObject corp, int level) {
        JsonObject n = new JsonObject();
        n.addProperty("id", id);
        n.addProperty("type", type);
        n.addProperty("label", label);
        n.addProperty("level", level);
        n.addProperty("line", true);
        n.addProperty("corpId", corp.get("id").getAsString());
        n.addProperty("corpName", corp.get("name").getAsString());
        n.addProperty("logo", corp.get("logo").getAsString());
        n.add("children", new JsonArray());
        return n;
    }

    /** The people of the given companies whose name or mobile holds the search, each with their companies. */
    private Object searchUsers(StubServer.Req r) {
        String key = String.valueOf(r.q("search"));
        List<String> corpIds = r.json.has("corpIds") ? toList(r.json.getAsJsonArray("corpIds")) : List.of();
        JsonArray out = new JsonArray();
        for (JsonElement e : store.array("accounts")) {
            JsonObject a = e.getAsJsonObject();
            JsonArray corps = new JsonArray();
            for (JsonObject m : memberships(a)) {
                if (corpIds.contains(str(m, "corpId"))) corps.add(companyUser(m).get("corp"));
            }
            if (corps.size() == 0) continue;
            if (!a.get("name").getAsString().contains(key) && !a.get("mobile").getAsString().contains(key)) continue;
            JsonObject u = new JsonObject();
            u.addProperty("accountId", a.get("id").getAsString());
            u.addProperty("userName", a.get("name").getAsString());
            u.add("corpList", corps);
            out.add(u);
        }
        return StubServer.ok(out);
    }

    // ---- groups ----

    private JsonObject groupView(JsonObject g, String accountId) {
        JsonObject v = g.deepCopy();
        v.addProperty("groupNumber", g.getAsJsonArray("groupMembers").size());
        v.addProperty("accountId", accountId);
        v.addProperty("joinTime", String.valueOf(System.currentTimeMillis()));
        JsonArray robots = new JsonArray();
        for (JsonObject robot : store.filter("robots", "chatGroupId", g.get("id").getAsString())) robots.add(robot);
        v.add("groupRobots", robots);
        return v;
    }

    /** The robot's entry (a group it is still in first); its state is -1 once removed from every group. */
    private Object robotInfo(StubServer.Req r) {
        JsonObject found = null;
        for (JsonObject robot : store.filter("robots", "chatAccountId", String.valueOf(r.q("robotAccountId")))) {
            if (found == null || "-1".equals(str(found, "chatRobotState"))) found = robot;
        }
        return found == null ? StubServer.fail("R0001", "机器人不存在") : StubServer.ok(found);
    }

    private JsonObject groupRobot(StubServer.Req r) {
        for (JsonObject robot : store.filter("robots", "chatAccountId", String.valueOf(r.q("chatAccountId")))) {
            if (str(robot, "chatGroupId").equals(r.q("chatGroupID"))) return robot;
        }
        return null;
    }

    private Object renameRobot(StubServer.Req r) {
        JsonObject robot = groupRobot(r);
        if (robot == null) return StubServer.fail("R0001", "机器人不存在");
        if (r.q("chatRobotName") == null || r.q("chatRobotName").isEmpty()) return StubServer.fail("R0002", "机器人名称不能为空");
        robot.addProperty("chatRobotName", r.q("chatRobotName"));
        store.save();
        return StubServer.ok("ok");
    }

    private Object removeRobot(StubServer.Req r) {
        JsonObject robot = groupRobot(r);
        if (robot == null) return StubServer.fail("R0001", "机器人不存在");
        robot.addProperty("chatRobotState", "-1");
        store.save();
        return StubServer.ok("ok");
    }

    /**
     * A to-do raised with @待办 in a group: sent into it from the sender as the ZX:ToDoMsg (toDoSessionId = its message
     * id, toDoCorpId = the group's company) with the players and mentions given; answers the message id.
     */
    private Object addTodo(StubServer.Req r) {
        JsonObject g = store.find("groups", "id", r.q("groupId"));
        if (g == null || !store.groupMembers(str(g, "id")).contains(r.accountId)) return StubServer.fail("M_U_019", "群组不存在");
        if (r.q("content") == null || r.q("content").trim().isEmpty()) return StubServer.fail("TD001", "待办内容不能为空");
        String id = store.newToken();
        JsonObject todo = new JsonObject();
        todo.addProperty("toDoSessionId", id);
        todo.addProperty("toDoCorpId", str(g, "corpId"));
        todo.addProperty("toDoType", str(r.json, "toDoType"));
        todo.addProperty("content", r.q("content"));
        todo.add("toDoPlayersList", r.json.has("toDoPlayersList") ? r.json.get("toDoPlayersList") : new JsonArray());
        if (r.json.has("mentionedInfo")) {
            // the app's MentionedInfo as Gson writes it, in the form MessageContent reads
            JsonObject given = r.json.getAsJsonObject("mentionedInfo"), mentioned = new JsonObject();
            mentioned.addProperty("type", "ALL".equals(str(given, "type")) ? 1 : 2);
            mentioned.add("userIdList", given.has("mentionedUserIdList") ? given.get("mentionedUserIdList") : new JsonArray());
            todo.add("mentionedInfo", mentioned);
        }
        relay.send(id, r.accountId, ImRelay.GROUP, str(g, "id"), "ZX:ToDoMsg", todo.toString());
        return StubServer.ok(id);
    }

    private Object createGroup(StubServer.Req r) {
        String name = r.q("name");
        if (name == null || name.isEmpty()) return StubServer.fail("G0001", "群名称不能为空");
        JsonArray range = r.json.has("corpIdList") ? r.json.getAsJsonArray("corpIdList") : null;
        if (range != null && !inGroupCorps(String.valueOf(r.q("corpId")), range)) return StubServer.fail("G0005", "该企业不在可添加范围内");
        JsonObject g = new JsonObject();
        String id = "g" + store.newToken().substring(0, 8);
        g.addProperty("id", id);
        g.addProperty("name", name);
        g.addProperty("corpId", String.valueOf(r.q("corpId")));
        g.addProperty("type", r.q("type") == null ? "1" : r.q("type"));
        g.addProperty("owner", r.accountId);
        g.addProperty("creator", r.accountId);
        g.addProperty("userLimit", 500);
        g.addProperty("createAt", java.time.LocalDateTime.now(java.time.ZoneOffset.UTC).withNano(0).toString());
        JsonArray members = new JsonArray();
        members.add(r.accountId);
        if (r.json.has("groupMembers")) {
            for (JsonElement e : r.json.getAsJsonArray("groupMembers")) {
                String m = e.isJsonObject() ? e.getAsJsonObject().get("accountId").getAsString() : e.getAsString();
                if (!members.contains(e) && !m.equals(r.accountId)) members.add(m);
            }
        }
        g.add("groupMembers", members);
        if (range != null) g.add("corpIdList", range);
        store.array("groups").add(g);
        store.save();
        // the members' phones build the group from the tip (TipGroupInfo): owner apart from the members, no createAt (a Date there)
        JsonObject info = g.deepCopy();
        info.remove("createAt");
        JsonArray others = new JsonArray();
        List<String> joined = new ArrayList<>();
        for (JsonElement m : members) {
            if (!m.getAsString().equals(r.accountId)) {
                others.add(m);
                joined.add(m.getAsString());
            }
        }
        info.add("groupMembers", others);
        relay.emitTip(id, r.accountId, "New", name, info.toString(), joined);
        return StubServer.ok(id);
    }

    private JsonObject ownGroup(StubServer.Req r, String idKey) {
        return store.find("groups", "id", r.q(idKey));
    }

    private Object dismissGroup(StubServer.Req r) {
        JsonObject g = ownGroup(r, "groupId");
        if (g == null) return StubServer.fail("M_U_019", "群组不存在或已解散");
        if (!r.accountId.equals(g.get("owner").getAsString())) return StubServer.fail("G0002", "只有群主可以解散群");
        relay.emitTip(g.get("id").getAsString(), r.accountId, "Exit", g.get("name").getAsString());
        store.array("groups").remove(g);
        store.save();
        return StubServer.ok("ok");
    }

    private Object changeMembers(StubServer.Req r, boolean add) {
        JsonObject g = ownGroup(r, "groupId");
        if (g == null) return StubServer.fail("M_U_019", "群组不存在或已解散");
        JsonArray members = g.getAsJsonArray("groupMembers");
        List<String> ids = new ArrayList<>();
        if (r.json.has("accountIds")) for (JsonElement e : r.json.getAsJsonArray("accountIds")) ids.add(e.getAsString());
        if (ids.isEmpty()) return StubServer.fail("G0003", "请选择成员");
        if (!add) relay.emitTip(g.get("id").getAsString(), r.accountId, ids.contains(r.accountId) ? "Quit" : "Kicked", String.join(",", ids), null, ids);
        for (String id : ids) {
            com.google.gson.JsonPrimitive p = new com.google.gson.JsonPrimitive(id);
            if (add && !members.contains(p)) members.add(p);
            if (!add) members.remove(p);
        }
        store.save();
        if (add) relay.emitTip(g.get("id").getAsString(), r.accountId, "Add", String.join(",", ids), null, ids);
        return StubServer.ok("ok");
    }

    /** Keeps what the group's settings send: name, limit, the owner/history switches (1 or 0) and the company range (corpIdList). */
    private Object updateGroup(StubServer.Req r) {
        JsonObject g = ownGroup(r, "groupId");
        if (g == null) return StubServer.fail("M_U_019", "群组不存在或已解散");
        if (r.json.has("corpIdList")) {
            if (!inGroupCorps(str(g, "corpId"), r.json.getAsJsonArray("corpIdList"))) return StubServer.fail("G0005", "该企业不在可添加范围内");
            g.add("corpIdList", r.json.getAsJsonArray("corpIdList"));
        }
        for (String k : new String[] {"onlyOwnerManage", "onlyOwnerAtAll", "onlyOwnerUpdate", "freshViewHistory"}) {
            if (r.q(k) != null) g.addProperty(k, "1".equals(r.q(k)) ? 1 : 0);
        }
        if (r.q("name") != null) {
            g.addProperty("name", r.q("name"));
            relay.emitTip(g.get("id").getAsString(), r.accountId, "Rename", r.q("name"));
        }
        if (r.q("userLimit") != null) g.addProperty("userLimit", r.q("userLimit"));
        store.save();
        return StubServer.ok("ok");
    }

    /** Whether each company of a group's range (corpIdList) is one that getAddGroupCorpList offers the group's company. */
    private boolean inGroupCorps(String corpId, JsonArray range) {
        List<String> allowed = new ArrayList<>();
        for (JsonElement e : groupCorps(corpId)) allowed.add(str(e.getAsJsonObject(), "corpId"));
        for (JsonElement e : range) {
            if (!allowed.contains(str(e.getAsJsonObject(), "corpId"))) return false;
        }
        return true;
    }

    private Object transferGroup(StubServer.Req r) {
        JsonObject g = ownGroup(r, "groupId");
        if (g == null) return StubServer.fail("M_U_019", "群组不存在或已解散");
        String owner = r.q("newOwner");
        if (!store.groupMembers(g.get("id").getAsString()).contains(owner)) return StubServer.fail("G0004", "新群主不在群内");
        g.addProperty("owner", owner);
        store.save();
        relay.emitTip(g.get("id").getAsString(), r.accountId, "Admin", owner, null, List.of(owner));
        return StubServer.ok("ok");
    }

    private Object getGroup(StubServer.Req r) {
        JsonObject g = ownGroup(r, "id");
        if (g == null || !store.groupMembers(g.get("id").getAsString()).contains(r.accountId)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", "M_U_019");
            m.put("data", null);
            return StubServer.ok(m);
        }
        JsonObject v = groupView(g, r.accountId);
        if ("v2".equals(r.q("version"))) {
            // v2 is read both as the group itself (group details) and as {code, data: group} (GroupManageInterface)
            JsonObject both = v.deepCopy();
            both.addProperty("code", "M0000");
            both.add("data", v);
            return StubServer.ok(both);
        }
        return StubServer.ok(v);
    }

    private Object groupList(StubServer.Req r) {
        String who = r.q("accountId") == null ? r.accountId : r.q("accountId");
        JsonArray list = new JsonArray();
        for (JsonElement e : store.array("groups")) {
            JsonObject g = e.getAsJsonObject();
            if (store.groupMembers(g.get("id").getAsString()).contains(who)) list.add(groupView(g, who));
        }
        JsonObject out = new JsonObject();
        out.add("resultList", list);
        JsonObject cfg = new JsonObject();
        cfg.addProperty("hasNextPage", false);
        out.add("pageConfig", cfg);
        return StubServer.ok(out);
    }

    private Object searchGroups(StubServer.Req r) {
        String key = String.valueOf(r.q("search"));
        JsonArray out = new JsonArray();
        for (JsonElement e : store.array("groups")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("name").getAsString().contains(key) && store.groupMembers(g.get("id").getAsString()).contains(r.accountId)) {
                out.add(groupView(g, r.accountId));
            }
        }
        return StubServer.ok(out);
    }

    // ---- conversations ----

    private Object topAndDisturb(StubServer.Req r) {
        JsonObject out = new JsonObject();
        JsonArray sessions = new JsonArray();
        for (JsonObject s : store.filter("sessions", "accountId", r.accountId)) sessions.add(s);
        JsonArray storages = new JsonArray();
        for (JsonObject s : store.filter("storages", "accountId", r.accountId)) storages.add(s);
        out.add("sessionList", sessions);
        out.add("storageList", storages);
        return StubServer.ok(out);
    }

    private Object setSession(StubServer.Req r) {
        String beId = r.q("beId");
        JsonObject s = null;
        for (JsonObject o : store.filter("sessions", "accountId", r.accountId)) {
            if (o.get("beId").getAsString().equals(beId)) s = o;
        }
        if (s == null) {
            s = new JsonObject();
            s.addProperty("id", store.newToken().substring(0, 10));
            s.addProperty("accountId", r.accountId);
            s.addProperty("beId", beId);
            s.addProperty("objectType", String.valueOf(r.q("objectType")));
            s.addProperty("isTop", 0);
            s.addProperty("isDisturb", 0);
            store.array("sessions").add(s);
        }
        String field = "1".equals(r.q("operateType")) ? "isTop" : "isDisturb";
        s.addProperty(field, "true".equals(r.q("onOff")) || "1".equals(r.q("onOff")) ? 1 : 0);
        s.addProperty("updateAt", System.currentTimeMillis());
        store.save();
        return StubServer.ok("ok");
    }

    private Object createStorage(StubServer.Req r) {
        String name = r.q("name");
        if (name == null || name.isEmpty()) return StubServer.fail("C0001", "名称不能为空");
        JsonObject s = new JsonObject();
        s.addProperty("id", "s" + store.newToken().substring(0, 8));
        s.addProperty("name", name);
        s.addProperty("accountId", r.accountId);
        s.addProperty("belongSubgroup", r.q("belongSubgroup"));
        s.addProperty("isTop", 0);
        s.addProperty("isDelete", 0);
        s.addProperty("createAt", System.currentTimeMillis());
        s.addProperty("updateAt", System.currentTimeMillis());
        s.add("relList", r.json.has("sessionList") ? r.json.get("sessionList") : new JsonArray());
        store.array("storages").add(s);
        store.save();
        return StubServer.ok(s);
    }

    private JsonObject myStorage(StubServer.Req r, String id) {
        JsonObject s = store.find("storages", "id", id);
        return s != null && r.accountId.equals(s.get("accountId").getAsString()) ? s : null;
    }

    private Object renameStorage(StubServer.Req r) {
        JsonObject s = myStorage(r, r.q("storageId"));
        if (s == null) return StubServer.fail("C0002", "分组不存在");
        s.addProperty("name", r.q("name"));
        s.addProperty("updateAt", System.currentTimeMillis());
        store.save();
        return StubServer.ok("ok");
    }

    private Object deleteStorage(StubServer.Req r) {
        if (!r.json.has("storageIdList")) return StubServer.fail("C0002", "分组不存在");
        for (JsonElement e : r.json.getAsJsonArray("storageIdList")) {
            JsonObject s = myStorage(r, e.getAsString());
            if (s != null) {
                s.addProperty("isDelete", 1);
                s.addProperty("updateAt", System.currentTimeMillis());
            }
        }
        store.save();
        return StubServer.ok("ok");
    }

    private Object topStorage(StubServer.Req r) {
        JsonObject s = myStorage(r, r.q("storageId"));
        if (s == null) return StubServer.fail("C0002", "分组不存在");
        s.addProperty("isTop", r.q("isTop"));
        s.addProperty("updateAt", System.currentTimeMillis());
        store.save();
        return StubServer.ok("ok");
    }

    /** Puts the sessions into the storage (gather unit). */
    private Object joinStorage(StubServer.Req r) {
        JsonObject s = myStorage(r, r.q("storageId"));
        if (s == null || !r.json.has("sessionList")) return StubServer.fail("C0002", "分组不存在");
        moveSessions(r.json.getAsJsonArray("sessionList"), null, s);
        store.save();
        return StubServer.ok("ok");
    }

    /** Takes the sessions out of one storage and, when toStorageId is given, into another. */
    private Object quitStorage(StubServer.Req r) {
        JsonObject from = myStorage(r, r.q("fromStorageId"));
        if (from == null || !r.json.has("sessionList")) return StubServer.fail("C0002", "分组不存在");
        moveSessions(r.json.getAsJsonArray("sessionList"), from, r.q("toStorageId") == null ? null : myStorage(r, r.q("toStorageId")));
        store.save();
        return StubServer.ok("ok");
    }

    private static void moveSessions(JsonArray sessions, JsonObject from, JsonObject to) {
        for (JsonElement e : sessions) {
            String beId = e.getAsJsonObject().get("beId").getAsString();
            for (JsonObject s : new JsonObject[]{from, to}) {
                if (s == null) continue;
                JsonArray rel = s.getAsJsonArray("relList");
                for (int i = rel.size() - 1; i >= 0; i--) {
                    if (beId.equals(rel.get(i).getAsJsonObject().get("beId").getAsString())) rel.remove(i);
                }
            }
            if (to != null) to.getAsJsonArray("relList").add(e);
            (to != null ? to : from).addProperty("updateAt", System.currentTimeMillis());
        }
    }

    private Object datasyn(StubServer.Req r) {
        long start = r.q("startTime") == null ? 0 : Long.parseLong(r.q("startTime"));
        return StubServer.ok(relay.latestPerSession(r.accountId, start));
    }

    private Object datasynDelete(StubServer.Req r) {
        List<String> ids = r.json.has("messageIds") && r.json.get("messageIds").isJsonArray() ? toList(r.json.getAsJsonArray("messageIds")) : List.of();
        boolean whole = "2".equals(r.q("operateType"));
        if (!whole && ids.isEmpty()) return StubServer.fail("H0001", "请选择消息");
        return StubServer.ok(String.valueOf(relay.delete(r.accountId, String.valueOf(r.q("dialogueId")), ids, whole)));
    }

    // ---- micro-apps, versions, notices ----

    private Object microApps(StubServer.Req r) {
        JsonObject out = new JsonObject();
        out.add("appType", store.array("appTypes"));
        JsonArray apps = new JsonArray();
        for (JsonObject m : store.filter("microApps", "corpId", r.q("corpId"))) apps.add(m);
        out.add("listAppDTO", apps);
        return StubServer.ok(out);
    }

    private Object versions(StubServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.array("versions")) out.add(e);
        return StubServer.ok(out);
    }

    private Object popup(StubServer.Req r) {
        String[] parts = r.path.split("/");
        if (parts.length < 6) return StubServer.fail("N0001", "缺少通知编号");
        JsonObject p = store.find("popups", "id", parts[5]);
        return p == null ? StubServer.fail("N0002", "通知不存在") : StubServer.ok(p);
    }

    /** search/v1/search: the account's text chats, its company's micro-apps and cards, and the company's notices that hold the words; requestType 1 (chats) or 3 (notices) pages one kind before lastDataTime. */
    private Object globalSearch(StubServer.Req r) {
        String word = r.q("searchContent") == null ? "" : r.q("searchContent").trim();
        String type = r.q("requestType");
        int size = r.q("typeSize") == null ? 10 : Integer.parseInt(r.q("typeSize"));
        long before = r.q("lastDataTime") == null ? 0 : Long.parseLong(r.q("lastDataTime"));
        long now = System.currentTimeMillis();
        Map<String, List<ImRelay.Delivery>> chats = word.isEmpty() || "3".equals(type) ? Map.of() : relay.searchText(r.accountId, word);
        JsonArray dialogues = new JsonArray();
        for (Map.Entry<String, List<ImRelay.Delivery>> e : chats.entrySet()) {
            ImRelay.Delivery last = e.getValue().get(0);
            if ((before > 0 && last.sentTime >= before) || dialogues.size() >= size) continue;
            boolean group = last.conversationType == ImRelay.GROUP;
            JsonObject peer = group ? store.find("groups", "id", last.targetId) : store.account(last.targetId);
            JsonObject d = new JsonObject();
            d.addProperty("suiteId", e.getKey());
            d.addProperty("dialogueId", last.targetId);
            d.addProperty("dialogueType", group ? "GROUP" : "PRIVATE");
            d.addProperty("dialogueName", peer == null ? "" : peer.get("name").getAsString());
            d.addProperty("dialogueMemberSize", group ? store.groupMembers(last.targetId).size() : 2);
            d.addProperty("lastMessage", ImRelay.text(last));
            d.addProperty("messageNum", e.getValue().size());
            d.addProperty("dialogueTime", String.valueOf(last.sentTime));
            d.addProperty("dialogueSearchTime", now);
            dialogues.add(d);
        }
        JsonObject dialogueData = new JsonObject();
        dialogueData.add("dialogueList", dialogues);
        dialogueData.addProperty("allSearchResultNum", chats.size());
        JsonObject out = new JsonObject();
        out.add("dialogueData", dialogueData);
        JsonArray apps = new JsonArray(), appData = new JsonArray();
        for (JsonObject m : type != null || word.isEmpty() || r.q("corpId") == null ? List.<JsonObject>of() : store.filter("microApps", "corpId", r.q("corpId"))) {
            if (m.get("name").getAsString().contains(word)) {
                JsonObject a = new JsonObject();
                a.addProperty("appId", m.get("id").getAsString());
                a.addProperty("appName", m.get("name").getAsString());
                a.addProperty("appUrl", m.get("homePageUrl").getAsString());
                a.addProperty("appLogoUrl", m.get("logo").getAsString());
                apps.add(a);
            }
            JsonArray cards = appCards(r.accountId, m.get("id").getAsString(), word, 0);
            if (cards.size() == 0) continue;
            JsonObject a = new JsonObject();
            a.addProperty("appId", m.get("id").getAsString());
            a.addProperty("appTitle", m.get("name").getAsString());
            a.addProperty("appLogoUrl", m.get("logo").getAsString());
            a.addProperty("baseDetailUrl", m.get("homePageUrl").getAsString());
            a.addProperty("contentMaxNum", cards.size());
            a.addProperty("appContentSearchTime", now);
            JsonArray first = new JsonArray();
            for (int i = 0; i < Math.min(3, cards.size()); i++) first.add(cards.get(i));
            a.add("appContentList", first);
            appData.add(a);
        }
        JsonObject microAppData = new JsonObject();
        microAppData.add("appList", apps);
        microAppData.add("appDataList", appData);
        out.add("microAppData", microAppData);
        JsonArray notices = new JsonArray();
        for (JsonObject n : word.isEmpty() || "1".equals(type) || r.q("corpId") == null || !store.data.has("notices") ? List.<JsonObject>of() : store.filter("notices", "corpId", r.q("corpId"))) {
            long at = n.get("notifyTime").getAsLong();
            if ((n.get("content").getAsString().contains(word) || n.get("senderName").getAsString().contains(word))
                    && (before <= 0 || at < before) && notices.size() < size) notices.add(n);
        }
        out.add("noticeData", notices);
        return StubServer.ok(out);
    }

    /** The account's action cards of one micro-app whose title or text holds the words, newest first, as the search's content rows; before > 0 keeps those older than it. */
    private JsonArray appCards(String accountId, String appId, String word, long before) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject a : store.filter("actions", "actorId", accountId)) {
            JsonObject top = a.getAsJsonObject("top"), center = a.getAsJsonObject("center");
            long at = a.get("createAt").getAsLong();
            if (appId.equals(top.get("categoryId").getAsString()) && (before <= 0 || at < before)
                    && (center.get("title").getAsString().contains(word) || center.get("content").getAsString().contains(word))) hits.add(a);
        }
        hits.sort((x, y) -> Long.compare(y.get("createAt").getAsLong(), x.get("createAt").getAsLong()));
        JsonArray out = new JsonArray();
        for (JsonObject a : hits) {
            JsonObject c = new JsonObject();
            c.addProperty("contentId", a.get("actionId").getAsString());
            c.addProperty("content", a.getAsJsonObject("center").get("title").getAsString());
            c.addProperty("microAppType", "TODO");
            c.addProperty("categoryType", "1");
            c.addProperty("appIconType", "1");
            c.addProperty("time", a.get("createAt").getAsLong());
            c.addProperty("accountId", accountId);
            c.addProperty("detailBaseUrl", a.get("href").getAsString());
            out.add(c);
        }
        return out;
    }

    /** search/v1/searchByType: one page (pageSize, older than lastContentTime) of the hits in one conversation (type 1, id = its suiteId) or one micro-app (type 2, id = its app id). */
    private Object searchByType(StubServer.Req r) {
        String word = r.q("searchContent") == null ? "" : r.q("searchContent").trim();
        int size = r.q("pageSize") == null ? 10 : Integer.parseInt(r.q("pageSize"));
        long before = r.q("lastContentTime") == null ? 0 : Long.parseLong(r.q("lastContentTime"));
        JsonArray all = new JsonArray();
        if ("2".equals(r.q("type"))) {
            all = word.isEmpty() ? all : appCards(r.accountId, String.valueOf(r.q("id")), word, before);
        } else if (!word.isEmpty()) {
            for (ImRelay.Delivery d : relay.searchText(r.accountId, word).getOrDefault(String.valueOf(r.q("id")), List.of())) {
                if (before > 0 && d.sentTime >= before) continue;
                JsonObject sender = store.account(d.senderUserId);
                JsonObject c = new JsonObject();
                c.addProperty("content", ImRelay.text(d));
                c.addProperty("time", d.sentTime);
                c.addProperty("accountId", d.senderUserId);
                c.addProperty("userName", sender == null ? d.senderUserId : sender.get("name").getAsString());
                all.add(c);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = 0; i < Math.min(size, all.size()); i++) page.add(all.get(i));
        JsonObject out = new JsonObject();
        out.add("searchInfo", page);
        out.addProperty("hasNextPage", all.size() > size);
        out.addProperty("pageSearchTime", page.size() == 0 ? before : page.get(page.size() - 1).getAsJsonObject().get("time").getAsLong());
        return StubServer.ok(out);
    }

    /** The version list's packages and patches: stored by a signed-in PUT, served with Range (206), 404 when none is stored. */
    private StubServer.Res download(StubServer.Req r) throws java.io.IOException {
        if (!"GET".equals(r.method) && !"HEAD".equals(r.method) && r.accountId == null) {
            return StubServer.Res.json(StubServer.fail("O_T_001", "登录已过期"));
        }
        return new ObjectStore(objects).handle(r, "files");
    }

    // ---- action centre ----
    // A card's top.status is 1 while it waits for the actor (to do / unread) and 0 once handled or read.

    private static int topStatus(JsonObject card) {
        return card.getAsJsonObject("top").get("status").getAsInt();
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private String actorOf(StubServer.Req r) {
        String actor = r.q("actorId");
        if (actor != null && !actor.isEmpty()) return actor;
        JsonObject a = store.account(r.accountId);
        return a != null && a.has("actorId") ? a.get("actorId").getAsString() : r.accountId;
    }

    /** A card's direction: 0 for one the actor initiated, 1 (or none given) for one the actor received. */
    private static String direction(JsonObject card) {
        return card.has("direction") ? card.get("direction").getAsString() : "1";
    }

    /** The list a card shows on: received 0 必须行动, 1 必须知晓, 2 圆点信息, 3 已处理; initiated 0 进行中, 1 已处理. */
    private static int tabOf(JsonObject card) {
        if ("0".equals(direction(card))) return topStatus(card) == 0 ? 1 : 0;
        if (topStatus(card) == 0) return 3;
        return "2".equals(str(card, "type")) ? 1 : "3".equals(str(card, "type")) ? 2 : 0;
    }

    /** Whether the card is in the request's category (none or "" for 全部) and among its subjects (companies), if it names any. */
    private static boolean inCategoryAndSubjects(JsonObject card, StubServer.Req r) {
        JsonObject top = card.getAsJsonObject("top");
        if (r.q("categoryId") != null && !r.q("categoryId").isEmpty() && !r.q("categoryId").equals(str(top, "categoryId"))) return false;
        return inSubjects(card, r);
    }

    private static boolean inSubjects(JsonObject card, StubServer.Req r) {
        JsonObject top = card.getAsJsonObject("top");
        return !r.json.has("subjectIdList") || !r.json.get("subjectIdList").isJsonArray() || r.json.getAsJsonArray("subjectIdList").size() == 0
                || toList(r.json.getAsJsonArray("subjectIdList")).contains(str(top, "subjectId"));
    }

    /** Whether the card was created in the dateType's span: 1 today, 3 this week, 4 last week, 5 this month; any other (7 全部) all. */
    private static boolean inDateSpan(JsonObject card, String dateType) {
        java.time.LocalDate day = java.time.Instant.ofEpochMilli(card.get("createAt").getAsLong()).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
        java.time.LocalDate today = java.time.LocalDate.now();
        java.time.LocalDate monday = today.with(java.time.DayOfWeek.MONDAY);
        switch (dateType == null ? "7" : dateType) {
            case "1": return day.equals(today);
            case "3": return !day.isBefore(monday) && !day.isAfter(today);
            case "4": return !day.isBefore(monday.minusWeeks(1)) && day.isBefore(monday);
            case "5": return day.getYear() == today.getYear() && day.getMonth() == today.getMonth();
            default: return true;
        }
    }

    /** The actor's cards matching the request's filters (direction, status, type, category, subjects, date), newest first. */
    private List<JsonObject> myActions(StubServer.Req r, boolean withStatus) {
        String dir = r.q("direction") == null ? "1" : r.q("direction");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : store.filter("actions", "actorId", actorOf(r))) {
            if (!dir.equals(direction(a)) || !inDateSpan(a, r.q("dateType"))) continue;
            if (withStatus && r.q("status") != null && !r.q("status").isEmpty() && !r.q("status").equals(String.valueOf(topStatus(a)))) continue;
            // type 5 names the initiated list as a whole
            if (r.q("type") != null && !r.q("type").isEmpty() && !"0".equals(r.q("type")) && !"5".equals(r.q("type")) && !r.q("type").equals(str(a, "type"))) continue;
            if (!inCategoryAndSubjects(a, r)) continue;
            out.add(a);
        }
        out.sort((x, y) -> Long.compare(y.get("createAt").getAsLong(), x.get("createAt").getAsLong()));
        return out;
    }

    private JsonObject actionCounts(StubServer.Req r) {
        JsonObject out = new JsonObject();
        long mustAct = 0, mustKnow = 0, circle = 0, handled = 0, launchProgress = 0, launchHandled = 0;
        Map<String, String> subjects = new LinkedHashMap<>();
        Map<String, String> categories = new LinkedHashMap<>();
        String dir = r.q("direction") == null ? "1" : r.q("direction");
        for (JsonObject a : store.filter("actions", "actorId", actorOf(r))) {
            JsonObject top = a.getAsJsonObject("top");
            if (dir.equals(direction(a))) {
                subjects.put(str(top, "subjectId"), str(top, "subjectName"));
                categories.put(str(top, "categoryId"), str(top, "categoryName"));
            }
            // the counts follow the request's category and companies; the lists offer all
            if (!inCategoryAndSubjects(a, r)) continue;
            if ("0".equals(direction(a))) {
                if (topStatus(a) == 0) launchHandled++;
                else launchProgress++;
            } else if (topStatus(a) == 0) handled++;
            else if ("2".equals(str(a, "type"))) mustKnow++;
            else if ("3".equals(str(a, "type"))) circle++;
            else mustAct++;
        }
        out.addProperty("receiveMustActUnread", mustAct);
        out.addProperty("receiveMustKnowUnread", mustKnow);
        out.addProperty("receiveCircleMsgUnread", circle);
        out.addProperty("receiveHandledRead", handled);
        out.addProperty("launchProgressUnread", launchProgress);
        out.addProperty("launchHandledRead", launchHandled);
        out.add("subjectList", idNames(subjects));
        out.add("categoryList", idNames(allFirst(categories)));
        out.add("actionTypeList", store.array("actionTypes"));
        return out;
    }

    private static JsonArray idNames(Map<String, String> m) {
        JsonArray out = new JsonArray();
        m.forEach((id, name) -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("name", name);
            out.add(o);
        });
        return out;
    }

    /** The category tabs open on their first entry, 全部 (id ""): the requests then name no category. */
    private static Map<String, String> allFirst(Map<String, String> categories) {
        Map<String, String> out = new LinkedHashMap<>();
        if (!categories.isEmpty()) out.put("", "全部");
        out.putAll(categories);
        return out;
    }

    /** main/init: the counts and the first page of the tab the app opens on, the first of its tabs that holds a card. */
    private Object actionInit(StubServer.Req r) {
        JsonObject c = actionCounts(r);
        String[] tabs = "0".equals(r.q("direction")) ? new String[] {"launchProgressUnread", "launchHandledRead"}
                : new String[] {"receiveMustActUnread", "receiveMustKnowUnread", "receiveCircleMsgUnread", "receiveHandledRead"};
        int open = 0;
        while (open < tabs.length && c.get(tabs[open]).getAsLong() == 0) open++;
        int tab = open == tabs.length ? 0 : open;
        List<JsonObject> cards = myActions(r, true);
        cards.removeIf(a -> tabOf(a) != tab);
        return actionPage(r, cards);
    }

    private Object actionPage(StubServer.Req r) {
        return actionPage(r, myActions(r, true));
    }

    private Object actionPage(StubServer.Req r, List<JsonObject> cards) {
        JsonObject out = actionCounts(r);
        JsonArray list = new JsonArray();
        int size = r.q("pageSize") == null ? cards.size() : Math.min(cards.size(), Integer.parseInt(r.q("pageSize")));
        String last = r.q("lastCreateAt");
        for (JsonObject a : cards) {
            if (list.size() >= size) break;
            if (last != null && !last.isEmpty() && !"0".equals(last) && a.get("createAt").getAsLong() >= Long.parseLong(last)) continue;
            list.add(a);
        }
        out.add("actionRetVoList", list);
        return StubServer.ok(out);
    }

    private Object actionGet(StubServer.Req r) {
        String id = r.q("id") != null ? r.q("id") : r.q("actionId");
        JsonObject a = store.find("actions", "id", id);
        return a == null ? StubServer.fail("AC001", "卡片不存在") : StubServer.ok(a);
    }

    private JsonObject setTop(JsonObject a, int status) {
        a.getAsJsonObject("top").addProperty("status", status);
        a.getAsJsonObject("top").addProperty("statusText", status == 0 ? "已处理" : "待处理");
        a.addProperty("handledAt", status == 0 ? System.currentTimeMillis() : 0);
        return a;
    }

    private Object actionStatus(StubServer.Req r, int status) {
        String id = r.q("id") != null ? r.q("id") : r.q("actionId");
        JsonObject a = store.find("actions", "id", id);
        if (a == null) return StubServer.fail("AC001", "卡片不存在");
        setTop(a, status);
        store.save();
        return StubServer.ok("ok");
    }

    private Object actionStatusWithPage(StubServer.Req r, int status) {
        Object done = actionStatus(r, status);
        if (!"M0000".equals(((Map<?, ?>) done).get("code"))) return done;
        JsonObject req = r.json.deepCopy();
        req.remove("actionId");
        r.json = req;
        return actionPage(r);
    }

    /** Marks every received card matching the filters as read; an initiated card's status is its progress, which reading leaves alone. */
    private Object actionReadAll(StubServer.Req r) {
        for (JsonObject a : myActions(r, false)) if (!"0".equals(direction(a))) setTop(a, 0);
        store.save();
        return StubServer.ok("ok");
    }

    private Object actionButton(StubServer.Req r) {
        JsonObject a = store.find("actions", "id", r.q("actionId"));
        if (a == null) return StubServer.fail("AC001", "卡片不存在");
        a.addProperty("lastButton", r.q("buttonType") + "/" + r.q("index"));
        store.save();
        return StubServer.ok("ok");
    }

    private Object actionCount(StubServer.Req r) {
        JsonObject c = actionCounts(r);
        // the number counts the unread to-do and to-know cards; the dot, the unread 圆点信息 cards
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("digitalCount", c.get("receiveMustActUnread").getAsLong() + c.get("receiveMustKnowUnread").getAsLong());
        m.put("circleCount", c.get("receiveCircleMsgUnread").getAsLong());
        return StubServer.ok(m);
    }

    /** The by-app view: the counts plus 全部 and one entry per category with its unread number among the chosen companies. */
    private Object actionClassify(StubServer.Req r) {
        JsonObject out = actionCounts(r);
        JsonArray cats = new JsonArray();
        Map<String, int[]> counts = new LinkedHashMap<>();
        Map<String, String> names = new LinkedHashMap<>();
        for (JsonObject a : store.filter("actions", "actorId", actorOf(r))) {
            JsonObject top = a.getAsJsonObject("top");
            String id = str(top, "categoryId");
            names.put(id, str(top, "categoryName"));
            // the number counts the received unread cards, as actionCounts does
            int unread = "1".equals(direction(a)) && inSubjects(a, r) ? topStatus(a) : 0;
            counts.computeIfAbsent(id, k -> new int[1])[0] += unread;
            counts.computeIfAbsent("", k -> new int[1])[0] += unread;
        }
        allFirst(names).forEach((id, name) -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("name", name);
            o.addProperty("digitalCount", counts.get(id)[0]);
            o.addProperty("circleCount", counts.get(id)[0] > 0 ? 1 : 0);
            cats.add(o);
        });
        out.add("categoryList", cats);
        return StubServer.ok(out);
    }

    // ---- camera monitoring, hand-clap, clock-in ----

    private static String lastSegment(StubServer.Req r) {
        return r.path.substring(r.path.lastIndexOf('/') + 1);
    }

    private JsonObject concern(StubServer.Req r) {
        for (JsonObject c : store.filter("cameraConcerns", "cameraId", lastSegment(r))) {
            if (str(c, "userId").equals(r.q("userId"))) return c;
        }
        return null;
    }

    /** Follows (or unfollows) the path's camera for the userId; answers the new state. */
    private Object setConcern(StubServer.Req r, boolean follow) {
        if (store.find("cameras", "id", lastSegment(r)) == null) return StubServer.fail("CM001", "摄像头不存在");
        JsonObject c = concern(r);
        if (follow && c == null) {
            c = new JsonObject();
            c.addProperty("cameraId", lastSegment(r));
            c.addProperty("userId", r.q("userId"));
            c.addProperty("corpId", r.q("corpId"));
            store.array("cameraConcerns").add(c);
        } else if (!follow && c != null) {
            store.array("cameraConcerns").remove(c);
        }
        store.save();
        return StubServer.ok(follow);
    }

    /** A camera's info (name, position, car and check results), with the alert's own fields over it. */
    private Object cameraInfo(JsonObject camera, JsonObject alert) {
        if (camera == null) return StubServer.fail("CM001", "摄像头不存在");
        JsonObject out = camera.deepCopy();
        if (alert != null) alert.entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
        return StubServer.ok(out);
    }

    private Object alertRecord(StubServer.Req r) {
        JsonObject alert = store.find("cameraAlerts", "id", lastSegment(r));
        if (alert == null) return StubServer.fail("CM002", "报警记录不存在");
        return cameraInfo(store.find("cameras", "id", str(alert, "cameraId")), alert);
    }

    /** Sends the hand-clap note as a ZX:RichMsg to each chosen group and person; groups the sender is not in come back as failed (M0001). */
    private Object handClapSend(StubServer.Req r) {
        JsonObject info = r.json.has("messageInfo") ? r.json.getAsJsonObject("messageInfo").deepCopy() : new JsonObject();
        String id = r.q("messageInfoId") == null || r.q("messageInfoId").isEmpty() ? store.newToken().substring(0, 12) : r.q("messageInfoId");
        info.addProperty("messageInfoId", id);
        JsonArray failedGroups = new JsonArray();
        JsonArray failedPeople = new JsonArray();
        if (r.json.has("groupIdList") && r.json.get("groupIdList").isJsonArray()) {
            for (String g : toList(r.json.getAsJsonArray("groupIdList"))) {
                if (store.groupMembers(g).contains(r.accountId)) relay.send(r.accountId, ImRelay.GROUP, g, "ZX:RichMsg", info.toString());
                else failedGroups.add(g);
            }
        }
        if (r.json.has("personIdList") && r.json.get("personIdList").isJsonArray()) {
            for (String p : toList(r.json.getAsJsonArray("personIdList"))) {
                if (store.account(p) != null) relay.send(r.accountId, ImRelay.PRIVATE, p, "ZX:RichMsg", info.toString());
                else failedPeople.add(p);
            }
        }
        JsonObject out = new JsonObject();
        out.add("groupInfos", failedGroups);
        out.add("accountInfos", failedPeople);
        out.addProperty("messageInfoId", id);
        return failedGroups.size() + failedPeople.size() > 0 ? StubServer.envelope("M0001", "部分发送失败", out) : StubServer.ok(out);
    }

    /** Records a clock-in or clock-out (signType, place, coordinates) for the account. */
    private Object sign(StubServer.Req r) {
        if (r.q("office") == null || r.q("office").isEmpty()) return StubServer.fail("L0001", "不在打卡范围内");
        JsonObject s = r.json.deepCopy();
        s.addProperty("accountId", r.accountId);
        s.addProperty("signAt", System.currentTimeMillis());
        if (!store.data.has("signs")) store.data.add("signs", new JsonArray());
        store.array("signs").add(s);
        store.save();
        return StubServer.ok(s);
    }

    // ---- documents ----

    private Object docList(StubServer.Req r) {
        JsonArray out = new JsonArray();
        String parent = r.q("parentFolderId") == null ? "0" : r.q("parentFolderId");
        for (JsonObject d : store.filter("docs", "accountId", r.accountId)) {
            if (parent.equals(d.get("parentFolderId").getAsString())) out.add(d);
        }
        return StubServer.ok(out);
    }

    private Object docCreate(StubServer.Req r, boolean folder) {
        String name = folder ? r.q("folderName") : r.q("fileName");
        if (name == null || name.isEmpty()) return StubServer.fail("F0001", "名称不能为空");
        JsonObject d = new JsonObject();
        d.addProperty("id", "f" + store.newToken().substring(0, 8));
        d.addProperty("accountId", r.accountId);
        d.addProperty("name", name);
        d.addProperty("fid", d.get("id").getAsString());
        d.addProperty("isFolder", folder ? 1 : 0);
        d.addProperty("type", folder ? 2 : 1);
        d.addProperty("uploadTime", String.valueOf(System.currentTimeMillis()));
        d.addProperty("size", String.valueOf(r.q("fileSize")).matches("\\d+") ? Long.parseLong(r.q("fileSize")) : 0);
        d.addProperty("parentFolderId", r.q("parentFolderId") == null ? "0" : r.q("parentFolderId"));
        d.addProperty("fileUrl", r.q("fileUrl"));
        d.addProperty("fileSize", r.q("fileSize"));
        d.addProperty("createAt", System.currentTimeMillis());
        store.array("docs").add(d);
        store.save();
        return StubServer.ok(d.get("id").getAsString());
    }

    private Object docSearch(StubServer.Req r) {
        String key = String.valueOf(r.q("searchKey"));
        docSearchRemove(r.accountId, key);
        JsonObject h = new JsonObject();
        h.addProperty("accountId", r.accountId);
        h.addProperty("searchKey", key);
        storeArray("docSearchKeys").add(h);
        store.save();
        JsonArray out = new JsonArray();
        for (JsonObject d : store.filter("docs", "accountId", r.accountId)) {
            if (d.get("name").getAsString().contains(key)) out.add(d);
        }
        return StubServer.ok(out);
    }

    /** Drops the account's stored search keys, or only {@code key} when it is given. */
    private void docSearchRemove(String accountId, String key) {
        JsonArray all = storeArray("docSearchKeys");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject h = all.get(i).getAsJsonObject();
            if (h.get("accountId").getAsString().equals(accountId) && (key == null || key.equals(h.get("searchKey").getAsString()))) all.remove(i);
        }
    }

    private Object docSearchHistory(StubServer.Req r) {
        List<JsonObject> mine = storeList("docSearchKeys", "accountId", r.accountId);
        Collections.reverse(mine);
        return StubServer.ok(mine);
    }

    private Object docSearchClear(StubServer.Req r) {
        docSearchRemove(r.accountId, null);
        store.save();
        return StubServer.ok("ok");
    }

    // ---- subscriptions, mail, corp list ----

    private JsonObject subscriptions(String accountId) {
        if (!store.data.has("subscriptions")) store.data.add("subscriptions", new JsonObject());
        JsonObject all = store.data.getAsJsonObject("subscriptions");
        if (!all.has(accountId)) all.add(accountId, new JsonObject());
        return all.getAsJsonObject(accountId);
    }

    private Object subscribedApps(StubServer.Req r) {
        JsonObject mine = subscriptions(r.accountId);
        String beUser = beAccount(r.q("beUserId"));
        JsonArray out = new JsonArray();
        for (JsonObject m : store.filter("microApps", "corpId", r.q("corpId"))) {
            JsonObject a = new JsonObject();
            a.addProperty("appId", m.get("id").getAsString());
            a.addProperty("name", m.get("name").getAsString());
            a.addProperty("logo", m.get("logo").getAsString());
            String key = beUser + "/" + m.get("id").getAsString();
            a.addProperty("state", mine.has(key) && mine.get(key).getAsBoolean());
            out.add(a);
        }
        return StubServer.ok(out);
    }

    private Object updateSubscribedApps(StubServer.Req r) {
        JsonObject mine = subscriptions(r.accountId);
        String beUser = beAccount(r.q("beUserId"));
        if (!r.json.has("appIds")) return StubServer.fail("SB001", "请选择应用");
        boolean state = !"false".equals(r.q("state")) && !"0".equals(r.q("state"));
        JsonElement ids = r.json.get("appIds");
        List<String> chosen = ids.isJsonArray() ? toList(ids.getAsJsonArray()) : List.of(ids.getAsString().split(","));
        // the app sends the whole chosen set: the person's apps left out of it are no longer subscribed
        mine.keySet().removeIf(key -> key.startsWith(beUser + "/") && !chosen.contains(key.substring(beUser.length() + 1)));
        for (String id : chosen) {
            mine.addProperty(beUser + "/" + id, state);
        }
        store.save();
        return StubServer.ok("ok");
    }

    /** The subscribed person as an account id: screens send the account id or the person's user id in the company. */
    private String beAccount(String id) {
        JsonObject a = store.account(id);
        if (a == null) a = store.find("accounts", "corpUserId", id);
        return a == null ? String.valueOf(id) : a.get("id").getAsString();
    }

    private static List<String> toList(JsonArray a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsString());
        return out;
    }

    private Object subscribedMembers(StubServer.Req r) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> e : subscriptions(r.accountId).entrySet()) {
            if (!e.getValue().getAsBoolean()) continue;
            String beUser = e.getKey().substring(0, e.getKey().indexOf('/'));
            JsonObject a = store.account(beUser);
            if (a == null) continue;
            JsonObject m = new JsonObject();
            m.addProperty("accountId", beUser);
            m.addProperty("corpId", a.has("corpId") ? a.get("corpId").getAsString() : "");
            m.addProperty("userId", a.has("corpUserId") ? a.get("corpUserId").getAsString() : beUser);
            if (!out.contains(m)) out.add(m);
        }
        return StubServer.ok(out);
    }

    /** The stand-in keeps no mailboxes, so every count is what its store holds: nothing unread. */
    private Object mailUnread(StubServer.Req r) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[] {"mail", "msg", "notice", "milepost"}) {
            m.put(k + "UnreadCount", 0);
            m.put(k + "UnreadPot", 0);
        }
        return StubServer.ok(m);
    }

    private Object groupCorpList(StubServer.Req r) {
        if (store.find("corps", "id", r.q("corpId")) == null) return StubServer.fail("C0003", "组织不存在");
        return StubServer.ok(groupCorps(r.q("corpId")));
    }

    /** The companies a group of the company may take members from: the company itself, then its related companies, which the range may take or drop (canCancel). */
    private JsonArray groupCorps(String corpId) {
        JsonArray out = new JsonArray();
        JsonObject corp = store.find("corps", "id", corpId);
        if (corp == null) return out;
        out.add(groupCorp(corpId, corp.get("name").getAsString(), 1, false));
        for (JsonObject rel : storeList("corpRelations", "corpId", corpId)) {
            out.add(groupCorp(str(rel, "relCorpId"), str(rel, "relCorpName"), rel.get("corpAndCorpRelType").getAsInt(), true));
        }
        return out;
    }

    private static JsonObject groupCorp(String id, String name, int relType, boolean canCancel) {
        JsonObject c = new JsonObject();
        c.addProperty("corpId", id);
        c.addProperty("corpName", name);
        c.addProperty("corpAndCorpRelType", relType);
        c.addProperty("canCancel", canCancel);
        c.add("children", new JsonArray());
        return c;
    }

    /** Multipart avatar upload: keeps the file part in the object store and answers its public URL. */
    private Object uploadImage(StubServer.Req r) {
        String body = new String(r.body, java.nio.charset.StandardCharsets.ISO_8859_1);
        int start = body.indexOf("\r\n\r\n");
        int end = body.lastIndexOf("\r\n--");
        if (start < 0 || end <= start) return StubServer.fail("U0001", "没有收到图片");
        byte[] file = java.util.Arrays.copyOfRange(r.body, start + 4, end);
        String key = "avatar/" + r.accountId + "_" + System.currentTimeMillis() + ".jpg";
        try {
            java.nio.file.Path target = objects.resolve("public").resolve(key);
            java.nio.file.Files.createDirectories(target.getParent());
            java.nio.file.Files.write(target, file);
        } catch (java.io.IOException e) {
            return StubServer.fail("U0002", "保存失败");
        }
        // The host sits under the reserved .example top-level domain, which never resolves on the
        // public internet. This URL reaches the saved file only where that host is pointed at this
        // server.
        return StubServer.ok("https://oss-bucket.example/" + key);
    }

    // ---- OSS ----

    /**
     * For each of {@code urls} (a public URL or an object key), in order: the URL asked for, the object's public URL and
     * its image-style URL for a thumbnail, which the object store serves as the stored image.
     */
    private Object urlInfo(StubServer.Req r) {
        JsonArray out = new JsonArray();
        if (!r.json.has("urls") || !r.json.get("urls").isJsonArray()) return StubServer.ok(out);
        for (JsonElement e : r.json.getAsJsonArray("urls")) {
            String url = e.isJsonNull() ? "" : e.getAsString();
            String original = url.startsWith("http") ? url : "https://oss-bucket.example/" + url.replaceFirst("^/", "");
            JsonObject o = new JsonObject();
            o.addProperty("url", url);
            o.addProperty("originalMediaUrl", original);
            o.addProperty("thumbnailMediaUrl", original + "@!100x100");
            out.add(o);
        }
        return StubServer.ok(out);
    }

    /**
     * The file-encryption keys (uuid, key, isCurrent), the first made on demand and kept in the store. The app
     * RSA-decrypts each key with a private key it holds only as a placeholder, so the key is kept as made (unwrapped).
     */
    private Object fileKeys(StubServer.Req r) {
        if (!store.data.has("fileKeys")) {
            JsonArray keys = new JsonArray();
            JsonObject k = new JsonObject();
            k.addProperty("uuid", java.util.UUID.randomUUID().toString());
            k.addProperty("key", store.newToken().substring(0, 16));
            k.addProperty("isCurrent", true);
            keys.add(k);
            store.data.add("fileKeys", keys);
            store.save();
        }
        // each key goes out RSA-encrypted with the public half of the pair whose private half the app holds
        JsonArray wrapped = new JsonArray();
        for (JsonElement e : store.array("fileKeys")) {
            JsonObject k = e.getAsJsonObject().deepCopy();
            k.addProperty("key", wrapFileKey(str(k, "key")));
            wrapped.add(k);
        }
        return StubServer.ok(wrapped);
    }

    /** Public half (Base64 X.509) of the RSA-1024 pair made for this stand-in; the private half is FileEnDecryptManager's. */
    private static final String FILE_KEY_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCzJRgXagPo0igd7hT/MZp8mgM0UMXwl9c7BzEDP/2cIo50KofJXojJOgeQ7RQDUQiC1uvalmHWoSZiVpVV0dN0/QehS3CNwPH39loILNpbSZ871oK4IJThKN4moUjL3SMghJ788YR1AIyPmEKpgq/2kGS5uRyh3Fut4gWcvU0mJQIDAQAB";

    /** The file key RSA/ECB/PKCS1-encrypted with FILE_KEY_PUBLIC_KEY, in Base64, as the app's RSAUtil.decrypt reads it. */
    private static String wrapFileKey(String key) {
        try {
            java.security.PublicKey publicKey = java.security.KeyFactory.getInstance("RSA").generatePublic(
                    new java.security.spec.X509EncodedKeySpec(java.util.Base64.getDecoder().decode(FILE_KEY_PUBLIC_KEY)));
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, publicKey);
            return java.util.Base64.getEncoder().encodeToString(cipher.doFinal(key.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object sts(StubServer.Req r) {
        Map<String, Object> m = new LinkedHashMap<>();
        // The key id, secret and security token are random store tokens rather than credentials
        // issued by a security-token service, so nothing outside this server can verify them. The
        // expiry is simply one hour from now, cut to whole seconds.
        m.put("accessKeyId", "STS." + store.newToken().substring(0, 12));
        m.put("accessKeySecret", store.newToken());
        m.put("securityToken", store.newToken());
        m.put("expiration", java.time.Instant.now().plusSeconds(3600).truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
        return StubServer.ok(m);
    }

    // ---- profile after registering, organisations, invitations, platform membership, my details, real name,
    // account cancellation, workbench banner, association news ----

    /** The store's array under the key, made empty the first time. */
    private JsonArray storeArray(String key) {
        if (!store.data.has(key)) store.data.add(key, new JsonArray());
        return store.array(key);
    }

    private List<JsonObject> storeList(String key, String field, String value) {
        storeArray(key);
        return store.filter(key, field, value);
    }

    private static int intOr(String s, int fallback) {
        return s != null && s.matches("\\d+") ? Integer.parseInt(s) : fallback;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String pathId(StubServer.Req r) {
        return r.path.substring(r.path.lastIndexOf('/') + 1);
    }

    /** True when the account is a member of the corp. */
    private boolean memberOf(String accountId, String corpId) {
        JsonObject a = store.account(accountId);
        return a != null && memberships(a).stream().anyMatch(m -> str(m, "corpId").equals(corpId));
    }

    private Object industryPage(StubServer.Req r) {
        JsonArray all = storeArray("industries");
        int size = Math.max(1, intOr(r.q("pageSize"), 20));
        int num = Math.max(1, intOr(r.q("pageNum"), 1));
        JsonArray records = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(all.size(), num * size); i++) records.add(all.get(i));
        JsonObject page = new JsonObject();
        page.addProperty("current", num);
        page.addProperty("size", size);
        page.addProperty("total", all.size());
        page.addProperty("pages", (all.size() + size - 1) / size);
        page.add("records", records);
        return StubServer.ok(page);
    }

    /** The industries the ids name; null when none is given or one is unknown. */
    private JsonArray industriesOf(JsonElement ids) {
        if (ids == null || !ids.isJsonArray()) return null;
        JsonArray out = new JsonArray();
        for (JsonElement id : ids.getAsJsonArray()) {
            JsonObject i = id.isJsonNull() ? null : store.find("industries", "id", id.getAsString());
            if (i == null) return null;
            out.add(i);
        }
        return out.size() == 0 ? null : out;
    }

    /** The profile a new account fills in: nickname, sex (M/F), area code, avatar and industry. */
    private Object saveExtInfo(StubServer.Req r) {
        storeArray("industries");
        JsonObject a = store.account(r.accountId != null ? r.accountId : r.q("accountId"));
        if (a == null) return StubServer.ok(bStatus("E0001", "账号不存在"));
        if (blank(r.q("nickName"))) return StubServer.ok(bStatus("E0001", "请填写昵称"));
        JsonArray industries = industriesOf(r.json.get("industryList"));
        if (industries == null) return StubServer.ok(bStatus("E0001", "请选择行业"));
        String nick = r.q("nickName").trim();
        if (a.get("name").getAsString().equals(a.get("mobile").getAsString())) a.addProperty("name", nick);
        a.addProperty("nickName", nick);
        if ("M".equals(r.q("sex")) || "F".equals(r.q("sex"))) a.addProperty("gender", "M".equals(r.q("sex")) ? 1 : 2);
        if (!blank(r.q("eara"))) a.addProperty("areaCode", r.q("eara"));
        if (!blank(r.q("headImgUrl"))) a.addProperty("avatar", r.q("headImgUrl"));
        a.add("industryList", industries);
        a.addProperty("status", 1);
        store.save();
        return StubServer.ok(bStatus("R0000", "保存成功"));
    }

    /** A company found by its full name. */
    private Object searchCorp(StubServer.Req r) {
        JsonObject corp = blank(r.q("search")) ? null : store.find("corps", "name", r.q("search").trim());
        if (corp == null) return StubServer.ok(null);
        JsonObject c = new JsonObject();
        c.addProperty("id", corp.get("id").getAsString());
        c.addProperty("name", corp.get("name").getAsString());
        c.addProperty("shortName", str(corp, "shortName"));
        c.addProperty("logo", str(corp, "logo"));
        JsonObject out = new JsonObject();
        out.add("corp", c);
        out.addProperty("isAudit", 0);
        return StubServer.ok(out);
    }

    private static JsonObject joinResult(boolean audit, String corpId, String corpName) {
        JsonObject out = new JsonObject();
        out.addProperty("isAudit", audit);
        out.addProperty("corpId", corpId);
        out.addProperty("corpName", corpName);
        return out;
    }

    /** Joins a company by its id or by an invite code (type 0), or a platform (association) by its id. */
    private Object joinCorp(StubServer.Req r) {
        JsonObject a = store.account(r.accountId);
        String corpId = r.q("corpId");
        String deptId = null;
        if ("0".equals(r.q("type"))) {
            JsonObject code = activeCode(r.q("search"));
            if (code == null) return StubServer.fail("R4001", "邀请码无效或已失效");
            corpId = str(code, "corpId");
            deptId = str(code, "deptId");
        }
        storeArray("platformCorps");
        JsonObject platform = store.find("platformCorps", "id", corpId);
        if (platform != null) return joinPlatform(a, platform);
        JsonObject corp = store.find("corps", "id", corpId);
        if (corp == null) return StubServer.fail("R4003", "组织不存在");
        if (memberOf(r.accountId, corpId)) return StubServer.fail("R4002", "您已在该组织中");
        // an account in a company already keeps it and is in the new one too (moreCorps)
        JsonObject member = a.has("corpId") ? new JsonObject() : a;
        member.addProperty("corpId", corpId);
        member.addProperty("deptId", blank(deptId) ? corp.get("rootDeptId").getAsString() : deptId);
        member.addProperty("corpUserId", "cu" + store.newToken().substring(0, 8));
        if (member != a) {
            if (!a.has("moreCorps")) a.add("moreCorps", new JsonArray());
            a.getAsJsonArray("moreCorps").add(member);
        }
        store.save();
        return StubServer.ok(joinResult(false, corpId, corp.get("name").getAsString()));
    }

    /** A request to create a company or team, kept for the operators. */
    private Object contactUs(StubServer.Req r) {
        if (blank(r.q("corpName"))) return StubServer.fail("C4001", "请填写企业/团队名称");
        JsonObject c = new JsonObject();
        c.addProperty("accountId", r.accountId);
        c.addProperty("corpName", r.q("corpName").trim());
        c.addProperty("num", r.q("num"));
        c.addProperty("content", r.q("content"));
        c.addProperty("createAt", System.currentTimeMillis());
        storeArray("contactUs").add(c);
        store.save();
        return StubServer.ok("提交成功");
    }

    // invitations: one code per company department (form 0) or per company for external staff (form 1); the
    // code, link and QR code of a department share it, so refreshing one invalidates all three.

    /** The departments of the company that the caller may invite into: all of them, for a member. */
    private JsonArray inviteDepts(String accountId, String corpId) {
        JsonArray out = new JsonArray();
        if (!memberOf(accountId, corpId)) return out;
        for (JsonObject d : store.filter("depts", "corpId", corpId)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", d.get("id").getAsString());
            o.addProperty("name", d.get("name").getAsString());
            o.addProperty("userCnt", members("deptId", d.get("id").getAsString()).size());
            out.add(o);
        }
        return out;
    }

    private JsonObject activeCode(String code) {
        if (blank(code)) return null;
        for (JsonObject c : storeList("invCodes", "code", code.trim().toUpperCase())) {
            if (c.get("active").getAsBoolean()) return c;
        }
        return null;
    }

    /** The active invite record of the department and form; a new one (with a new code) when renew or none. */
    private JsonObject inviteRecord(String accountId, String corpId, String deptId, int form, boolean renew) {
        JsonObject found = null;
        for (JsonObject c : storeList("invCodes", "corpId", corpId)) {
            if (c.get("active").getAsBoolean() && c.get("form").getAsInt() == form && deptId.equals(str(c, "deptId"))) found = c;
        }
        if (found != null && !renew) return found;
        String code;
        do {
            code = store.newToken().substring(0, 6).toUpperCase();
        } while (activeCode(code) != null);
        JsonObject dept = store.find("depts", "id", deptId);
        JsonObject c = new JsonObject();
        c.addProperty("id", "ic" + store.newToken().substring(0, 8));
        c.addProperty("code", code);
        c.addProperty("corpId", corpId);
        c.addProperty("deptId", deptId);
        c.addProperty("deptName", dept != null ? dept.get("name").getAsString() : store.find("corps", "id", corpId).get("name").getAsString());
        c.addProperty("form", form);
        c.addProperty("inviter", accountId);
        c.addProperty("ctime", System.currentTimeMillis());
        c.addProperty("active", true);
        if (found != null) {
            found.addProperty("active", false);
            if (found.has("tagsList")) c.add("tagsList", found.get("tagsList"));
        }
        storeArray("invCodes").add(c);
        store.save();
        return c;
    }

    /** The record as the app's TeamCodeResponse of a type: 0 the code itself, 1 a link, 2 the QR code's text (the link). */
    private static JsonObject codeView(JsonObject rec, int type) {
        JsonObject v = new JsonObject();
        v.addProperty("codeId", rec.get("id").getAsString() + "-" + type);
        v.addProperty("deptId", str(rec, "deptId"));
        v.addProperty("deptName", str(rec, "deptName"));
        v.addProperty("expiresAt", "");
        String code = rec.get("code").getAsString();
        // Like the upload URLs, the invite link lives under the reserved .example domain. It opens
        // nothing unless that host is mapped somewhere.
        v.addProperty("search", type == 0 ? code : "https://server.example/inv/" + code);
        v.addProperty("type", type);
        v.add("tagsList", rec.get("tagsList"));
        v.addProperty("expiresAtTimestamp", 0);
        v.addProperty("ctime", rec.get("ctime").getAsLong());
        return v;
    }

    private Object genInvite(StubServer.Req r) {
        JsonObject dept = store.find("depts", "id", r.q("deptId"));
        if (dept == null || !dept.get("corpId").getAsString().equals(r.q("corpId"))) return StubServer.fail("I4002", "部门不存在");
        if (!memberOf(r.accountId, r.q("corpId"))) return StubServer.fail("I4001", "暂无邀请权限");
        JsonObject rec = inviteRecord(r.accountId, r.q("corpId"), r.q("deptId"), 0, false);
        return StubServer.ok(codeView(rec, intOr(r.q("type"), 0)));
    }

    private Object refreshInvite(StubServer.Req r) {
        String codeId = pathId(r);
        int dash = codeId.lastIndexOf('-');
        storeArray("invCodes");
        JsonObject rec = dash < 0 ? null : store.find("invCodes", "id", codeId.substring(0, dash));
        if (rec == null || !rec.get("active").getAsBoolean()) return StubServer.fail("I4003", "邀请码不存在或已失效");
        if (!memberOf(r.accountId, str(rec, "corpId"))) return StubServer.fail("I4001", "暂无邀请权限");
        JsonObject fresh = inviteRecord(r.accountId, str(rec, "corpId"), str(rec, "deptId"), rec.get("form").getAsInt(), true);
        return StubServer.ok(codeView(fresh, intOr(codeId.substring(dash + 1), 0)));
    }

    /** Invites mobiles into a department: registered members are told apart, the rest get an invitation. */
    private Object inviteMobiles(StubServer.Req r) {
        JsonObject dept = store.find("depts", "id", r.q("deptId"));
        if (dept == null || !dept.get("corpId").getAsString().equals(r.q("corpId"))) return StubServer.fail("I4002", "部门不存在");
        if (!memberOf(r.accountId, r.q("corpId"))) return StubServer.fail("I4001", "暂无邀请权限");
        JsonElement mobiles = r.json.get("mobiles");
        if (mobiles == null || !mobiles.isJsonArray() || mobiles.getAsJsonArray().size() == 0) return StubServer.fail("I4004", "请输入手机号");
        List<String> invited = new ArrayList<>();
        List<String> members = new ArrayList<>();
        List<String> wrong = new ArrayList<>();
        for (JsonElement e : mobiles.getAsJsonArray()) {
            String mobile = e.getAsString().trim();
            JsonObject a = store.accountByMobile(mobile);
            if (!mobile.matches("1\\d{10}")) {
                wrong.add(mobile);
            } else if (a != null && memberOf(a.get("id").getAsString(), r.q("corpId"))) {
                members.add(mobile);
            } else {
                JsonObject inv = new JsonObject();
                inv.addProperty("corpId", r.q("corpId"));
                inv.addProperty("deptId", r.q("deptId"));
                inv.addProperty("mobile", mobile);
                inv.addProperty("inviter", r.accountId);
                inv.addProperty("createAt", System.currentTimeMillis());
                storeArray("invitations").add(inv);
                invited.add(mobile);
            }
        }
        store.save();
        StringBuilder msg = new StringBuilder();
        if (!invited.isEmpty()) msg.append("已向 ").append(String.join("、", invited)).append(" 发出邀请，加入").append(dept.get("name").getAsString()).append("\n");
        if (!members.isEmpty()) msg.append(String.join("、", members)).append(" 已是团队成员\n");
        if (!wrong.isEmpty()) msg.append(String.join("、", wrong)).append(" 号码有误\n");
        Map<String, String> out = new LinkedHashMap<>();
        out.put("title", "邀请结果");
        out.put("msg", msg.toString().trim());
        return StubServer.ok(out);
    }

    /** The companies the caller belongs to, as {corpId, corpName}. */
    private Object myCorps(StubServer.Req r) {
        JsonArray out = new JsonArray();
        JsonObject a = store.account(r.accountId);
        for (JsonObject m : a == null ? List.<JsonObject>of() : memberships(a)) {
            JsonObject corp = store.find("corps", "id", str(m, "corpId"));
            if (corp == null) continue;
            JsonObject c = new JsonObject();
            c.addProperty("corpId", corp.get("id").getAsString());
            c.addProperty("corpName", corp.get("name").getAsString());
            out.add(c);
        }
        return StubServer.ok(out);
    }

    private Object genOutsourceInvite(StubServer.Req r) {
        if (store.find("corps", "id", r.q("corpId")) == null) return StubServer.fail("R4003", "组织不存在");
        if (!memberOf(r.accountId, r.q("corpId"))) return StubServer.fail("I4001", "暂无邀请权限");
        JsonObject rec = inviteRecord(r.accountId, r.q("corpId"), "", 1, "1".equals(r.q("refresh")));
        JsonArray out = new JsonArray();
        out.add(codeView(rec, 1));
        out.add(codeView(rec, 2));
        return StubServer.ok(out);
    }

    /** Sets the tags ("tages", ids joined by commas) that external staff joining by the company's outsourcing invite get. */
    private Object setOutsourceTags(StubServer.Req r) {
        String corpId = r.q("corpId");
        if (!memberOf(r.accountId, corpId)) return StubServer.fail("I4001", "暂无邀请权限");
        List<String> known = new ArrayList<>();
        for (JsonObject parent : storeList("outsourceTags", "corpId", corpId)) {
            for (JsonElement child : parent.getAsJsonArray("children")) known.add(child.getAsJsonObject().get("id").getAsString());
        }
        JsonArray ids = new JsonArray();
        for (String id : blank(r.q("tages")) ? new String[0] : r.q("tages").split(",")) {
            if (!known.contains(id)) return StubServer.fail("I4005", "标签不存在");
            ids.add(id);
        }
        if (ids.size() == 0) return StubServer.fail("I4006", "请选择标签");
        inviteRecord(r.accountId, corpId, "", 1, false).add("tagsList", ids);
        store.save();
        return StubServer.ok("ok");
    }

    // platform (association) membership: vipLevel 0 none, 1 certified, 2 ordinary; industryStatus 0 not joined,
    // 1 certified, 2 ordinary, 11 certification in review, 21 joining in review, 23 joining refused, 24 certification refused

    private JsonObject membership(String accountId, String platformId) {
        for (JsonObject m : storeList("platformMembers", "accountId", accountId)) {
            if (platformId.equals(str(m, "platformId"))) return m;
        }
        return null;
    }

    /** The user's platform fields: the account's platform (else the one the app serves), and the account's level and status in it. */
    private void platformMember(JsonObject u, String accountId) {
        JsonArray platforms = storeArray("platformCorps");
        JsonObject p = store.find("platformCorps", "id", str(u, "platformId"));
        if (p == null && platforms.size() > 0) p = platforms.get(0).getAsJsonObject();
        JsonObject m = p == null ? null : membership(accountId, p.get("id").getAsString());
        if (p != null) {
            u.addProperty("platformId", p.get("id").getAsString());
            u.addProperty("platformName", p.get("name").getAsString());
            u.addProperty("platformUserId", accountId);
        }
        u.addProperty("vipLevel", m == null ? 0 : m.get("vipLevel").getAsInt());
        u.addProperty("industryStatus", m == null ? 0 : m.get("industryStatus").getAsInt());
    }

    private void addHistory(String accountId, String title, String name, String result, int success, String status) {
        JsonObject h = new JsonObject();
        h.addProperty("accountId", accountId);
        h.addProperty("title", title);
        h.addProperty("name", name);
        h.addProperty("result", result);
        h.addProperty("success", success);
        h.addProperty("status", status);
        h.addProperty("createAt", System.currentTimeMillis());
        storeArray("applyHistory").add(h);
    }

    private Object joinPlatform(JsonObject a, JsonObject p) {
        String platformId = p.get("id").getAsString();
        JsonObject m = membership(a.get("id").getAsString(), platformId);
        int status = m == null ? 0 : m.get("industryStatus").getAsInt();
        if (status == 1 || status == 2) return StubServer.fail("P4002", "您已是该协会会员");
        if (status == 11 || status == 21) return StubServer.fail("P4002", "您的申请正在审核中");
        boolean audit = p.has("joinAudit") && p.get("joinAudit").getAsInt() == 1;
        if (m == null) {
            m = new JsonObject();
            m.addProperty("accountId", a.get("id").getAsString());
            m.addProperty("platformId", platformId);
            storeArray("platformMembers").add(m);
        }
        m.addProperty("vipLevel", audit ? 0 : 2);
        m.addProperty("industryStatus", audit ? 21 : 2);
        addHistory(a.get("id").getAsString(), "加入协会", p.get("name").getAsString(), audit ? "审核中" : "已通过", audit ? 0 : 1, "普通会员");
        store.save();
        return StubServer.ok(joinResult(audit, platformId, p.get("name").getAsString()));
    }

    private Object platformCorp(StubServer.Req r) {
        storeArray("platformCorps");
        JsonObject p = store.find("platformCorps", "id", pathId(r));
        if (p == null) return StubServer.fail("P4001", "协会不存在");
        JsonObject out = p.deepCopy();
        JsonObject m = membership(r.accountId, p.get("id").getAsString());
        out.addProperty("industryStatus", m == null ? 0 : m.get("industryStatus").getAsInt());
        out.addProperty("authorContent", m == null ? "" : str(m, "reason"));
        out.addProperty("read", m == null || !m.has("read") ? 1 : m.get("read").getAsInt());
        if (m != null && m.has("read")) {
            m.addProperty("read", 1);
            store.save();
        }
        return StubServer.ok(out);
    }

    private Object memberApply(StubServer.Req r) {
        JsonObject p = store.find("platformCorps", "id", r.q("corpId"));
        JsonObject m = p == null ? null : membership(r.accountId, p.get("id").getAsString());
        if (m == null || !m.has("apply")) return StubServer.fail("P4005", "没有认证申请");
        JsonObject out = m.getAsJsonObject("apply").deepCopy();
        out.addProperty("authorContent", str(m, "reason"));
        out.addProperty("corpName", p.get("name").getAsString());
        return StubServer.ok(out);
    }

    /** A certified-membership application with supporting documents: it waits for the operators' review (status 11). */
    private Object submitMemberApply(StubServer.Req r) {
        storeArray("platformCorps");
        JsonObject p = store.find("platformCorps", "id", r.q("corpId"));
        if (p == null) return StubServer.fail("P4001", "协会不存在");
        if (blank(r.q("realName"))) return StubServer.fail("P4003", "请填写真实姓名");
        if (blank(r.q("cardUrl"))) return StubServer.fail("P4003", "请上传证件照");
        if (blank(r.q("organization"))) return StubServer.fail("P4003", "请填写所在单位");
        JsonObject m = membership(r.accountId, p.get("id").getAsString());
        if (m != null && m.get("industryStatus").getAsInt() == 11) return StubServer.fail("P4004", "认证资料审核中，请耐心等待");
        if (m == null) {
            m = new JsonObject();
            m.addProperty("accountId", r.accountId);
            m.addProperty("platformId", p.get("id").getAsString());
            m.addProperty("vipLevel", 0);
            storeArray("platformMembers").add(m);
        }
        JsonObject apply = new JsonObject();
        apply.addProperty("cardUrl", r.q("cardUrl"));
        apply.addProperty("jobStatus", intOr(r.q("jobStatus"), 0));
        apply.addProperty("level", 1);
        apply.addProperty("organization", r.q("organization").trim());
        apply.addProperty("realName", r.q("realName").trim());
        m.add("apply", apply);
        m.addProperty("industryStatus", 11);
        m.remove("reason");
        addHistory(r.accountId, "认证会员申请", p.get("name").getAsString(), "审核中", 0, "认证会员");
        store.save();
        return StubServer.ok(apply);
    }

    /** The caller's applications, newest month first, as {month, list}. */
    private Object applyHistory(StubServer.Req r) {
        java.time.format.DateTimeFormatter month = java.time.format.DateTimeFormatter.ofPattern("yyyy年MM月");
        java.time.format.DateTimeFormatter time = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
        List<JsonObject> mine = storeList("applyHistory", "accountId", r.accountId);
        mine.sort((x, y) -> Long.compare(y.get("createAt").getAsLong(), x.get("createAt").getAsLong()));
        Map<String, JsonArray> byMonth = new LinkedHashMap<>();
        for (JsonObject h : mine) {
            java.time.LocalDateTime at = java.time.LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(h.get("createAt").getAsLong()), java.time.ZoneId.systemDefault());
            JsonObject item = h.deepCopy();
            item.remove("accountId");
            item.remove("createAt");
            item.addProperty("type", 1);
            item.addProperty("isTitle", false);
            item.addProperty("month", at.format(month));
            item.addProperty("time", at.format(time));
            byMonth.computeIfAbsent(at.format(month), k -> new JsonArray()).add(item);
        }
        JsonArray out = new JsonArray();
        byMonth.forEach((m, list) -> {
            JsonObject g = new JsonObject();
            g.addProperty("month", m);
            g.add("list", list);
            out.add(g);
        });
        return StubServer.ok(out);
    }

    // ---- my details (gender as M/F, industries), real name ----

    private Object myDetail(StubServer.Req r) {
        JsonObject a = store.account(r.accountId);
        JsonObject u = new JsonObject();
        platformMember(u, r.accountId);
        JsonObject d = new JsonObject();
        d.add("industryList", a.has("industryList") ? a.get("industryList") : new JsonArray());
        d.addProperty("industryStatus", u.get("industryStatus").getAsInt());
        d.addProperty("isCertified", a.has("isCertified") ? a.get("isCertified").getAsInt() : 0);
        d.addProperty("isHide", store.data.getAsJsonObject("hideState").has(r.accountId) ? 1 : 0);
        d.addProperty("mobile", a.get("mobile").getAsString());
        d.addProperty("nickName", a.get("nickName").getAsString());
        d.addProperty("avatar", a.get("avatar").getAsString());
        d.addProperty("gender", "1".equals(str(a, "gender")) ? "M" : "2".equals(str(a, "gender")) ? "F" : "");
        return StubServer.ok(d);
    }

    private Object modifyMyInfo(StubServer.Req r) {
        JsonObject a = store.account(r.accountId);
        if (r.json.has("gender")) {
            if (!"M".equals(r.q("gender")) && !"F".equals(r.q("gender"))) return StubServer.fail("U4001", "请选择性别");
            a.addProperty("gender", "M".equals(r.q("gender")) ? 1 : 2);
        }
        if (r.json.has("industryList")) {
            storeArray("industries");
            JsonArray industries = industriesOf(r.json.get("industryList"));
            if (industries == null) return StubServer.fail("U4002", "请选择行业");
            a.add("industryList", industries);
        }
        store.save();
        return StubServer.ok("ok");
    }

    private static final int REAL_NAME_TIMES_A_DAY = 3;

    /** A verification session for the SDK, while the account has attempts left today (a session ended by the SDK is one). */
    private Object realNameToken(StubServer.Req r) {
        String day = java.time.LocalDate.now().toString();
        int used = 0;
        for (JsonObject t : storeList("realNameAttempts", "accountId", r.accountId)) {
            if (day.equals(str(t, "day")) && !"started".equals(str(t, "status"))) used++;
        }
        JsonObject out = new JsonObject();
        out.addProperty("times", REAL_NAME_TIMES_A_DAY - used);
        if (used >= REAL_NAME_TIMES_A_DAY) {
            out.addProperty("remarks", "今日实名认证次数已用完，请明天再试");
            return StubServer.ok(out);
        }
        JsonObject t = new JsonObject();
        t.addProperty("accountId", r.accountId);
        t.addProperty("day", day);
        t.addProperty("bizId", "biz" + store.newToken().substring(0, 12));
        t.addProperty("token", store.newToken());
        t.addProperty("status", "started");
        storeArray("realNameAttempts").add(t);
        store.save();
        out.addProperty("token", t.get("token").getAsString());
        out.addProperty("bizId", t.get("bizId").getAsString());
        out.addProperty("remarks", "");
        return StubServer.ok(out);
    }

    /** The verification SDK's result for a session still open (AUDIT_PASS, AUDIT_FAIL or AUDIT_NOT), kept as its verdict. */
    private Object realNameVerdict(StubServer.Req r) {
        storeArray("realNameAttempts");
        JsonObject t = blank(r.q("token")) ? null : store.find("realNameAttempts", "token", r.q("token"));
        if (t == null || !"started".equals(str(t, "status"))) return StubServer.fail("RN001", "认证记录不存在");
        if (!List.of("AUDIT_PASS", "AUDIT_FAIL", "AUDIT_NOT").contains(r.q("result"))) return StubServer.fail("RN003", "认证结果无效");
        t.addProperty("verdict", r.q("result"));
        store.save();
        return StubServer.ok("ok");
    }

    /** The result of a session (queryResult, certify): passed only when the SDK recorded AUDIT_PASS; a pass certifies the account. */
    private Object realNameResult(StubServer.Req r) {
        storeArray("realNameAttempts");
        JsonObject t = blank(r.q("bizId")) ? null : store.find("realNameAttempts", "bizId", r.q("bizId"));
        if (t == null || !str(t, "accountId").equals(r.accountId)) return StubServer.fail("RN001", "认证记录不存在");
        if ("AUDIT_PASS".equals(str(t, "verdict"))) {
            t.addProperty("status", "passed");
            JsonObject a = store.account(r.accountId);
            a.addProperty("isCertified", 1);
            store.save();
            JsonObject out = new JsonObject();
            out.addProperty("name", str(a, "name"));
            out.addProperty("idcard", "");
            return StubServer.ok(out);
        }
        t.addProperty("status", "failed");
        store.save();
        return StubServer.fail("RN002", "实名认证未通过");
    }

    /** The SDK ended without a verdict: the caller's latest open session is closed as an exception. */
    private Object realNameException(StubServer.Req r) {
        JsonObject open = null;
        for (JsonObject t : storeList("realNameAttempts", "accountId", r.accountId)) {
            if ("started".equals(str(t, "status"))) open = t;
        }
        if (open == null) return StubServer.fail("RN001", "认证记录不存在");
        open.addProperty("status", "exception");
        store.save();
        return StubServer.ok("ok");
    }

    // ---- account cancellation ----

    private Object cancelApply(StubServer.Req r) {
        if (blank(r.q("cancelReason"))) return StubServer.fail("X4001", "请填写注销原因");
        if (blank(r.q("password"))) return StubServer.fail("X4002", "请输入密码");
        JsonObject c = new JsonObject();
        c.addProperty("accountId", r.accountId);
        c.addProperty("cancelReason", r.q("cancelReason"));
        c.addProperty("createAt", System.currentTimeMillis());
        storeArray("cancelApplies").add(c);
        store.save();
        return StubServer.ok("注销申请已提交，我们将在 15 个工作日内处理。");
    }

    // ---- workbench banner, association news ----

    /** The company's workbench look: logo, shown name, bottom image and the adverts of the ad space. */
    private Object corpExtInfo(StubServer.Req r) {
        storeArray("corpExtInfo");
        JsonObject ext = store.find("corpExtInfo", "corpId", r.q("corpId"));
        if (ext == null) return StubServer.fail("W4001", "企业信息不存在");
        JsonObject out = ext.deepCopy();
        JsonArray ads = new JsonArray();
        for (JsonElement e : out.getAsJsonArray("adverts")) {
            if (str(e.getAsJsonObject(), "adspaceCode").equals(r.q("adspaceCode"))) ads.add(e);
        }
        JsonObject dto = new JsonObject();
        dto.add("intervalTime", out.remove("intervalTime"));
        dto.add("corpAdvers", ads);
        out.remove("adverts");
        out.remove("corpId");
        out.add("adverByCorpRspDTO", dto);
        return StubServer.ok(out);
    }

    /** The section's news after the cursor (cursorIndex ascending), at most size of them. */
    private JsonArray newsAfter(String sectionId, String cursor, int size) {
        List<JsonObject> items = storeList("news", "sectionId", sectionId);
        items.sort((x, y) -> Long.compare(x.get("cursorIndex").getAsLong(), y.get("cursorIndex").getAsLong()));
        JsonArray out = new JsonArray();
        for (JsonObject n : items) {
            if (out.size() < size && (blank(cursor) || n.get("cursorIndex").getAsLong() > Long.parseLong(cursor))) out.add(n);
        }
        return out;
    }

    private Object newsSections(StubServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject s : blank(r.q("corpId")) ? List.<JsonObject>of() : storeList("newsSections", "corpId", r.q("corpId"))) {
            JsonObject o = s.deepCopy();
            JsonObject page = new JsonObject();
            page.add("list", newsAfter(s.get("id").getAsString(), null, 10));
            o.add("myPageInfo", page);
            out.add(o);
        }
        return StubServer.ok(out);
    }

    private Object newsPage(StubServer.Req r) {
        storeArray("newsSections");
        if (store.find("newsSections", "id", r.q("sectionId")) == null) return StubServer.fail("N4001", "栏目不存在");
        JsonObject page = new JsonObject();
        page.add("list", newsAfter(r.q("sectionId"), r.q("cursorIndex"), Math.max(1, intOr(r.q("pageSize"), 10))));
        return StubServer.ok(page);
    }
}

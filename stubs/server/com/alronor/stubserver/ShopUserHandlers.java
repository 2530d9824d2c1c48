// Stand-in server: the shop's sign-in report (/Api/UserApi/usersLogin), which gives a wallet user the shop user id the mall screens use.
package com.alronor.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * The request carries {openid, mobile, password, nickname} as Base64 JSON in the query field
 * "data". The first report of an openid makes its shop user; every report answers
 * {"status":2,"data": Base64 of {"user_id":..}}. A report without openid answers status -1.
 */
public class ShopUserHandlers {
    private final Map<String, String> userIds = new HashMap<String, String>();

    static void register(StubServer server) {
        final ShopUserHandlers h = new ShopUserHandlers();
        server.route("/Api/UserApi/usersLogin", new StubServer.Handler() {
            public Response handle(Request r) { return h.usersLogin(r); }
        });
    }

    synchronized Response usersLogin(Request r) {
        JsonObject out = new JsonObject();
        String openid = "";
        try {
            String data = r.param("data");
            JsonObject in = JsonParser.parseString(new String(Base64.getMimeDecoder().decode(
                    data == null ? "" : data.replace(' ', '+')), StandardCharsets.UTF_8)).getAsJsonObject();
            openid = in.has("openid") && !in.get("openid").isJsonNull() ? in.get("openid").getAsString().trim() : "";
        } catch (RuntimeException e) {
            openid = "";
        }
        if (openid.isEmpty()) {
            out.addProperty("status", -1);
            out.addProperty("info", "缺少用户");
            return Response.json(out);
        }
        String userId = userIds.get(openid);
        if (userId == null) {
            userId = String.valueOf(1000 + userIds.size() + 1);
            userIds.put(openid, userId);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("user_id", userId);
        out.addProperty("status", 2);
        out.addProperty("data", Base64.getEncoder().encodeToString(
                Response.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8)));
        return Response.json(out);
    }
}

package yinjiserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement backend, message center endpoints: the message types with their unread counts, the
 * paged messages of one type (each with the app link it opens), one message (which marks it read),
 * read marks, the unread total and the message settings.
 */
final class MessageEndpoints {
    private MessageEndpoints() {
    }

    static void register(YinjiServer s) {
        s.route("GET", "/api/pushes/information/classifies2", req -> {
            Store.User user = req.user();
            List<Map<String, Object>> list = new ArrayList<>();
            req.store.messageTypes.forEach((type, name) -> {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("type", type);
                item.put("name", name);
                item.put("number", unread(req.store, user, type));
                item.put("iconUrl", req.url("/static/message/" + type + ".png"));
                list.add(item);
            });
            return list;
        });
        // Newest first, page counted from 1.
        s.route("GET", "/api/pushes/information/v2", req -> {
            Store.User user = req.user();
            int type = req.qInt("type", 0), page = req.qInt("page", 1), length = req.qInt("length", 10);
            List<Store.Message> mine = new ArrayList<>();
            for (Store.Message m : req.store.messages) {
                if (m.userId.equals(user.id) && (type == 0 || m.type == type)) mine.add(m);
            }
            mine.sort((a, b) -> Long.compare(b.created, a.created));
            List<Map<String, Object>> items = new ArrayList<>();
            for (int i = (page - 1) * length; i < Math.min(mine.size(), page * length); i++) {
                Store.Message m = mine.get(i);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", m.id);
                item.put("type", m.type);
                item.put("title", m.title);
                item.put("describe", m.describe);
                item.put("created", m.created);
                item.put("read", m.read);
                item.put("scUrl", m.scUrl);
                items.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("page", page);
            data.put("length", length);
            data.put("end", page * length >= mine.size());
            data.put("list", items);
            return data;
        });
        s.route("GET", "/api/pushes/information/system/one", req -> {
            Store.User user = req.user();
            for (Store.Message m : req.store.messages) {
                if (m.id.equals(req.q("id")) && m.userId.equals(user.id)) {
                    m.read = true;
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("id", m.id);
                    data.put("type", String.valueOf(m.type));
                    data.put("title", m.title);
                    data.put("describe", m.describe);
                    data.put("created", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(m.created)));
                    return data;
                }
            }
            throw new YinjiServer.Fail(404, "消息不存在");
        });
        s.route("GET", "/api/pushes/information/unread/number", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("number", unread(req.store, req.user(), 0));
            return data;
        });
        s.route("PUT", "/api/pushes/information/read/all", req -> {
            Store.User user = req.user();
            int type = req.json().has("type") ? req.json().get("type").getAsInt() : 0;
            for (Store.Message m : req.store.messages) {
                if (m.userId.equals(user.id) && (type == 0 || m.type == type)) m.read = true;
            }
            return null;
        });
        s.route("PUT", "/api/pushes/information/read/{id}", req -> {
            Store.User user = req.user();
            for (Store.Message m : req.store.messages) {
                if (m.id.equals(req.pathArgs.get(0)) && m.userId.equals(user.id)) {
                    m.read = true;
                    return null;
                }
            }
            throw new YinjiServer.Fail(404, "消息不存在");
        });
        s.route("GET", "/api/users/message/config", req -> config(req.user()));
        s.route("GET", "/api/users/message/weekly/report", req -> config(req.user()));
        s.route("PUT", "/api/v2/user/message_config_update", req -> {
            Store.User user = req.user();
            if (req.json().has("hasDocumentMessage")) user.documentMessage = req.json().get("hasDocumentMessage").getAsBoolean();
            if (req.json().has("hasWeeklyReportMessage")) user.weeklyReport = req.json().get("hasWeeklyReportMessage").getAsBoolean();
            return null;
        });
        s.route("PUT", "/api/users/message/weekly/report", req -> {
            Store.User user = req.user();
            if (req.json().has("hasWeeklyReportMessage")) user.weeklyReport = req.json().get("hasWeeklyReportMessage").getAsBoolean();
            return null;
        });
    }

    private static int unread(Store store, Store.User user, int type) {
        int n = 0;
        for (Store.Message m : store.messages) {
            if (m.userId.equals(user.id) && !m.read && (type == 0 || m.type == type)) n++;
        }
        return n;
    }

    private static Map<String, Object> config(Store.User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("hasDocumentMessage", user.documentMessage);
        data.put("hasWeeklyReportMessage", user.weeklyReport);
        return data;
    }
}

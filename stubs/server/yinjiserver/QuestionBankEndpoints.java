package yinjiserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement backend, question bank endpoints: the subjects and the modules of a subject. These
 * replies use the question bank's own envelope (QuestionApiResponse: success, code, message,
 * data), which has the same fields as the app's.
 */
final class QuestionBankEndpoints {
    private QuestionBankEndpoints() {
    }

    static void register(YinjiServer s) {
        s.route("GET", "/api/questions/subjects", req -> {
            req.userOrGuest();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Subject subject : req.store.subjects.values()) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", subject.id);
                item.put("name", subject.name);
                list.add(item);
            }
            return list;
        });
        s.route("GET", "/api/questions/subjects/modules", req -> {
            Store.Subject subject = req.store.subjects.get(req.q("subjectId"));
            if (subject == null) throw new YinjiServer.Fail(404, "科目不存在");
            List<Map<String, Object>> list = new ArrayList<>();
            subject.modules.forEach((id, name) -> {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", id);
                item.put("name", name);
                list.add(item);
            });
            return list;
        });
    }
}

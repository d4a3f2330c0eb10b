/*
 * Serves the question-bank routes from the shared in-memory Store, building each reply as
 * insertion-ordered maps so the fields keep a fixed order. A record moves from start_doing (status
 * 1, in progress) through save_progress or submit, both of which replace its answers via keep,
 * with submit also handing the record to store.qbScore. Hand marking then moves a record to status
 * 2 or 3, depending on whether any type 5 answer still lacks a score. paperJson and questionJson
 * build every paper view, and reveal decides whether right answers, scores and explanations are
 * filled in or left null.
 */
package yinjiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement backend, question bank endpoints (app.questionbank.api.QuestionApi): the menus,
 * subjects and modules of the home; a module's papers; a paper's preview and materials; starting,
 * saving and submitting a record (a submit scores the answers and adds the wrong ones to the
 * user's wrong book); the report and the hand marking of subjective answers; the history of
 * records; marked questions; the wrong-answer book. These replies use the question bank's own
 * envelope (QuestionApiResponse: success, code, message, data), which has the same fields as the
 * app's; paged lists answer {page, length, total, timestamp, list, end}.
 */
final class QuestionBankEndpoints {
    private QuestionBankEndpoints() {
    }

    static void register(YinjiServer s) {
        s.route("GET", "/api/questions/menus", req -> {
            req.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.QbMenu menu : req.store.qbMenus) {
                List<Map<String, Object>> subjects = new ArrayList<>();
                for (String id : menu.subjectIds) subjects.add(subject(req.store.subjects.get(id)));
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", menu.id);
                item.put("name", menu.name);
                item.put("subjects", subjects);
                list.add(item);
            }
            return list;
        });
        s.route("GET", "/api/questions/subjects", req -> {
            req.userOrGuest();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Subject subject : req.store.subjects.values()) list.add(subject(subject));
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
        // A module's items; each is a paper (type 1).
        s.route("GET", "/api/questions/subjects/items", req -> {
            req.user();
            String subjectId = req.q("subjectId"), moduleId = req.q("moduleId");
            Store.Subject subject = req.store.subjects.get(subjectId);
            if (subject == null || !subject.modules.containsKey(moduleId)) throw new YinjiServer.Fail(404, "模块不存在");
            List<Object> items = new ArrayList<>();
            for (Store.QbPaper p : req.store.qbPapers.values()) {
                if (!p.subjectId.equals(subjectId) || !p.moduleId.equals(moduleId)) continue;
                Map<String, Object> paper = new LinkedHashMap<>();
                paper.put("id", p.id);
                paper.put("name", p.name);
                paper.put("answerNumber", answerNumber(req.store, p));
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", "item-" + p.id);
                item.put("type", 1);
                item.put("paper", paper);
                items.add(item);
            }
            return req.page(items);
        });
        s.route("GET", "/api/questions/paper_files", req -> {
            req.user();
            Store.QbPaper paper = paper(req, req.q("paperId"));
            List<Object> items = new ArrayList<>();
            for (Store.QbFile f : paper.files) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", f.id);
                item.put("name", f.name);
                item.put("type", f.type);
                item.put("fileName", f.fileName);
                // Files are addressed at this server's https origin; a link is a full address.
                item.put("url", f.url.startsWith("/") ? "https://" + URI.create(req.url(f.url)).getHost() + ":" + YinjiServer.httpsPort() + f.url : f.url);
                item.put("fileSize", f.fileSize);
                item.put("ext", f.ext);
                items.add(item);
            }
            return req.page(items);
        });
        s.route("GET", "/api/questions/papers/one/preview", req -> {
            Store.User user = req.user();
            Store.QbPaper paper = paper(req, req.q("id"));
            int status = 1;
            for (Store.QbRecord r : req.store.qbRecords) {
                if (!r.userId.equals(user.id) || !r.paperId.equals(paper.id)) continue;
                if (r.status == 1) {
                    status = 2;
                    break;
                }
                status = 3;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("doingStatus", status);
            data.put("paper", paperJson(req.store, user, paper, null, false, false, null));
            return data;
        });
        // Continues the user's record in progress of the paper, or opens a new one.
        s.route("POST", "/api/questions/papers/one/start_doing", req -> {
            Store.User user = req.user();
            Store.QbPaper paper = paper(req, req.str("paperId"));
            Store.QbRecord record = null;
            for (Store.QbRecord r : req.store.qbRecords) {
                if (r.userId.equals(user.id) && r.paperId.equals(paper.id) && r.status == 1) record = r;
            }
            if (record == null) {
                record = new Store.QbRecord();
                record.id = "qr" + (++req.store.qbSeq);
                record.userId = user.id;
                record.paperId = paper.id;
                record.created = System.currentTimeMillis();
                req.store.qbRecords.add(record);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", record.id);
            return data;
        });
        s.route("GET", "/api/questions/papers/records/one/doing_info", req -> {
            Store.User user = req.user();
            Store.QbRecord record = record(req, user, req.q("id"), req.q("paperId"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", record.id);
            data.put("paperId", record.paperId);
            data.put("status", record.status);
            data.put("costDuration", record.costDuration);
            data.put("paper", paperJson(req.store, user, req.store.qbPapers.get(record.paperId), record, true, record.status != 1, null));
            return data;
        });
        s.route("POST", "/api/questions/papers/records/one/save_progress", req -> {
            keep(req);
            return null;
        });
        s.route("POST", "/api/questions/papers/records/one/submit", req -> {
            Store.QbRecord record = keep(req);
            req.store.qbScore(record);
            return null;
        });
        s.route("GET", "/api/questions/papers/records/one/report", req -> {
            Store.User user = req.user();
            Store.QbRecord record = record(req, user, req.q("id"), req.q("paperId"));
            if (record.status == 1) throw new YinjiServer.Fail(400, "试卷尚未交卷");
            return report(req.store, user, record);
        });
        // Scores subjective answers by hand; the record is marked once none is left unscored.
        s.route("POST", "/api/questions/papers/records/one/manually_mark_score", req -> {
            Store.User user = req.user();
            Store.QbRecord record = record(req, user, req.str("recordId"), req.str("paperId"));
            if (record.status == 1) throw new YinjiServer.Fail(400, "试卷尚未交卷");
            Store.QbPaper paper = req.store.qbPapers.get(record.paperId);
            for (JsonElement e : array(req.json().get("answers"))) {
                JsonObject given = e.getAsJsonObject();
                Store.QbAnswer answer = answer(paper, given.get("id").getAsString());
                if (answer == null || answer.type != 5) throw new YinjiServer.Fail(400, "只能批改主观题");
                double score = given.get("score").getAsDouble();
                if (score < 0 || score > answer.totalScore) throw new YinjiServer.Fail(400, "分数应在0到" + fmt(answer.totalScore) + "之间");
                Store.QbGiven g = record.answers.get(answer.id);
                g.score = score;
            }
            boolean pending = false;
            for (Store.QbPart part : paper.parts) for (Store.QbQuestion q : part.questions) for (Store.QbAnswer a : q.answers) {
                Store.QbGiven g = record.answers.get(a.id);
                if (a.type == 5 && g.status == 3 && g.score == null) pending = true;
            }
            record.status = pending ? 2 : 3;
            double[] scores = scores(req.store, record);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("answerRecordId", record.id);
            data.put("score", scores[0] + scores[1]);
            data.put("objectiveScore", scores[0]);
            data.put("subjectiveScore", scores[1]);
            return data;
        });
        // Newest first; paperId and status narrow the list when given.
        s.route("GET", "/api/questions/papers/one/records/history", req -> {
            Store.User user = req.user();
            String paperId = req.q("paperId");
            int status = req.qInt("status", 0);
            List<Store.QbRecord> mine = new ArrayList<>();
            for (Store.QbRecord r : req.store.qbRecords) {
                if (r.userId.equals(user.id) && (paperId == null || r.paperId.equals(paperId)) && (status == 0 || r.status == status)) mine.add(r);
            }
            mine.sort((a, b) -> Long.compare(b.created, a.created));
            List<Object> items = new ArrayList<>();
            for (Store.QbRecord r : mine) {
                Store.QbPaper p = req.store.qbPapers.get(r.paperId);
                double[] scores = scores(req.store, r);
                int correct = 0;
                for (Store.QbGiven g : r.answers.values()) if (g.status != null && g.status == 1) correct++;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", r.id);
                item.put("userId", r.userId);
                item.put("paperId", r.paperId);
                item.put("paperName", p.name);
                item.put("created", r.created);
                item.put("submittedTime", r.submittedTime);
                item.put("score", scores[0] + scores[1]);
                item.put("costDuration", r.costDuration);
                item.put("totalScore", totalScore(p));
                item.put("objectiveCorrectNumber", correct);
                item.put("objectiveScore", scores[0]);
                item.put("subjectiveScore", scores[1]);
                item.put("status", r.status);
                items.add(item);
            }
            return req.page(items);
        });
        s.route("GET", "/api/questions/questions/marks", req -> {
            Store.User user = req.user();
            List<Object> items = new ArrayList<>();
            for (int i = req.store.qbMarks.size() - 1; i >= 0; i--) {
                Store.QbMark m = req.store.qbMarks.get(i);
                if (!m.userId.equals(user.id)) continue;
                Store.QbPaper p = req.store.qbPapers.get(m.paperId);
                Map<String, Object> question = new LinkedHashMap<>();
                question.put("id", m.questionId);
                question.put("content", req.store.qbQuestion(p, m.questionId).content);
                Map<String, Object> paper = new LinkedHashMap<>();
                paper.put("id", p.id);
                paper.put("name", p.name);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", m.id);
                item.put("question", question);
                item.put("paper", paper);
                items.add(item);
            }
            return req.page(items);
        });
        s.route("POST", "/api/questions/questions/one/mark", req -> {
            Store.User user = req.user();
            Store.QbPaper paper = paper(req, req.str("paperId"));
            String questionId = req.str("questionId");
            if (req.store.qbQuestion(paper, questionId) == null) throw new YinjiServer.Fail(404, "题目不存在");
            if (mark(req.store, user, questionId) == null) {
                Store.QbMark m = new Store.QbMark();
                m.id = "qk" + (++req.store.qbSeq);
                m.userId = user.id;
                m.questionId = questionId;
                m.paperId = paper.id;
                req.store.qbMarks.add(m);
            }
            return null;
        });
        s.route("POST", "/api/questions/questions/one/unmark", req -> {
            Store.User user = req.user();
            req.store.qbMarks.remove(mark(req.store, user, req.str("questionId")));
            return null;
        });
        // The paper of a marked question, answers shown with the user's latest submitted answers.
        s.route("GET", "/api/questions/papers/one/for_question", req -> {
            Store.User user = req.user();
            Store.QbPaper paper = paper(req, req.q("id"));
            if (req.store.qbQuestion(paper, req.q("questionId")) == null) throw new YinjiServer.Fail(404, "题目不存在");
            return paperJson(req.store, user, paper, latestSubmitted(req.store, user, paper.id), true, true, null);
        });
        s.route("GET", "/api/questions/wrong_books", req -> {
            Store.User user = req.user();
            List<Object> items = new ArrayList<>();
            for (Store.QbWrongBook b : req.store.qbWrongBooks) {
                if (!b.userId.equals(user.id)) continue;
                Store.QbPaper p = req.store.qbPapers.get(b.paperId);
                Map<String, Object> paper = new LinkedHashMap<>();
                paper.put("id", p.id);
                paper.put("name", p.name);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", b.id);
                item.put("number", b.questionIds.size());
                item.put("paper", paper);
                items.add(item);
            }
            return req.page(items);
        });
        // The wrong questions of one book, with the answers and the user's latest submitted ones.
        s.route("GET", "/api/questions/wrong_books/one/info", req -> {
            Store.User user = req.user();
            Store.QbWrongBook book = null;
            for (Store.QbWrongBook b : req.store.qbWrongBooks) if (b.id.equals(req.q("id")) && b.userId.equals(user.id)) book = b;
            if (book == null) throw new YinjiServer.Fail(404, "错题本不存在");
            Store.QbPaper paper = req.store.qbPapers.get(book.paperId);
            return paperJson(req.store, user, paper, latestSubmitted(req.store, user, paper.id), true, true, book.questionIds);
        });
    }

    private static Map<String, Object> subject(Store.Subject subject) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", subject.id);
        item.put("name", subject.name);
        return item;
    }


    private static Store.QbPaper paper(YinjiServer.Req req, String id) throws YinjiServer.Fail {
        Store.QbPaper paper = id == null ? null : req.store.qbPapers.get(id);
        if (paper == null) throw new YinjiServer.Fail(404, "试卷不存在");
        return paper;
    }

    private static Store.QbRecord record(YinjiServer.Req req, Store.User user, String id, String paperId) throws YinjiServer.Fail {
        Store.QbRecord record = id == null ? null : req.store.qbRecord(id);
        if (record == null || !record.userId.equals(user.id) || !record.paperId.equals(paperId)) {
            throw new YinjiServer.Fail(404, "答题记录不存在");
        }
        return record;
    }

    /** Save and submit: the record in progress takes the answers sent (each replaces the one before) and the time spent. */
    private static Store.QbRecord keep(YinjiServer.Req req) throws YinjiServer.Fail {
        Store.User user = req.user();
        Store.QbRecord record = record(req, user, req.str("recordId"), req.str("paperId"));
        if (record.status != 1) throw new YinjiServer.Fail(400, "试卷已交卷");
        Store.QbPaper paper = req.store.qbPapers.get(record.paperId);
        JsonObject body = req.json();
        if (body.has("costDuration")) record.costDuration = body.get("costDuration").getAsInt();
        record.answers.clear();
        for (JsonElement e : array(body.get("answers"))) {
            JsonObject a = e.getAsJsonObject();
            String id = a.get("id").getAsString();
            if (answer(paper, id) == null) throw new YinjiServer.Fail(400, "答案不属于该试卷");
            Store.QbGiven g = new Store.QbGiven();
            if (has(a, "choiceIndexes")) {
                g.choiceIndexes = new ArrayList<>();
                for (JsonElement i : a.getAsJsonArray("choiceIndexes")) g.choiceIndexes.add(i.getAsInt());
            }
            if (has(a, "text")) g.text = a.get("text").getAsString();
            if (has(a, "judgement")) g.judgement = a.get("judgement").getAsBoolean();
            if (has(a, "optionIndex")) g.optionIndex = a.get("optionIndex").getAsInt();
            record.answers.put(id, g);
        }
        return record;
    }

    private static Map<String, Object> report(Store store, Store.User user, Store.QbRecord record) {
        Store.QbPaper paper = store.qbPapers.get(record.paperId);
        double[] scores = scores(store, record);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", record.id);
        data.put("score", scores[0] + scores[1]);
        data.put("subjectiveScore", scores[1]);
        data.put("objectiveScore", scores[0]);
        data.put("submittedTime", record.submittedTime);
        data.put("costDuration", record.costDuration);
        data.put("paper", paperJson(store, user, paper, record, true, true, null));
        return data;
    }

    /** {objective, subjective} points of a record. */
    private static double[] scores(Store store, Store.QbRecord record) {
        Store.QbPaper paper = store.qbPapers.get(record.paperId);
        double[] scores = new double[2];
        for (Store.QbPart part : paper.parts) for (Store.QbQuestion q : part.questions) for (Store.QbAnswer a : q.answers) {
            Store.QbGiven g = record.answers.get(a.id);
            if (g != null && g.score != null) scores[a.type == 5 ? 1 : 0] += g.score;
        }
        return scores;
    }

    private static double totalScore(Store.QbPaper paper) {
        double total = 0;
        for (Store.QbPart part : paper.parts) total += partScore(part);
        return total;
    }

    private static double partScore(Store.QbPart part) {
        double total = 0;
        for (Store.QbQuestion q : part.questions) for (Store.QbAnswer a : q.answers) total += a.totalScore;
        return total;
    }

    /** The people who did the paper: those before the store, and each user with a submitted record. */
    private static int answerNumber(Store store, Store.QbPaper paper) {
        java.util.Set<String> users = new java.util.HashSet<>();
        for (Store.QbRecord r : store.qbRecords) if (r.paperId.equals(paper.id) && r.status != 1) users.add(r.userId);
        return paper.answeredBefore + users.size();
    }

    private static Store.QbRecord latestSubmitted(Store store, Store.User user, String paperId) {
        Store.QbRecord latest = null;
        for (Store.QbRecord r : store.qbRecords) {
            if (r.userId.equals(user.id) && r.paperId.equals(paperId) && r.status != 1
                    && (latest == null || r.submittedTime > latest.submittedTime)) latest = r;
        }
        return latest;
    }

    private static Store.QbMark mark(Store store, Store.User user, String questionId) {
        for (Store.QbMark m : store.qbMarks) if (m.userId.equals(user.id) && m.questionId.equals(questionId)) return m;
        return null;
    }

    private static Store.QbAnswer answer(Store.QbPaper paper, String id) {
        for (Store.QbPart part : paper.parts) for (Store.QbQuestion q : part.questions) for (Store.QbAnswer a : q.answers) {
            if (a.id.equals(id)) return a;
        }
        return null;
    }

    /**
     * A paper as QuestionPaperDto. withQuestions adds each part's questions, with the record's
     * answers when one is given; reveal adds the right answers, explanations and scores. only
     * keeps the listed questions (a wrong book).
     */
    private static Map<String, Object> paperJson(Store store, Store.User user, Store.QbPaper paper, Store.QbRecord record,
                                                 boolean withQuestions, boolean reveal, List<String> only) {
        int objective = 0, subjective = 0;
        List<Object> parts = new ArrayList<>();
        int number = 0;
        for (int i = 0; i < paper.parts.size(); i++) {
            Store.QbPart part = paper.parts.get(i);
            List<Object> questions = new ArrayList<>();
            int answers = 0;
            for (Store.QbQuestion q : part.questions) {
                number++;
                for (Store.QbAnswer a : q.answers) {
                    answers++;
                    if (a.type == 5) subjective++;
                    else objective++;
                }
                if (only != null && !only.contains(q.id)) continue;
                questions.add(questionJson(store, user, q, number, record, reveal));
            }
            if (only != null && questions.isEmpty()) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("name", part.name);
            item.put("totalScore", partScore(part));
            item.put("answerNumber", answers);
            item.put("description", part.description);
            item.put("index", i + 1);
            item.put("explanation", part.explanation);
            item.put("questions", withQuestions ? questions : null);
            parts.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", paper.id);
        data.put("name", paper.name);
        data.put("difficultyScore", paper.difficulty);
        data.put("totalScore", totalScore(paper));
        data.put("answerNumber", answerNumber(store, paper));
        data.put("subjectiveAnswerNumber", subjective);
        data.put("objectiveAnswerNumber", objective);
        data.put("subject", subject(store.subjects.get(paper.subjectId)));
        data.put("parts", parts);
        return data;
    }

    private static Map<String, Object> questionJson(Store store, Store.User user, Store.QbQuestion q, int number,
                                                    Store.QbRecord record, boolean reveal) {
        List<Object> answers = new ArrayList<>();
        double total = 0;
        for (int i = 0; i < q.answers.size(); i++) {
            Store.QbAnswer a = q.answers.get(i);
            total += a.totalScore;
            List<Object> choices = new ArrayList<>();
            for (int c = 0; c < a.choices.size(); c++) {
                Map<String, Object> choice = new LinkedHashMap<>();
                choice.put("content", a.choices.get(c));
                choice.put("correct", reveal ? a.correctChoices.contains(c) : null);
                choices.add(choice);
            }
            Store.QbGiven g = record == null ? null : record.answers.get(a.id);
            Map<String, Object> given = null;
            if (g != null) {
                given = new LinkedHashMap<>();
                given.put("choiceIndexes", g.choiceIndexes);
                given.put("text", g.text);
                given.put("judgement", g.judgement);
                given.put("optionIndex", g.optionIndex);
                given.put("score", reveal ? g.score : null);
                given.put("status", reveal ? g.status : null);
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", a.id);
            item.put("type", a.type);
            item.put("content", a.content);
            item.put("totalScore", a.totalScore);
            item.put("choices", choices);
            item.put("texts", reveal ? a.texts : null);
            item.put("subjectiveText", reveal ? a.subjectiveText : null);
            item.put("judgement", reveal ? a.judgement : null);
            Map<String, Object> explanation = new LinkedHashMap<>();
            explanation.put("content", a.explanation);
            item.put("explanation", reveal ? explanation : null);
            item.put("submittedAnswer", given);
            item.put("optionIndex", reveal ? a.optionIndex : null);
            item.put("index", q.answers.size() > 1 ? i + 1 : 0);
            answers.add(item);
        }
        List<Object> options = new ArrayList<>();
        for (String o : q.options) {
            Map<String, Object> option = new LinkedHashMap<>();
            option.put("content", o);
            options.add(option);
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", q.id);
        item.put("content", q.content);
        item.put("audioUrl", null);
        item.put("totalScore", total);
        item.put("answers", answers);
        item.put("complex", q.answers.size() > 1);
        item.put("index", number);
        item.put("endIndex", number);
        item.put("marked", mark(store, user, q.id) != null);
        item.put("intro", q.intro);
        item.put("options", options);
        item.put("audioContent", null);
        return item;
    }

    private static boolean has(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull();
    }

    private static JsonArray array(JsonElement e) {
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String fmt(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }
}

package yinjiserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement backend, teacher page: a teacher's detail, courses and comments.
 */
final class TeacherEndpoints {
    private TeacherEndpoints() {
    }

    static void register(YinjiServer s) {
        // TeacherInfo: id, name, figureImage.url, introduction, education, subject.
        s.route("GET", "/api/v2/teacher/detail", req -> {
            Store.Teacher t = teacher(req.store, req.q("id"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", t.id);
            data.put("name", t.name);
            Map<String, Object> image = new LinkedHashMap<>();
            image.put("url", req.url(t.figureImageUrl));
            data.put("figureImage", image);
            data.put("introduction", t.introduction);
            data.put("education", t.education);
            data.put("subject", t.subject);
            return data;
        });
        // CourseEntity: list of the teacher's courses, page by page (page from 1, length).
        s.route("GET", "/api/v2/teacher/course_list", req -> {
            Store.Teacher t = teacher(req.store, req.q("teacherId"));
            List<Object> all = new ArrayList<>();
            for (Store.Course c : req.store.courses.values()) {
                if (t.id.equals(c.teacherId)) all.add(LayoutEndpoints.courseJson(req, c));
            }
            return req.page(all);
        });
        // EvaluateEntity: the comments on sections of the teacher's courses, page by page.
        s.route("GET", "/api/v2/teacher/comment_list", req -> {
            Store.Teacher t = teacher(req.store, req.q("teacherId"));
            List<Object> all = new ArrayList<>();
            for (Store.Comment cm : req.store.teacherComments(t.id)) all.add(DetailEndpoints.commentJson(req, cm));
            return req.page(all);
        });
    }

    private static Store.Teacher teacher(Store store, String id) throws YinjiServer.Fail {
        Store.Teacher t = id == null ? null : store.teachers.get(id);
        if (t == null) throw new YinjiServer.Fail(404, "老师不存在");
        return t;
    }

}

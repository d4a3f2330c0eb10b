package yinjiserver;

/**
 * Replacement backend, teacher page (issue 11): a teacher's detail, courses and comments.
 */
final class TeacherEndpoints {
    private TeacherEndpoints() {
    }

    static void register(YinjiServer s) {
    }
}

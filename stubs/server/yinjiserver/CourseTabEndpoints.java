package yinjiserver;

/** Replacement backend, course tab, calendar, my courses, materials and downloads endpoints (issue 12). */
final class CourseTabEndpoints {
    private CourseTabEndpoints() {
    }

    static void register(YinjiServer s) {
    }
}

package yinjiserver;

/** Replacement backend, learning page, section player, course services and notes endpoints (issue 13). */
final class LearningEndpoints {
    private LearningEndpoints() {
    }

    static void register(YinjiServer s) {
    }
}

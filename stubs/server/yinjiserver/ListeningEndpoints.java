package yinjiserver;

/** Replacement backend, listening endpoints (issue 14). */
final class ListeningEndpoints {
    private ListeningEndpoints() {
    }

    static void register(YinjiServer s) {
    }
}

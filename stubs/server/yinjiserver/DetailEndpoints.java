package yinjiserver;

/** Replacement backend, course detail (sales page) endpoints (issue 17). */
final class DetailEndpoints {
    private DetailEndpoints() {
    }

    static void register(YinjiServer s) {
    }
}

package yinjiserver;

/** Replacement backend, home endpoints (issue 11). */
final class SearchEndpoints {
    private SearchEndpoints() {
    }

    static void register(YinjiServer s) {
    }
}

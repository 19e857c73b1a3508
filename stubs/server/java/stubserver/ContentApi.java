/*
 * Part of the stand-in server (see StubServer).
 */
package stubserver;

final class ContentApi {
    private ContentApi() {
    }

    static void register(StubServer server) {
    }
}

/*
 * Part of the stand-in server (see StubServer).
 */
package stubserver;

final class CheckApi {
    private CheckApi() {
    }

    static void register(StubServer server) {
    }
}

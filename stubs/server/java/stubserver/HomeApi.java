/*
 * Part of the stand-in server (see StubServer).
 */
package stubserver;

final class HomeApi {
    private HomeApi() {
    }

    static void register(StubServer server) {
    }
}

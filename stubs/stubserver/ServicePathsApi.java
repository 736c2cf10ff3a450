package stubserver;

import com.google.gson.JsonObject;

/**
 * The service tab's path on the stand-in server (the app's net.ServiceApi calls it): the groups
 * of service entries, each entry with its name, icon, address and the kind of screen it opens
 * (modelType), as seeded in serviceModules. The tab's weather is NewsApi's appService/getWeather.
 */
final class ServicePathsApi {

    private ServicePathsApi() {
    }

    static void register(StubServer server) {
        JsonObject data = server.data();
        server.route("appService/getServiceList", call -> {
            JsonObject result = new JsonObject();
            result.add("mapList", data.getAsJsonArray("serviceModules").deepCopy());
            return StubServer.ok(result);
        });
    }
}

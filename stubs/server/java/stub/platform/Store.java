// Stands in for the platform's server: its data, in memory.
package stub.platform;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * JSON trees loaded from every seed/*.json resource (each a JSON object of named collections,
 * merged into one; a name used twice is an error). "{base}" in a seed is replaced by the stand-in's
 * base URL, so seeded image URLs point at it. Uploaded files are kept here too.
 */
public final class Store {

    private JsonObject root = new JsonObject();
    private long lastId = 100000;
    /** Uploaded files by their path under /files/. */
    public final Map<String, byte[]> files = new HashMap<>();

    /** Drops every change and uploaded file and loads the seed again. */
    synchronized void reset(String baseUrl) {
        try {
            root = new JsonObject();
            files.clear();
            lastId = 100000;
            File dir = new File(Store.class.getClassLoader().getResource("seed").toURI());
            File[] seeds = dir.listFiles((d, name) -> name.endsWith(".json"));
            java.util.Arrays.sort(seeds);
            for (File seed : seeds) {
                String text = new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8).replace("{base}", baseUrl);
                for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    if (root.has(entry.getKey())) {
                        throw new IllegalStateException("Seed name " + entry.getKey() + " is used twice (" + seed.getName() + ")");
                    }
                    root.add(entry.getKey(), entry.getValue());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot load the seed", e);
        }
    }

    /** The named collection (an empty one is made when the seed has none). */
    public synchronized JsonArray list(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    /** The named single object (e.g. "user"). */
    public synchronized JsonObject object(String name) {
        return root.getAsJsonObject(name);
    }

    /** The first item of the collection whose field, read as a string, equals the value; or null. */
    public synchronized JsonObject find(String listName, String field, Object value) {
        for (JsonElement item : list(listName)) {
            JsonElement v = item.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(String.valueOf(value))) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** A new id, above every seeded one. */
    public synchronized long nextId() {
        return ++lastId;
    }
}

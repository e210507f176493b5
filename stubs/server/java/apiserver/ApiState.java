// Stands in for the app's API server, which can't be had: its data (loaded from seed.json) and the
// answer of every ApiMethod path, computed from the request body, the access_token and this state.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

/**
 * Field names are those of the app's request, response and entity classes. Users keep two fields
 * the app's User never gets: password and deviceToken.
 */
final class ApiState {
    private static final String[] USER = {"id", "fullName", "email", "phone", "type", "approved", "tempPass"};
    private static final String[] CATEGORY = {"id", "name", "picture"};
    private static final String[] DEVICE = {"id", "name", "description", "picture"};
    private static final String[] MEDIA = {"title", "media"};
    private static final String[] DENTIST = {"id", "name", "address", "phone", "latitude", "longitude"};
    private static final String[] NOTIFICATION = {"title", "description", "picture", "phone", "notification"};
    private static final long TOKEN_LIFE_MILLIS = 30L * 24 * 60 * 60 * 1000;

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final File seedFile;
    private final Consumer<String> log;
    private JsonObject seed;
    private final Map<String, JsonObject> sessions = new HashMap<>();

    ApiState(File seedFile, Consumer<String> log) throws IOException {
        this.seedFile = seedFile;
        this.log = log;
        reload();
    }

    synchronized void reload() throws IOException {
        seed = gson.fromJson(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8), JsonObject.class);
        sessions.clear();
    }

    synchronized JsonObject answer(String path, String token, JsonObject request) {
        JsonObject user = token == null ? null : sessions.get(token);
        switch (path) {
            case "getConfig": return getConfig();
            case "user/checkServerStatus": return checkServerStatus();
            case "signUp": return signUp(request);
            case "auth": return auth(request);
            case "refreshToken": return refreshToken(user);
            case "forgotPassword": return forgotPassword(request);
            case "admin/approve": return approve(string(request, "email")) ? ok("User approved") : fail("No user with this e-mail");
            default: break;
        }
        if (path.equals("api/v1/user/getProfile")) {
            // Like refreshToken: an unknown token gets no user, and the app signs out.
            return user == null ? ok("No session for this token") : withUser(ok("Profile"), user);
        }
        if (!path.startsWith("api/v1/")) {
            return fail("Unknown path: " + path);
        }
        if (user == null) {
            return fail("Your session has ended, please sign in again");
        }
        switch (path) {
            case "api/v1/user/changePassword": return changePassword(user, request);
            case "api/v1/user/updateProfile": return updateProfile(user, request);
            case "api/v1/user/setDeviceToken": return setDeviceToken(user, request);
            case "api/v1/category/get": return list(ok("Categories"), "categories", seed.getAsJsonArray("categories"), CATEGORY);
            case "api/v1/device/get": return getDevices(request);
            case "api/v1/device/getDeviceMedia": return getDeviceMedia(request);
            case "api/v1/dentist/get": return list(ok("Dentists"), "dentists", seed.getAsJsonArray("dentists"), DENTIST);
            case "api/v1/notification/getAll": return list(ok("Notifications"), "notifications", seed.getAsJsonArray("notifications"), NOTIFICATION);
            default: return fail("Unknown path: " + path);
        }
    }

    private JsonObject getConfig() {
        JsonObject answer = ok("Config");
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("config").entrySet()) {
            answer.add(entry.getKey(), entry.getValue().deepCopy());
        }
        return answer;
    }

    private JsonObject checkServerStatus() {
        JsonObject result = new JsonObject();
        result.addProperty("message", "Server is running");
        result.addProperty("androidMinVer", seed.getAsJsonObject("config").get("AndroidVer").getAsInt());
        result.addProperty("status", 1);
        JsonObject answer = ok("Server is running");
        answer.add("result", result);
        return answer;
    }

    private JsonObject signUp(JsonObject request) {
        String email = string(request, "email");
        String password = string(request, "password");
        String fullName = string(request, "fullName");
        String phone = string(request, "phone");
        int type = request.has("userType") ? request.get("userType").getAsInt() : 0;
        if (email.isEmpty() || password.isEmpty() || fullName.isEmpty() || phone.isEmpty()) {
            return fail("E-mail, password, name and phone are required");
        }
        if (findUser(email) != null) {
            return fail("An account with this e-mail already exists");
        }
        if (!isUserType(type)) {
            return fail("Unknown user type: " + type);
        }
        JsonObject user = new JsonObject();
        int id = 1;
        for (JsonElement other : seed.getAsJsonArray("users")) {
            id = Math.max(id, other.getAsJsonObject().get("id").getAsInt() + 1);
        }
        user.addProperty("id", id);
        user.addProperty("fullName", fullName);
        user.addProperty("email", email);
        user.addProperty("phone", phone);
        user.addProperty("type", type);
        user.addProperty("approved", false);
        user.addProperty("tempPass", false);
        user.addProperty("password", password);
        seed.getAsJsonArray("users").add(user);
        log.accept("signed up " + email + " (id " + id + "), waiting for approval");
        return session(ok("Signed up"), user);
    }

    private JsonObject auth(JsonObject request) {
        JsonObject user = findUser(string(request, "email"));
        if (user == null || !user.get("password").getAsString().equals(string(request, "password"))) {
            return fail("E-mail or password is wrong");
        }
        return session(ok("Signed in"), user);
    }

    /** Without a known user the answer succeeds with no user, which sends the app to Login. */
    private JsonObject refreshToken(JsonObject user) {
        return user == null ? ok("No session for this token") : session(ok("Token refreshed"), user);
    }

    private JsonObject forgotPassword(JsonObject request) {
        String email = string(request, "email");
        JsonObject user = findUser(email);
        if (user == null) {
            return fail("No account with this e-mail");
        }
        String alphabet = "abcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder password = new StringBuilder("Tp");
        for (int i = 0; i < 6; i++) {
            password.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        user.addProperty("password", password.toString());
        user.addProperty("tempPass", true);
        log.accept("temporary password for " + email + ": " + password);
        return ok("A temporary password was sent to " + email);
    }

    private JsonObject changePassword(JsonObject user, JsonObject request) {
        String password = string(request, "newPassword");
        if (password.isEmpty()) {
            return fail("The new password is required");
        }
        user.addProperty("password", password);
        user.addProperty("tempPass", false);
        log.accept("password changed for " + user.get("email").getAsString());
        return ok("Your password was changed");
    }

    /** Fields left out of the request (null, or userType 0) stay as they are. */
    private JsonObject updateProfile(JsonObject user, JsonObject request) {
        String email = string(request, "email");
        JsonObject owner = findUser(email);
        if (owner != null && owner != user) {
            return fail("An account with this e-mail already exists");
        }
        int type = request.has("userType") ? request.get("userType").getAsInt() : 0;
        if (type != 0 && !isUserType(type)) {
            return fail("Unknown user type: " + type);
        }
        for (String field : new String[]{"fullName", "email", "phone"}) {
            if (!string(request, field).isEmpty()) {
                user.addProperty(field, string(request, field));
            }
        }
        if (type != 0) {
            user.addProperty("type", type);
        }
        return ok("Profile updated");
    }

    private JsonObject setDeviceToken(JsonObject user, JsonObject request) {
        String pushToken = string(request, "token");
        if (pushToken.isEmpty()) {
            return fail("The device token is required");
        }
        if (request.has("userId") && request.get("userId").getAsInt() != user.get("id").getAsInt()) {
            return fail("The user id does not match the session");
        }
        user.addProperty("deviceToken", pushToken);
        log.accept("device token of " + user.get("email").getAsString() + ": " + pushToken);
        return ok("Device token saved");
    }

    private JsonObject getDevices(JsonObject request) {
        int categoryId = request.has("categoryId") ? request.get("categoryId").getAsInt() : 0;
        if (find(seed.getAsJsonArray("categories"), "id", categoryId) == null) {
            return fail("No category with id " + categoryId);
        }
        return list(ok("Devices"), "devices", filter(seed.getAsJsonArray("devices"), "categoryId", categoryId), DEVICE);
    }

    /** One media list in the seed, split here by type into images, videos and pdfs. */
    private JsonObject getDeviceMedia(JsonObject request) {
        int deviceId = request.has("deviceId") ? request.get("deviceId").getAsInt() : 0;
        if (find(seed.getAsJsonArray("devices"), "id", deviceId) == null) {
            return fail("No device with id " + deviceId);
        }
        JsonArray media = filter(seed.getAsJsonArray("media"), "deviceId", deviceId);
        JsonObject answer = ok("Device media");
        for (String type : new String[]{"image", "video", "pdf"}) {
            list(answer, type + "s", filter(media, "type", type), MEDIA);
        }
        return answer;
    }

    synchronized boolean approve(String email) {
        JsonObject user = findUser(email);
        if (user != null) {
            user.addProperty("approved", true);
            log.accept("approved " + email);
        }
        return user != null;
    }

    synchronized String userField(String email, String field) {
        JsonObject user = findUser(email);
        return user == null || !user.has(field) ? null : user.get(field).getAsString();
    }

    synchronized void setAndroidVer(int versionCode) {
        seed.getAsJsonObject("config").addProperty("AndroidVer", versionCode);
    }

    /** A new access token for the user: token, expires (millis; RefreshTokenResponse reads it as a String), user. */
    private JsonObject session(JsonObject answer, JsonObject user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        answer.addProperty("token", token);
        answer.addProperty("expires", System.currentTimeMillis() + TOKEN_LIFE_MILLIS);
        return withUser(answer, user);
    }

    private JsonObject withUser(JsonObject answer, JsonObject user) {
        answer.add("user", pick(user, USER));
        return answer;
    }

    private boolean isUserType(int id) {
        return find(seed.getAsJsonObject("config").getAsJsonArray("types"), "id", id) != null;
    }

    private JsonObject findUser(String email) {
        for (JsonElement user : seed.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(email.trim())) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject find(JsonArray array, String field, int value) {
        JsonArray found = filter(array, field, value);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    private static JsonArray filter(JsonArray array, String field, Object value) {
        JsonArray found = new JsonArray();
        for (JsonElement element : array) {
            JsonElement own = element.getAsJsonObject().get(field);
            if (own != null && String.valueOf(value).equals(own.getAsString())) {
                found.add(element);
            }
        }
        return found;
    }

    private static JsonObject list(JsonObject answer, String name, JsonArray items, String[] fields) {
        JsonArray out = new JsonArray();
        for (JsonElement item : items) {
            out.add(pick(item.getAsJsonObject(), fields));
        }
        answer.add(name, out);
        return answer;
    }

    private static JsonObject pick(JsonObject from, String[] fields) {
        JsonObject out = new JsonObject();
        for (String field : fields) {
            if (from.has(field)) {
                out.add(field, from.get(field).deepCopy());
            }
        }
        return out;
    }

    private static String string(JsonObject request, String field) {
        JsonElement value = request.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    static JsonObject ok(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("message", message);
        return answer;
    }

    static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.addProperty("message", message);
        return answer;
    }
}

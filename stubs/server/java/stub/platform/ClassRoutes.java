// Stands in for the platform's server: the training class calls.
package stub.platform;

import static stub.platform.PlatformStub.fail;
import static stub.platform.PlatformStub.ok;
import static stub.platform.PlatformStub.paged;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Classes, their days, courses, events and sign-ins (seed/classes.json). Days are kept as offsets
 * from today and times as HH:mm, so the classes run around the day the stand-in answers. An event's
 * timeState is 1 before its begin, 2 until its end, 3 after (by the stand-in's clock). A class's
 * joinState and the events' finishFlag are the signed-in user's; a sign event's finishFlag comes
 * from the user's sign record. Sign-ins and joins change what later calls read.
 */
public class ClassRoutes implements Routes {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    private Store store;
    private PlatformStub stub;

    @Override
    public void register(PlatformStub stub) {
        store = stub.store;
        this.stub = stub;
        stub.on("/front/classDefine/classDetail", r -> {
            JsonObject c = findClass(r);
            return ok(c == null ? JsonNull.INSTANCE : classVo(c));
        });
        stub.on("/front/classDefine/classActiveDate", r -> {
            JsonArray dates = new JsonArray();
            JsonObject c = findClass(r);
            for (JsonElement day : c == null ? new JsonArray() : c.getAsJsonArray("days")) {
                dates.add(date(day.getAsInt()));
            }
            return ok(dates);
        });
        stub.on("/front/classDefine/classEventList", r -> {
            JsonArray types = new JsonArray();
            for (JsonElement type : store.list("trainingEventDefines")) {
                for (JsonObject e : events(r.longParam("classId", 0), r.param("date"))) {
                    if (e.get("eventDefineId").equals(type.getAsJsonObject().get("eventDefineId"))) {
                        types.add(type);
                        break;
                    }
                }
            }
            return ok(types);
        });
        stub.on("/front/classDefine/classEventRefList", r -> {
            long courseId = r.longParam("courseId", -1);
            long defineId = r.longParam("eventDefineId", -1);
            JsonArray found = new JsonArray();
            for (JsonObject e : events(r.longParam("classId", 0), r.param("date"))) {
                if ((courseId == -1 || e.get("courseId").getAsLong() == courseId)
                        && (defineId <= 0 || e.get("eventDefineId").getAsLong() == defineId)) {
                    found.add(eventVo(e));
                }
            }
            return paged(found, r.intParam("pageIndex", 1), r.intParam("pageSize", 20));
        });
        stub.on("/front/classDefine/classDateCourse", r -> {
            JsonArray courses = new JsonArray();
            for (JsonElement course : store.list("trainingClassCourses")) {
                JsonObject c = course.getAsJsonObject();
                if (c.get("classId").getAsLong() == r.longParam("classId", 0) && hasDay(c, r.param("date"))) {
                    courses.add(c);
                }
            }
            return ok(courses);
        });
        stub.on("/front/classSign/signInClassByWifi", r -> {
            JsonObject e = store.find("trainingEvents", "eventObjId", r.param("eventObjId"));
            if (e == null || !e.get("classId").getAsString().equals(r.param("classId"))) {
                return fail(1, "No such sign-in");
            }
            int timeState = timeState(e);
            if (record(e.get("eventObjId").getAsLong(), userId()) != null) {
                return fail(2, "Already signed in");
            } else if (timeState == 1) {
                return fail(3, "Sign-in has not started");
            } else if (timeState == 3 && e.get("canFinishLate").getAsInt() != 1) {
                return fail(4, "Sign-in has ended");
            }
            JsonObject record = new JsonObject();
            record.addProperty("signId", e.get("eventObjId").getAsLong());
            record.addProperty("userId", userId());
            record.addProperty("userName", store.object("user").get("userName").getAsString());
            record.addProperty("signState", timeState == 3 ? 2 : 1);
            record.addProperty("day", 0);
            record.addProperty("time", LocalTime.now(stub.clock).format(DateTimeFormatter.ofPattern("HH:mm")));
            store.list("trainingSignRecords").add(record);
            return ok("SUCCESS");
        });
        stub.on("/front/classDefine/checkRole", r -> {
            if (findClass(r) == null) {
                return ok(JsonNull.INSTANCE);
            }
            JsonObject member = member(r.longParam("classId", 0), userId());
            return ok(member != null && member.get("role").getAsString().equals("monitor"));
        });
        stub.on("/front/classDefine/joinClass", r -> {
            JsonObject c = findClass(r);
            if (c == null) {
                return ok(JsonNull.INSTANCE);
            }
            if (c.get("joinState").getAsInt() == 2 || c.get("state").getAsInt() == 3) {
                return ok(false);
            }
            c.addProperty("joinState", 2);
            JsonObject member = new JsonObject();
            member.addProperty("classId", c.get("id").getAsLong());
            member.addProperty("userId", userId());
            member.addProperty("userName", store.object("user").get("userName").getAsString());
            member.addProperty("role", "student");
            store.list("trainingClassMembers").add(member);
            return ok(true);
        });
        stub.on("/front/classSign/userSignDateMore", r -> {
            Map<String, Integer> counts = new TreeMap<>();
            for (JsonObject record : records(r.longParam("classId", 0), -1)) {
                String date = date(record.get("day").getAsInt());
                if (date.startsWith(r.param("month"))) {
                    counts.merge(date, 1, Integer::sum);
                }
            }
            JsonArray days = new JsonArray();
            for (Map.Entry<String, Integer> count : counts.entrySet()) {
                JsonObject day = new JsonObject();
                day.addProperty("dateTime", millis(LocalDate.parse(count.getKey(), DAY), "00:00"));
                day.addProperty("signCount", count.getValue());
                days.add(day);
            }
            return ok(days);
        });
        stub.on("/front/classSign/userSignDate", r -> {
            JsonArray found = new JsonArray();
            for (JsonObject record : records(r.longParam("classId", 0), -1)) {
                if (date(record.get("day").getAsInt()).equals(r.param("date"))) {
                    JsonObject e = store.find("trainingEvents", "eventObjId", record.get("signId").getAsString());
                    found.add(signUser(record.get("userName").getAsString(), e.get("eventObjName").getAsString(), record));
                }
            }
            return ok(found);
        });
        stub.on("/front/classSign/classSignStatistics", r -> {
            long classId = r.longParam("classId", 0);
            JsonArray sessions = new JsonArray();
            for (JsonObject e : events(classId, null)) {
                if (e.get("eventDefineId").getAsInt() != 1) {
                    continue;
                }
                int users = members(classId).size();
                int signed = 0;
                int late = 0;
                for (JsonObject record : records(classId, e.get("eventObjId").getAsLong())) {
                    signed += record.get("signState").getAsInt() == 1 ? 1 : 0;
                    late += record.get("signState").getAsInt() == 2 ? 1 : 0;
                }
                JsonObject s = new JsonObject();
                s.addProperty("signId", e.get("eventObjId").getAsLong());
                s.addProperty("signName", e.get("eventObjName").getAsString());
                s.addProperty("beginTime", millis(e, "begin"));
                s.addProperty("endTime", millis(e, "end"));
                s.addProperty("userCount", users);
                s.addProperty("signCount", signed);
                s.addProperty("lateCount", late);
                s.addProperty("unSignCount", users - signed - late);
                s.addProperty("lastUpdateTime", System.currentTimeMillis());
                sessions.add(s);
            }
            return ok(sessions);
        });
        stub.on("/front/classSign/classSignUser", r -> {
            long classId = r.longParam("classId", 0);
            long signId = r.longParam("signId", 0);
            int state = r.intParam("signState", 0);
            JsonArray people = new JsonArray();
            for (JsonObject member : members(classId)) {
                JsonObject record = record(signId, member.get("userId").getAsString());
                int signState = record == null ? 3 : record.get("signState").getAsInt();
                if (state == 0 || state == signState) {
                    people.add(signUser(member.get("userName").getAsString(), null, record));
                }
            }
            return paged(people, r.intParam("pageIndex", 1), r.intParam("pageSize", 20));
        });
    }

    private JsonObject findClass(Request r) {
        return store.find("trainingClasses", "id", r.param("classId"));
    }

    private String userId() {
        return store.object("user").get("userId").getAsString();
    }

    private static String date(int day) {
        return LocalDate.now().plusDays(day).format(DAY);
    }

    private static long millis(LocalDate date, String time) {
        return date.atTime(LocalTime.parse(time)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** The item's time field (HH:mm) on its day; 0 when it has none. */
    private static long millis(JsonObject item, String field) {
        return millis(item.has("day") ? item.get("day").getAsInt() : 0, item.get(field));
    }

    /** The time (HH:mm) on the day (offset from today); 0 when there is no time. */
    private static long millis(int day, JsonElement time) {
        if (time == null || time.isJsonNull() || time.getAsString().isEmpty()) {
            return 0;
        }
        return millis(LocalDate.now().plusDays(day), time.getAsString());
    }

    private static boolean hasDay(JsonObject item, String date) {
        for (JsonElement day : item.getAsJsonArray("days")) {
            if (date(day.getAsInt()).equals(date)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject classVo(JsonObject c) {
        JsonObject vo = c.deepCopy();
        int first = Integer.MAX_VALUE;
        int last = Integer.MIN_VALUE;
        for (JsonElement day : c.getAsJsonArray("days")) {
            first = Math.min(first, day.getAsInt());
            last = Math.max(last, day.getAsInt());
        }
        vo.addProperty("beginTime", millis(LocalDate.now().plusDays(first), "00:00"));
        vo.addProperty("endTime", millis(LocalDate.now().plusDays(last), "23:59"));
        vo.addProperty("lessonBeginTime", millis(first, c.get("lessonBegin")));
        vo.addProperty("lessonEndTime", millis(last, c.get("lessonEnd")));
        vo.addProperty("userCount", members(c.get("id").getAsLong()).size());
        return vo;
    }

    /** The class's events on the date (yyyyMMdd; null: every date), in time order. */
    private List<JsonObject> events(long classId, String date) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : store.list("trainingEvents")) {
            JsonObject e = item.getAsJsonObject();
            if (e.get("classId").getAsLong() == classId && (date == null || date(e.get("day").getAsInt()).equals(date))) {
                found.add(e);
            }
        }
        found.sort(Comparator.comparingLong(e -> millis(e, "begin")));
        return found;
    }

    private JsonObject eventVo(JsonObject e) {
        JsonObject vo = new JsonObject();
        long id = e.get("eventObjId").getAsLong();
        JsonObject type = store.find("trainingEventDefines", "eventDefineId", e.get("eventDefineId").getAsString());
        boolean sign = type.get("eventCode").getAsString().equals("SIGN");
        vo.addProperty("eventObjId", id);
        vo.add("eventCode", type.get("eventCode"));
        vo.add("eventObjName", e.get("eventObjName"));
        vo.add("courseName", store.find("trainingClassCourses", "courseId", e.get("courseId").getAsString()).get("name"));
        vo.addProperty("beginTime", millis(e, "begin"));
        vo.addProperty("endTime", millis(e, "end"));
        vo.addProperty("lessonBeginTime", millis(e, "lessonBegin"));
        vo.addProperty("lessonEndTime", millis(e, "lessonEnd"));
        vo.addProperty("timeState", timeState(e));
        vo.addProperty("finishFlag", sign ? (record(id, userId()) != null ? 2 : 0) : e.get("finishFlag").getAsInt());
        if (sign) {
            vo.add("wifiFlag", e.get("wifiFlag"));
            vo.add("canFinishLate", e.get("canFinishLate"));
        }
        return vo;
    }

    /** 1 before the event's begin, 2 until its end, 3 after. */
    private int timeState(JsonObject e) {
        long now = stub.clock.millis();
        return now < millis(e, "begin") ? 1 : now <= millis(e, "end") ? 2 : 3;
    }

    private List<JsonObject> members(long classId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : store.list("trainingClassMembers")) {
            if (item.getAsJsonObject().get("classId").getAsLong() == classId) {
                found.add(item.getAsJsonObject());
            }
        }
        return found;
    }

    private JsonObject member(long classId, String userId) {
        for (JsonObject member : members(classId)) {
            if (member.get("userId").getAsString().equals(userId)) {
                return member;
            }
        }
        return null;
    }

    /** The sign records of the class's session signId (-1: of all its sessions), in time order. */
    private List<JsonObject> records(long classId, long signId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : store.list("trainingSignRecords")) {
            JsonObject record = item.getAsJsonObject();
            JsonObject e = store.find("trainingEvents", "eventObjId", record.get("signId").getAsString());
            if (e.get("classId").getAsLong() == classId && (signId == -1 || record.get("signId").getAsLong() == signId)) {
                found.add(record);
            }
        }
        found.sort(Comparator.comparingLong(record -> millis(record, "time")));
        return found;
    }

    private JsonObject record(long signId, String userId) {
        for (JsonElement item : store.list("trainingSignRecords")) {
            JsonObject record = item.getAsJsonObject();
            if (record.get("signId").getAsLong() == signId && record.get("userId").getAsString().equals(userId)) {
                return record;
            }
        }
        return null;
    }

    /** A person's row: signState and signTime from the record, or 3 and 0 without one. */
    private static JsonObject signUser(String userName, String signName, JsonObject record) {
        JsonObject vo = new JsonObject();
        vo.addProperty("userName", userName);
        vo.addProperty("signName", signName);
        vo.addProperty("signState", record == null ? 3 : record.get("signState").getAsInt());
        vo.addProperty("signTime", record == null ? 0 : millis(record, "time"));
        return vo;
    }
}

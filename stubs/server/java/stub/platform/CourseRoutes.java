// Stands in for the platform's server: the course calls (details, chapters, comments, like,
// favourite, star mark) and the exam result and restart.
package stub.platform;

import static stub.platform.PlatformStub.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.List;

/**
 * Seed seed/course.json: "courses" (each with its "likers" user ids, "starMarks" {userId, star}
 * and chapter "sections"), "courseComments", "favorites" {objectId, objectType, userId} (any
 * object type: "3" course, "4" circle topic) and "exams" (questions with the user's answers).
 * A course is sent with the signed-in user's state worked out from those: hasAppraised,
 * appraiseNum, hasFavrited, markStarNum and avgStar (one decimal, 0 with no marks).
 */
public class CourseRoutes implements Routes {

    @Override
    public void register(PlatformStub stub) {
        Store store = stub.store;
        stub.on("/front/basicCourse/getCourseDetail.action", r -> {
            JsonObject course = store.find("courses", "courseId", r.param("courseId"));
            return course == null ? fail(1, "No such course") : ok(courseView(store, course));
        });
        stub.on("/front/basicCourse/getSectionCourses", r -> {
            JsonObject course = store.find("courses", "courseId", r.param("courseId"));
            return course == null ? fail(1, "No such course") : ok(course.get("sections"));
        });
        stub.on("/front/newBasicCourse/getCommentLs", r -> {
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement comment : store.list("courseComments")) {
                if (comment.getAsJsonObject().get("courseId").getAsString().equals(r.param("courseId"))) {
                    found.add(comment);
                }
            }
            found.sort((a, b) -> Long.compare(b.getAsJsonObject().get("createDate").getAsLong(), a.getAsJsonObject().get("createDate").getAsLong()));
            JsonArray newestFirst = new JsonArray();
            found.forEach(newestFirst::add);
            return paged(newestFirst, r.intParam("pageIndex", 1), r.intParam("pageSize", 20));
        });
        stub.on("/front/basicCourse/userAppraise.action", r -> {
            JsonObject course = store.find("courses", "courseId", r.param("courseId"));
            if (course == null) {
                return fail(1, "No such course");
            }
            JsonPrimitive user = new JsonPrimitive(userId(store));
            if (course.getAsJsonArray("likers").contains(user)) {
                return fail(1, "You already liked this course");
            }
            course.getAsJsonArray("likers").add(user);
            return ok("SUCCESS");
        });
        stub.on("/front/studyCommon/collect", r -> {
            if (favorite(store, r) != null) {
                return fail(1, "Already in your favourites");
            }
            JsonObject favorite = new JsonObject();
            favorite.addProperty("objectId", r.param("objectId"));
            favorite.addProperty("objectType", r.param("objectType"));
            favorite.addProperty("userId", userId(store));
            store.list("favorites").add(favorite);
            return ok("SUCCESS");
        });
        stub.on("/front/studyCommon/cancelCollect", r -> {
            JsonObject favorite = favorite(store, r);
            if (favorite == null) {
                return fail(1, "Not in your favourites");
            }
            store.list("favorites").remove(favorite);
            return ok("SUCCESS");
        });
        stub.on("/front/studyCommon/markStar", r -> {
            JsonObject course = store.find("courses", "courseId", r.param("objectId"));
            int star = r.intParam("star", 0);
            if (course == null) {
                return fail(1, "No such course");
            } else if (star < 1 || star > 5) {
                return fail(1, "Choose 1 to 5 stars");
            } else if (markOf(store, course) != 0) {
                return fail(1, "You already rated this course");
            }
            JsonObject mark = new JsonObject();
            mark.addProperty("userId", userId(store));
            mark.addProperty("star", star);
            course.getAsJsonArray("starMarks").add(mark);
            return ok(average(course));
        });
        stub.on("/front/exam/queryExamResult", r -> {
            JsonObject exam = store.find("exams", "examId", r.param("examId"));
            return exam == null ? fail(1, "No such exam") : ok(result(exam));
        });
        stub.on("/front/exam/startNewExamV3", r -> {
            JsonObject exam = store.find("exams", "examId", r.param("examId"));
            if (exam == null) {
                return fail(1, "No such exam");
            }
            for (JsonElement question : exam.getAsJsonArray("questions")) {
                question.getAsJsonObject().addProperty("userAnswer", "");
                question.getAsJsonObject().addProperty("userScore", 0);
            }
            return ok(exam.get("examId"));
        });
    }

    private static String userId(Store store) {
        return store.object("user").get("userId").getAsString();
    }

    private static JsonObject favorite(Store store, Request r) {
        for (JsonElement item : store.list("favorites")) {
            JsonObject favorite = item.getAsJsonObject();
            if (favorite.get("objectId").getAsString().equals(r.param("objectId"))
                    && favorite.get("objectType").getAsString().equals(r.param("objectType"))
                    && favorite.get("userId").getAsString().equals(userId(store))) {
                return favorite;
            }
        }
        return null;
    }

    private static int markOf(Store store, JsonObject course) {
        for (JsonElement mark : course.getAsJsonArray("starMarks")) {
            if (mark.getAsJsonObject().get("userId").getAsString().equals(userId(store))) {
                return mark.getAsJsonObject().get("star").getAsInt();
            }
        }
        return 0;
    }

    private static double average(JsonObject course) {
        JsonArray marks = course.getAsJsonArray("starMarks");
        double sum = 0;
        for (JsonElement mark : marks) {
            sum += mark.getAsJsonObject().get("star").getAsInt();
        }
        return marks.size() == 0 ? 0 : Math.round(sum * 10 / marks.size()) / 10.0;
    }

    private static JsonObject courseView(Store store, JsonObject course) {
        JsonObject view = course.deepCopy();
        view.remove("likers");
        view.remove("starMarks");
        view.remove("sections");
        view.addProperty("hasAppraised", course.getAsJsonArray("likers").contains(new JsonPrimitive(userId(store))));
        view.addProperty("appraiseNum", course.getAsJsonArray("likers").size());
        view.addProperty("hasFavrited", false);
        for (JsonElement favorite : store.list("favorites")) {
            JsonObject f = favorite.getAsJsonObject();
            if (f.get("objectType").getAsString().equals("3") && f.get("objectId").getAsString().equals(course.get("courseId").getAsString())
                    && f.get("userId").getAsString().equals(userId(store))) {
                view.addProperty("hasFavrited", true);
            }
        }
        view.addProperty("markStarNum", markOf(store, course));
        view.addProperty("avgStar", average(course));
        return view;
    }

    /** The user's total (written without ".0" when whole), passed at the exam's passScore, and the questions. */
    private static JsonObject result(JsonObject exam) {
        double score = 0;
        for (JsonElement question : exam.getAsJsonArray("questions")) {
            score += question.getAsJsonObject().get("userScore").getAsDouble();
        }
        JsonObject result = new JsonObject();
        result.addProperty("examId", exam.get("examId").getAsLong());
        result.addProperty("score", score == Math.rint(score) ? String.valueOf((long) score) : String.valueOf(score));
        result.addProperty("passed", score >= exam.get("passScore").getAsDouble());
        result.add("questions", exam.get("questions"));
        return result;
    }
}

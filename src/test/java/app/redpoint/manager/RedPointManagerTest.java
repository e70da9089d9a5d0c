/*
 * Exercises RedPointManager's static red point store. Covers locations derived from the
 * second-level type and which points survive a save and reload. Also covers how dismiss, update
 * and the clear calls change location bits and post RedPointSummary events, and how the selection
 * and filter methods pick points. The last test shows how shortcut settings in shared preferences
 * decide which places report a point. Most checks call reset and read again, so they test what was
 * stored rather than the in-memory list.
 */
package app.redpoint.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import app.client.core.config.store.ConfigUtils;
import app.mobile.core.util.DbManager;
import com.sylefen.manager_cjzq.Platform;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;
import d.j.a.e.m.redpoint.RedPointSummary;
import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RedPointManagerTest {

    /**
     * One hour in milliseconds, used for expiry offsets.
     */
    private static final long HOUR = 3600000;
    private final Context app = RuntimeEnvironment.getApplication();

    /** Takes the events RedPointManager posts. */
    public static class Events {
        public final List<RedPointSummary> got = new ArrayList<>();

        public void onEvent(RedPointSummary summary) {
            got.add(summary);
        }
    }

    @Before
    public void setUp() {
        Platform.start();
        DbManager.init(app);
        ConfigUtils.init(app);
        // Reset comes after the database and config are ready, so each test starts from what the
        // store holds.
        RedPointManager.reset();
    }

    /**
     * All points belong to user 1001. A negative expireIn gives a point that has already expired.
     */
    private static RedPointVo point(String uuid, String top, String second, boolean messageUse, long expireIn) {
        RedPointVo vo = new RedPointVo();
        vo.setUuid(uuid);
        vo.setUserId("1001");
        vo.setTopLevelType(top);
        vo.setSecondLevelType(second);
        vo.setMessageUse(messageUse);
        vo.setExpireTime(System.currentTimeMillis() + expireIn);
        return vo;
    }

    /** Stores the points (as new ones) and reads the store back as a new start would. */
    private static List<RedPointVo> saveAndReload(RedPointVo... vos) {
        // The copy into an ArrayList gives addAndSave a resizable list instead of the fixed-size
        // Arrays.asList view.
        RedPointManager.addAndSave(new ArrayList<>(Arrays.asList(vos)));
        RedPointManager.reset();
        return RedPointManager.getPoints();
    }

    /**
     * Takes key and value pairs, so an odd number of arguments throws. commit writes
     * synchronously, so the next loadShortcutConfig sees the values.
     */
    private static void prefs(String... keyValues) {
        android.content.SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                .getSharedPreferences(ConfigUtils.PREFS, Context.MODE_PRIVATE).edit();
        for (int i = 0; i < keyValues.length; i += 2) {
            editor.putString(keyValues[i], keyValues[i + 1]);
        }
        editor.commit();
    }

    @Test
    public void locationsFollowTheSecondLevelType() {
        String[] types = {"TASK_NEWS_NOTICE", "TASK_PASS_STU_NOTICE", "CLASS_CAN_APPLY_NOTICE", "CLASS_JOIN_MEMBER_NOTICE",
                "CLASS_AUTH_1_NOTICE", "ACTIVITY_START_NOTICE", "LIVE_NEWS_NOTICE", "DOWNLOADED_NOTICE", "PRAISE_COURSE_COMMENT_NOTICE", ""};
        // Expected masks in the same order as types. The two task types share one mask, as do the
        // two class member types, and the empty type keeps the preset 5.
        long[] locations = {0x38449, 0x38449, 0x6C49, 0x5C49, 0x5C49, 0x10004B, 0x40004D, 0x1E000000, 0x40, 5};
        List<RedPointVo> vos = new ArrayList<>();
        for (String type : types) {
            RedPointVo vo = point(type, "", type, false, HOUR);
            vo.setLocation(5);
            vos.add(vo);
        }
        // assignLocations sets the locations in place and returns the same list.
        assertSame(vos, RedPointManager.assignLocations(vos));
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], locations[i], vos.get(i).getLocation());
        }
        // Null and empty inputs give empty lists.
        assertTrue(RedPointManager.assignLocations(null).isEmpty());
        assertTrue(RedPointManager.addAndSave(new ArrayList<>()).isEmpty());
    }

    @Test
    public void pointsAreKeptPerUserUntilTheyExpireAndSavedOncePerUuid() {
        RedPointVo other = point("other", "PRAISE_NOTICE", "X", true, HOUR);
        other.setUserId("2002");
        // Of the four points, one belongs to user 2002 and one has already expired.
        List<RedPointVo> points = saveAndReload(point("later", "PRAISE_NOTICE", "X", true, 2 * HOUR),
                point("sooner", "PRAISE_NOTICE", "X", true, HOUR), point("expired", "PRAISE_NOTICE", "X", true, -HOUR), other);
        // Only the two unexpired points of user 1001 come back, ordered by expiry, so "sooner"
        // leads.
        assertEquals(2, points.size());
        assertEquals("sooner", points.get(0).getUuid());
        // The unrecognised second-level type X comes back with location 0x40.
        assertEquals(0x40, points.get(1).getLocation());

        // A dismissed point is saved again under its uuid; at location 0 and out of use it is cleared.
        RedPointManager.dismissRedPoints(new ArrayList<>(points.subList(0, 1)));
        RedPointManager.clearUnusedRedPoints();
        // The in-memory list still holds both points; only after reset rereads the store is
        // "sooner" gone.
        assertEquals(2, RedPointManager.getPoints().size());
        RedPointManager.reset();
        assertEquals(Arrays.asList("later"), uuids(RedPointManager.getPoints()));

        RedPointManager.addDownloadRedPoint(77);
        RedPointManager.reset();
        // The download point follows "later". Its uuid is the number as text, its location is
        // 0x1E000000, and it is not message use.
        RedPointVo download = RedPointManager.getPoints().get(1);
        assertEquals("77", download.getUuid());
        assertEquals(0x1E000000, download.getLocation());
        assertFalse(download.isMessageUse());
    }

    @Test
    public void dismissUpdateAndClearChangeTheLocationBitsAndTellSubscribers() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            saveAndReload(point("task", "TASK_NOTICE", "TASK_NEWS_NOTICE", true, HOUR),
                    point("class", "CLASS_NOTICE", "CLASS_CAN_APPLY_NOTICE", true, 2 * HOUR));
            List<RedPointVo> shown = RedPointManager.getMessageUseByTopLevel(new String[]{"TASK_NOTICE"});
            RedPointManager.dismissRedPoints(shown);
            assertFalse(shown.get(0).isMessageUse());
            // Dismissing turns off messageUse and clears bit 0x40: 0x38449 becomes 0x38409.
            assertEquals(0x38409, shown.get(0).getLocation());
            // The dismiss event has type 2 and carries the very list that was passed in.
            assertEquals(2, events.got.get(0).type);
            assertSame(shown, events.got.get(0).points);

            // Clearing bit 0x8000 takes the task point from 0x38409 to 0x30409; the class point's
            // 0x6C49 lacks that bit.
            RedPointManager.clearLocationBit(0x8000);
            // Only CLASS_CAN_APPLY_NOTICE points are touched: the class point loses 0x8 (0x6C49 to
            // 0x6C41), while the task point keeps its own 0x8 bit.
            RedPointManager.clearLocationFlag(0x8008, new String[]{"CLASS_CAN_APPLY_NOTICE"});
            // A zero bit leaves every location unchanged.
            RedPointManager.clearLocationBit(0);
            RedPointManager.reset();
            assertEquals(Arrays.asList(0x30409L, 0x6C41L), locations(RedPointManager.getPoints()));
            assertTrue(RedPointManager.getMessageUseByTopLevel(new String[]{"TASK_NOTICE"}).isEmpty());

            RedPointVo task = RedPointManager.getPoints().get(0);
            // updateRedPoint posts a type 1 event whose list starts with the given point.
            RedPointManager.updateRedPoint(task);
            RedPointManager.resetLocation("class");
            assertEquals(1, events.got.get(1).type);
            assertSame(task, events.got.get(1).points.get(0));
            RedPointManager.reset();
            // After the update and resetLocation("class"), the stored locations read 0 for the
            // task point and 0x40 for the class point.
            assertEquals(Arrays.asList(0L, 0x40L), locations(RedPointManager.getPoints()));
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void selectionsAndFilters() {
        List<RedPointVo> points = saveAndReload(point("a", "PRAISE_NOTICE", "LIVE_NEWS_NOTICE", true, HOUR),
                point("b", "ORG_NOTICE", "ACTIVITY_START_NOTICE", false, 2 * HOUR), point("c", "ORG_NOTICE", "", true, 3 * HOUR));
        // Null top-level types select every message-use point, so b is left out.
        assertEquals(Arrays.asList("a", "c"), uuids(RedPointManager.getMessageUseByTopLevel(null)));
        assertEquals(Arrays.asList("c"), uuids(RedPointManager.getMessageUseByTopLevel(new String[]{"ORG_NOTICE"})));
        // Null second-level types give a and b but not c, whose second-level type is empty.
        assertEquals(Arrays.asList("a", "b"), uuids(RedPointManager.getPointsBySecondLevel(null)));
        // The unknown "X" in the array adds no match.
        assertEquals(Arrays.asList("b"), uuids(RedPointManager.getPointsBySecondLevel(new String[]{"ACTIVITY_START_NOTICE", "X"})));
        assertEquals(Arrays.asList("b"), uuids(RedPointManager.filterBySecondLevelType(points, new String[]{"ACTIVITY_START_NOTICE"})));
        assertEquals(Arrays.asList("b", "c"), uuids(RedPointManager.filterByTopLevelType(points, new String[]{"ORG_NOTICE"})));
        // An empty or null filter returns the input list itself.
        assertSame(points, RedPointManager.filterBySecondLevelType(points, new String[0]));
        assertSame(points, RedPointManager.filterByTopLevelType(points, null));
        // A null list with a null filter still gives a non-null result.
        assertNotSame(null, RedPointManager.filterByTopLevelType(null, null));
        // Any shared bit: 0x4 is live only, 0x2 activity only, 0x1 both.
        assertEquals(Arrays.asList("a"), uuids(RedPointManager.getPointsByLocation(0x4)));
        assertEquals(Arrays.asList("b"), uuids(RedPointManager.filterByLocation(points, 0x2)));
        assertEquals(Arrays.asList("a", "b"), uuids(RedPointManager.getPointsByLocation(0x1)));
    }

    @Test
    public void placesShowPointsAsTheConfigSays() {
        saveAndReload(point("task", "TASK_NOTICE", "TASK_NEWS_NOTICE", false, HOUR),
                point("praise", "PRAISE_NOTICE", "PRAISE_COURSE_COMMENT_NOTICE", true, HOUR));
        // The download point for id 9 takes 0x1E000000, which includes the 0x02000000 bit checked
        // below.
        RedPointManager.addDownloadRedPoint(9);
        // No configuration: every shortcut point counts, no tab or download flag is on.
        assertTrue(RedPointManager.hasLocationNotice(1));
        assertFalse(RedPointManager.hasLocationNotice(1024));
        assertFalse(RedPointManager.hasLocationNotice(0x40));
        assertFalse(RedPointManager.hasLocationNotice(0x02000000));

        // 11 shortcuts: the first 9 (with the class page) and "more", the rest (with live) in overflow.
        StringBuilder items = new StringBuilder("[{\"itemCode\":\"MODEL_CONFIG_COMPANY_CLASS_PAGE\"}");
        for (int i = 0; i < 9; i++) {
            items.append(",{\"itemCode\":\"OTHER_").append(i).append("\"}");
        }
        // With no typed item in the overflow, the task point shows neither on "more" nor in place 1.
        prefs("V4M021", items + ",{\"itemCode\":\"OTHER_9\"}]");
        RedPointManager.loadShortcutConfig();
        assertFalse(RedPointManager.hasOverflowNotice());
        assertFalse(RedPointManager.hasLocationNotice(1));
        items.append(",{\"itemCode\":\"\"},{\"itemCode\":\"FUN_STUDY_COURSE_PAGE_SHOTCUT_LIVE\"}]");
        prefs("V4M021", items.toString(), "V4M041", "B", "V4M105", "AB", "V4M106", "C", "V4M051", "F");
        RedPointManager.reset();
        RedPointManager.loadShortcutConfig();
        // Under these settings the shortcut mask is 0x808 and the overflow mask includes 0x04.
        assertEquals(0x808, RedPointManager.shortcutMask);
        assertTrue((RedPointManager.overflowShortcutMask & 0x04) > 0);
        assertFalse(RedPointManager.hasLocationNotice(1));
        assertFalse(RedPointManager.hasLocationNotice(1024));
        assertFalse(RedPointManager.hasOverflowNotice());
        // The praise point now shows at 0x40 and the download point at 0x02000000.
        assertTrue(RedPointManager.hasLocationNotice(0x40));
        assertTrue(RedPointManager.hasLocationNotice(0x02000000));

        // The live point's 0x40004D carries 0x4, one of the overflow mask's bits. Once it is
        // added, place 1 and the overflow both report a notice.
        RedPointManager.addAndSave(new ArrayList<>(Arrays.asList(point("live", "LIVE_NOTICE", "LIVE_NEWS_NOTICE", false, HOUR))));
        assertTrue(RedPointManager.hasLocationNotice(1));
        assertTrue(RedPointManager.hasOverflowNotice());
        RedPointManager.addAndSave(new ArrayList<>(Arrays.asList(point("class", "CLASS_NOTICE", "CLASS_CAN_APPLY_NOTICE", false, HOUR))));
        // Place 1024 reports a notice only after the class point is added.
        assertTrue(RedPointManager.hasLocationNotice(1024));

        Map<String, View> views = new HashMap<>();
        for (String code : new String[]{"MODEL_CONFIG_COMPANY_JOB_PAGE", "MODEL_CONFIG_COMPANY_CLASS_PAGE",
                "FUN_STUDY_COURSE_PAGE_SHOTCUT_ZXHD", "FUN_STUDY_COURSE_PAGE_SHOTCUT_LIVE", "SHORTCUT_DEFINE_BY_LOCAL"}) {
            views.put(code, new View(app));
        }
        // Each shortcut view is shown or hidden by its code; under these settings only the ZXHD
        // shortcut is hidden.
        RedPointManager.updateShortcutVisibility(views);
        assertEquals(View.VISIBLE, views.get("MODEL_CONFIG_COMPANY_JOB_PAGE").getVisibility());
        assertEquals(View.VISIBLE, views.get("MODEL_CONFIG_COMPANY_CLASS_PAGE").getVisibility());
        assertEquals(View.GONE, views.get("FUN_STUDY_COURSE_PAGE_SHOTCUT_ZXHD").getVisibility());
        assertEquals(View.VISIBLE, views.get("FUN_STUDY_COURSE_PAGE_SHOTCUT_LIVE").getVisibility());
        assertEquals(View.VISIBLE, views.get("SHORTCUT_DEFINE_BY_LOCAL").getVisibility());
    }

    /**
     * Keeps list order, so the assertions check order as well as membership.
     */
    private static List<String> uuids(List<RedPointVo> vos) {
        List<String> uuids = new ArrayList<>();
        for (RedPointVo vo : vos) {
            uuids.add(vo.getUuid());
        }
        return uuids;
    }

    /**
     * Boxes each location as a Long so the lists compare equal to the Long literals in the
     * assertions.
     */
    private static List<Long> locations(List<RedPointVo> vos) {
        List<Long> locations = new ArrayList<>();
        for (RedPointVo vo : vos) {
            locations.add(vo.getLocation());
        }
        return locations;
    }
}

/*
 * Keeps the current user's red-dot badges in a static in-memory list backed by the ORM database,
 * and answers per-screen questions about whether a badge should show. Each RedPointVo carries a
 * bitmask location: assignLocations sets it from the second-level type, the dismiss, clear and
 * reset methods strip bits from it, and getPointsByLocation and filterByLocation pick points that
 * share a bit with a query mask. Whether a point counts also depends on switches read lazily from
 * ConfigPrefs strings and on two shortcut masks that loadShortcutConfig computes from a stored
 * JSON config; both masks stay 0 until it runs. Methods that change badges mutate the cached
 * objects first and then save the whole cache list, and dismissRedPoints and updateRedPoint also
 * post a RedPointSummary on the default EventBus.
 */
package app.redpoint.manager;

import android.text.TextUtils;
import android.view.View;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.sylefen.saas_reconfiguration.modules.base.bean.AppModulePageItemConfigVo;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;

import app.mobile.core.data.helper.ModuleConfigHelper;
import app.mobile.core.data.prefs.ConfigPrefs;
import app.mobile.core.data.prefs.UserHelper;
import d.j.a.e.m.redpoint.RedPointSummary;
import app.mobile.core.util.CollectionUtils;
import app.mobile.core.util.DbManager;
import app.mobile.core.util.JsonUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class RedPointManager {

    /**
     * Lazy cache filled by getPoints; null means not yet loaded. Methods that change badges mutate
     * these same objects and then save this whole list.
     */
    public static List<RedPointVo> points;

    /**
     * Bits for shortcut entries shown directly, as built by computeShortcutMask: 0x08000 for the
     * job page, 0x0800 for the class page, 0x02 for activity, 0x04 for live and 0x08 for the local
     * "more" item.
     */
    public static long shortcutMask = 0L;
    /**
     * Same bits for the entries placed from index 9 on when there are more than ten; 0 when there
     * are ten or fewer.
     */
    public static long overflowShortcutMask = 0L;

    public static Boolean[] pageFlags;
    /**
     * Two-slot switch cache used for location 1024, built by getNoticeFlags1024; null until first
     * read.
     */
    public static Boolean[] noticeFlags1024;
    /**
     * Single-slot cache for hasDownloadFlag; null until first read.
     */
    public static Boolean[] downloadFlag;
    /**
     * Nine-slot switch cache used for location 0x40, built by getNoticeFlags64; null until first
     * read.
     */
    public static Boolean[] noticeFlags64;


    /******************************************
     *
     *    分配位置后加入缓存并存入数据库
     *
     ******************************************/
    public static List<RedPointVo> addAndSave(List<RedPointVo> redPointVos) {

        // Null or empty input returns a new empty list and touches neither the cache nor the
        // database.
        if (redPointVos != null && redPointVos.size() > 0) {

            List<RedPointVo> vos = assignLocations(redPointVos);

            // getPoints runs before the save, so when the cache is still unloaded its database
            // query cannot already contain these rows and they are not added twice.
            getPoints().addAll(vos);

            DbManager.getOrm().save(vos);

            // Returns the same objects that were passed in, now carrying their locations.
            return vos;
        }

        return new ArrayList<>();

    }


    /******************************************
     *
     *             增加 下载 状态 RedPointVo
     *
     *  1: DOWNLOAD_NOTICE
     *  2:   -- DOWNLOADED_NOTICE (Uuid == ObjId)
     ******************************************/
    public static List<RedPointVo> addDownloadRedPoint(long objId) {

        List<RedPointVo> redPointVos = new ArrayList<>();

        RedPointVo redPointVo = new RedPointVo();

        // The uuid is the object id as text, so resetLocation and dismissRedPoints can find this
        // point by that id.
        redPointVo.setUuid(String.valueOf(objId));
        redPointVo.setUserId(UserHelper.getUserId());
        // Long.MAX_VALUE keeps the point past the expireTime filter in getPoints.
        redPointVo.setExpireTime(Long.MAX_VALUE);
        redPointVo.setObjId(objId);
        redPointVo.setMessageUse(false);
        redPointVo.setTopLevelType("DOWNLOAD_NOTICE");
        // assignLocations turns this type into location 0x1E000000.
        redPointVo.setSecondLevelType("DOWNLOADED_NOTICE");

        redPointVos.add(redPointVo);

        return addAndSave(redPointVos);
    }



    /*********************************
     *
     *          清除未使用的
     *
     *********************************/
    public static void clearUnusedRedPoints() {
        // Removes the current user's rows that hold no location bits and are not message points.
        // Only the database is touched, so entries already in the points cache stay there until it
        // is reloaded.
        WhereBuilder whereBuilder = WhereBuilder.create(RedPointVo.class);
        whereBuilder.andEquals("userId", UserHelper.getUserId());
        whereBuilder.andEquals("location", 0);
        whereBuilder.andEquals("messageUse", false);
        DbManager.getOrm().delete(whereBuilder);
    }

    /*********************************
     *             分配位置
     *
     *      messageUse 需要单独赋值
     *
     *********************************/
    public static List<RedPointVo> assignLocations(List<RedPointVo> list) {

        if (list == null || list.size() < 1) {
            return new ArrayList<>();
        }

        // Declared once but set back to 0 for each point, so an unmatched type cannot inherit the
        // previous point's value.
        long location = 0;

        for (RedPointVo redPointVo : list) {

            location = 0;

            // A null or empty type leaves the point's existing location unchanged.
            if (TextUtils.isEmpty(redPointVo.getSecondLevelType())) {

            } else {
                /**
                 * 最后统一加上 0x40 (64)
                 * */
                switch (redPointVo.getSecondLevelType()) {
                    // 0x38409 sets bits 0x20000, 0x10000, 0x8000, 0x400, 0x08 and 0x01, so these
                    // points answer to the job shortcut (0x8000), location 1024, the overflow test
                    // (0x08) and location 1.
                    case "TASK_NEWS_NOTICE":
                    case "TASK_PASS_STU_NOTICE":
                        /**
                         * 0x38409
                         */
                        location = 0x38409L;
                        break;
                    // 0x6C09 holds 0x800 for the class shortcut plus 0x400, 0x08 and 0x01.
                    case "CLASS_CAN_APPLY_NOTICE":
                        /**
                         * 0x6C09
                         */
                        location = 0x6C09L;
                        break;
                    // 0x5C09 likewise holds 0x800, 0x400, 0x08 and 0x01.
                    case "CLASS_JOIN_MEMBER_NOTICE":
                    case "CLASS_AUTH_1_NOTICE":
                        /**
                         * 0x5C09
                         */
                        location = 0x5C09L;
                        break;
                    // 0x10000B holds 0x02 for the activity shortcut plus 0x08 and 0x01.
                    case "ACTIVITY_START_NOTICE":
                        /**
                         * 0x10000B
                         */
                        location = 0x10000BL;
                        break;
                    // 0x40000D holds 0x04 for the live shortcut plus 0x08 and 0x01.
                    case "LIVE_NEWS_NOTICE":
                        /**
                         * 0x40000D
                         */
                        location = 0x40000DL;
                        break;
                    // Adding 0x40 later carries into exactly 0x1E000000, which includes 0x02000000
                    // for the download branch of hasLocationNotice and leaves bit 0x40 clear.
                    case "DOWNLOADED_NOTICE":
                        /**
                         * 0x1E000000 - 0x40
                         */
                        location = 0x1DFFFFC0L;
                        break;
                    // Unmatched types end with location 0x40 alone.
                    default:
                        break;
                }

                // In the other cases bit 0x40 is clear beforehand, so the addition sets it:
                // 0x38409 + 0x40 = 0x38449.
                redPointVo.setLocation(location + 0x40);
            }

        }

        // The same list, mutated in place.
        return list;
    }

    /**
     * 获取 overflow 显示信号
     */
    public static boolean hasOverflowNotice() {

        // Only points with bit 0x08 are considered, and the types come from overflowShortcutMask.
        // With no overflow bits set, the type list is empty and no point counts.
        List<RedPointVo> vos = getPointsByLocation(0x08);

        // The bits tested below are the ones computeShortcutMask adds for each item code.
        List<String> secondTypes = new ArrayList<>();

        if ((RedPointManager.overflowShortcutMask & 0x08000) > 0) {
            //作业任务
            secondTypes.add("TASK_NEWS_NOTICE");
            secondTypes.add("TASK_PASS_STU_NOTICE");
        }

        if ((RedPointManager.overflowShortcutMask & 0x00800) > 0) {
            //班级管理
            secondTypes.add("CLASS_CAN_APPLY_NOTICE");
            secondTypes.add("CLASS_JOIN_MEMBER_NOTICE");
            secondTypes.add("CLASS_AUTH_1_NOTICE");
        }

        if ((RedPointManager.overflowShortcutMask & 0x02) > 0) {
            //活动
            secondTypes.add("ACTIVITY_START_NOTICE");
        }

        if ((RedPointManager.overflowShortcutMask & 0x04) > 0) {
            //直播
            secondTypes.add("LIVE_NEWS_NOTICE");
        }

        // The type filter is needed because every shortcut-related type from assignLocations
        // carries bit 0x08, including types whose entry sits among the direct shortcuts.
        if (!secondTypes.isEmpty() && filterBySecondLevelType(vos, CollectionUtils.toArray(secondTypes)).size() > 0) {
            return true;
        }

        return false;
    }

    /**
     * 获取 小红点
     */
    public static List<RedPointVo> getPoints() {
        // Loaded once: the user id and the current time are read only here, so later expiries or a
        // change of user are not seen until reset clears the cache.
        if (points == null) {
            QueryBuilder<RedPointVo> redPointVoQueryBuilder = new QueryBuilder<>(RedPointVo.class);
            redPointVoQueryBuilder.whereEquals("userId", UserHelper.getUserId());
            redPointVoQueryBuilder.whereAppendAnd();
            redPointVoQueryBuilder.whereGreaterThan("expireTime", new DateTime().getMillis());
            redPointVoQueryBuilder.appendOrderAscBy("expireTime");
            points = DbManager.getOrm().query(redPointVoQueryBuilder);
        }
        // Returns the shared list itself; callers that add to it or change its elements change the
        // cache.
        return points;
    }


    /**
     * 获取 DownloadFlag
     */
    public static boolean hasDownloadFlag() {

        // Computed once per cache lifetime: true if the V4M051 string contains 'F' anywhere, e.g.
        // "AF".
        if (downloadFlag == null) {
            /**
             * 'F'  true
             */
            downloadFlag = new Boolean[1];
            downloadFlag[0] = false;

            String downloadedNotice = ConfigPrefs.getString("V4M051", "");
            if (TextUtils.isEmpty(downloadedNotice)) {
                // The cached false stays in place, so later calls return false without reading the
                // preference again.
                return false;
            }

            for (int i = 0; i < downloadedNotice.length(); i++) {
                if ('F' == downloadedNotice.charAt(i)) {
                    downloadFlag[0] = true;
                    break;
                }
            }

        }

        return downloadFlag[0];
    }



    /**
     * 获取 application notice config
     */
    public static void loadShortcutConfig() {
        // Both masks are cleared first, so an empty config leaves them at 0 rather than at earlier
        // values.
        shortcutMask = 0L;
        overflowShortcutMask = 0L;

        String value = ConfigPrefs.getString("V4M021", "");

        List vos = JsonUtils.parseList(value, AppModulePageItemConfigVo[].class);

        if (!vos.isEmpty()) {
            List<AppModulePageItemConfigVo> newVos = ModuleConfigHelper.filterItems(vos);
            List<AppModulePageItemConfigVo> newShortVos = new ArrayList<>();
            // More than ten entries: twelve, for example, give nine direct entries plus a
            // synthetic "more" entry, and the tail starting at index 9 is folded into
            // overflowShortcutMask. Exactly ten stay all direct.
            if (newVos.size() > 10) {
                newShortVos = newVos.subList(0, 9);

                AppModulePageItemConfigVo moreConfig = new AppModulePageItemConfigVo();
                // This code makes computeShortcutMask add bit 0x08 to shortcutMask, which
                // hasLocationNotice(1) checks before counting overflow points.
                moreConfig.setItemCode("SHORTCUT_DEFINE_BY_LOCAL");
                newShortVos.add(moreConfig);
                overflowShortcutMask = computeShortcutMask(newVos.subList(9, newVos.size()));
            } else {
                newShortVos.clear();
                newShortVos.addAll(newVos);
            }

            shortcutMask = computeShortcutMask(newShortVos);

        }
    }

    public static void dismissRedPoints(List<RedPointVo> vos) {
        if (vos != null && vos.size() > 0) {
            List<RedPointVo> redPointVos = getPoints();
            // Each input point is matched to the first cached point with the same uuid. Inputs
            // with no match are left unchanged but still go out in the event.
            for (RedPointVo vo : vos) {
                for (RedPointVo redPointVo : redPointVos) {
                    if (CollectionUtils.isEqual(vo.getUuid(), redPointVo.getUuid())) {
                        vo.setMessageUse(false);
                        // (x | 0x40) ^ 0x40 clears bit 0x40 and keeps the rest, e.g. 0x38449
                        // becomes 0x38409. The input takes the cached point's bits, not its own.
                        vo.setLocation((redPointVo.getLocation() | 0x40L) ^ 0x40L);
                        redPointVo.setMessageUse(false);
                        redPointVo.setLocation((redPointVo.getLocation() | 0x40L) ^ 0x40L);
                        break;
                    }
                }
            }
            // Saves the whole cache list, not just the matched points.
            DbManager.getOrm().save(redPointVos);
            // Posts the input list with the value 2; updateRedPoint posts 1.
            EventBus.getDefault().post(new RedPointSummary(2, vos));
        }
    }

    public static boolean hasLocationNotice(long location) {

        // Only locations 1, 1024, 0x40 and 0x02000000 have a branch; any other value returns false
        // whatever points exist.
        List<RedPointVo> locationPoints = getPointsByLocation(location);

        List<RedPointVo> countedPoints = new ArrayList<>();

        /**
         * 判定是否有 shortcut 小红点
         */
        if (location == 1) {
            List<String> shortSecondTypes = new ArrayList<>();

            if ((RedPointManager.shortcutMask & 0x08000) > 0) {
                //作业任务
                shortSecondTypes.add("TASK_NEWS_NOTICE");
                shortSecondTypes.add("TASK_PASS_STU_NOTICE");
            }

            if ((RedPointManager.shortcutMask & 0x00800) > 0) {
                //班级管理
                shortSecondTypes.add("CLASS_CAN_APPLY_NOTICE");
                shortSecondTypes.add("CLASS_JOIN_MEMBER_NOTICE");
                shortSecondTypes.add("CLASS_AUTH_1_NOTICE");
            }

            if ((RedPointManager.shortcutMask & 0x02) > 0) {
                //活动
                shortSecondTypes.add("ACTIVITY_START_NOTICE");
            }

            if ((RedPointManager.shortcutMask & 0x04) > 0) {
                //直播
                shortSecondTypes.add("LIVE_NEWS_NOTICE");
            }

            // Overflow points count only when the "more" slot is shown. They are narrowed to bit
            // 0x08 and then to the types enabled in overflowShortcutMask; with none enabled, none
            // count.
            if ((RedPointManager.shortcutMask & 0x08) > 0) {

                List<RedPointVo> overFlowRedPointVos = filterByLocation(locationPoints, 0x08);

                List<String> secondTypes = new ArrayList<>();

                if ((RedPointManager.overflowShortcutMask & 0x08000) > 0) {
                    //作业任务
                    secondTypes.add("TASK_NEWS_NOTICE");
                    secondTypes.add("TASK_PASS_STU_NOTICE");
                }

                if ((RedPointManager.overflowShortcutMask & 0x00800) > 0) {
                    //班级管理
                    secondTypes.add("CLASS_CAN_APPLY_NOTICE");
                    secondTypes.add("CLASS_JOIN_MEMBER_NOTICE");
                    secondTypes.add("CLASS_AUTH_1_NOTICE");
                }

                if ((RedPointManager.overflowShortcutMask & 0x02) > 0) {
                    //活动
                    secondTypes.add("ACTIVITY_START_NOTICE");
                }

                if ((RedPointManager.overflowShortcutMask & 0x04) > 0) {
                    //直播
                    secondTypes.add("LIVE_NEWS_NOTICE");
                }

                if (!secondTypes.isEmpty()) {
                    countedPoints.addAll(filterBySecondLevelType(overFlowRedPointVos, CollectionUtils.toArray(secondTypes)));
                }
            }

            // A point can be added twice, once through the overflow path and once here; only
            // whether countedPoints is empty matters.
            countedPoints.addAll(filterBySecondLevelType(locationPoints, CollectionUtils.toArray(shortSecondTypes)));

            /**
             * 判断是否有 myTab 小红点
             */
        } else if (location == 1024) {

            // Slot 0 enables the job types and slot 1 the class types, both read from V4M041.
            Boolean[] tabFlags = getNoticeFlags1024();

            if (tabFlags[0]) {
                //作业任务
                countedPoints.addAll(filterBySecondLevelType(locationPoints, new String[]{"TASK_NEWS_NOTICE", "TASK_PASS_STU_NOTICE"}));
            }

            if (tabFlags[1]) {
                //班级管理
                countedPoints.addAll(filterBySecondLevelType(locationPoints, new String[]{"CLASS_CAN_APPLY_NOTICE", "CLASS_JOIN_MEMBER_NOTICE", "CLASS_AUTH_1_NOTICE"}));
            }

            /**
             * 判断是否有 messageTab 小红点
             */
        } else if (location == 0x40) {
            // Points here are matched by top-level type, so any point whose location still has bit
            // 0x40 counts when its type's switch is on.
            Boolean[] messageFlags = getNoticeFlags64();

            if (messageFlags[0]) {
                //评论
                countedPoints.addAll(filterByTopLevelType(locationPoints, new String[]{"COMMENT_NOTICE"}));
            }

            if (messageFlags[1]) {
                //提醒
                countedPoints.addAll(filterByTopLevelType(locationPoints, new String[]{"ALERT_NOTICE"}));
            }

            if (messageFlags[2]) {
                //赞
                countedPoints.addAll(filterByTopLevelType(locationPoints, new String[]{"PRAISE_NOTICE"}));
            }

            if (messageFlags[3]) {
                //打赏
                countedPoints.addAll(filterByTopLevelType(locationPoints, new String[]{"REWARD_NOTICE"}));
            }

            if (messageFlags[4]) {
                //系统类消息
                countedPoints.addAll(filterByTopLevelType(locationPoints, new String[]{"ORG_NOTICE", "PLATFORM_NOTICE", "CIRCLE_NOTICE", "ACTIVITY_NOTICE", "GAME_NOTICE", "INSPECTORS_NOTICE"}));
            }

            if (messageFlags[5]) {
                //直播
                countedPoints.addAll(filterByTopLevelType(locationPoints, new String[]{"LIVE_NOTICE"}));
            }

            if (messageFlags[6]) {
                //作业发布
                countedPoints.addAll(filterByTopLevelType(locationPoints, new String[]{"TASK_NOTICE"}));
            }

            if (messageFlags[7]) {
                //邀请入群
                countedPoints.addAll(filterByTopLevelType(locationPoints, new String[]{"CLASS_NOTICE"}));
            }

            if (messageFlags[8]) {
                //业绩审核
                countedPoints.addAll(filterByTopLevelType(locationPoints, new String[]{"WORK_NOTICE"}));
            }
            /**
             *  判断是否有 mine 小红点
             */
        } else if (location == 0x02000000) {
            //下载模块
            if (hasDownloadFlag()) {
                // Only DOWNLOADED_NOTICE points, whose location 0x1E000000 includes this bit, and
                // only when V4M051 contains 'F'.
                countedPoints.addAll(filterBySecondLevelType(locationPoints, new String[]{"DOWNLOADED_NOTICE"}));
            }

        }

        return countedPoints.size() > 0;
    }

    public static Boolean[] getNoticeFlags64() {

        // Built once: in V4M105 the characters B to E set slots 5 to 8, and each 'A' reads V4M106,
        // whose characters A to E set slots 0 to 4. V4M105 "AC" with V4M106 "BE" sets slots 1, 4
        // and 6. Other characters are ignored.
        if (noticeFlags64 == null) {
            Boolean[] booleans = new Boolean[9];
            //COMMENT_NOTICE, ALERT_NOTICE, PRAISE_NOTICE, REWARD_NOTICE, SYSTEM(系统), LIVE_NOTICE, TASK_NOTICE, CLASS_NOTICE, WORK_NOTICE
            booleans[0] = false;
            booleans[1] = false;
            booleans[2] = false;
            booleans[3] = false;
            booleans[4] = false;
            booleans[5] = false;
            booleans[6] = false;
            booleans[7] = false;
            booleans[8] = false;
            noticeFlags64 = booleans;

            String noticeConfig = ConfigPrefs.getString("V4M105", "");

            if (TextUtils.isEmpty(noticeConfig)) {
                // An empty config caches all nine slots as false until reset.
                return noticeFlags64;
            }

            for (int i = 0; i < noticeConfig.length(); i++) {
                if ('A' == noticeConfig.charAt(i)) {

                    // Read again for each 'A'; repeats only set the same slots again.
                    String subNoticeConfig = ConfigPrefs.getString("V4M106", "");
                    for (int j = 0; j < subNoticeConfig.length(); j++) {
                        if ('A' == subNoticeConfig.charAt(j)) {
                            noticeFlags64[0] = true;
                        } else if ('B' == subNoticeConfig.charAt(j)) {
                            noticeFlags64[1] = true;
                        } else if ('C' == subNoticeConfig.charAt(j)) {
                            noticeFlags64[2] = true;
                        } else if ('D' == subNoticeConfig.charAt(j)) {
                            noticeFlags64[3] = true;
                        } else if ('E' == subNoticeConfig.charAt(j)) {
                            noticeFlags64[4] = true;
                        }
                    }
                } else if ('B' == noticeConfig.charAt(i)) {
                    noticeFlags64[5] = true;
                } else if ('C' == noticeConfig.charAt(i)) {
                    noticeFlags64[6] = true;
                } else if ('D' == noticeConfig.charAt(i)) {
                    noticeFlags64[7] = true;
                } else if ('E' == noticeConfig.charAt(i)) {
                    noticeFlags64[8] = true;
                }
            }
        }

        return noticeFlags64;
    }

    public static Boolean[] getNoticeFlags1024() {

        if (noticeFlags1024 == null) {
            /**
             * 'A' -> [0], 'B' -> [1]
             */
            Boolean[] booleans = new Boolean[2];
            booleans[0] = false;
            booleans[1] = false;
            noticeFlags1024 = booleans;

            String tabConfig = ConfigPrefs.getString("V4M041", "");

            if (TextUtils.isEmpty(tabConfig)) {
                // An empty config caches both slots as false until reset; characters other than A
                // and B are ignored.
                return noticeFlags1024;
            }

            for (int i = 0; i < tabConfig.length(); i++) {
                if ('A' == tabConfig.charAt(i)) {
                    noticeFlags1024[0] = true;
                } else if ('B' == tabConfig.charAt(i)) {
                    noticeFlags1024[1] = true;
                }
            }
        }

        return noticeFlags1024;
    }

    public static List<RedPointVo> filterBySecondLevelType(List<RedPointVo> list, String[] secondTypes) {
        // Null or empty matches mean no filtering: the input list itself is returned, not a copy. A
        // null list gives a new empty list.
        if (secondTypes == null || secondTypes.length < 1) {
            return list == null ? new ArrayList<>() : list;
        }

        // Each point is added at most once, in input order, because the inner loop stops at the
        // first match.
        List<RedPointVo> matches = new ArrayList<>();

        if (!CollectionUtils.isEmpty(list)) {
            for (RedPointVo redPointVo : list) {
                for (int i = 0; i < secondTypes.length; i++) {
                    if (CollectionUtils.isEqual(redPointVo.getSecondLevelType(), secondTypes[i])) {
                        matches.add(redPointVo);
                        break;
                    }
                }
            }
        }

        return matches;
    }

    public static List<RedPointVo> filterByTopLevelType(List<RedPointVo> list, String[] topTypes) {
        // Same rules as filterBySecondLevelType, matching on the top-level type: null or empty
        // types return the input list itself.
        if (topTypes == null || topTypes.length < 1) {
            return list == null ? new ArrayList<>() : list;
        }

        List<RedPointVo> matches = new ArrayList<>();

        if (!CollectionUtils.isEmpty(list)) {
            for (RedPointVo redPointVo : list) {
                for (int i = 0; i < topTypes.length; i++) {
                    if (CollectionUtils.isEqual(redPointVo.getTopLevelType(), topTypes[i])) {
                        matches.add(redPointVo);
                        break;
                    }
                }
            }
        }

        return matches;
    }

    public static List<RedPointVo> filterByLocation(List<RedPointVo> list, long location) {
        List<RedPointVo> redPointVos = new ArrayList<>();
        if (!CollectionUtils.isEmpty(list)) {
            for (RedPointVo redPointVo : list) {

                // Keeps points with a positive location that shares any bit with the mask: 0x38449
                // & 0x08 = 0x08 keeps it, while location 0 never matches.
                if (redPointVo.getLocation() > 0 && (redPointVo.getLocation() & location) > 0) {
                    redPointVos.add(redPointVo);
                }
            }
        }

        return redPointVos;
    }

    public static List<RedPointVo> getPointsByLocation(long location) {
        List<RedPointVo> redPointVos = new ArrayList<>();

        // Same test as filterByLocation, applied to the cache; the result is always a new list, so
        // callers may change it without touching the cache.
        List<RedPointVo> vos = getPoints();

        for (RedPointVo redPointVo : vos) {

            if (redPointVo.getLocation() > 0 && (redPointVo.getLocation() & location) > 0) {
                redPointVos.add(redPointVo);
            }
        }

        return redPointVos;
    }

    public static void updateShortcutVisibility(Map<String, android.view.View> shortcutViews) {

        if (shortcutViews == null) return;

        int visible;

        // Bit 0x8000 is set only for the two task types, so any cached task point shows all three
        // task views. shortcutMask is not consulted here.
        List<RedPointVo> shortcutVos = getPointsByLocation(0x8000);

        if (shortcutVos.size() > 0) {
            visible = View.VISIBLE;
        } else {
            visible = View.GONE;
        }
        //作业任务
        if (shortcutViews.get("MODEL_CONFIG_COMPANY_JOB_PAGE") != null) {
            shortcutViews.get("MODEL_CONFIG_COMPANY_JOB_PAGE").setVisibility(visible);
        }
        if (shortcutViews.get("FUN_STUDY_COURSE_PAGE_SHOTCUT_TASK_CLASSIFY_1") != null) {
            shortcutViews.get("FUN_STUDY_COURSE_PAGE_SHOTCUT_TASK_CLASSIFY_1").setVisibility(visible);
        }
        if (shortcutViews.get("FUN_STUDY_COURSE_PAGE_SHOTCUT_TASK_CLASSIFY_2") != null) {
            shortcutViews.get("FUN_STUDY_COURSE_PAGE_SHOTCUT_TASK_CLASSIFY_2").setVisibility(visible);
        }


        //班级管理
        shortcutVos = getPointsByLocation(0x800);

        // Bit 0x800 is set only for the three class types.
        if (shortcutVos.size() > 0) {
            visible = View.VISIBLE;
        } else {
            visible = View.GONE;
        }

        if (shortcutViews.get("MODEL_CONFIG_COMPANY_CLASS_PAGE") != null) {
            shortcutViews.get("MODEL_CONFIG_COMPANY_CLASS_PAGE").setVisibility(visible);
        }

        //活动
        shortcutVos = getPointsByLocation(0x02);

        // Bit 0x02 is set only by ACTIVITY_START_NOTICE.
        if (shortcutVos.size() > 0) {
            visible = View.VISIBLE;
        } else {
            visible = View.GONE;
        }

        if (shortcutViews.get("FUN_STUDY_COURSE_PAGE_SHOTCUT_ZXHD") != null) {
            shortcutViews.get("FUN_STUDY_COURSE_PAGE_SHOTCUT_ZXHD").setVisibility(visible);
        }


        //直播
        shortcutVos = getPointsByLocation(0x04);

        // Bit 0x04 is set only by LIVE_NEWS_NOTICE.
        if (shortcutVos.size() > 0) {
            visible = View.VISIBLE;
        } else {
            visible = View.GONE;
        }

        if (shortcutViews.get("FUN_STUDY_COURSE_PAGE_SHOTCUT_LIVE") != null) {
            shortcutViews.get("FUN_STUDY_COURSE_PAGE_SHOTCUT_LIVE").setVisibility(visible);
        }

        //更多
        if (shortcutViews.get("SHORTCUT_DEFINE_BY_LOCAL") != null) {
            // The "more" entry follows hasOverflowNotice, which uses overflowShortcutMask rather
            // than the bits tested above.
            shortcutViews.get("SHORTCUT_DEFINE_BY_LOCAL").setVisibility(hasOverflowNotice() ? View.VISIBLE : View.GONE);
        }

    }

    public static List<RedPointVo> getMessageUseByTopLevel(String[] topLevels) {
        List<RedPointVo> messageUseRedPointVos = new ArrayList<>();

        List<RedPointVo> vos = getPoints();

        // Null or empty types select every message point; unlike the filter methods, a new list is
        // always returned.
        if (topLevels == null || topLevels.length < 1) {
            for (RedPointVo redPointVo : vos) {
                if (redPointVo.isMessageUse()) {
                    messageUseRedPointVos.add(redPointVo);
                }
            }
        } else {
            for (RedPointVo redPointVo : vos) {

                if (!redPointVo.isMessageUse()) {
                    continue;
                }

                for (int i = 0; i < topLevels.length; i++) {
                    if (CollectionUtils.isEqual(redPointVo.getTopLevelType(), topLevels[i])) {
                        messageUseRedPointVos.add(redPointVo);
                        break;
                    }
                }

            }
        }

        return messageUseRedPointVos;
    }

    public static List<RedPointVo> getPointsBySecondLevel(String[] secondLevels) {
        List<RedPointVo> secondLevelPoints = new ArrayList<>();

        List<RedPointVo> vos = getPoints();

        // Only points with a positive location are returned; null or empty types keep all of them.
        if (secondLevels == null || secondLevels.length < 1) {
            for (RedPointVo redPointVo : vos) {
                if (redPointVo.getLocation() > 0) {
                    secondLevelPoints.add(redPointVo);
                }
            }
        } else {
            for (RedPointVo redPointVo : vos) {

                if (redPointVo.getLocation() < 1) {
                    continue;
                }

                for (int i = 0; i < secondLevels.length; i++) {
                    if (CollectionUtils.isEqual(redPointVo.getSecondLevelType(), secondLevels[i])) {
                        secondLevelPoints.add(redPointVo);
                        break;
                    }
                }

            }
        }

        return secondLevelPoints;
    }

    public static void clearLocationBit(long locationBit) {

        // A non-positive mask does nothing, not even a save.
        if (locationBit < 1) {
            return;
        }

        List<RedPointVo> vos = getPoints();

        for (RedPointVo vo : vos) {

            if (vo.getLocation() > 0 && (vo.getLocation() & locationBit) > 0) {
                // (x | m) ^ m clears every bit of m in x: clearing 0x400 from 0x38449 gives
                // 0x38049.
                vo.setLocation((vo.getLocation() | locationBit) ^ locationBit);
            }

        }

        // Saves the whole cache; no event is posted.
        DbManager.getOrm().save(vos);
    }

    public static void clearLocationFlag(long locationFlag, String[] secondTypes) {

        if (locationFlag < 1) {
            return;
        }

        // With no type list this behaves exactly like clearLocationBit.
        if (secondTypes == null || secondTypes.length < 1) {
            clearLocationBit(locationFlag);
            return;
        }

        List<RedPointVo> vos = getPoints();

        for (RedPointVo vo : vos) {
            if (vo.getLocation() < 1) {
                continue;
            }

            for (int i = 0; i < secondTypes.length; i++) {
                if (CollectionUtils.isEqual(vo.getSecondLevelType(), secondTypes[i])) {
                    // Only points whose type matches have the bits cleared; others keep them even
                    // when they share the bits.
                    if ((vo.getLocation() & locationFlag) > 0) {
                        vo.setLocation((vo.getLocation() | locationFlag) ^ locationFlag);
                    }
                    break;
                }
            }

        }

        DbManager.getOrm().save(vos);
    }


    public static void resetLocation(String uuid) {

        List<RedPointVo> vos = getPoints();

        for (RedPointVo vo : vos) {
            if (CollectionUtils.isEqual(vo.getUuid(), uuid)) {
                // Keeps only bit 0x40: 0x38449 becomes 0x40, and 0x1E000000, where 0x40 is clear,
                // becomes 0. Every cached point with this uuid is reset, not just the first.
                if ((vo.getLocation() & 0x40L) > 0) {
                    vo.setLocation(0x40L);
                } else {
                    vo.setLocation(0);
                }
            }
        }

        // Saved even when no uuid matched.
        DbManager.getOrm().save(vos);
    }

    public static void updateRedPoint(RedPointVo vo) {

        if (vo != null) {
            // Locations are reset on the cached points with the same uuid; the event carries the
            // given object, which may be a different instance.
            RedPointManager.resetLocation(vo.getUuid());
            List<RedPointVo> vos = new ArrayList<>();
            vos.add(vo);
            EventBus.getDefault().post(new RedPointSummary(1, vos));
        }

    }

    public static void reset() {
        // Nulling the caches makes the next getter reload from the database and preferences; the
        // masks stay 0 until loadShortcutConfig runs again.
        RedPointManager.points = null;
        RedPointManager.pageFlags = null;
        RedPointManager.noticeFlags1024 = null;
        RedPointManager.downloadFlag = null;
        RedPointManager.noticeFlags64 = null;
        RedPointManager.shortcutMask = 0L;
        RedPointManager.overflowShortcutMask = 0L;
    }

    public static long computeShortcutMask(List<AppModulePageItemConfigVo> newShortVos) {
        long mask = 0L;

        // Each recognized item code adds its bit, other codes add nothing, and an empty list gives
        // 0. Job page, live and the "more" item give 0x08000 + 0x04 + 0x08 = 0x0800C.
        for (AppModulePageItemConfigVo newVo : newShortVos) {
            if ("MODEL_CONFIG_COMPANY_JOB_PAGE".equals(newVo.getItemCode())) {
                mask += 0x08000;
            } else if ("MODEL_CONFIG_COMPANY_CLASS_PAGE".equals(newVo.getItemCode())) {
                mask += 0x0800;
            } else if ("FUN_STUDY_COURSE_PAGE_SHOTCUT_ZXHD".equals(newVo.getItemCode())) {
                mask += 0x02;
            } else if ("FUN_STUDY_COURSE_PAGE_SHOTCUT_LIVE".equals(newVo.getItemCode())) {
                mask += 0x04;
            }

            if ("SHORTCUT_DEFINE_BY_LOCAL".equals(newVo.getItemCode())) {
                mask += 0x08;
            }
        }

        return mask;
    }
}

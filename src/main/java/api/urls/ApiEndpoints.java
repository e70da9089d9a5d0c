/*
 * Builds the absolute address of each backend endpoint the client calls, as plain strings
 * assembled at call time from public static host fields. Most builders append a fixed path to
 * getFrontUrl, which appends "/front" to getApiHost, which reads apiHostPrimary. A few go through
 * getMessageUrl (platformHost) or getStreamingUrl (platformStreamHost), and one returns a fixed
 * absolute address. Nothing is cached, so reassigning a host field or calling switchApiHost
 * changes every later result at once, and no call order is needed. Two builders return "%s" format
 * templates, and one takes a path segment as its argument.
 */
package api.urls;

/**
 * All state lives in static fields shared by the whole process and every method is static, so code
 * reaches everything through the class name. An instance would add nothing, since it would see the
 * same fields.
 */
public class ApiEndpoints {
    /**
     * The field is public and non-final, so any code may reassign it. "cacerts" is the file name
     * the JDK gives its default CA trust store. No URL builder in this class reads this field, so
     * changing it never alters a returned address.
     */
    public static String trustStoreName = "cacerts";

    /**
     * getApiHost reads this field on every call, and through it so does each /front builder. Paths
     * are appended starting with "/", so the value should carry no trailing slash: a host "H/"
     * would give "H//front/...". Both switchApiHost and direct assignment from outside rewrite it.
     */
    public static String apiHostPrimary = "https://learn.example";

    /**
     * switchApiHost uses this value in two ways: it compares apiHostPrimary against it to pick a
     * direction, and it writes it into apiHostPrimary when that field holds anything else. No
     * builder reads it directly, so assigning it changes no URL until the next switch.
     */
    public static String apiHostAlternate = "https://learn.example";

    /**
     * switchApiHost copies this value into apiHostPrimary when apiHostPrimary currently equals
     * apiHostAlternate. All three host fields start with the same text, so a switch leaves the
     * text of apiHostPrimary unchanged until one of them is reassigned.
     */
    public static String apiHostSecure = "https://learn.example";

    /**
     * Base for getMessageUrl only, and so for the four /message-front endpoints: pick-up
     * notification, pick-up red point, app check-in and app unbound. switchApiHost never touches
     * it, so those four keep their host while the /front endpoints move.
     */
    public static String platformHost = "http://backend.example";

    /**
     * Base for getStreamingUrl and so for the reconnect, client-connect and record-change
     * addresses. It starts with the same text as platformHost but is a separate field, so
     * reassigning one leaves the other where it was.
     */
    public static String platformStreamHost = "http://backend.example";

    /**
     * Like every /front builder, this concatenates at call time. With apiHostPrimary "H" it
     * returns "H/front/liveManager/getLiveUserDetail". A caller that stores the returned string
     * keeps the old host after a switch, while a fresh call picks up the new one.
     */
    public static String getLiveUserDetailUrl() {
        return getFrontUrl() + "/liveManager/getLiveUserDetail";
    }

    public static String getTopColumnListUrl() {
        return getFrontUrl() + "/celebrity/topColumnLs";
    }

    public static String getMyStudyHistoryByDayUrl() {
        return getFrontUrl() + "/personalCenter/myStudyHistoryByDay";
    }

    public static String getNewsUrl() {
        return getFrontUrl() + "/information/getNews";
    }

    public static String getMyStudyIdsHistoryUrl() {
        return getFrontUrl() + "/personalCenter/myStudyIdsHistory";
    }

    /**
     * This is one of the builders whose paths start with "/cpCpq/". Each repeats that prefix as a
     * literal, so renaming it means editing every such string; no shared constant holds it.
     */
    public static String getCpCpqHistoryReportUrl() {
        return getFrontUrl() + "/cpCpq/queryCpCpqHistoryReport";
    }

    public static String getSubjectCommentsUrl() {
        return getFrontUrl() + "/personalCenter/myComment/subjectComments";
    }

    public static String getLiveListOfUserUrl() {
        return getFrontUrl() + "/liveManager/getLiveListOfLiveUser";
    }

    public static String getDepartmentInfoUrl() {
        return getFrontUrl() + "/workbench/getDepartmentInfo";
    }

    public static String getNewsClassListUrl() {
        return getFrontUrl() + "/information/getNewsClassLs";
    }

    public static String getTaskItemsUrl() {
        return getFrontUrl() + "/task/getTaskItems";
    }

    public static String getFavoritedSubjectUrl() {
        return getFrontUrl() + "/personalCenter/myFavoritedSubject";
    }

    public static String getCpCpqUserAllResultUrl() {
        return getFrontUrl() + "/cpCpq/queryCpCpqUserAllResult";
    }

    public static String pauseLiveUrl() {
        return getFrontUrl() + "/liveManager/pauseLive";
    }

    public static String getAnnualReportQueryUrl() {
        return getFrontUrl() + "/annual/report/query";
    }

    public static String getRegisterPositionListUrl() {
        return getFrontUrl() + "/register/conf/positionLs";
    }

    public static String getWorkbenchPositionListUrl() {
        return getFrontUrl() + "/workbench/getPositionList";
    }

    /**
     * The version travels as its own path segment, "/getTasks/v2". Other builders put the version
     * inside the final segment instead (queryVersionV2, submitExamWithQuestionsV2), so the exact
     * literal has to be kept as written.
     */
    public static String getTasksV2Url() {
        return getFrontUrl() + "/task/getTasks/v2";
    }

    public static String getDiscussSubjectDetailUrl() {
        return getFrontUrl() + "/discussSubject/newDetail";
    }

    public static String getCpCpqUserExamAdviseUrl() {
        return getFrontUrl() + "/cpCpq/queryCpCpqUserExamAdvise";
    }

    /**
     * This goes through getMessageUrl, not getFrontUrl. With platformHost "P" it yields
     * "P/message-front/v1/messageInbox/pickUpNotification", and switchApiHost leaves it unchanged.
     */
    public static String getPickUpNotificationUrl() {
        return getMessageUrl() + "/v1/messageInbox/pickUpNotification";
    }

    public static String getRankUrl() {
        return getFrontUrl() + "/workbench/getRank";
    }

    /**
     * Plain read of apiHostPrimary with no check. If that field were set to null, Java string
     * concatenation in the callers would produce "null/front/..." rather than throw.
     */
    public static String getApiHost() {
        return apiHostPrimary;
    }

    public static String reportProblemUrl() {
        return getFrontUrl() + "/report/problem";
    }

    public static String findQuestionsByActivityIdUrl() {
        return getFrontUrl() + "/exam/findQuestionsByActivityId";
    }

    public static String getModuleConfigUrl() {
        return getFrontUrl() + "/newSvcconf/moduleConfig";
    }

    public static String findLatestQuestionsByActivityIdUrl() {
        return getFrontUrl() + "/exam/findLatestQuestionsByActivityId";
    }

    /**
     * This shares the "/v1/messageInbox/" prefix with getPickUpNotificationUrl, and both sit on
     * the message base that platformHost controls.
     */
    public static String getPickUpRedPointUrl() {
        return getMessageUrl() + "/v1/messageInbox/pickUpRedPoint";
    }

    public static String getMySubmitResultUrl() {
        return getFrontUrl() + "/workbench/getMySubmitResult";
    }

    /**
     * This is the hub for the streaming addresses. With platformStreamHost "S" it returns
     * "S/streaming", and getReconnectUrl, connectClientUrl and changeRecordUrl append their own
     * paths to that.
     */
    public static String getStreamingUrl() {
        return platformStreamHost + "/streaming";
    }

    public static String getAwardHistoryUrl() {
        return getFrontUrl() + "/lotteryManage/getAwardHistory";
    }

    /**
     * This returns exactly the same string as appraiseCourseUrl, including the ".action" suffix.
     * Editing one path leaves the other as it was.
     */
    public static String getUserAppraiseUrl() {
        return getFrontUrl() + "/basicCourse/userAppraise.action";
    }

    public static String getCpCpqListUrl() {
        return getFrontUrl() + "/cpCpq/queryCpCpqList";
    }

    public static String getUser3rdInfoUrl() {
        return getFrontUrl() + "/personalCenter/myUser3rdInfo";
    }

    public static String markOffLineCourseReadTimeUrl() {
        return getFrontUrl() + "/basicCourse/markOffLineCourseReadTime";
    }

    public static String getAssumeRoleAuthorizationUrl() {
        return getFrontUrl() + "/ossAuth/getAssumeRoleAuthorization";
    }

    public static String getEducationListUrl() {
        return getFrontUrl() + "/register/conf/educationLs";
    }

    public static String getReadUserListUrl() {
        return getFrontUrl() + "/workbench/getReadUserList";
    }

    public static String getNextQuestUrl() {
        return getFrontUrl() + "/game/getNextQuest";
    }

    public static String getCpCpqUserAdviseUrl() {
        return getFrontUrl() + "/cpCpq/queryCpCpqUserAdvise";
    }

    public static String getSignedHistoryUrl() {
        return getFrontUrl() + "/classes/querySignedHistory";
    }

    public static String postQuestionUrl() {
        return getFrontUrl() + "/classQna/postQuestion";
    }

    public static String getAwardOfLoginUrl() {
        return getFrontUrl() + "/lotteryManage/getAwardOfLogin";
    }

    public static String getExamLibraryListUrl() {
        return getFrontUrl() + "/exam/queryExamLibraryList";
    }

    public static String getRecentContactUrl() {
        return getFrontUrl() + "/workbench/getRecentContact";
    }

    public static String generateShareUrl() {
        return getFrontUrl() + "/appShare/generateShareUrl";
    }

    public static String getCpCpqUserReportUrl() {
        return getFrontUrl() + "/cpCpq/queryCpCpqUserReport";
    }

    /**
     * The server path ends in "ByActivityId", which the method name leaves out. The literal string
     * is what the request uses.
     */
    public static String findTaskItemLatestQuestionsUrl() {
        return getFrontUrl() + "/exam/findTaskItemLatestQuestionsByActivityId";
    }

    public static String postCommentUrl() {
        return getFrontUrl() + "/classQna/postComment";
    }

    public static String getAwardOfObjectUrl() {
        return getFrontUrl() + "/lotteryManage/getAwardOfObject";
    }

    public static String getExamResultUrl() {
        return getFrontUrl() + "/exam/queryExamResult";
    }

    public static String getRecommendCourseListUrl() {
        return getFrontUrl() + "/basicCourse/getRecommendCourseList";
    }

    /**
     * The ".action" suffix is part of the path the server matches. Only some /basicCourse/
     * builders carry it, so it can't be added or dropped across the group as a whole.
     */
    public static String getActivityListUrl() {
        return getFrontUrl() + "/basicCourse/getActivityLs.action";
    }

    public static String getQuestContentNewUrl() {
        return getFrontUrl() + "/game/getQuestContentNew";
    }

    public static String getMyInfoUrl() {
        return getFrontUrl() + "/personalCenter/myInfo";
    }

    public static String postAwesomeToCommentUrl() {
        return getFrontUrl() + "/classQna/postAwesomeToComment";
    }

    public static String getAwardResultUrl() {
        return getFrontUrl() + "/lotteryManage/getAwardResult";
    }

    public static String findExamResultVoByIdUrl() {
        return getFrontUrl() + "/exam/findExamResultVoById";
    }

    public static String getSupplierRedirectUrl() {
        return getFrontUrl() + "/supplier/getRedirectUrl";
    }

    public static String queryLibraryBySearchUrl() {
        return getFrontUrl() + "/celebrity/queryLibraryBySearch";
    }

    /**
     * The path segment reads "getQuestFirstedPageInfoNew", which differs from the method name. The
     * literal string, not the name, decides the address.
     */
    public static String getQuestFirstPageInfoUrl() {
        return getFrontUrl() + "/game/getQuestFirstedPageInfoNew";
    }

    public static String saveQuestResultUrl() {
        return getFrontUrl() + "/game/saveQuestResult";
    }

    public static String resFinishUrl() {
        return getFrontUrl() + "/classLesson/resFinish";
    }

    /**
     * Nearly every builder in the class goes through this method. Changing "/front" here moves all
     * of them at once. With apiHostPrimary "H" it returns "H/front". getMemberCurrencyPageUrl and
     * the message and streaming builders bypass it.
     */
    public static String getFrontUrl() {
        return getApiHost() + "/front";
    }

    public static String getMySubmitRecordUrl() {
        return getFrontUrl() + "/exam/mySubmitRecord";
    }

    public static String getRegisterItemUrl() {
        return getFrontUrl() + "/register/conf/registerItem";
    }

    public static String getMyAvailableCoinUrl() {
        return getFrontUrl() + "/virtualCoin/getMyAvailableValue";
    }

    public static String getRankingChartUrl() {
        return getFrontUrl() + "/personalCenter/rankingChart";
    }

    public static String finishTaskItemUrl() {
        return getFrontUrl() + "/task/finishTaskItem";
    }

    public static String postVoteQuestionUrl() {
        return getFrontUrl() + "/classQna/postVoteQuestion";
    }

    public static String getBestExamResultUrl() {
        return getFrontUrl() + "/exam/bestExamResult";
    }

    public static String getPaperClassifyListUrl() {
        return getFrontUrl() + "/exam/paperClassifyLs";
    }

    public static String getRelateTaskUrl() {
        return getFrontUrl() + "/inspectors/getRelateTask";
    }

    public static String listAllNewSubjectsUrl() {
        return getFrontUrl() + "/community/listAllNewSubjects";
    }

    public static String findExamResultVosUrl() {
        return getFrontUrl() + "/exam/findExamResultVos";
    }

    public static String saveTaskItemFormUrl() {
        return getFrontUrl() + "/task/saveTaskItemForm";
    }

    public static String updateCertifyPhotoUrl() {
        return getFrontUrl() + "/userprofile/updateCertifyPhoto";
    }

    public static String bindMobileUrl() {
        return getFrontUrl() + "/personalCenter/bindMobile";
    }

    /**
     * The version is a separate trailing segment, so the address ends "/newSvcconf/firstPage/v2",
     * sharing the "/newSvcconf/" prefix with getModuleConfigUrl.
     */
    public static String getFirstPageV2Url() {
        return getFrontUrl() + "/newSvcconf/firstPage/v2";
    }

    public static String getResourceDetailUrl() {
        return getFrontUrl() + "/classLesson/resourceDetail";
    }

    public static String getSubjectByInviteUserUrl() {
        return getFrontUrl() + "/community/subjectByInviteUser";
    }

    public static String searchCourseListUrl() {
        return getFrontUrl() + "/search/searchCourseLs";
    }

    public static String queryAvailableGroupsUrl() {
        return getFrontUrl() + "/community/queryAvailableGroups";
    }

    /**
     * The platform segment "android" is hard-coded into the path, and the base comes from
     * platformHost through getMessageUrl rather than from apiHostPrimary.
     */
    public static String getAppCheckInUrl() {
        return getMessageUrl() + "/v1/appCheckIn/android";
    }

    /**
     * The path segment is "searchMorestReadNum" while the method says "searchMore". The sibling
     * search builders for appraise, comment, favorite and star counts follow the same literal
     * pattern.
     */
    public static String searchMoreReadNumUrl() {
        return getFrontUrl() + "/search/searchMorestReadNum";
    }

    public static String getBigQuestUrl() {
        return getFrontUrl() + "/game/getBigQuest";
    }

    public static String checkExamShowResultUrl() {
        return getFrontUrl() + "/exam/checkExamIsAllowShowResult";
    }

    public static String getCommentsOfSubjectV3Url() {
        return getFrontUrl() + "/discussSubject/commentsOfSubjectV3";
    }

    public static String searchMoreAppraiseUrl() {
        return getFrontUrl() + "/search/searchMorestAppraise";
    }

    public static String generateCpResultShareUrl() {
        return getFrontUrl() + "/appShare/generateShareUrlOfCpResult";
    }

    /**
     * This is built like getAppCheckInUrl: the message base, then "/v1/", then a fixed "android"
     * segment. Neither address changes when switchApiHost runs.
     */
    public static String getAppUnBoundUrl() {
        return getMessageUrl() + "/v1/appUnBound/android";
    }

    public static String getCertificateDetailUrl() {
        return getFrontUrl() + "/certificate/getDetail";
    }

    public static String getMyGamesByIdUrl() {
        return getFrontUrl() + "/game/getMyGamesById";
    }

    /**
     * One of four builders under "/resPwd/"; the others are checkCheckNumUrl,
     * checkMobileAndGetCheckNumUrl and resetPwdOnnUrl. Each is an independent string with no
     * shared prefix constant.
     */
    public static String resetPasswordUrl() {
        return getFrontUrl() + "/resPwd/resetPassword";
    }

    public static String getMyAttendedSubjectsUrl() {
        return getFrontUrl() + "/community/myAttendedSubjects";
    }

    public static String searchMoreCommentNumUrl() {
        return getFrontUrl() + "/search/searchMorestCommentNum";
    }

    /**
     * The ".action" suffix belongs to the path. Unlike the other /game/ builders, this one carries
     * it.
     */
    public static String startGameUrl() {
        return getFrontUrl() + "/game/startGame.action";
    }

    public static String queryGagUserUrl() {
        return getFrontUrl() + "/chatRoom/queryGagUser";
    }

    public static String checkCheckNumUrl() {
        return getFrontUrl() + "/resPwd/checkCheckNum";
    }

    public static String getCertificateUrl() {
        return getFrontUrl() + "/game/getCertificate";
    }

    public static String getRongCloudTokenUrl() {
        return getFrontUrl() + "/user/rongCloudToken";
    }

    public static String getMyReplySubjectsUrl() {
        return getFrontUrl() + "/community/myReplySubjects";
    }

    public static String searchMoreFavoriteNumUrl() {
        return getFrontUrl() + "/search/searchMorestFavoriteNum";
    }

    public static String createClassQuestionUrl() {
        return getFrontUrl() + "/courseitem/createclassquestion";
    }

    public static String queryUserByUuidUrl() {
        return getFrontUrl() + "/chatRoom/queryUserByUuid";
    }

    public static String checkMobileAndGetCheckNumUrl() {
        return getFrontUrl() + "/resPwd/checkMobileAndGetCheckNum";
    }

    public static String getQuestContentForDownloadUrl() {
        return getFrontUrl() + "/game/getQuestContentForDownload";
    }

    /**
     * This path lives under "/user/", while getSchoMpAccessTokenUrl uses "/message/". Both still
     * go through getFrontUrl, so both follow apiHostPrimary.
     */
    public static String getSchoSpAccessTokenUrl() {
        return getFrontUrl() + "/user/schoSPAccessToken";
    }

    public static String getClassOrSeriesListUrl() {
        return getFrontUrl() + "/newTopical/getClassOrSeriesLs";
    }

    public static String searchTopicalListUrl() {
        return getFrontUrl() + "/newTopical/searchTopicalLs.action";
    }

    public static String postCommentToSubjectUrl() {
        return getFrontUrl() + "/courseitem/postCommentToSubject";
    }

    public static String quitChatRoomUrl() {
        return getFrontUrl() + "/chatRoom/quitChatRoom";
    }

    /**
     * The method name has no version, but the path ends in "queryVersionV2". The literal decides
     * which endpoint is reached.
     */
    public static String queryVersionUrl() {
        return getFrontUrl() + "/version/queryVersionV2";
    }

    public static String getMyGamesV2Url() {
        return getFrontUrl() + "/game/getMyGamesV2";
    }

    public static String getScoreUserListUrl() {
        return getFrontUrl() + "/workbench/getScoreUserList";
    }

    public static String getCommentsOfSubjectV2Url() {
        return getFrontUrl() + "/courseitem/getCommentsOfSubjectV2";
    }

    public static String getSectionCoursesUrl() {
        return getFrontUrl() + "/basicCourse/getSectionCourses";
    }

    public static String postDiscussCommentUrl() {
        return getFrontUrl() + "/discussSubject/postComment";
    }

    public static String quitLiveUrl() {
        return getFrontUrl() + "/liveManager/quitLive";
    }

    public static String getBriefOfGroupUrl() {
        return getFrontUrl() + "/community/briefOfGroup";
    }

    public static String getRoundVoByIdUrl() {
        return getFrontUrl() + "/game/getRoundVoById";
    }

    public static String searchKeyListUrl() {
        return getFrontUrl() + "/search/searchKeyLs";
    }

    public static String getClassRecommendMindsUrl() {
        return getFrontUrl() + "/courseitem/classrecendminds";
    }

    public static String getSeriesListWithTopicalPageUrl() {
        return getFrontUrl() + "/newTopical/getSeriesLsWithTopicalPage";
    }

    public static String submitExamWithQuestionsUrl() {
        return getFrontUrl() + "/exam/submitExamWithQuestions";
    }

    /**
     * This sits under "/heartBeat/", the only builder with that prefix, and follows the same
     * getFrontUrl base as the rest.
     */
    public static String readCourseCheckInUrl() {
        return getFrontUrl() + "/heartBeat/readCourseCheckIn";
    }

    public static String getClassActiveDateUrl() {
        return getFrontUrl() + "/classDefine/classActiveDate";
    }

    public static String getHotLiveUrl() {
        return getFrontUrl() + "/liveManager/getHotLive";
    }

    public static String searchTaskListUrl() {
        return getFrontUrl() + "/inspectors/taskList/search";
    }

    public static String getClassifyUrl() {
        return getFrontUrl() + "/celebrity/getClassify";
    }

    public static String queryCelebrityUrl() {
        return getFrontUrl() + "/celebrity/queryCelebrity";
    }

    public static String searchSubjectUrl() {
        return getFrontUrl() + "/community/searchSubject";
    }

    public static String recallAppsInfoUrl() {
        return getFrontUrl() + "/workbench/recallAppsInfo";
    }

    public static String getClassCourseListUrl() {
        return getFrontUrl() + "/classDefine/classCourseList";
    }

    public static String getInspectorClassifyListUrl() {
        return getFrontUrl() + "/inspectors/classifyList";
    }

    public static String getMySearchListUrl() {
        return getFrontUrl() + "/workbench/getMySearchList";
    }

    public static String getCourseListUrl() {
        return getFrontUrl() + "/basicCourse/getCourseLs.action";
    }

    public static String getMyStudyStatisticsUrl() {
        return getFrontUrl() + "/personalCenter/myStudyStatistics";
    }

    public static String getTaskItemByIdUrl() {
        return getFrontUrl() + "/task/getTaskItemById";
    }

    /**
     * This goes through getStreamingUrl. With platformStreamHost "S" it yields
     * "S/streaming/record/reconnect", unaffected by switchApiHost.
     */
    public static String getReconnectUrl() {
        return getStreamingUrl() + "/record/reconnect";
    }

    public static String getClassDateCourseUrl() {
        return getFrontUrl() + "/classDefine/classDateCourse";
    }

    public static String getInspectorTaskDetailUrl() {
        return getFrontUrl() + "/inspectors/getTaskDetail";
    }

    public static String getSelectedUsersUrl() {
        return getFrontUrl() + "/workbench/getSelectedUsers";
    }

    public static String getCourseDetailUrl() {
        return getFrontUrl() + "/basicCourse/getCourseDetail.action";
    }

    public static String listTeacherMessageV2Url() {
        return getFrontUrl() + "/teacher/message/listV2";
    }

    public static String getTaskItemFormUrl() {
        return getFrontUrl() + "/task/getTaskItemForm";
    }

    /**
     * The last path segment is "resetPwdonn", cased differently from the method name. Paths are
     * compared as written, so the casing must stay as it is.
     */
    public static String resetPwdOnnUrl() {
        return getFrontUrl() + "/resPwd/resetPwdonn";
    }

    public static String getClassEventRefListUrl() {
        return getFrontUrl() + "/classDefine/classEventRefList";
    }

    public static String getInspectorTaskListUrl() {
        return getFrontUrl() + "/inspectors/taskList";
    }

    public static String getClassDetailUrl() {
        return getFrontUrl() + "/classDefine/classDetail";
    }

    public static String getCourseSectionInfoUrl() {
        return getFrontUrl() + "/basicCourse/getCourseSectionInfo";
    }

    public static String sendCheckNumUrl() {
        return getFrontUrl() + "/register/sendCheckNum";
    }

    public static String getAwesomeUsersOfSubjectUrl() {
        return getFrontUrl() + "/discussSubject/awesomeUserOfSubject";
    }

    public static String rollbackGagUserUrl() {
        return getFrontUrl() + "/chatRoom/rollbackGagUser";
    }

    public static String getCourseExamUrl() {
        return getFrontUrl() + "/basicCourse/getCourseExam";
    }

    public static String getInspectorStateListUrl() {
        return getFrontUrl() + "/inspectors/stateList";
    }

    /**
     * This returns a fixed absolute https address on an outside domain and reads no host field.
     * switchApiHost and every host assignment leave it unchanged.
     */
    public static String getSobotChatUrl() {
        return "https://www.sobot.com/chat/h5/index.html";
    }

    public static String getDetailLibraryVoUrl() {
        return getFrontUrl() + "/celebrity/getDetailLibraryVo";
    }

    public static String joinDiscussGroupUrl() {
        return getFrontUrl() + "/discussGroup/join";
    }

    public static String getTopicalDetailUrl() {
        return getFrontUrl() + "/newTopical/getTopicalDetail";
    }

    public static String markScreenCaptureUrl() {
        return getFrontUrl() + "/userHistory/markScreenCapture";
    }

    public static String getClassEventListUrl() {
        return getFrontUrl() + "/classDefine/classEventList";
    }

    public static String getTaskUserDetailUrl() {
        return getFrontUrl() + "/inspectors/taskUserDetail";
    }

    public static String getStructureUsersUrl() {
        return getFrontUrl() + "/workbench/getStructureUsers";
    }

    public static String deleteDiscussSubjectUrl() {
        return getFrontUrl() + "/discussGroup/deleteSubject";
    }

    /**
     * The path reads "judgeUserCompcyAuth" and judgeUserCourseAuthUrl uses
     * "judgeUserCompcyCourseAuth". Both spellings differ from their method names, and the literal
     * strings are what get requested.
     */
    public static String judgeUserCompanyAuthUrl() {
        return getFrontUrl() + "/search/judgeUserCompcyAuth";
    }

    public static String getTopicalStageInfoUrl() {
        return getFrontUrl() + "/newTopical/getTopicalStageInfo";
    }

    public static String searchClassListUrl() {
        return getFrontUrl() + "/classDefine/searchClassList";
    }

    public static String queryNoticeUrl() {
        return getFrontUrl() + "/classNotice/queryNotice";
    }

    public static String getInspectorTaskItemsUrl() {
        return getFrontUrl() + "/inspectors/getTaskItems";
    }

    public static String getStructureV2Url() {
        return getFrontUrl() + "/workbench/getStructure/v2";
    }

    /**
     * This sits in the "/personalCenter/" group. The segment is "deptHierarchyLs", with the "Ls"
     * ending that several paths in this class use.
     */
    public static String getDeptHierarchyListUrl() {
        return getFrontUrl() + "/personalCenter/deptHierarchyLs";
    }

    public static String judgeUserCourseAuthUrl() {
        return getFrontUrl() + "/search/judgeUserCompcyCourseAuth";
    }

    public static String updateMyInfoUrl() {
        return getFrontUrl() + "/personalCenter/updateMyInfo";
    }

    public static String searchGalleryCourseListUrl() {
        return getFrontUrl() + "/gallery/searchCourseList";
    }

    /**
     * Six builders end in "/queryNewThreeRecord" and differ only in the prefix before it:
     * messageClassRecord, messageLiveRecord, messageTaskRecord, messageContactRecord,
     * messageNoticeRecord and messageWorkRecord. All of them go through getFrontUrl.
     */
    public static String queryNewThreeRecordUrl() {
        return getFrontUrl() + "/messageClassRecord/queryNewThreeRecord";
    }

    public static String getYearOptionListUrl() {
        return getFrontUrl() + "/inspectors/yearOptionList";
    }

    public static String getUser3rdStudyStatisticsUrl() {
        return getFrontUrl() + "/personalCenter/user3rdStudyStatistics";
    }

    public static String getActivityDetailUrl() {
        return getFrontUrl() + "/activityManage/getActivityDetail";
    }

    /**
     * This appends straight to getApiHost and skips "/front". With apiHostPrimary "H" it returns
     * "H/wx/member-currency.html", an HTML page rather than a /front endpoint, yet it still
     * follows switchApiHost.
     */
    public static String getMemberCurrencyPageUrl() {
        return getApiHost() + "/wx/member-currency.html";
    }

    public static String updateDiscussSubjectUrl() {
        return getFrontUrl() + "/discussGroup/updateSubject";
    }

    public static String searchUserUrl() {
        return getFrontUrl() + "/workbench/searchUser";
    }

    public static String getLiveResourceCourseListUrl() {
        return getFrontUrl() + "/liveResource/getCourseList";
    }

    public static String getAppsInfoUrl() {
        return getFrontUrl() + "/workbench/getAppsInfo";
    }

    public static String getActivityOfObjectUrl() {
        return getFrontUrl() + "/activityManage/getActivityOfObject";
    }

    /**
     * One of three builders under "/login/", together with quickMncLoginUrl ("/login/quick/mnc")
     * and unpLoginUrl ("/login/unp"). All three follow apiHostPrimary.
     */
    public static String getMncLoginUrl() {
        return getFrontUrl() + "/login/mnc";
    }

    /**
     * This yields the same string as getUserAppraiseUrl: "/basicCourse/userAppraise.action" under
     * /front.
     */
    public static String appraiseCourseUrl() {
        return getFrontUrl() + "/basicCourse/userAppraise.action";
    }

    public static String searchWifiSignUrl() {
        return getFrontUrl() + "/classSign/searchWifiSign";
    }

    public static String addGagUserUrl() {
        return getFrontUrl() + "/chatRoom/addGagUser";
    }

    /**
     * The argument is inserted between two path segments with no escaping. For s "42" it returns
     * "H/front/basicCourse/42/markCourseReadTime". A null argument becomes the text "null", and a
     * value containing "/" adds extra path segments.
     */
    public static String getCourseReadTimeUrl(String s) {
        return getFrontUrl() + "/basicCourse/" + s + "/markCourseReadTime";
    }

    public static String commentsOfSubjectV2Url() {
        return getFrontUrl() + "/classQna/commentsOfSubjectV2";
    }

    public static String getLiveDetailUrl() {
        return getFrontUrl() + "/liveManager/getLiveDetail";
    }

    public static String getStudentListUrl() {
        return getFrontUrl() + "/inspectors/getStudentList";
    }

    public static String getUserActivityPassedUrl() {
        return getFrontUrl() + "/activityManage/getUserActivityWhetherPassed";
    }

    public static String quickMncLoginUrl() {
        return getFrontUrl() + "/login/quick/mnc";
    }

    public static String getTaskItemBestExamResultUrl() {
        return getFrontUrl() + "/exam/taskItemBestExamResult";
    }

    public static String getSummaryNoticeSearchUrl() {
        return getFrontUrl() + "/workbench/getSummaryNoticeSearch";
    }

    public static String cancelFollowUrl() {
        return getFrontUrl() + "/liveManager/cancelFollow";
    }

    public static String getClassRecommendMindsBySubjectIdUrl() {
        return getFrontUrl() + "/courseitem/classrecendmindsBySubjectId";
    }

    public static String getLiveListV2Url() {
        return getFrontUrl() + "/liveManager/getLiveListV2";
    }

    public static String getTaskClassifyUrl() {
        return getFrontUrl() + "/task/getTaskClassify";
    }

    public static String getAllActivityUrl() {
        return getFrontUrl() + "/activityManage/getAllActivity";
    }

    public static String unpLoginUrl() {
        return getFrontUrl() + "/login/unp";
    }

    public static String queryTaskItemExamResultUrl() {
        return getFrontUrl() + "/exam/queryTaskItemExamResult";
    }

    public static String signInClassUrl() {
        return getFrontUrl() + "/classSign/signInClass";
    }

    public static String changeResourceUrl() {
        return getFrontUrl() + "/liveResource/changeResource";
    }

    public static String getQuestionDetailUrl() {
        return getFrontUrl() + "/classQna/questionDetail";
    }

    public static String getLiveMessageBeforeStartUrl() {
        return getFrontUrl() + "/liveManager/getLiveMessageBeforeStart";
    }

    public static String getTaskDetailUrl() {
        return getFrontUrl() + "/task/getTaskDetail";
    }

    public static String getColumnCourseListUrl() {
        return getFrontUrl() + "/newBasicCourse/getColumnCourseLs.action";
    }

    /**
     * This returns a format template, not a finished address. The caller fills "%s", for example
     * String.format(markCourseReadedUrl(), "42") gives
     * "H/front/basicCourse/42/markCourseReaded.action". Because the host text is part of the
     * template, any "%" in apiHostPrimary would be read as format syntax.
     */
    public static String markCourseReadedUrl() {
        return getFrontUrl() + "/basicCourse/%s/markCourseReaded.action";
    }

    public static String getTaskItemQuestResultUrl() {
        return getFrontUrl() + "/game/getTaskItemQuestResultNew";
    }

    /**
     * This returns the same string as signInByWifiUrl, "/classSign/signInClassByWifi" under
     * /front.
     */
    public static String signInClassByWifiUrl() {
        return getFrontUrl() + "/classSign/signInClassByWifi";
    }

    public static String checkAwardResultUrl() {
        return getFrontUrl() + "/lotteryManage/checkAwardResult";
    }

    public static String queryQuestionListUrl() {
        return getFrontUrl() + "/classQna/queryQuestionList";
    }

    /**
     * The method name drops "NewThree", but the path still ends in "/queryNewThreeRecord", under
     * the "messageLiveRecord" prefix.
     */
    public static String queryLiveRecordUrl() {
        return getFrontUrl() + "/messageLiveRecord/queryNewThreeRecord";
    }

    public static String queryTaskRecordUrl() {
        return getFrontUrl() + "/messageTaskRecord/queryNewThreeRecord";
    }

    public static String getBasicColumnListUrl() {
        return getFrontUrl() + "/newBasicCourse/getColumnLs.action";
    }

    public static String markLibraryReadedUrl() {
        return getFrontUrl() + "/celebrity/markLibraryReaded";
    }

    public static String userSignDateMoreUrl() {
        return getFrontUrl() + "/classSign/userSignDateMore";
    }

    public static String startAwardUrl() {
        return getFrontUrl() + "/lotteryManage/startAward";
    }

    public static String checkExamAuthUrl() {
        return getFrontUrl() + "/exam/checkExamAuth";
    }

    public static String classSignStatisticsUrl() {
        return getFrontUrl() + "/classSign/classSignStatistics";
    }

    public static String listMyResourceUrl() {
        return getFrontUrl() + "/liveResource/listMyResource";
    }

    public static String getTaskStatsListUrl() {
        return getFrontUrl() + "/inspectors/taskStatsList";
    }

    public static String getBasicCommentListUrl() {
        return getFrontUrl() + "/newBasicCourse/getCommentLs";
    }

    public static String markOffLineLibraryReadedUrl() {
        return getFrontUrl() + "/celebrity/markOffLineLibraryReaded";
    }

    public static String userSignDetailUrl() {
        return getFrontUrl() + "/classSign/userSignDetail";
    }

    public static String startLiveAfterCheckUrl() {
        return getFrontUrl() + "/liveManager/startLiveAfterCheck";
    }

    public static String checkJoinStateUrl() {
        return getFrontUrl() + "/classDefine/checkJoinState";
    }

    public static String getClassSignUserUrl() {
        return getFrontUrl() + "/classSign/classSignUser";
    }

    public static String getLiveSimpleInfoUrl() {
        return getFrontUrl() + "/liveManager/getLiveSimpleInfo";
    }

    public static String getTaskSummaryStatsListUrl() {
        return getFrontUrl() + "/inspectors/taskSummaryStatsList";
    }

    public static String getCompetencyClassListUrl() {
        return getFrontUrl() + "/search/getCompetencyClassLs";
    }

    public static String getFavoritedCoursesUrl() {
        return getFrontUrl() + "/personalCenter/myFavoritedCourses";
    }

    public static String userStudyEventStatisticsUrl() {
        return getFrontUrl() + "/classLesson/userStudyEventStatistics";
    }

    public static String startNewExamV3Url() {
        return getFrontUrl() + "/exam/startNewExamV3";
    }

    public static String checkLiveStateUrl() {
        return getFrontUrl() + "/liveManager/checkLiveState";
    }

    public static String userSignDateUrl() {
        return getFrontUrl() + "/classSign/userSignDate";
    }

    public static String getLiveTaskListUrl() {
        return getFrontUrl() + "/liveManager/liveTaskLs";
    }

    public static String getTempAssumeRoleUrl() {
        return getFrontUrl() + "/ossAuth/getTempAssumeRole";
    }

    public static String getCompetencyListUrl() {
        return getFrontUrl() + "/search/getCompetencyLsByCompyClassId";
    }

    public static String getQuestResultUrl() {
        return getFrontUrl() + "/game/getQuestResultNew";
    }

    public static String userStudyStatisticsUrl() {
        return getFrontUrl() + "/classLesson/userStudyStatistics";
    }

    public static String submitExamWithQuestionsV2Url() {
        return getFrontUrl() + "/exam/submitExamWithQuestionsV2";
    }

    public static String getPwdToUrl() {
        return getFrontUrl() + "/user/pwdto";
    }

    /**
     * This is part of the "/classes/statistics/" group. Some of its members put "/v2" at the end
     * (stage currentUser and stage list) and others don't (sign currentUser, sign userList and
     * sign list), so each literal must be kept exactly.
     */
    public static String getCurrentUserSignStatisticsUrl() {
        return getFrontUrl() + "/classes/statistics/sign/currentUser";
    }

    /**
     * The "/message/" segment here sits under /front and does not use getMessageUrl. The address
     * follows apiHostPrimary, not platformHost.
     */
    public static String getSchoMpAccessTokenUrl() {
        return getFrontUrl() + "/message/schoMPAccessToken";
    }

    public static String getCoursesWithStageUrl() {
        return getFrontUrl() + "/newTopical/getCoursesWithStage";
    }

    public static String getCompyClassCourseListUrl() {
        return getFrontUrl() + "/search/getCompyClassCourseLs";
    }

    public static String quitDiscussGroupUrl() {
        return getFrontUrl() + "/discussGroup/quit";
    }

    public static String getAppsInfoOfOtherUrl() {
        return getFrontUrl() + "/workbench/getAppsInfoOfOther";
    }

    public static String submitMarkUrl() {
        return getFrontUrl() + "/workbench/mark/submit";
    }

    public static String checkRecommendUrl() {
        return getFrontUrl() + "/basicCourse/checkRecommend";
    }

    public static String getSignUserListUrl() {
        return getFrontUrl() + "/classes/statistics/sign/userList";
    }

    public static String queryContactRecordUrl() {
        return getFrontUrl() + "/messageContactRecord/queryNewThreeRecord";
    }

    public static String markOffLineCourseReadedUrl() {
        return getFrontUrl() + "/basicCourse/markOffLineCourseReaded";
    }

    public static String getTeacherListUrl() {
        return getFrontUrl() + "/teacher/list";
    }

    public static String markStarUrl() {
        return getFrontUrl() + "/studyCommon/markStar";
    }

    public static String getTaskItemAppsInfoUrl() {
        return getFrontUrl() + "/workbench/getTaskItemAppsInfo";
    }

    public static String submitCommentUrl() {
        return getFrontUrl() + "/workbench/submitComment";
    }

    public static String signInTrainingClassUrl() {
        return getFrontUrl() + "/classes/signInTrainingClass";
    }

    public static String getCurrentUserStageStatisticsUrl() {
        return getFrontUrl() + "/classes/statistics/stage/currentUser/v2";
    }

    /**
     * This is the hub for the message base. With platformHost "P" it returns "P/message-front". If
     * platformHost were null, concatenation would give "null/message-front" instead of throwing.
     */
    public static String getMessageUrl() {
        return platformHost + "/message-front";
    }

    public static String uploadAudioUrl() {
        return getFrontUrl() + "/discussGroup/uploadAudio";
    }

    public static String getTeacherDetailUrl() {
        return getFrontUrl() + "/teacher/detail";
    }

    public static String createLibraryUrl() {
        return getFrontUrl() + "/celebrity/createLibrary";
    }

    public static String sendCheckNumForEmailUrl() {
        return getFrontUrl() + "/register/sendCheckNumForEmail";
    }

    public static String submitRefuseUrl() {
        return getFrontUrl() + "/workbench/submitRefuse";
    }

    public static String finishLiveUrl() {
        return getFrontUrl() + "/liveManager/finishLive";
    }

    public static String getStageListUrl() {
        // The trailing "/v2" is a separate segment. getCurrentUserStageStatisticsUrl carries the
        // same suffix, while the sign-statistics builders have none.
        return getFrontUrl() + "/classes/statistics/stage/list/v2";
    }

    public static String queryNoticeRecordUrl() {
        return getFrontUrl() + "/messageNoticeRecord/queryNewThreeRecord";
    }

    public static String getAboutUsUrl() {
        return getFrontUrl() + "/personalCenter/aboutUsV2";
    }

    public static String getTeacherTopicalListUrl() {
        return getFrontUrl() + "/teacher/topical/list";
    }

    public static String cancelShareUrl() {
        return getFrontUrl() + "/celebrity/cancelShare";
    }

    public static String getWatchCountUrl() {
        return getFrontUrl() + "/liveManager/getWatchCount";
    }

    public static String replyCommentUrl() {
        return getFrontUrl() + "/workbench/replyComment";
    }

    /**
     * This is built on getStreamingUrl, so with platformStreamHost "S" it yields
     * "S/streaming/client/connect".
     */
    public static String connectClientUrl() {
        return getStreamingUrl() + "/client/connect";
    }

    public static String classStudyEventStatisticsUrl() {
        return getFrontUrl() + "/classLesson/classStudyEventStatistics";
    }

    public static String getMyLiveUserDetailUrl() {
        return getFrontUrl() + "/liveManager/getMyLiveUserDetail";
    }

    public static String cancelCollectUrl() {
        return getFrontUrl() + "/studyCommon/cancelCollect";
    }

    public static String getMoreSuggestTopicalListUrl() {
        return getFrontUrl() + "/newTopical/getMoreSuggestTopicalLs";
    }

    public static String shareLibraryUrl() {
        return getFrontUrl() + "/celebrity/share";
    }

    /**
     * This returns an HTML page path, "H/front/mobile/index.html", under /front.
     * getMemberCurrencyPageUrl instead places its page outside /front.
     */
    public static String getMobileIndexUrl() {
        return getFrontUrl() + "/mobile/index.html";
    }

    public static String submitScoreUrl() {
        return getFrontUrl() + "/workbench/submitScore";
    }

    public static String deleteDiscussCommentUrl() {
        return getFrontUrl() + "/discussSubject/deleteComment";
    }

    public static String classStudyStatisticsUrl() {
        return getFrontUrl() + "/classLesson/classStudyStatistics";
    }

    public static String getMyCertificateUrl() {
        return getFrontUrl() + "/personalCenter/myCertificate";
    }

    public static String hasPurviewUrl() {
        return getFrontUrl() + "/basicCourse/hasPurview";
    }

    public static String getMyAttendActivityUrl() {
        return getFrontUrl() + "/activityManage/getMyAttendActivity";
    }

    public static String praiseLibraryUrl() {
        return getFrontUrl() + "/celebrity/praise";
    }

    public static String getMarkInfoUrl() {
        return getFrontUrl() + "/workbench/mark/info";
    }

    public static String submitAppsInfoUrl() {
        return getFrontUrl() + "/workbench/submitAppsInfo";
    }

    public static String deleteQuestionUrl() {
        return getFrontUrl() + "/classQna/deleteQuestion";
    }

    public static String getEventResListUrl() {
        return getFrontUrl() + "/classLesson/eventResList";
    }

    public static String getMyClassListUrl() {
        return getFrontUrl() + "/classDefine/myClassList";
    }

    /**
     * The path reads "queryTrainingClasseDesc", spelled differently from the method name. The
     * request uses the literal.
     */
    public static String queryTrainingClassDescUrl() {
        return getFrontUrl() + "/classes/queryTrainingClasseDesc";
    }

    public static String getNewestColumnsUrl() {
        return getFrontUrl() + "/newTopical/getNewestColumns";
    }

    public static String deleteLibraryUrl() {
        return getFrontUrl() + "/celebrity/deleteLibrary";
    }

    public static String getWorkbenchCommentListUrl() {
        return getFrontUrl() + "/workbench/getCommentList";
    }

    /**
     * This toggles apiHostPrimary between the two other hosts. If it equals apiHostAlternate, it
     * becomes apiHostSecure; otherwise it becomes apiHostAlternate. With primary A, alternate A
     * and secure S, it goes A to S, then S to A, and so on. A primary that holds some third value
     * X becomes the alternate on the first call. Because equals is called on apiHostPrimary, that
     * field must not be null here.
     */
    public static void switchApiHost() {
        apiHostPrimary = apiHostPrimary.equals(apiHostAlternate) ? apiHostSecure : apiHostAlternate;
    }

    public static String deleteBasicCourseCommentUrl() {
        return getFrontUrl() + "/basicCourse/deleteComment";
    }

    public static String getClassUserListUrl() {
        return getFrontUrl() + "/classDefine/classUserList";
    }

    public static String getMyFollowListUrl() {
        return getFrontUrl() + "/liveManager/myFollowList";
    }

    public static String getSignListUrl() {
        return getFrontUrl() + "/classes/statistics/sign/list";
    }

    public static String getSeriesTopicalListUrl() {
        return getFrontUrl() + "/newTopical/getSeriesTopicalLs";
    }

    public static String getAdvPageUrl() {
        return getFrontUrl() + "/activityManage/getAdvPage";
    }

    public static String getAppsFormUrl() {
        return getFrontUrl() + "/workbench/getAppsForm";
    }

    public static String getSectionCourseUrl() {
        return getFrontUrl() + "/basicCourse/sectionCourse";
    }

    public static String deleteCourseItemCommentUrl() {
        return getFrontUrl() + "/courseitem/deleteComment";
    }

    public static String checkRoleUrl() {
        return getFrontUrl() + "/classDefine/checkRole";
    }

    public static String getIntegralBriefInfoUrl() {
        return getFrontUrl() + "/personalCenter/myIntegralBriefInfo";
    }

    public static String collectStudyUrl() {
        return getFrontUrl() + "/studyCommon/collect";
    }

    public static String getSuggestTopicalListUrl() {
        return getFrontUrl() + "/newTopical/getSuggestTopicalLs";
    }

    public static String finishActivityUrl() {
        return getFrontUrl() + "/activityManage/finishActivity";
    }

    public static String getAppsListUrl() {
        return getFrontUrl() + "/workbench/getAppsList";
    }

    public static String cancelReservationUrl() {
        return getFrontUrl() + "/liveManager/cancelReservation";
    }

    public static String deleteQnaCommentUrl() {
        return getFrontUrl() + "/classQna/deleteComment";
    }

    public static String getColleagueListUrl() {
        return getFrontUrl() + "/discussSubject/getColleagueListInGroupByPage";
    }

    public static String getIntegralRanksUrl() {
        return getFrontUrl() + "/personalCenter/integralRanks";
    }

    public static String postAwesomeToSubjectUrl() {
        return getFrontUrl() + "/discussSubject/postAwesomeToSubject";
    }

    public static String getTeacherCourseListUrl() {
        return getFrontUrl() + "/teacher/course/list";
    }

    public static String postTeacherCommentUrl() {
        return getFrontUrl() + "/teacher/message/postComment";
    }

    public static String getMyReceiveTypeDataUrl() {
        return getFrontUrl() + "/workbench/getMyReceiveTypeData";
    }

    public static String updateRelateTaskUserUrl() {
        return getFrontUrl() + "/inspectors/updateRelateTaskUser";
    }

    public static String deleteTeacherCommentUrl() {
        return getFrontUrl() + "/teacher/message/deleteComment";
    }

    public static String getComyAndColumnCourseInfoUrl() {
        return getFrontUrl() + "/search/getComyAndColumnCourseInfo";
    }

    public static String getIntegralRewardsUrl() {
        return getFrontUrl() + "/personalCenter/integralRewards";
    }

    public static String postAwesomeToDiscussCommentUrl() {
        return getFrontUrl() + "/discussSubject/postAwesomeToComment";
    }

    public static String searchStarUrl() {
        return getFrontUrl() + "/search/searchMorestStar";
    }

    /**
     * spendCoinUrl and offerCoinUrl both sit under "/virtualCoin/" with a literal "4Object"
     * ending, beside getMyAvailableCoinUrl, which uses "getMyAvailableValue".
     */
    public static String spendCoinUrl() {
        return getFrontUrl() + "/virtualCoin/spendCoin4Object";
    }

    public static String getMyReceiveTypeListUrl() {
        return getFrontUrl() + "/workbench/getMyReceiveTypeList";
    }

    public static String markEnterThirdAppUrl() {
        return getFrontUrl() + "/basicCourse/markEnterThirdApp";
    }

    public static String saveRegisterUrl() {
        return getFrontUrl() + "/register/conf/saveRegister";
    }

    public static String getCcUserListUrl() {
        return getFrontUrl() + "/workbench/getCcUserList";
    }

    public static String getIntegralRulesUrl() {
        return getFrontUrl() + "/personalCenter/integralRules";
    }

    public static String startNewCpCpqExamUrl() {
        return getFrontUrl() + "/cpCpq/startNewExam";
    }

    public static String htmlCourseShowUrl() {
        return getFrontUrl() + "/basicCourse/htmlCourseShow.action";
    }

    public static String offerCoinUrl() {
        return getFrontUrl() + "/virtualCoin/offerCoin4Object";
    }

    public static String queryWorkRecordUrl() {
        return getFrontUrl() + "/messageWorkRecord/queryNewThreeRecord";
    }

    public static String reservationUrl() {
        return getFrontUrl() + "/liveManager/reservation";
    }

    public static String getBasicCourseRedirectUrl() {
        return getFrontUrl() + "/basicCourse/getRedirectUrl";
    }

    /**
     * The address ends "/myIntegralAccountingDetail/v2". The other integral builders under
     * "/personalCenter/" carry no version segment.
     */
    public static String getIntegralAccountingDetailUrl() {
        return getFrontUrl() + "/personalCenter/myIntegralAccountingDetail/v2";
    }

    public static String submitCpCpqExamUrl() {
        return getFrontUrl() + "/cpCpq/submitExamWithQuestions";
    }

    /**
     * This returns a template with "%s" in the middle of the path. The caller fills it with
     * String.format; for "7" it gives "H/front/game/7/getGameDetail". As with markCourseReadedUrl,
     * a "%" in the host would be taken as format syntax.
     */
    public static String getGameDetailUrl() {
        return getFrontUrl() + "/game/%s/getGameDetail";
    }

    public static String postTaskItemUrl() {
        return getFrontUrl() + "/task/postTaskItem";
    }

    public static String imageSearchUrl() {
        return getFrontUrl() + "/gallery/imageSearch";
    }

    /**
     * This produces the same string as signInClassByWifiUrl, so callers of either reach one
     * endpoint.
     */
    public static String signInByWifiUrl() {
        return getFrontUrl() + "/classSign/signInClassByWifi";
    }

    public static String getCrtUrl() {
        return getFrontUrl() + "/crt/t";
    }

    public static String getIntegralMonthlyUrl() {
        return getFrontUrl() + "/personalCenter/myIntegralAccountingMonthly";
    }

    public static String queryTrainingClassInfoUrl() {
        return getFrontUrl() + "/classes/queryTrainingClassInfo";
    }

    public static String listHotSubjectsUrl() {
        return getFrontUrl() + "/community/listAllHotSubjects";
    }

    public static String postDiscussSubjectUrl() {
        return getFrontUrl() + "/discussGroup/postSubject";
    }

    public static String joinChatRoomUrl() {
        return getFrontUrl() + "/chatRoom/joinChatRoom";
    }

    public static String entryLiveUrl() {
        return getFrontUrl() + "/liveManager/entryLive";
    }

    public static String getColumnClassifyListUrl() {
        return getFrontUrl() + "/celebrity/columnClassifyLs";
    }

    public static String getMyLiveListUrl() {
        return getFrontUrl() + "/liveManager/getMyLiveList";
    }

    public static String findExamActivityByIdUrl() {
        return getFrontUrl() + "/exam/findExamActivityById";
    }

    public static String getMaterialCollectUrl() {
        return getFrontUrl() + "/celebrity/getMaterialCollect";
    }

    public static String postVoteSubjectUrl() {
        return getFrontUrl() + "/discussGroup/postVoteSubject";
    }

    public static String joinClassUrl() {
        return getFrontUrl() + "/classDefine/joinClass";
    }

    public static String entryPlaybackLiveUrl() {
        return getFrontUrl() + "/liveManager/entryPlaybackLive";
    }

    public static String getColumnDetailUrl() {
        return getFrontUrl() + "/celebrity/columnDetailVo";
    }

    public static String getSummaryNoticeListUrl() {
        return getFrontUrl() + "/workbench/getSummaryNoticeList";
    }

    public static String joinTrainingClassesUrl() {
        return getFrontUrl() + "/classes/joinTrainingClasses";
    }

    public static String getMyAllGroupsUrl() {
        return getFrontUrl() + "/community/myAllGroups";
    }

    public static String publishCommentUrl() {
        return getFrontUrl() + "/basicCourse/publishComment";
    }

    /**
     * This is the third streaming address, "S/streaming/record/change", and it shares the
     * "/record/" segment with getReconnectUrl.
     */
    public static String changeRecordUrl() {
        return getStreamingUrl() + "/record/change";
    }

    public static String findTaskItemExamResultsUrl() {
        return getFrontUrl() + "/exam/findTaskItemExamResultVos";
    }

    public static String getCelebrityColumnListUrl() {
        return getFrontUrl() + "/celebrity/columnLs";
    }

    public static String getMyReceiveListUrl() {
        return getFrontUrl() + "/workbench/getMyReceiveList";
    }

    public static String queryNoticesUrl() {
        return getFrontUrl() + "/classes/queryNotices";
    }

    /**
     * The path segment is "getMyPersonGrp", shorter than the method name. The literal decides the
     * endpoint.
     */
    public static String getMyPersonGroupUrl() {
        return getFrontUrl() + "/personalCenter/getMyPersonGrp";
    }

    public static String queryCpCpqClassUrl() {
        return getFrontUrl() + "/cpCpq/queryCpCpqClass";
    }

    public static String getMyCommentClassUrl() {
        return getFrontUrl() + "/personalCenter/myComment/classComments";
    }

    public static String followLiveUrl() {
        return getFrontUrl() + "/liveManager/follow";
    }

    public static String getCelebrityColumnCourseListUrl() {
        return getFrontUrl() + "/celebrity/columnCourseLs";
    }

    public static String getSubmitUserRankUrl() {
        return getFrontUrl() + "/workbench/getSubmitUserRank";
    }

    public static String getStudentsUrl() {
        return getFrontUrl() + "/classes/getStudents";
    }

    public static String getMyPostedSubjectsUrl() {
        return getFrontUrl() + "/community/myPostedSubjects";
    }

    public static String queryCpCpqResultUrl() {
        return getFrontUrl() + "/cpCpq/queryCpCpqComResult";
    }

    public static String getMyCourseCommentsUrl() {
        return getFrontUrl() + "/personalCenter/myComment/courseComments";
    }

    public static String getAllowJoinClassListUrl() {
        return getFrontUrl() + "/classDefine/allowJoinClassList";
    }

    public static String getColumnStageListUrl() {
        return getFrontUrl() + "/celebrity/columnStageLs";
    }

    public static String getMySubmitListUrl() {
        return getFrontUrl() + "/workbench/getMySubmitList";
    }

    public static String writeUserCourseHistoryUrl() {
        return getFrontUrl() + "/classes/writeUserCourseHistory";
    }

    public static String getMyRankingUrl() {
        return getFrontUrl() + "/personalCenter/myRanking";
    }

    public static String queryCpCpqDetailUrl() {
        return getFrontUrl() + "/cpCpq/queryCpCpqDetail";
    }

    /**
     * This is the last of the "/personalCenter/" integral builders. Like the rest, it rebuilds the
     * address from apiHostPrimary on each call, so it follows a switchApiHost made after the
     * caller last asked.
     */
    public static String getIntegralLastDayUrl() {
        return getFrontUrl() + "/personalCenter/myIntegralLastDay";
    }
}

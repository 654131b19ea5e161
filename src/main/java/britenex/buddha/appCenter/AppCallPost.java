/*
 * Each factory passes post a server method name and its parameters. post packs them into one JSON
 * object, sends it through Http.post and decodes the reply text into a new AppCallPost that also
 * keeps the text. Checked one by one, every factory posts a method string spelled exactly like its
 * own Java name, and every body key is spelled like the Java parameter it carries, so renaming
 * either one changes what the server receives. Calls block until the reply comes back; the
 * presenters shown here run them in doInBackground or an executor, off the main thread.
 */
package britenex.buddha.appCenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * One call of the app's server, posted when it is made: each factory sends
 * POST {serverUrl}/api/{Method} with its parameters as a JSON object (and the login token in the
 * "Token" header) and returns the reply, or null when the server could not be reached.
 * DataHandle.appCallPost decodes the reply.
 */
public class AppCallPost extends AppCall {
    /**
     * One Gson serves both the request values and the reply of every call. Gson instances are
     * thread-safe, so posts from several background threads may share it.
     */
    private static final Gson GSON = new Gson();

    /** Posts method with its parameters given as name, value, name, value ... */
    static AppCallPost post(String method, Object... namesAndValues) {
        // Arguments are read two at a time, name then value: ("page", 1, "size", 20) becomes
        // {"page":1,"size":20}, and no arguments give {}. An odd count throws
        // ArrayIndexOutOfBoundsException on the last name, and a name that is not a String throws
        // ClassCastException. A name given twice keeps only its later value, since JsonObject.add
        // replaces it.
        JsonObject body = new JsonObject();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            // toJsonTree keeps each value's JSON kind: an int becomes a number and a String a
            // quoted string, so JSON text passed in stays one escaped string. A null String or
            // Integer becomes JSON null.
            body.add((String) namesAndValues[i], GSON.toJsonTree(namesAndValues[i + 1]));
        }
        String reply = Http.post(method, body.toString());
        if (reply == null) {
            return null;
        }
        // Gson builds the object through its no-argument constructor and fills the AppCall fields
        // whose names match the reply's keys. A key the reply leaves out keeps the field's initial
        // value, so Error stays "" and UsePool stays false.
        AppCallPost call = GSON.fromJson(reply, AppCallPost.class);
        // Gson skips the transient json field in both directions, so the raw reply is stored by
        // hand here; AppCall.toString returns it.
        call.json = reply;
        return call;
    }

    // ---- news, banners, notices
    public static AppCallPost ListByType(int typeId) {
        // Sends typeId alone: ListByType(9), as HomeActivitiesPresenter calls it for the pop-up
        // banners, posts {"typeId":9}. The overload below posts the same method name with page and
        // size added, so (9, 1, 20) gives {"typeId":9,"page":1,"size":20}.
        return post("ListByType", "typeId", typeId);
    }

    public static AppCallPost ListByType(int typeId, int page, int size) {
        return post("ListByType", "typeId", typeId, "page", page, "size", size);
    }

    public static AppCallPost GetBannerClickById(int id) {
        return post("GetBannerClickById", "id", id);
    }

    public static AppCallPost getTextBanner() {
        // This factory and every other one without parameters post the body {}, so beyond the
        // method name they send only the Token header.
        return post("getTextBanner");
    }

    public static AppCallPost ListNews(int typeId, int page, int size) {
        return post("ListNews", "typeId", typeId, "page", page, "size", size);
    }

    public static AppCallPost ListTodayIsRecommand(int typeId, int page, int size) {
        // Takes the same three values as ListNews, in the same order, and differs from it only in
        // the method name posted.
        return post("ListTodayIsRecommand", "typeId", typeId, "page", page, "size", size);
    }

    public static AppCallPost AddNewsClickLog(Integer newsId, String identity) {
        // newsId is an Integer, so a null id goes out as JSON null instead of failing on unboxing;
        // identity is sent as given.
        return post("AddNewsClickLog", "newsId", newsId, "identity", identity);
    }

    /** One news item with its text (Contents). */
    public static AppCallPost GetNewsById(int newsId) {
        return post("GetNewsById", "newsId", newsId);
    }

    public static AppCallPost ListMessageVip(int page, int size) {
        return post("ListMessageVip", "page", page, "size", size);
    }

    public static AppCallPost GetNotReadMessageNums() {
        return post("GetNotReadMessageNums");
    }

    public static AppCallPost ReadMessage(int msgId) {
        return post("ReadMessage", "msgId", msgId);
    }

    /** Accepts (type 1) the invitation into group groupId. */
    public static AppCallPost InvitedAdd(int groupId, int second, int type, String msg) {
        // Four keys, e.g. InvitedAdd(7, 0, 1, "") sends
        // {"groupId":7,"second":0,"type":1,"msg":""}.
        return post("InvitedAdd", "groupId", groupId, "second", second, "type", type, "msg", msg);
    }

    public static AppCallPost Del(int msgId) {
        // Posts the method called Del with msgId alone, so Del(5) sends {"msgId":5}.
        return post("Del", "msgId", msgId);
    }

    public static AppCallPost getListHotKeyWords() {
        return post("getListHotKeyWords");
    }

    public static AppCallPost getSearchAll(String keyword) {
        // keyword is sent as given: "" goes out as an empty string and null as JSON null.
        // searchThemeData adds page and size beside the same key.
        return post("getSearchAll", "keyword", keyword);
    }

    public static AppCallPost searchThemeData(String keyword, int page, int size) {
        return post("searchThemeData", "keyword", keyword, "page", page, "size", size);
    }

    /** One topic; ThemeModel. */
    public static AppCallPost GetThemeById(int themeId) {
        return post("GetThemeById", "themeId", themeId);
    }

    // ---- account, social
    public static AppCallPost GetLightWelfare() {
        // LightRewardPresenter decodes this reply through DataHandle into a list of
        // DtoLightWelfare.
        return post("GetLightWelfare");
    }

    public static AppCallPost GetUserBuddhaList() {
        return post("GetUserBuddhaList");
    }

    public static AppCallPost GetUserBuddhaCustom() {
        return post("GetUserBuddhaCustom");
    }

    public static AppCallPost AddUserEnterLog(String json) {
        // UserEnterPresenter calls this on its own single-thread executor and drops the reply. The
        // log travels as one string value: json {"a":1} is posted as {"json":"{\"a\":1}"}, not as
        // a nested object.
        return post("AddUserEnterLog", "json", json);
    }

    /** The latest version of the app: VersionCode, VersionName, Contents, ApkUrl, IsForce. */
    public static AppCallPost GetAppVersion() {
        return post("GetAppVersion");
    }

    /** Signs in for today; Result: OpId = days signed in a row, MeritValue = merit earned. */
    public static AppCallPost UserSign() {
        return post("UserSign");
    }

    public static AppCallPost UserCancel(String reason) {
        return post("UserCancel", "reason", reason);
    }

    public static AppCallPost sendEmailCheckCode(String mail, int purpose) {
        return post("sendEmailCheckCode", "mail", mail, "purpose", purpose);
    }

    public static AppCallPost emailCheckCode(String mail, String code, int purpose) {
        return post("emailCheckCode", "mail", mail, "code", code, "purpose", purpose);
    }

    public static AppCallPost GetUserInfoAll(String userCode) {
        // Both GetUserInfoAll overloads post the same method; this one's body holds userCode
        // alone, with no page or size.
        return post("GetUserInfoAll", "userCode", userCode);
    }

    /** As above, with the user's posts (Dynamics) newest first, a page (from 1) at a time. */
    public static AppCallPost GetUserInfoAll(String userCode, int page, int size) {
        return post("GetUserInfoAll", "userCode", userCode, "page", page, "size", size);
    }

    public static AppCallPost getUserSwitchSetV2(String channel) {
        return post("getUserSwitchSetV2", "channel", channel);
    }

    public static AppCallPost getUserMeritOwnerInfo() {
        return post("getUserMeritOwnerInfo");
    }

    /** Users by merit, highest first; Result = rows of Code, Name, FaceImageUrl, Sex, MeritValue. */
    public static AppCallPost ListMeritRank(int page, int size) {
        return post("ListMeritRank", "page", page, "size", size);
    }

    public static AppCallPost PostFollow(String userCode, int oprType) {
        return post("PostFollow", "userCode", userCode, "oprType", oprType);
    }

    /** The feed: the posts of topic topicId (0: every post), newest first, a page (from 1) at a time; List of DynamicListModel. */
    public static AppCallPost ListDynamic(int page, int size, int topicId) {
        // For example, ListDynamic(1, 20, 0) posts {"page":1,"size":20,"topicId":0}.
        return post("ListDynamic", "page", page, "size", size, "topicId", topicId);
    }

    /** One post; DynamicDetailModel. */
    public static AppCallPost GetDynamicDetail(int dynamicId) {
        return post("GetDynamicDetail", "dynamicId", dynamicId);
    }

    /** Likes (oprType 1) or unlikes (0) a post; Boolean. */
    public static AppCallPost DynamicThumb(int dynamicId, int oprType) {
        return post("DynamicThumb", "dynamicId", dynamicId, "oprType", oprType);
    }

    /** A post's comments, oldest first; List of DynamicCommentItemModel. */
    public static AppCallPost ListDynamicComment(int dynamicId) {
        return post("ListDynamicComment", "dynamicId", dynamicId);
    }

    /** Comments on a post as the logged-in user; Boolean. */
    public static AppCallPost AddDynamicComment(int dynamicId, String contents) {
        return post("AddDynamicComment", "dynamicId", dynamicId, "contents", contents);
    }

    /** What is new on the user's posts; DynamicUnreadModel. */
    public static AppCallPost GetDynamicUnread() {
        return post("GetDynamicUnread");
    }

    /** Deletes one of the user's own posts; Boolean. */
    public static AppCallPost DeleteDynamic(int dynamicId) {
        return post("DeleteDynamic", "dynamicId", dynamicId);
    }

    /** Publishes a post: its text, a picture's address ("" for none) and a topic's Id (0 for none); its Id. */
    public static AppCallPost PublishDynamic(String contents, String picUrl, int topicId) {
        return post("PublishDynamic", "contents", contents, "picUrl", picUrl, "topicId", topicId);
    }

    /** Reports a post with a reason; Boolean. */
    public static AppCallPost ReportDynamic(int dynamicId, String reason) {
        return post("ReportDynamic", "dynamicId", dynamicId, "reason", reason);
    }

    public static AppCallPost suggestAdd(int type, String title, String content, String picUrls) {
        // picUrls is a single String, so it goes out as one JSON string however many addresses it
        // holds.
        return post("suggestAdd", "type", type, "title", title, "content", content, "picUrls", picUrls);
    }

    /** The user's feedback, newest first, with pictures and replies; List of Suggestion. */
    public static AppCallPost suggestList(int page, int size) {
        return post("suggestList", "page", page, "size", size);
    }

    public static AppCallPost suggestDel(int id) {
        return post("suggestDel", "id", id);
    }

    public static AppCallPost UserAddGroup(int groupId) {
        return post("UserAddGroup", "groupId", groupId);
    }

    public static AppCallPost CreatGroup(String name, String signature) {
        return post("CreatGroup", "name", name, "signature", signature);
    }

    public static AppCallPost ListUserAddress() {
        // AddressManagementActivity passes this factory to ServerTask as a method reference, so
        // the post happens when ServerTask invokes it, not when the reference is made.
        return post("ListUserAddress");
    }

    public static AppCallPost AddUserAddress(String name, String mobile, String province, String city,
                                             String detail, String zip, Integer isDefault) {
        // Six Strings and one Integer: an empty String goes out as "", and a null isDefault or
        // other null value goes out as JSON null.
        return post("AddUserAddress", "name", name, "mobile", mobile, "province", province, "city", city,
                "detail", detail, "zip", zip, "isDefault", isDefault);
    }

    public static AppCallPost GetGiftList() {
        return post("GetGiftList");
    }

    /** The offerings of the energize screen; List of TributeBean. */
    public static AppCallPost ListTribute() {
        return post("ListTribute");
    }

    public static AppCallPost EnterMeditation(int meditationId, String deviceId) {
        return post("EnterMeditation", "meditationId", meditationId, "deviceId", deviceId);
    }

    // ---- wallet, members, coupons
    public static AppCallPost getMyCapital() {
        return post("getMyCapital");
    }

    public static AppCallPost CapitalPay(int consumeTypeId, int money, int isShow, String itemCode, int nums,
                                         int payWay, String remark) {
        // Seven keys in one body: CapitalPay(2, 100, 1, "A1", 1, 1, "") sends
        // {"consumeTypeId":2,"money":100,"isShow":1,"itemCode":"A1","nums":1,"payWay":1,"remark":""}.
        // money is an int, so only whole numbers can be sent.
        return post("CapitalPay", "consumeTypeId", consumeTypeId, "money", money, "isShow", isShow,
                "itemCode", itemCode, "nums", nums, "payWay", payWay, "remark", remark);
    }

    public static AppCallPost ListCapitalRecord(int page, int size) {
        return post("ListCapitalRecord", "page", page, "size", size);
    }

    public static AppCallPost UpdateMeritOwner(String name, String mobile) {
        return post("UpdateMeritOwner", "name", name, "mobile", mobile);
    }

    public static AppCallPost GetSystemSwitchSet() {
        return post("GetSystemSwitchSet");
    }

    public static AppCallPost GetMemberInfo() {
        return post("GetMemberInfo");
    }

    public static AppCallPost MemberRenew() {
        return post("MemberRenew");
    }

    public static AppCallPost MemberNenewListLog(int page, int size) {
        return post("MemberNenewListLog", "page", page, "size", size);
    }

    public static AppCallPost GetMyTicketNums() {
        return post("GetMyTicketNums");
    }

    public static AppCallPost ListLightItem(int typeId, int page, int size) {
        return post("ListLightItem", "typeId", typeId, "page", page, "size", size);
    }

    public static AppCallPost getLightCouponList(int filter, int page, int size) {
        return post("getLightCouponList", "filter", filter, "page", page, "size", size);
    }

    public static AppCallPost GetGiveMoney(int offset, int status, int count) {
        // Unlike the lists paged by page and size, this one is paged by offset and count, both
        // passed through unchanged, with status beside them.
        return post("GetGiveMoney", "offset", offset, "status", status, "count", count);
    }

    public static AppCallPost RewardUser(String userCode, Integer amount) {
        // amount is an Integer, so a null amount reaches the server as JSON null.
        return post("RewardUser", "userCode", userCode, "amount", amount);
    }

    // ---- books, sounds
    public static AppCallPost getBookListByType(int type, int page, int size) {
        return post("getBookListByType", "type", type, "page", page, "size", size);
    }

    public static AppCallPost getBookListStore(int page, int size) {
        return post("getBookListStore", "page", page, "size", size);
    }

    public static AppCallPost AddToBookShelf(String bookId) {
        // bookId is a String here, so AddToBookShelf("12") sends {"bookId":"12"} with the id
        // quoted; RemoveFromBookShelf sends it the same way.
        return post("AddToBookShelf", "bookId", bookId);
    }

    public static AppCallPost RemoveFromBookShelf(String bookId) {
        return post("RemoveFromBookShelf", "bookId", bookId);
    }

    public static AppCallPost ClearBookshelf() {
        return post("ClearBookshelf");
    }

    public static AppCallPost sheetMusicList(int type, int page, int size) {
        return post("sheetMusicList", "type", type, "page", page, "size", size);
    }

    public static AppCallPost SoundCollectionClear() {
        return post("SoundCollectionClear");
    }

    public static AppCallPost ClearCollectionSoundSheet() {
        return post("ClearCollectionSoundSheet");
    }

    /** The user's collections (Me tab); Result = rows of Collection. */
    public static AppCallPost ListMyCollection(int page, int size) {
        return post("ListMyCollection", "page", page, "size", size);
    }

    /** Removes the user's collections whose ids are given as "1,2". */
    public static AppCallPost DelMyCollection(String ids) {
        return post("DelMyCollection", "ids", ids);
    }

    /** isCollection 1 collects the sound, 0 uncollects it. */
    public static AppCallPost SoundCollection(String soundId, int isCollection) {
        // soundId is a String in this call but an int in AddSoundSheet, AddSoundToSheet,
        // DelSheetSound and UpdateDuration, so the same sound goes out as "12" here and as 12 in
        // those.
        return post("SoundCollection", "soundId", soundId, "isCollection", isCollection);
    }

    public static AppCallPost ListCollectionSound(int page, int size) {
        return post("ListCollectionSound", "page", page, "size", size);
    }

    public static AppCallPost ListCollectionSoundSheet(int page, int size) {
        return post("ListCollectionSoundSheet", "page", page, "size", size);
    }

    public static AppCallPost ListRecommendSoundSheet(int size) {
        // Sends size alone, with no page, so ListRecommendSoundSheet(6) posts {"size":6}.
        return post("ListRecommendSoundSheet", "size", size);
    }

    public static AppCallPost ListSoundSheetByType(int type, int page, int size) {
        return post("ListSoundSheetByType", "type", type, "page", page, "size", size);
    }

    public static AppCallPost ListMySoundSheet(int page, int size) {
        return post("ListMySoundSheet", "page", page, "size", size);
    }

    /** A new sheet of mine holding the sound (none when soundId is 0); answers its Id. */
    public static AppCallPost AddSoundSheet(String title, int soundId) {
        return post("AddSoundSheet", "title", title, "soundId", soundId);
    }

    public static AppCallPost AddSoundToSheet(int soundId, int sheetId) {
        return post("AddSoundToSheet", "soundId", soundId, "sheetId", sheetId);
    }

    /** The sounds a sheet holds. */
    public static AppCallPost ListSheetSound(int sheetId, int page, int size) {
        return post("ListSheetSound", "sheetId", sheetId, "page", page, "size", size);
    }

    public static AppCallPost DelSheetSound(int sheetId, int soundId) {
        return post("DelSheetSound", "sheetId", sheetId, "soundId", soundId);
    }

    public static AppCallPost ListRandomSound() {
        return post("ListRandomSound");
    }

    // ---- courses
    public static AppCallPost ListCourse(int typeId, int page, int size) {
        return post("ListCourse", "typeId", typeId, "page", page, "size", size);
    }

    public static AppCallPost getCourseInfo(int courseId) {
        return post("getCourseInfo", "courseId", courseId);
    }

    public static AppCallPost ListMyCourse(int page, int size) {
        return post("ListMyCourse", "page", page, "size", size);
    }

    public static AppCallPost ListMyBuy(int page, int size) {
        return post("ListMyBuy", "page", page, "size", size);
    }

    public static AppCallPost UpdateCountInfo(int courseId, int subId, int buyType) {
        return post("UpdateCountInfo", "courseId", courseId, "subId", subId, "buyType", buyType);
    }

    public static AppCallPost UpdateDuration(int soundId, int position) {
        return post("UpdateDuration", "soundId", soundId, "position", position);
    }

    public static AppCallPost DelByUserId(int courseId) {
        return post("DelByUserId", "courseId", courseId);
    }

    public static AppCallPost OfferCourses(int courseId, int subId) {
        return post("OfferCourses", "courseId", courseId, "subId", subId);
    }

    // ---- evaluations
    public static AppCallPost ListEvaluationInfo(int flag, int page, int size) {
        return post("ListEvaluationInfo", "flag", flag, "page", page, "size", size);
    }

    public static AppCallPost UpdateClick(int evalId) {
        // Shares the method name UpdateClick with the overload below; the two bodies differ only
        // in whether evalId is present, so UpdateClick(3) sends {"evalId":3} and UpdateClick()
        // sends {}.
        return post("UpdateClick", "evalId", evalId);
    }

    /** Counts a visit of the calendar. */
    public static AppCallPost UpdateClick() {
        return post("UpdateClick");
    }

    /** The user's calendar diary entries of the month of date ("yyyy-MM-dd..."). */
    public static AppCallPost ListExperience(String date, int size) {
        // ExperienceListPresenter passes its date and pageSize straight through, the latter under
        // the key size.
        return post("ListExperience", "date", date, "size", size);
    }

    /** Saves a diary entry (json of ExperienceBean; Id 0 = new) → its Id. */
    public static AppCallPost SaveExperience(String json) {
        // json goes out as one string value, as it does in AddUserEnterLog, PostNewV2, OfferLight
        // and SubmitInfo, the other factories with a parameter named json.
        return post("SaveExperience", "json", json);
    }

    public static AppCallPost QueryEvalutionIntro(int evalId) {
        return post("QueryEvalutionIntro", "evalId", evalId);
    }

    public static AppCallPost QueryEvalSubjectItems(int evalId) {
        return post("QueryEvalSubjectItems", "evalId", evalId);
    }

    public static AppCallPost SubmitEvaluationItems(Integer evalId, Integer time, String answers) {
        // evalId and time are Integers, so either may be null and go out as JSON null; answers is
        // sent as one string.
        return post("SubmitEvaluationItems", "evalId", evalId, "time", time, "answers", answers);
    }

    public static AppCallPost QueryUserEvalutionReports(int page, int size) {
        return post("QueryUserEvalutionReports", "page", page, "size", size);
    }

    // ---- wishes, release, lamps, practice, temple activities, meditation
    public static AppCallPost getMyAllWish(int page, int size) {
        return post("getMyAllWish", "page", page, "size", size);
    }

    public static AppCallPost DelCardList(String ids) {
        return post("DelCardList", "ids", ids);
    }

    public static AppCallPost PostNewV2(String json) {
        return post("PostNewV2", "json", json);
    }

    public static AppCallPost ListAnimal(int page) {
        // Paged by page alone; the body carries no size, e.g. {"page":2}.
        return post("ListAnimal", "page", page);
    }

    public static AppCallPost IsCanPost() {
        return post("IsCanPost");
    }

    public static AppCallPost PostReleaseV2(String merits, String remark) {
        // merits is one String, not a number or a list, so it goes out quoted.
        return post("PostReleaseV2", "merits", merits, "remark", remark);
    }

    public static AppCallPost OfferLight(int type, int consumeId, String json) {
        // Two numbers and a JSON text: OfferLight(1, 0, "{}") posts
        // {"type":1,"consumeId":0,"json":"{}"}.
        return post("OfferLight", "type", type, "consumeId", consumeId, "json", json);
    }

    public static AppCallPost UpdateMyPraticeItem(int itemId, int operType) {
        return post("UpdateMyPraticeItem", "itemId", itemId, "operType", operType);
    }

    public static AppCallPost ListPracticeItemInfoExcludeMy() {
        return post("ListPracticeItemInfoExcludeMy");
    }

    public static AppCallPost GetAllTempleActiveList(int typeId, int page, int size) {
        return post("GetAllTempleActiveList", "typeId", typeId, "page", page, "size", size);
    }

    public static AppCallPost GetActiveById(int id) {
        return post("GetActiveById", "id", id);
    }

    /** The activity area's items of a type (1 daily tasks, 2 activities); List of DtoHuodongAreaBean. */
    public static AppCallPost ListHuodongArea(int typeId) {
        return post("ListHuodongArea", "typeId", typeId);
    }

    public static AppCallPost SubmitInfo(String json) {
        return post("SubmitInfo", "json", json);
    }

    public static AppCallPost ListCurSit(int page, int size) {
        // The one sitting call that pages; SitStart and the three summaries below send {}.
        return post("ListCurSit", "page", page, "size", size);
    }

    public static AppCallPost SitStart() {
        return post("SitStart");
    }

    public static AppCallPost GetSitInfoCurWeek() {
        // GetSitInfoCurWeek, GetSitInfoCurMonth and GetSitInfoAll differ only in the method name
        // posted, and each sends {}.
        return post("GetSitInfoCurWeek");
    }

    public static AppCallPost GetSitInfoCurMonth() {
        return post("GetSitInfoCurMonth");
    }

    public static AppCallPost GetSitInfoAll() {
        return post("GetSitInfoAll");
    }
}

package britenex.buddha.constant;

import britenex.buddha.config.Config;

/**
 * Web pages of the app's server. All follow the one server setting (see Config.serverUrl).
 * Templates with "p=" get the package code inserted, those with "id=" / "uid=" an id.
 */
public class HttpConstant {
    /** User agreement; the package code is appended. */
    public static String C;
    /** Privacy policy; the package code is appended. */
    public static String D;
    /** Privacy summary shown in the consent dialog. */
    public static String p0;
    public static String signSmUrl;
    public static String membersSmUrl;
    public static String flSmUrl;
    public static String chanxiuSmUrl;
    public static String zuochanSmUrl;
    /** Life news page; the news id is appended. */
    public static String lifeUrl;
    /** Invite page; the user code is appended. */
    public static String inviteUrl;
    /** Invite page; the user code, then "&p=" and the package code are appended. */
    public static String INVITE_FRIENDS_URL;
    /** Daily light reward page; the user code is appended. */
    public static String LIGHT_REWARD_URL;
    public static String ketangPlayUrl;
    public static String COURSE_SHARE_URL;
    /** Evaluation report; the user code goes after "uid=", the report id at the end. */
    public static String examportUrl;
    public static String mallUrl;
    public static String blessingCardUrl;
    public static String lightHomeUrl;
    public static String donateHomeUrl;

    static {
        refresh();
    }

    /** Re-derives the pages after the server setting changes. */
    public static void refresh() {
        String h5 = Config.serverUrl() + "/h5/";
        C = h5 + "agreement.html?p=";
        D = h5 + "privacy.html?p=";
        p0 = h5 + "privacy_summary.html";
        signSmUrl = h5 + "sign_rules.html";
        membersSmUrl = h5 + "member_rules.html";
        flSmUrl = h5 + "calendar_help.html";
        chanxiuSmUrl = h5 + "meditation_help.html";
        zuochanSmUrl = h5 + "meditation_faq.html";
        lifeUrl = h5 + "life.html?p=&id=";
        inviteUrl = h5 + "invite.html?p=&code=";
        INVITE_FRIENDS_URL = h5 + "invite.html?code=";
        LIGHT_REWARD_URL = h5 + "light_reward.html?p=&code=";
        ketangPlayUrl = h5 + "course.html?id=";
        COURSE_SHARE_URL = h5 + "course_part.html?id=";
        examportUrl = h5 + "eval_report.html?uid=&id=";
        mallUrl = h5 + "mall.html";
        blessingCardUrl = h5 + "blessing_card.html";
        lightHomeUrl = h5 + "light_home.html";
        donateHomeUrl = h5 + "donate_home.html";
    }
}

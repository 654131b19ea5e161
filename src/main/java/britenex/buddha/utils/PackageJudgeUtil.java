package britenex.buddha.utils;

import android.content.Context;

/**
 * Which build variant of the app is running. Variants are told apart by their package name,
 * britenex.buddha.&lt;variant&gt;; the base app (britenex.buddha) is none of them.
 */
public class PackageJudgeUtil {
    private static final String BASE_PACKAGE = "britenex.buddha";

    private static boolean is(Context context, String variant) {
        return (BASE_PACKAGE + "." + variant).equals(context.getPackageName());
    }

    /** The value of the "p=" parameter of the server's web pages: the app's package name. */
    public static String getPackageCode(Context context) {
        return context.getPackageName();
    }

    public static boolean isTraditionalChinesePackage(Context context) {
        return is(context, "tw");
    }

    public static boolean isThemePackage(Context context) {
        return is(context, "theme");
    }

    public static boolean isSkinPackage(Context context) {
        return is(context, "skin");
    }

    public static boolean isFestivalPackage(Context context) {
        return is(context, "festival");
    }

    public static boolean isBaifo(Context context) {
        return is(context, "baifo");
    }

    public static boolean isZhChanPackage(Context context) {
        return is(context, "zhchan");
    }

    public static boolean isZhChanVariantPackage(Context context) {
        return is(context, "zhchan2");
    }

    public static boolean isNewCenterPackage(Context context) {
        return is(context, "newcenter");
    }

    public static boolean isUpgradePackage(Context context) {
        return is(context, "upgrade");
    }

    public static boolean isSimpleCenterPackage(Context context) {
        return is(context, "simplecenter");
    }

    public static boolean isPlainCenterPackage(Context context) {
        return is(context, "plaincenter");
    }

    public static boolean isNoLotteryPackage(Context context) {
        return is(context, "nolottery");
    }

    public static boolean isNoChatPackage(Context context) {
        return is(context, "nochat");
    }

    public static boolean isSeaCenterPackage(Context context) {
        return is(context, "seacenter");
    }

    public static boolean isTimeLimitedPackage(Context context) {
        return is(context, "timelimited");
    }

    public static boolean isFansCountPackage(Context context) {
        return is(context, "fanscount");
    }

    /** The variant without meditation. */
    public static boolean isSpecialPackage(Context context) {
        return is(context, "special");
    }

    /** The variant without hot search. */
    public static boolean isNoHotSearchPackage(Context context) {
        return is(context, "c");
    }

    /** d, e and k: the variants that open temple activities directly. */
    public static boolean d(Context context) {
        return is(context, "d");
    }

    public static boolean e(Context context) {
        return is(context, "e");
    }

    public static boolean k(Context context) {
        return is(context, "k");
    }

    /** The variant without donations. */
    public static boolean isNoDonatePackage(Context context) {
        return is(context, "h");
    }
}

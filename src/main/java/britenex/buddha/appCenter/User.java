package britenex.buddha.appCenter;

/** Account calls; each returns the server's reply, or null when there was none. */
public class User {
    /** Logs in with the account (mobile, e-mail or user name) and MD5(password + salt); Result = token. */
    public static AppCall login(String account, String md5Password) {
        return AppCallPost.post("User.login", "account", account, "password", md5Password);
    }

    /** The user of the token sent. */
    public static AppCall Logined() {
        return AppCallPost.post("User.Logined");
    }

    public static AppCall logOut() {
        return AppCallPost.post("User.logOut");
    }

    /** One-time install report. */
    public static AppCall postDown(String androidId, String channel, String envIndex) {
        return AppCallPost.post("User.postDown", "androidId", androidId, "channel", channel, "envIndex", envIndex);
    }

    public static AppCall sendMobileCheckCode(String mobile, int purpose) {
        return AppCallPost.post("User.sendMobileCheckCode", "mobile", mobile, "purpose", purpose);
    }

    public static AppCall mobileCheckCode(String mobile, String code, int purpose) {
        return AppCallPost.post("User.mobileCheckCode", "mobile", mobile, "code", code, "purpose", purpose);
    }

    /** Sets the password of the account whose mobile code was checked last. */
    public static AppCall resetPasswordNew(String md5Password) {
        return AppCallPost.post("User.resetPasswordNew", "password", md5Password);
    }

    /** Sets the password of the account whose e-mail code was checked last. */
    public static AppCall resetPasswordEmail(String md5Password) {
        return AppCallPost.post("User.resetPasswordEmail", "password", md5Password);
    }
}

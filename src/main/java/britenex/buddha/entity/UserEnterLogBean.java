/*
 * Collects the app-entry log: device serial number, mobile, user name and app version. The fields
 * are filled through setters only, and nothing in the class reads them back.
 */
package britenex.buddha.entity;

/**
 * The "user entered the app" log: device, account and app version.
 */
public class UserEnterLogBean {
    private String DeviceSerialNo;
    private String Mobile;
    private String UserName;
    private String AppVersion;

    public void setDeviceSerialNo(String deviceSerialNo) {
        DeviceSerialNo = deviceSerialNo;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
    }
}

package britenex.buddha.entity;

/**
 * One day of the sign-in week: its number in the run and whether it is signed (status 1).
 */
public class SignBean {
    private int day;
    private int status;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

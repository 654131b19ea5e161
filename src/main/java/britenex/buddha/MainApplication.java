package britenex.buddha;

import android.app.Application;

public class MainApplication extends Application {
}

// Stands for the old Android support library's FragmentActivity (android.support.v4), which this
// app no longer uses (it is on androidx). Glide 3.7 names the type in its Glide.with overloads and
// tests contexts with instanceof; the app's activities are never of this type, so Glide takes its
// plain-Activity path.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}

// Stands for the old Android support library's Fragment (android.support.v4), which this app no
// longer uses (it is on androidx). Glide 3.7 names the type in its Glide.with/RequestManagerRetriever
// overloads and instanceof checks, so it must resolve at compile and run time; no object of it is made.
package android.support.v4.app;

public class Fragment {
}

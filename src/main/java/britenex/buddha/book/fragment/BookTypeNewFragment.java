/*
 * Lists the first page of one tab's books. withType stores the tab's type in the fragment's
 * arguments, listCall turns it into the server call, and LoadBooks runs that call in the
 * background when the view is made. LoadBooks then fills the adapter on the main thread.
 * Subclasses change what is listed by overriding listCall, as the "my" tab does.
 */
package britenex.buddha.book.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.book.activity.BookDetailNewActivity;
import britenex.buddha.book.adapter.BookSheetAdapter;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.EventBusMessage;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * The books of one category (1 recommended, then the categories of BookTypeActivity's tabs); a
 * tap opens the book's details. Posts 266 once its list has loaded, which closes the category
 * screen's loading dialog.
 */
public class BookTypeNewFragment extends BaseFragment {
    private static final int PAGE_SIZE = 20;
    private BookSheetAdapter adapter;
    private AsyncTask<Void, Void, List<BookBean>> loadTask;

    public static Fragment newInstance(int type) {
        return withType(new BookTypeNewFragment(), type);
    }

    /**
     * Used by the subclasses' newInstance too, so every tab keeps its type in the "type" argument
     * that listCall reads.
     */
    static Fragment withType(Fragment fragment, int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_book_type, container, false);
        adapter = new BookSheetAdapter(getContext(), (position, item) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("book_bean", (BookBean) item);
            startActivity(new android.content.Intent(getContext(), BookDetailNewActivity.class).putExtras(bundle));
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Loading starts as soon as the view exists, so each time the view is recreated the list
        // is fetched again.
        loadTask = new LoadBooks().executeOnExecutor(Executors.newCachedThreadPool());
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A cancelled AsyncTask skips onPostExecute, so a load that finishes after the view is
        // gone neither fills the adapter nor posts 266.
        loadTask.cancel(true);
    }

    /**
     * The call that lists this tab's books.
     */
    protected AppCallPost listCall() {
        // Asks only for page 1, with up to 20 books.
        return AppCallPost.getBookListByType(getArguments().getInt("type"), 1, PAGE_SIZE);
    }

    private class LoadBooks extends AsyncTask<Void, Void, List<BookBean>> {
        @Override
        protected List<BookBean> doInBackground(Void... voids) {
            return new DataHandle<List<BookBean>>(new ArrayList<>()).appCallPost(listCall(),
                    new TypeToken<List<BookBean>>() {
                    }.getType()).getResult();
        }

        @Override
        protected void onPostExecute(List<BookBean> books) {
            // Posted after the rows are filled, so whatever waits on 266 finds the list loaded.
            adapter.refreshData(books);
            EventBus.getDefault().post(new EventBusMessage(266));
        }
    }
}

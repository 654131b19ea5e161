/*
 * Lists the user's suggestions from AppCallPost.suggestList, and deletes one through
 * AppCallPost.suggestDel when the adapter calls onClicked. Both calls run through ServerTask. Each
 * load replaces the adapter's rows with page 1 at 20 per page, so suggestions beyond that are not
 * shown.
 */
package britenex.buddha.lifo;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.Suggestion;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.lifo.adapter.MyMeditationSuggestAdapter;
import britenex.buddha.music.presenter.ServerTask;
import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The meditation centre's 建议: the user's suggestions with their pictures and the replies to
 * them, as the server holds them; a suggestion's delete removes it there.
 */
public class MeditationSuggestActivity extends BaseActivity {
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.suggest_recycler)
    RecyclerView suggestRecycler;
    private MyMeditationSuggestAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meditation_suggest);
        ButterKnife.bind(this);
        titleName.setText(R.string.meditation_suggest);
        // Only onClicked is overridden; onClicked1 and onClicked2 keep the interface's empty
        // defaults, so any such calls from the adapter do nothing here.
        adapter = new MyMeditationSuggestAdapter(this, new OnItemClickListen() {
            @Override
            public void onClicked(int position, Object object) {
                // The list reloads from the server once the suggestion is deleted there.
                ServerTask.start(() -> AppCallPost.suggestDel(((Suggestion) object).getId()), Boolean.class, false, handle -> {
                    if (handle.getResult()) {
                        loadSuggestions();
                    } else {
                        // On a false result, the handle's error text is toasted and the list is
                        // left as it was.
                        Toast.makeText(MeditationSuggestActivity.this, handle.getErrorToast(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        suggestRecycler.setLayoutManager(new LinearLayoutManager(this));
        suggestRecycler.setAdapter(adapter);
        loadSuggestions();
    }

    private void loadSuggestions() {
        // Always requests page 1 with a page size of 20, so a reload after a delete shows the
        // first 20 again.
        ServerTask.start(() -> AppCallPost.suggestList(1, 20), new TypeToken<List<Suggestion>>() {
        }.getType(), new ArrayList<Suggestion>(), handle -> adapter.refreshData(handle.getResult()));
    }

    @OnClick(R.id.title_back)
    public void onClick() {
        finish();
    }
}

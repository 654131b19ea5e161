/*
 * Loads the offering list once in onCreate through ServerTask and shows it in a two-column grid.
 * The reply replaces the tributes field and is handed to the adapter. The item click opens
 * ExcessTributeDialog on that field as it stands at tap time, together with the tapped position.
 * Back in the title bar just finishes the screen.
 */
package britenex.buddha.energize;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.energize.adapter.EnergizeAdapter;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.fotang.view.ExcessTributeDialog;
import britenex.buddha.music.presenter.ServerTask;
import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Energize (the home tab's 加持 slot): the offerings the server holds, two to a row; a tapped
 * offering opens the offering dialog on it, where it is counted and paid.
 */
public class EnergizeActivity extends BaseActivity {
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.energize_recycler)
    RecyclerView energizeRecycler;
    private List<TributeBean> tributes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_energize);
        ButterKnife.bind(this);
        titleName.setText(R.string.energize_title);
        EnergizeAdapter adapter = new EnergizeAdapter(this, (position, item) ->
                new ExcessTributeDialog(this, tributes, "energize", position, "").show());
        energizeRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        energizeRecycler.setAdapter(adapter);
        // The third argument is the starting empty list; the callback then swaps the field for the
        // reply before refreshing the adapter.
        ServerTask.start(AppCallPost::ListTribute, new TypeToken<List<TributeBean>>() {
        }.getType(), tributes, handle -> {
            tributes = handle.getResult();
            adapter.refreshData(tributes);
        });
    }

    @OnClick(R.id.title_back)
    public void onClick() {
        finish();
    }
}

/*
 * Searches topics by keyword and lists them. The search button hands the trimmed keyword to
 * ThemeSearchPresenter, which fills the list it owns (getThemes), works with the SuperRecyclerView
 * it was given and calls back through ThemSearchView. The adapter is built on that same list
 * object, so each callback only has to notify the adapter rather than pass rows in. emptyText
 * holds the no-data and no-network messages and is hidden again when results arrive. onDestroy
 * cancels the presenter's work before unbinding the views.
 */
package britenex.buddha.dynamics.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.presenter.ThemeSearchPresenter;
import britenex.buddha.dynamics.view.ThemSearchView;
import britenex.buddha.entity.ThemeModel;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Utils;
import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The topics (bundle "is_select" false, from a post's topic strip): a keyword searches them through
 * ThemeSearchPresenter, a page at a time as the list reaches its end; a tap on a topic opens its
 * posts (ThemeHomeActivity).
 */
public class ThemeActivity extends BaseActivity implements ThemSearchView {
    @Bind(R.id.theme_search_keyword)
    EditText keyword;
    @Bind(R.id.theme_search_empty)
    TextView emptyText;
    @Bind(R.id.theme_search_list)
    SuperRecyclerView themeList;

    private ThemeSearchPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);
        ButterKnife.bind(this);
        themeList.setLayoutManager(new LinearLayoutManager(this));
        // The presenter does nothing on a pull-down, which would leave the list pulled down.
        themeList.setRefreshEnabled(false);
        // The presenter is given the list view as well as this view, and it must exist before the
        // adapter, which reads presenter.getThemes().
        presenter = new ThemeSearchPresenter(this, themeList, this);
        // The presenter keeps the one list of topics found; the rows show it.
        SuperBaseAdapter<ThemeModel> adapter = new SuperBaseAdapter<ThemeModel>(this, presenter.getThemes()) {
            @Override
            protected int getItemViewLayoutId(int position, ThemeModel item) {
                return R.layout.item_theme;
            }

            @Override
            protected void convert(BaseViewHolder holder, ThemeModel item, int position) {
                // The topic text goes through Utils.formatText and is wrapped in # on both sides;
                // for example, contents 早课 shows as #早课#.
                holder.setText(R.id.item_theme_title, "#" + Utils.formatText(item.getContents()) + "#");
                holder.setText(R.id.item_theme_number, item.getTotalParticipants() + getString(R.string.dynamics_push_dian_peopel));
            }
        };
        // The tapped topic travels whole as a Serializable under theme_item, which
        // ThemeHomeActivity reads before falling back to theme_id.
        adapter.setOnItemClickListener((view, item, position) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("theme_item", item);
            ActivityUtil.startActivityWithBundle(this, ThemeHomeActivity.class, bundle);
        });
        themeList.setAdapter(adapter);
    }

    @OnClick(R.id.theme_search_button)
    public void onSearch(View view) {
        presenter.searchThemes(keyword.getText().toString().trim());
    }

    @Override
    public void showThemes(List<ThemeModel> models, boolean noMoreData, String keyword) {
        emptyText.setVisibility(View.GONE);
        themeList.setNoMore(noMoreData);
        themeList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showEmpty(String errorMessage) {
        showMessage(getString(R.string.no_data_error));
    }

    @Override
    public void showNetworkError() {
        showMessage(getString(R.string.no_network));
    }

    /**
     * Both failure callbacks go through here. Besides showing the text, it redraws the list with
     * whatever the presenter's list now holds.
     */
    private void showMessage(String message) {
        emptyText.setText(message);
        emptyText.setVisibility(View.VISIBLE);
        themeList.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is cancelled before the views are unbound, so pending search work stops
        // before the bound views are released.
        presenter.cancel();
        ButterKnife.unbind(this);
    }
}

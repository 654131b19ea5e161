/*
 * Shows the user's collections and deletes several at once. One collections list backs two
 * adapters: loadCollections fills it from ListMyCollection and shows the plain adapter, while
 * setEditing swaps the RecyclerView between the plain and the edit adapter and clears every
 * selection flag first. Delete joins the ids of the selected items with commas, sends
 * DelMyCollection and, on success, reloads, which also leaves edit mode.
 */
package britenex.buddha.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import britenex.buddha.R;
import britenex.buddha.activity.adapter.EditMyCollectionsAdapter;
import britenex.buddha.activity.adapter.MyCollectionsAdapter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.Collection;
import britenex.buddha.interf.OnItemViewClickListen;
import britenex.buddha.music.presenter.ServerTask;
import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The user's collections (the Me tab's collection row) through MyCollectionsAdapter; "edit"
 * switches to EditMyCollectionsAdapter, where taps select rows and "delete" removes the selected
 * collections on the server.
 */
public class MyCollectionsActivity extends BaseActivity {
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.collection_list)
    RecyclerView collectionList;
    @Bind(R.id.collection_delete)
    TextView collectionDelete;

    /**
     * The last loaded collections; the delete step reads the isSelect flags set on these items.
     */
    private final List<Collection> collections = new ArrayList<>();
    private MyCollectionsAdapter adapter;
    private EditMyCollectionsAdapter editAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collections);
        ButterKnife.bind(this);
        titleName.setText(R.string.my_collections_title);
        titleText1.setText(R.string.edit);
        adapter = new MyCollectionsAdapter(this, new OnItemViewClickListen() {
            @Override
            public void onClicked(int position, Object item) {
            }

            @Override
            public void onLongClicked(int position, Object item, View view) {
            }
        });
        // The selection is kept on the Collection items themselves.
        editAdapter = new EditMyCollectionsAdapter(this, (position, item) -> {
        });
        collectionList.setLayoutManager(new LinearLayoutManager(this));
        collectionList.setAdapter(adapter);
        loadCollections();
    }

    /**
     * Every isSelect is reset to 0 both when entering and when leaving edit mode, so a new edit
     * session starts with nothing selected. The edit adapter gets the list before it is swapped
     * in; the title button text and the delete bar follow the mode.
     */
    private void setEditing(boolean editing) {
        for (Collection collection : collections) {
            collection.setIsSelect(0);
        }
        editAdapter.refreshData(collections);
        collectionList.setAdapter(editing ? editAdapter : adapter);
        titleText1.setText(editing ? R.string.cancel : R.string.edit);
        collectionDelete.setVisibility(editing ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.title_back, R.id.title_text1, R.id.collection_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_text1:
                // The adapter on screen tells the mode: if the plain one is showing this enters
                // editing, otherwise it cancels.
                setEditing(collectionList.getAdapter() == adapter);
                break;
            case R.id.collection_delete:
                StringBuilder ids = new StringBuilder();
                for (Collection collection : collections) {
                    if (collection.getIsSelect() != 0) {
                        // The comma goes in only once ids has content, so items 5 and 9 selected
                        // give "5,9" with no leading comma.
                        ids.append(ids.length() == 0 ? "" : ",").append(collection.getId());
                    }
                }
                // The selected collections are removed, then the list shows what the server holds.
                if (ids.length() > 0) {
                    // Runs only when at least one id was collected. On true the list is reloaded,
                    // which also drops out of edit mode; otherwise the error text is toasted and
                    // the selection stays as it was.
                    ServerTask.start(() -> AppCallPost.DelMyCollection(ids.toString()), Boolean.class, false, handle -> {
                        if (handle.getResult()) {
                            loadCollections();
                        } else {
                            showToast(handle.getErrorToast());
                        }
                    });
                }
                break;
            // title_back is the only other bound id, so this closes the screen.
            default:
                finish();
                break;
        }
    }

    /**
     * Asks for page 1 with up to 100 items, so collections past the hundredth are not listed.
     */
    private void loadCollections() {
        ServerTask.start(() -> AppCallPost.ListMyCollection(1, 100), new TypeToken<List<Collection>>() {
        }.getType(), new ArrayList<Collection>(), handle -> {
            // The list is refilled in place before the plain adapter is refreshed.
            collections.clear();
            collections.addAll(handle.getResult());
            adapter.refreshData(collections);
            // Also makes the first load show the plain list with the delete bar hidden.
            setEditing(false);
        });
    }
}

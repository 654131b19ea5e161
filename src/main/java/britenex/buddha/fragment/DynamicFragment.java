package britenex.buddha.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.dynamics.helper.DynamicListHelper;
import britenex.buddha.entity.DynamicListModel;

/**
 * The feed tab: the server's posts, newest first, a page at a time through DynamicCenterAdapter
 * (DynamicListHelper: pull down reloads the first page, the end of the list loads the next one,
 * 删除 on the user's own post deletes it). Under a topic's screen (argument "theme_id") it lists
 * that topic's posts.
 */
public class DynamicFragment extends Fragment {
    private DynamicListHelper<List<DynamicListModel>> list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamic, container, false);
        int topicId = getArguments() == null ? 0 : getArguments().getInt("theme_id");
        list = new DynamicListHelper<>(getActivity(), view, 3, (page, size) -> AppCallPost.ListDynamic(page, size, topicId), new TypeToken<List<DynamicListModel>>() {
        }.getType(), posts -> posts);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        list.destroy();
    }
}

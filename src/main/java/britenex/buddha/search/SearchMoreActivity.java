/*
 * Shows every result of one search type from the JSON text passed in the data extra, and opens the
 * matching detail screen when a result is tapped. onCreate binds the views, initView copies the
 * extra into searchData, and initData parses it. In initData, type_id picks the title, and each
 * element of the array string becomes one list entry carrying that type_id. The item click reads
 * type_id again to choose which activity to start and which fields to pass. initView must run
 * before initData, because initData reads nothing but searchData.
 */
package britenex.buddha.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.classRoom.CourseDetailActivity;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.DtoCoursesInfoBean;
import britenex.buddha.entity.DtoEvaluationInfoBean;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.measurement.MeasurementIntroduceActivity;
import britenex.buddha.music.activity.MusicPlayerActivity;
import britenex.buddha.news.NewsDetail;
import britenex.buddha.search.adapter.SearchAllAdapter;
import britenex.buddha.utils.BookJumpUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchMoreActivity extends BaseActivity {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.title_name)
    TextView titleName;

    private SearchAllAdapter searchAllAdapter;
    /**
     * Starts empty and is replaced by the data extra. initData expects an object with type_id and
     * array keys. A JSONException from a missing key is printed and stops the rest of initData.
     */
    private String searchData = "";

    public void initData() {
        JSONObject jsonObject;
        try {
            jsonObject=new JSONObject(searchData);
            String typeID = jsonObject.getString("type_id");
            // These cases are the ids SearchActivity keeps. Any other id leaves the title as the
            // layout sets it.
            switch (typeID) {
                case "3":
                    titleName.setText("头条资讯");
                    break;
                case "11":
                    titleName.setText("典藏");
                    break;
                case "10":
                    titleName.setText("音乐");
                    break;
                case "39":
                    titleName.setText("课程");
                    break;
                case "45":
                    titleName.setText("测评");
                    break;
            }
            // The adapter is created and attached before array is read, so a failure while parsing
            // array leaves an attached, empty list.
            searchAllAdapter = new SearchAllAdapter
                    (SearchMoreActivity.this, new ItemClickListener() {
                        @Override
                        public void onItemClick(int position, Object object) {
                            // The tapped object has to be a String. It is parsed to read the
                            // type_id that initData added to every entry.
                            String searchMoreDtos=(String) object;
                            Gson gson=new Gson();
                            // This local jsonObject shadows the outer one, and only the tapped
                            // item is read through it.
                            JSONObject jsonObject;
                            try {
                                jsonObject=new JSONObject(searchMoreDtos);
                                String typeId=jsonObject.getString("type_id");
                                switch (typeId) {
                                    //头条
                                    case "3":
                                        // News items pass Id and NewsTypeId as ints and Title as a
                                        // string. If a field is missing or is not an int, ExCatch
                                        // handles the error and no screen opens.
                                        try {
                                            Intent intent = new Intent(SearchMoreActivity.this,
                                                    NewsDetail.class);
                                            intent.putExtra("sanskritSoundTypeId1",
                                                    jsonObject.getInt("Id"));
                                            intent.putExtra("sanskritSoundTypeId2",
                                                    jsonObject.getInt("NewsTypeId"));
                                            intent.putExtra("name",
                                                    jsonObject.getString("Title"));
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            ExCatch.handle(e);
                                        }
                                        break;
                                    //典藏
                                    case "11":
                                        // The other types map the whole item text onto a bean with
                                        // Gson, which ignores JSON fields the bean does not
                                        // declare.
                                        BookBean bookBean =
                                                gson.fromJson(searchMoreDtos, BookBean.class);
                                        BookJumpUtils mBookJumpUtils = new
                                                BookJumpUtils(SearchMoreActivity.this);
                                        mBookJumpUtils.jumpToBook(bookBean.getTypeId(),bookBean, bookBean.getUrl());
                                        break;
                                    //音乐
                                    case "10":
                                        DtoSanskritSound dtoSanskritSound =
                                                gson.fromJson(searchMoreDtos,
                                                        DtoSanskritSound.class);
                                        startActivity(new Intent(SearchMoreActivity.this,
                                                MusicPlayerActivity.class).putExtra("sanskrit_sound",
                                                dtoSanskritSound));
                                        break;
                                    //课程
                                    case "39":
                                        DtoCoursesInfoBean coursesInfoBean =
                                                gson.fromJson(searchMoreDtos,
                                                        DtoCoursesInfoBean.class);
                                        Intent intent = new Intent(SearchMoreActivity.this,
                                                CourseDetailActivity.class);
                                        // Only the course id is passed on, not the bean.
                                        intent.putExtra("courseId", coursesInfoBean.getId());
                                        startActivity(intent);
                                        break;
                                    //测评
                                    case "45":
                                        DtoEvaluationInfoBean dtoEvaluationInfoBean =
                                                gson.fromJson(searchMoreDtos,
                                                        DtoEvaluationInfoBean.class);
                                        // The measurementBean extra carries only the evaluation's
                                        // id.
                                        startActivity(new Intent(SearchMoreActivity.this,
                                                MeasurementIntroduceActivity.class).
                                                putExtra("measurementBean",
                                                        dtoEvaluationInfoBean.getId()));
                                        break;
                                    default:
                                        break;
                                }
                            }catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
            recyclerView.setLayoutManager(new LinearLayoutManager(SearchMoreActivity.this));
            recyclerView.setAdapter(searchAllAdapter);

            // array is stored as a string, so it is parsed a second time here.
            JSONArray jsonArray=new JSONArray(jsonObject.getString("array"));
            List<String> list=new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element's text is parsed again and given the outer type_id so the click
                // handler can route it. For type_id "10" and array [{"Id":5}], list gets one entry
                // holding Id 5 and type_id "10".
                JSONObject jsonObject1=new JSONObject(jsonArray.getString(i));
                jsonObject1.put("type_id",jsonObject.getString("type_id"));
                list.add(jsonObject1.toString());
            }
            // refreshData gets every element in array order.
            searchAllAdapter.refreshData(list);

        }catch (JSONException e){
            e.printStackTrace();
        }

    }

    public void initView(){
        Intent intent=getIntent();
        if (intent!=null){
            searchData = intent.getStringExtra("data");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_more);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @OnClick({R.id.return_img})
    public void onViewClicked(View view) {
        // Only the return view is bound for clicks, so the switch has one case.
        switch (view.getId()){
            case R.id.return_img:
               finish();
                break;
        }
    }
}

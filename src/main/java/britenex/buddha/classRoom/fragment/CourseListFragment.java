/*
 * Lists a course's sub-items in a RecyclerView, marks the row whose audio is playing, and turns
 * row taps into navigation or playback. A list handed over before the view exists is kept and
 * bound in onCreateView; a later list is bound at once by setCourseList. One tap callback opens
 * the play-detail screen and posts a count update on a background task. The other builds a
 * playlist from every sub-item, hands it to the music player manager and toggles play or pause.
 * EventBus messages of type 413 flip the play flag of the player's current index, and logged-out
 * taps lead to the login screen.
 */
package britenex.buddha.classRoom.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.classRoom.CoursePlayDetailActivity;
import britenex.buddha.classRoom.adapter.CourseListAdapter;
import britenex.buddha.entity.DtoCoursesInfoBean;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ListCourseSubInfoBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.music.manage.MusicPlayerManage;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Shows a course's sub-items. setCourseInfo must run before setCourseList, because initData reads
 * courseInfo.getIsBuy() without a null check. A list handed over before onCreateView is shown once
 * the view exists.
 */
public class CourseListFragment extends BaseFragment
{

	@Bind(R.id.recycler_view)
	RecyclerView recyclerView;
	private List<ListCourseSubInfoBean> courseSubList;
	private DtoCoursesInfoBean          courseInfo;
	private CourseListAdapter adapter;
	/**
	 * Set on each detail tap to 300 when the sub-item is free or already bought, otherwise 100,
	 * and sent as the third value of the count update.
	 */
	private int               buyType = 0;
	/**
	 * Most recent count update, cancelled and cleared in onDestroyView.
	 */
	private AsyncTask<Integer, Void, Integer> updateTask;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_course_list, null);
		ButterKnife.bind(this, view);
		// Registration here and unregistration in onDestroyView limit event delivery to the
		// lifetime of the view.
		EventBus.getDefault().register(this);
		initView();
		// Binds a list that arrived before the view was created.
		if (courseSubList != null) initData();
		return view;
	}


	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		ButterKnife.unbind(this);
		EventBus.getDefault().unregister(this);
		if (updateTask != null) {
			updateTask.cancel(true);
			updateTask = null;
		}
	}

	@Subscribe
	public void onEventMainThread(EventBusMessage message) {
		// Content 0 marks the player's current index as playing, any other value clears it; the
		// index matches courseSubList because onClicked1 builds the playlist in the same order.
		if (message.getType() == 413) {
			if ((int)message.getContent() == 0) {
				courseSubList.get(MusicPlayerManage.getInstance(getContext()).getCurrentIndex()).setIsPlay(1);
			}else {
				courseSubList.get(MusicPlayerManage.getInstance(getContext()).getCurrentIndex()).setIsPlay(0);
			}
			adapter.refreshData(courseSubList);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	private void initView()
	{

	}


	public void setCourseInfo(DtoCoursesInfoBean courseInfo)
	{
		this.courseInfo = courseInfo;
	}

	public void setCourseList(List<ListCourseSubInfoBean> mList)
	{
		courseSubList = new ArrayList<>();
		courseSubList = mList;
		// recyclerView is only bound after onCreateView, so null means binding waits for the view.
		if (recyclerView != null) initData();
	}

	private void initData()
	{

		DtoSanskritSound sound = MusicPlayerManage.getInstance(getActivity()).getCurrentSound();
		// Restores the playing mark when the player is already playing a course track (music type
		// 2); for example, a playing sound with id 42 sets isPlay 1 on the row with id 42.
		if (sound != null && sound.getMusicType() ==2 && MusicPlayerManage.getInstance(getActivity()).isPlaying()) {
			for (int i = 0; i < courseSubList.size(); i++) {
				if (courseSubList.get(i).getId() == sound.getId()) {
					courseSubList.get(i).setIsPlay(1);
				}
			}
		}

		adapter = new CourseListAdapter(getContext(), new OnItemClickListen()
		{
			@Override
			public void onClicked(int pos, Object data)
			{
				//点击播放音频或者视频
				if (UserInfo.isLogin())
				{
					ListCourseSubInfoBean subInfoBean = (ListCourseSubInfoBean) data;
					if (courseInfo != null)
					{
						startActivity(new Intent(getContext(), CoursePlayDetailActivity.class).putExtra("listCourseSubInfoBean", subInfoBean).putExtra("dtoCoursesInfoBean", courseInfo).putExtra("position", pos));
						// A price of 0 or an isBuy of 1 gives 300; a priced, unbought item gives
						// 100.
						if (subInfoBean.getPrice() == 0 || subInfoBean.getIsBuy()== 1) {
							buyType = 300;
						}else {
							buyType = 100;
						}
						// Sends course id, sub-item id and buyType in that order, on a new cached
						// thread pool for each tap.
						updateTask = new UpdateCountInfo().executeOnExecutor(Executors.newCachedThreadPool(),courseInfo.getId(), subInfoBean.getId(),buyType);
					}
				}
				else
				{
					startActivity(new Intent(getContext(), LoginActivity.class));
					Toast.makeText(getActivity(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onClicked1(int pos, Object o)
			{
				if (UserInfo.isLogin())
				{
					// Clears every flag first, so at most the tapped row is marked after this tap.
					if (courseSubList.size() > 0) {
						for (int i = 0; i < courseSubList.size(); i++) {
							courseSubList.get(i).setIsPlay(0);
						}
					}
					
					List<DtoSanskritSound> list = new ArrayList<>();
					for (int i = 0 ; i < courseSubList.size() ; i++){
						DtoSanskritSound s = new DtoSanskritSound();
						s.setTitle(courseSubList.get(i).getTitle());
						s.setUrl(courseSubList.get(i).getResUrl());
						// A bought course marks every track as bought; otherwise each track keeps
						// its own flag.
						if (courseInfo.getIsBuy() == 1) {
							s.setIsBuy(1);
						}else {
							s.setIsBuy(courseSubList.get(i).getIsBuy());
						}
						s.setPrice(courseSubList.get(i).getBestPrice());
						s.setCourse_img(courseInfo.getLogoUrl());
						s.setSinger(courseInfo.getTitle());
						s.setId(courseSubList.get(i).getId());
						s.setMusicType(2);
						list.add(s);
					}
					int position = pos;
					// The position indexes the new list, which has the same order as
					// courseSubList.
					MusicPlayerManage.getInstance(getActivity()).playList(list,position,-7, "");

					DtoSanskritSound sound = MusicPlayerManage.getInstance(getActivity()).getCurrentSound();
					if (sound != null) {
						if (sound.getMusicType() == 2) {
							if (courseSubList.size() > 0) {
								// When the tapped row is the current sound, a playing track is
								// paused and a paused one resumes; a different current sound
								// starts playing.
								if (courseSubList.get(position).getId() == sound.getId()) {
									if (MusicPlayerManage.getInstance(getActivity()).isPlaying()) {
										courseSubList.get(position).setIsPlay(0);
										MusicPlayerManage.getInstance(getActivity()).pause();
									}else {
										courseSubList.get(position).setIsPlay(1);
										MusicPlayerManage.getInstance(getActivity()).play();
									}
								}else {
									courseSubList.get(position).setIsPlay(1);
									MusicPlayerManage.getInstance(getActivity()).play();
								}
							}
						}
					}else {
						// With no current sound, only the row flag is set and no play call is
						// made.
						courseSubList.get(position).setIsPlay(1);
					}

					adapter.refreshData(courseSubList);

				}
				else
				{
					startActivity(new Intent(getContext(), LoginActivity.class));
					Toast.makeText(getActivity(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onClicked2(int pos, Object o) {

			}
		});
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.setAdapter(adapter);
		// Purchase state is set before refreshData, so the rows bind with the course's isBuy.
		adapter.setIsBuy(courseInfo.getIsBuy());
		adapter.refreshData(courseSubList);
	}

	/**
	 * Posts course id, sub-item id and buy type through DataHandle; the reply is not used,
	 * doInBackground returns null and any exception goes to ExCatch.
	 */
	private class UpdateCountInfo extends AsyncTask<Integer, Void, Integer>
	{
		@Override
		protected Integer doInBackground(Integer... params)
		{
			try
			{
				DataHandle<Integer> dataHandle = new DataHandle<>(0);
				AppCallPost url = AppCallPost.UpdateCountInfo(params[0], params[1],params[2]);
				dataHandle.appCallPost(url, new TypeToken<Integer>(){}.getType());
			}
			catch (Exception e)
			{
				ExCatch.handle(e);
			}
			return null;
		}
	}
}

/*
 * Shows a lucky-draw screen: a scrolling line of recent winners, a list of draw items and a level
 * progress bar. onCreate registers with EventBus, creates an empty item list and wires the views,
 * then checks the network. When online, it posts to the lucky_box_info endpoint, parses the reply
 * with Gson and, if the code is 1, fills the three widgets through applyLotteryData. When offline,
 * it hides the content behind a no-network frame whose refresh reloads once a connection exists.
 * EventBus messages can trigger a reload (code 6) or close the page (code 2).
 */
package com.belvalix.answer.home.answer;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.exception.ApiException;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.idiom.wsad.R;
import com.liquid.box.base.AppBoxBaseActivity;
import com.liquid.box.customview.NoNetWitheFrameLayout;
import com.liquid.box.message.MessageEvent;
import com.belvalix.answer.customview.AutoVerticalScrollTextView;
import com.belvalix.answer.customview.CustomLinearLayoutManager;
import com.belvalix.answer.customview.LevelBoxProgressView;
import com.belvalix.answer.home.answer.adapter.LottieItemAdapter;
import com.belvalix.answer.home.answer.entity.LottieEntry;
import com.belvalix.answer.home.answer.entity.QuestionEntity;

import ad.ui.AutoScrollTextHelper;
import ad.ui.AppLogger;
import ad.ui.NetworkUtils;
import ad.ui.ConfigCallBack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 点点抽奖
 */
public class DailyLottieActivity extends AppBoxBaseActivity {


    private RecyclerView recyclerView;
    private AutoVerticalScrollTextView scrollTextView;
    private AutoScrollTextHelper autoScroller;
    private LottieItemAdapter lottieAdapter;
    private NoNetWitheFrameLayout netFrameLayout;
    private LevelBoxProgressView levelProgressView;

    private List<LottieEntry.DataBean.LuckyListBean> luckyList;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_lottie);


        // Registration pairs with the unregister in onDestroy; onMessageEvent only receives events
        // in between.
        EventBus.getDefault().register(this);


        // The list must exist before initViews, which builds the adapter around it.
        luckyList = new ArrayList<>();

        /**
         * 初始化布局
         */
        initViews();

        // On the online path setupNetworkFrame calls initViews again, which sets a fresh adapter
        // over the same luckyList before data loads.
        setupNetworkFrame();


    }

    /**
     * 获取抽奖数据
     */
    private void loadLotteryInfo() {

        // Failures only reach the log, so the screen keeps whatever it showed before.
        RetrofitHttpManager.post("http://app.example/reward/lucky_box_info")
                .execute(new ConfigCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);

                        AppLogger.log("DailyLottieData success", s);
                        // The try also covers applyLotteryData, so an exception there, such as a
                        // null data block, is logged instead of crashing the callback.
                        try {

                            LottieEntry entry = new Gson().fromJson(s, LottieEntry.class);

                            // Replies with any code other than 1 are ignored without any visible
                            // change.
                            if (entry != null && entry.getCode() == 1) {
                               //显示抽奖数据
                                applyLotteryData(entry);

                            }
                        } catch (Exception e) {
                            AppLogger.log("DailyLottieData success", e.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        AppLogger.log("DailyLottieData error", e.getMessage());

                    }
                });

    }

    /**
     * 展示抽奖数据
     *
     * @param entry 抽奖数据
     */
    private void applyLotteryData(LottieEntry entry) {
        //显示实时中将列表滚动字幕
        if (entry.getData().getLucky_users() != null) {

            ArrayList<String> stringList = new ArrayList<>(entry.getData().getLucky_users());

            // The previous scroller is stopped before a new one is created for the same text view.
            if (autoScroller != null) {
                autoScroller.stop();
            }
            autoScroller = new AutoScrollTextHelper(scrollTextView, stringList);
            // The scroller is given an interval value of 5000 and started immediately.
            autoScroller.setInterval(5000L).start();


        }
        //抽现列表
        if (entry.getData().getLucky_list() != null) {
            // The old list object is emptied. After that, luckyList refers to the list from the
            // response, which goes to the existing adapter or a new one.
            luckyList.clear();
            luckyList = entry.getData().getLucky_list();
            // The adapter is normally non-null here because initViews always creates one; the else
            // branch only covers a null adapter.
            if (lottieAdapter != null)
                lottieAdapter.setData(luckyList);
            else {
                lottieAdapter = new LottieItemAdapter(this, luckyList);
                recyclerView.setAdapter(lottieAdapter);
            }
        }

        //点点圆点信息
        if (entry.getData().getLucky_levels() != null) {

            // Each LuckyLevelsBean is copied into a QuestionEntity.LuckyLevels, keeping only icon
            // and level. The list is then bundled with max, description and count so that
            // LevelBoxProgressView can take it.
            QuestionEntity questionEntity = new QuestionEntity();
            List<QuestionEntity.LuckyLevels> levelsList = new ArrayList<>();
            //遍历点点列表数据
            for (LottieEntry.DataBean.LuckyLevelsBean levelsBean : entry.getData().getLucky_levels()) {
                QuestionEntity.LuckyLevels bean = new QuestionEntity.LuckyLevels();
                AppLogger.log("LevelBoxProgressView", "" + levelsBean.getLevel());
                bean.setIcon(levelsBean.getIcon());

                bean.setLevel(levelsBean.getLevel());
                levelsList.add(bean);
            }
            AppLogger.log("LevelBoxProgressView", "" + levelsList.size());
            questionEntity.setLucky_levels(levelsList);
            questionEntity.setLucky_game_max(entry.getData().getLucky_game_max());
            questionEntity.setLucky_desc(entry.getData().getLucky_desc());
            questionEntity.setLucky_game_count(entry.getData().getLucky_game_count());

            // The extract level is fixed at -1, and the view is told the source is "lottie".
            questionEntity.setLucky_extract_level(-1);
            levelProgressView.setData(this, questionEntity, "lottie");

        }


    }

    /**
     * 设置页面内容显示与无网络显示
     */
    private void setupNetworkFrame() {

        netFrameLayout = findViewById(R.id.net_frame_layout);

        // Both panels start hidden. Only the offline branch turns on the 404 panel and the back
        // button and hides the content.
        netFrameLayout.set404Visiable(false);
        netFrameLayout.setbackVisiable(false);
        if (!NetworkUtils.isNetworkConnected(this)) {
            netFrameLayout.set404Visiable(true);
            findViewById(R.id.layout_content).setVisibility(View.GONE);
            netFrameLayout.setRefreshListener(new NoNetWitheFrameLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Refresh does nothing while still offline, so the no-network panel stays
                    // until a tap happens with a connection.
                    if (NetworkUtils.isNetworkConnected(DailyLottieActivity.this)) {
                        netFrameLayout.set404Visiable(false);
                        findViewById(R.id.layout_content).setVisibility(View.VISIBLE);
                        //初始化控件
                        initViews();

                        //获取数据并显示数据
                        loadLotteryInfo();

                    }

                }
            });

            // Back from the no-network panel closes the activity.
            netFrameLayout.setbackVisiable(true);
            netFrameLayout.setbackListener(new NoNetWitheFrameLayout.OnBackListener() {
                @Override
                public void onBack() {

                    finish();

                }
            });

        } else {
            //初始化控件
            initViews();

            //获取数据并显示数据
            loadLotteryInfo();

        }
    }

    /**
     * 处理消息：重新获取数据或关闭页面
     *
     * @param messageEvent 消息事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {

        // Codes other than 6 and 2 are ignored. Case 2 comes last, so it needs no break.
        switch (messageEvent.messageCode) {
            case 6:
                loadLotteryInfo();
                break;
            case 2:
                finish();
        }
    }

    private void initViews() {
        // Both the back button and the continue button just close the screen.
        findViewById(R.id.btn_personal_settings_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.tv_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        scrollTextView = findViewById(R.id.autoScrollTextView);

        recyclerView = findViewById(R.id.lottie_recycler);
        // The list scrolls vertically through the custom layout manager.
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        lottieAdapter = new LottieItemAdapter(this, luckyList);
        recyclerView.setAdapter(lottieAdapter);


        // This looks up the same frame view that setupNetworkFrame also assigns.
        netFrameLayout = findViewById(R.id.net_frame_layout);

        levelProgressView = findViewById(R.id.levelBoxProgressView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the scroller here ends its cycling once the page is destroyed.
        if (autoScroller != null) {
            autoScroller.stop();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initImmersionBar() {
        // Sets the status bar to color_FDA133 with dark icons and makes content fit the system
        // windows.
        ImmersionBar.with(this).statusBarColor(R.color.color_FDA133).fitsSystemWindows(true).statusBarDarkFont(true).init();

    }

    @Override
    public String getPageName() {
        // The page name string this activity returns to its base class.
        return "p_daily_lottie";
    }
}

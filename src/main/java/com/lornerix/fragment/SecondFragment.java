/*
 * Shows one recipe looked up by a randomly chosen word. onCreateView picks the word and starts
 * onRefreshData, which fetches JSON on a worker thread through HttpUtils and fills the shared
 * items list with ContItem objects. Because the HttpUtils callback runs off the main thread,
 * results travel as messages to handler. The handler either shows a timeout toast or calls
 * initData to copy the first item into the bound views. Each created view starts a new lookup with
 * a new word.
 */
package com.lornerix.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.lornerix.databinding.FragmentSecondBinding;
import com.lornerix.model.ContItem;
import com.lornerix.utils.HttpUtils;
import com.lornerix.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 菜品简介
 */
public class SecondFragment extends BaseFragment<FragmentSecondBinding> {

    /**
     * Search term appended to the request URL; set in onCreateView from WORDS.
     */
    private String word;//关键字
    /**
     * Filled by the network callback and read by initData; only index 0 is ever displayed.
     */
    private List<ContItem> items;
    private InputMethodManager imm;
    private static final String[] WORDS = new String[]{"腌黄瓜", "开洋白菜", "火腿蛋", "干煸茭白", "香橙烧猪肉条", "雪菜肉丝面", "冬瓜排骨汤", "莲藕排骨汤", "鸡肉粥", "鱼头炖豆腐", "椒爆香干", "皮蛋鱼片粥", "皮蛋瘦肉粥"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSecondBinding.inflate(inflater, container, false);
        // Keeps the soft keyboard hidden when the screen opens, and pans the window instead of
        // resizing it when the keyboard does appear.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // nextInt(WORDS.length) yields 0 to 12 for the 13 entries, so every index it returns is
        // valid.
        word = WORDS[new Random().nextInt(WORDS.length)];//随机取一个字眼
        // A fresh empty list for each created view, so a recreated view does not show an item left
        // over from an earlier lookup.
        items = new ArrayList<>();
        onRefreshData();
        return binding.getRoot();
    }

    private void onRefreshData() {
        HttpUtils.getString("http://api.tianapi.com/txapi/caipu/index?key=YOUR_API_KEY&word=" + word, new HttpUtils.Callback<String>() {
            @Override
            public void onSucceed(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // A code of 250 skips parsing but still posts MSG_RESET; initData then returns
                    // at once because items is empty, leaving the views as inflated.
                    if (object.getInt("code") == 250)
                        handler.sendEmptyMessage(MSG_RESET);
                    else {
                        JSONArray jsonArray = object.getJSONArray("newslist");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each array element becomes one ContItem; an empty newslist adds
                            // nothing, and the refresh again shows nothing.
                            items.add(new ContItem(jsonArray.getJSONObject(i)));
                        }
                        handler.sendEmptyMessage(MSG_RESET);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not the expected JSON is reported with the same timeout toast
                    // as a network failure.
                    handler.sendEmptyMessage(MSG_HINT);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Runs on the worker thread, so it only posts a message instead of touching the
                // UI.
                handler.sendEmptyMessage(MSG_HINT);
            }
        });
    }

    private void initData() {
        // Guards the get(0) below when the lookup produced no items.
        if (items.isEmpty()) return;
        ContItem item = items.get(0);
        binding.categoryTv.setText(item.getCategory());
        binding.nameTv.setText(item.getName());
        binding.stepTv.setText(item.getStep());

        // An empty field hides the TextView's whole parent container, not just the text;
        // Utils.isEmpty decides what counts as empty.
        if (Utils.isEmpty(item.getFeature())) ((ViewGroup) binding.featureTv.getParent()).setVisibility(View.GONE);
        else binding.featureTv.setText(item.getFeature());

        if (Utils.isEmpty(item.getHint())) ((ViewGroup) binding.hintTv.getParent()).setVisibility(View.GONE);
        else binding.hintTv.setText(item.getHint());

        if (Utils.isEmpty(item.getSpice())) ((ViewGroup) binding.spiceTv.getParent()).setVisibility(View.GONE);
        else binding.spiceTv.setText(item.getSpice());

        if (Utils.isEmpty(item.getMaterial())) ((ViewGroup) binding.materialTv.getParent()).setVisibility(View.GONE);
        else binding.materialTv.setText(item.getMaterial());
    }


    private static final int MSG_HINT = 0;//提示

    private static final int MSG_RESET = 1;//刷新数据


    /**
     * Bound to the looper of the thread that constructs the fragment, which lets the worker-thread
     * callbacks hand UI work to it. Codes other than the two constants fall through but are still
     * reported as handled.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case MSG_HINT:
                    // Skips the toast when the fragment is no longer attached to a context.
                    if (getContext() != null)
                        Toast.makeText(getContext(), "网络超时，请稍后再试！", Toast.LENGTH_SHORT).show();
                    break;
                case MSG_RESET:
                    initData();
                    break;
            }
            return true;
        }
    });
}

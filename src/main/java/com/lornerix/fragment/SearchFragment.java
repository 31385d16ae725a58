/*
 * Single-result recipe lookup. A search asks the recipe web service for one item matching the
 * keyword and shows its steps in contTv, and tapping contTv opens the full recipe in ContActivity.
 * search clears items before onRefreshData runs, and the response adds the result to items.
 * handler then either writes the result's steps on the fragment's own thread or shows a timeout
 * toast. The preset keyword only fills the box, and a request goes out once search sees a
 * different word.
 */
package com.lornerix.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.lornerix.R;
import com.lornerix.activity.ContActivity;
import com.lornerix.databinding.FragmentSearchBinding;
import com.lornerix.model.ContItem;
import com.lornerix.utils.HttpUtils;
import com.lornerix.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchFragment extends BaseFragment<FragmentSearchBinding> {
    private static final int MSG_HINT = 0;
    private static final int MSG_RESET = 1;
    private InputMethodManager imm;
    private List<ContItem> items;
    private String word;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSearchBinding.inflate(inflater, container, false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        items = new ArrayList<>();
        binding.contTv.setOnClickListener(this);
        binding.searchIv.setOnClickListener(this);
        // This is also the value search compares against, so submitting this text unchanged sends
        // no request.
        word = "黄瓜炒火腿";
        binding.searchEt.setText(word);
        binding.searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs search, and its return value decides
                // whether the event counts as handled.
                return actionId == EditorInfo.IME_ACTION_SEARCH && search();
            }
        });


        return binding.getRoot();
    }

    private void skip() {
        // nothing loaded yet, so there is no recipe to open
        if (items.isEmpty()) return;
        // Index 0 is the first result of the latest search, the one whose steps contTv shows.
        startActivity(new Intent(getContext(), ContActivity.class).putExtra("type", 2).putExtra("item", items.get(0)));
    }

    private void onRefreshData() {
        // num=1 and page=1 fetch just the first match, and there is no paging on this screen.
        HttpUtils.getString("http://api.tianapi.com/txapi/caipu/index?key=YOUR_API_KEY&num=1&page=1&word=" + Uri.encode(word), new HttpUtils.Callback<String>() {
            @Override
            public void onSucceed(String response) {
                // An empty response, code 250 or a failure leaves contTv's previous text in place
                // while items stays empty, so tapping it opens nothing. A failure also shows the
                // timeout toast.
                if (Utils.isEmpty(response)) return;
                try {
                    JSONObject json = new JSONObject(response);
                    // Code 250 counts as no result and ends here without posting a message, like
                    // an empty response.
                    if (json.getInt("code") == 250) return;
                    JSONArray arr = json.getJSONArray("newslist");
                    for (int i = 0; i < arr.length(); i++) items.add(new ContItem(arr.getJSONObject(i)));
                    // This runs on the request's thread: the steps are set in the handler.
                    handler.sendEmptyMessage(MSG_RESET);
                }catch (JSONException e) {
                    // A parse error also ends without a message, so no toast appears.
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Exception e) {
                handler.sendEmptyMessage(MSG_HINT);
            }
        });
    }

    /** Runs on the looper of the thread that built this fragment, where the views may be touched. */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Checking items first means a reset with no stored result leaves contTv unchanged.
            if (msg.what == MSG_RESET && !items.isEmpty()) binding.contTv.setText(items.get(0).getStep());
            // Skipped once the fragment is detached, when the context is null.
            if (msg.what == MSG_HINT && getContext() != null) Toast.makeText(getContext(), "网络超时，请稍后再试！", Toast.LENGTH_SHORT).show();
            return true;
        }
    });

    private boolean search() {
        String word = binding.searchEt.getText().toString();
        if (Utils.isEmpty(word)) {
            Toast.makeText(getContext(), "搜索关键字不能为空！", Toast.LENGTH_SHORT).show();
            return true;
        }
        if (this.word.equals(word)) return true;
        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        this.word = word;
        // Clearing first stops the previous keyword's result from being opened once the new lookup
        // starts.
        items.clear();
        onRefreshData();
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) return;
        if (binding.bannerLl.getChildCount() > 0) {
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Both ids come through this one listener, and clicks on other views are ignored.
            case R.id.search_iv: search();break;
            case R.id.cont_tv: skip();break;
        }
    }
}

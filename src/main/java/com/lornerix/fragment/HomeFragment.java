/*
 * Recipe list with a search box. It starts on a keyword picked at random from WORDS, fetches
 * results page by page from the recipe web service, and opens ContActivity for a tapped row.
 * onRefreshData is triggered by the adapter's onNextPage and by search. It appends each page to
 * items and posts a message to handler, which refreshes the adapter on the thread that built the
 * fragment. search resets items and page before a new keyword's first request. The progress dialog
 * shown at start and on each search closes when a response or failure arrives.
 */
package com.lornerix.fragment;

import android.app.ProgressDialog;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lornerix.R;
import com.lornerix.activity.ContActivity;
import com.lornerix.adapter.BaseAdapter;
import com.lornerix.databinding.FragmentHomeBinding;
import com.lornerix.databinding.FragmentItemBinding;
import com.lornerix.model.ContItem;
import com.lornerix.utils.HttpUtils;
import com.lornerix.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment<FragmentHomeBinding> {
    /**
     * Seed keywords. One is chosen at random, so the opening list can vary between launches.
     */
    private static final String[] WORDS = new String[] {"肉", "蛋", "菜", "饭", "汤"};
    private static final int MSG_HINT = 0;
    private static final int MSG_RESET = 1;
    private List<ContItem> items;
    private BaseAdapter adapter;
    private ProgressDialog dialog;
    private InputMethodManager imm;
    private String word;
    private int page;
    /**
     * Bound to the looper of the thread that constructs the fragment. The HTTP callbacks post
     * here, so the adapter is refreshed from that thread rather than from whichever thread
     * HttpUtils calls back on.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_HINT:{
                    // The toast is skipped once the fragment has no context, but the adapter is
                    // still told to refresh.
                    if (getContext() != null) Toast.makeText(getContext(), "网络超时，请稍后再试！", Toast.LENGTH_SHORT).show();
                    adapter.notifyDataChange();
                }break;
                case MSG_RESET:{
                    adapter.notifyDataChange();
                }break;
            }
            return true;
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        binding.searchIv.setOnClickListener(this);
        // nextInt(WORDS.length) yields 0 to 4, one index into the five WORDS.
        word = WORDS[new Random().nextInt(WORDS.length)];
        binding.searchEt.setText(word);
        binding.searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs search, and its return value then decides
                // whether the event counts as handled.
                return actionId == EditorInfo.IME_ACTION_SEARCH && search();
            }
        });

        items = new ArrayList<>();
        // The adapter holds the same list object as items, so adding to or clearing items changes
        // what it shows once notifyDataChange is called.
        adapter = new BaseAdapter(items) {
            @Override
            public void onNextPage() {
                onRefreshData();
            }
            @Override
            public void onItemClick(int position) {
                skip(position);
            }
        };
        adapter.addViewHolderListener(R.layout.fragment_item, new BaseAdapter.ViewHolderListener<FragmentItemBinding>() {
            @Override
            protected void onUpdate(int position) {
                ContItem item = items.get(position);
                binding.titleTv.setText(item.getName());
                binding.contTv.setText(item.getStep());
            }
        });
        binding.contRv.setAdapter(adapter);
        binding.contRv.setLayoutManager(new LinearLayoutManager(getContext()));
        dialog = new ProgressDialog(getContext());
        dialog.setIndeterminate(false);
        dialog.setCancelable(false);
        dialog.setMessage("正在加载中...");
        // The dialog is not cancelable, so it stays up until onRefreshData's callback dismisses
        // it.
        dialog.show();
        return binding.getRoot();
    }

    private void skip(int position) {
        // Type 2 tells ContActivity to show a recipe, which is passed whole as the item extra.
        startActivity(new Intent(getContext(), ContActivity.class).putExtra("type", 2).putExtra("item", items.get(position)));
    }

    private void onRefreshData() {
        // page starts at 0 and is incremented first, so the first request asks for page 1, with
        // ten results per page.
        page++;
        HttpUtils.getString("http://api.tianapi.com/txapi/caipu/index?key=YOUR_API_KEY&num=10&page=" + page + "&word=" + Uri.encode(word), new HttpUtils.Callback<String>() {
            @Override
            public void onSucceed(String response) {
                // Dismissing on every outcome, even a bad response, keeps the non-cancelable
                // dialog from staying up.
                if (dialog != null) dialog.dismiss();
                if (Utils.isEmpty(response)) {
                    handler.sendEmptyMessage(MSG_HINT);
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response);
                    // Code 250 is treated as no more results: nothing is added, but the list is
                    // still refreshed.
                    if (json.getInt("code") == 250) {
                        handler.sendEmptyMessage(MSG_RESET);
                        return;
                    }
                    JSONArray arr = json.getJSONArray("newslist");
                    // New rows are appended after earlier pages rather than replacing them.
                    for (int i = 0; i < arr.length(); i++)  items.add(new ContItem(arr.getJSONObject(i)));
                    handler.sendEmptyMessage(MSG_RESET);
                }catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(MSG_HINT);
                }
            }
            @Override
            public void onFailure(Exception e) {
                if (dialog != null) dialog.dismiss();
                handler.sendEmptyMessage(MSG_HINT);
            }
        });
    }

    private boolean search() {
        String word = binding.searchEt.getText().toString();
        if (Utils.isEmpty(word)) {
            Toast.makeText(getContext(), "搜索关键字不能为空！", Toast.LENGTH_SHORT).show();
            return true;
        }
        // Re-submitting the current keyword does nothing and returns true, as the empty case does.
        if (this.word.equals(word)) return true;
        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        this.word = word;
        dialog.show();
        // Clearing the list and zeroing page before the request makes the new keyword start again
        // from page 1.
        items.clear();
        page = 0;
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
        if (id == R.id.search_iv) search();
    }
}
